package backend;

// Stand-in of the app's backend: credit score, carbon points and GEN.

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

class PointsApi {

    /** Forgets what this area keeps, for a fresh test. */
    static void reset() {
    }

    static void register(BackendServer s) {
        s.route("user/user-credit-score-info", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                return BackendServer.map("credit_score", u.creditScore,
                        "date", new SimpleDateFormat("yyyy-MM").format(new Date()),
                        "last_mounth_score_sum", 0);
            }
        });
    }
}
