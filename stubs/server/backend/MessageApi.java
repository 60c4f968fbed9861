package backend;

// Stand-in of the app's backend: messages, push messages, feedback and sharing.

import java.util.Map;

class MessageApi {

    /** Forgets what this area keeps, for a fresh test. */
    static void reset() {
    }

    static void register(BackendServer s) {
        s.route("message/get-all-message-id", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p);
                return BackendServer.map("activity_max_id", 0, "system_message_max_id", 0, "user_message_max_id", 0);
            }
        });
    }
}
