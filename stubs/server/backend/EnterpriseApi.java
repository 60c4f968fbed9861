package backend;

// Stand-in of the app's backend: enterprise (big-customer) users, cars and orders.

import java.util.Map;

class EnterpriseApi {

    /** Forgets what this area keeps, for a fresh test. */
    static void reset() {
    }

    static void register(BackendServer s) {
        s.route("big-customer/get-big-customer-invite-info", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p);
                return BackendServer.map("join_big_customer", 0, "big_customer_id", 0, "big_customer_name", "");
            }
        });
    }
}
