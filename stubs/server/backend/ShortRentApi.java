package backend;

// Stand-in of the app's backend: short-time rental (the networks' cars, reservations, rents, car
// commands and their orders).

import com.alibaba.fastjson.JSON;

import java.util.Map;

class ShortRentApi {

    /** Forgets what this area keeps, for a fresh test. */
    static void reset() {
    }

    static void register(BackendServer s) {
        s.route("order/get-now-car-order", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                return BackendServer.map("orderType", u.orderType,
                        "userOrderInfo", u.order == null ? null : JSON.toJSONString(u.order));
            }
        });
    }
}
