package backend;

// Stand-in of the app's backend: enterprise (big-customer) users, cars and orders. A company
// invites the user (a test calls invite()); a member reserves, finds, rents and returns the
// company's cars with the pay PIN. The company pays its cars' orders: no money moves here.

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EnterpriseApi {

    /** The one company: its id and name. */
    static final int COMPANY_ID = 8;
    static final String COMPANY_NAME = "郑州智行科技有限公司";

    /** The company that invites the user, and the one the user belongs to (0: none). */
    public static int invitedBy;
    public static int memberOf;
    /** Company names the user applied for, in order. */
    public static final List<String> applications = new ArrayList<>();
    /** The company's cars (fields of CarInfoBean); made around Store's centre when empty. */
    public static final List<Map<String, Object>> cars = new ArrayList<>();
    /** The user's reservation (fields of DaKeHuYuYueBean) and car in use (of BigCustomerOrderBean); null: none. */
    public static Map<String, Object> reservation;
    public static Map<String, Object> inUse;
    /** The company's car orders (fields of ResponseOrderBean), newest first: a colleague drove 豫A·Q0802 yesterday. */
    public static final List<Map<String, Object>> orders = new ArrayList<>();

    /** Forgets what this area keeps, for a fresh test. */
    static void reset() {
        invitedBy = 0;
        memberOf = 0;
        applications.clear();
        cars.clear();
        reservation = null;
        inUse = null;
        orders.clear();
        long yesterday = System.currentTimeMillis() / 1000 - 86400;
        order("900", "1", BackendServer.map("car_id", "802", "car_number", "豫A·Q0802", "car_genre_name", "北汽EU5",
                "network_name", "公司停车场"), yesterday, yesterday + 5400);
    }

    /** The company invites the logged-in user. */
    public static void invite() {
        invitedBy = COMPANY_ID;
    }

    /** The user belongs to the company (an invite accepted earlier). */
    public static void join() {
        memberOf = COMPANY_ID;
    }

    /** The user drives the company car (fields of CarInfoBean), on a new order; its BigCustomerOrderBean. */
    public static Map<String, Object> drive(Map<String, Object> c) {
        c.put("is_rent", 0);
        c.put("disabled_reason", "使用中");
        reservation = null;
        Map<String, Object> o = order(String.valueOf(Store.nextId++), Store.lastUser.id, c, System.currentTimeMillis() / 1000, 0);
        inUse = BackendServer.map("order_id", o.get("order_id"), "car_id", c.get("car_id"),
                "car_number", c.get("car_number"), "car_seat", c.get("car_seat"),
                "car_genre_id", "21", "car_genre_name", c.get("car_genre_name"), "car_genre_img", c.get("car_genre_img"),
                "dianLiang", c.get("dianLiang"), "endurance", c.get("endurance"), "is_support_search", 1);
        return inUse;
    }

    /** The user reserves the company car (fields of CarInfoBean), for secondsLeft more; its DaKeHuYuYueBean. */
    public static Map<String, Object> reserve(Map<String, Object> c, int secondsLeft) {
        c.put("is_rent", 0);
        c.put("disabled_reason", "已被预约");
        reservation = BackendServer.map("car_id", Integer.parseInt((String) c.get("car_id")),
                "subscribeOrderExpire", secondsLeft, "car_number", c.get("car_number"), "car_genre_img", c.get("car_genre_img"),
                "endurance", String.valueOf(c.get("endurance")), "dianLiang", String.valueOf(c.get("dianLiang")));
        return reservation;
    }

    /** The company car the user reserved or drives, if car_id names it; else null. */
    static Map<String, Object> car(String carId) {
        Map<String, Object> mine = inUse != null ? inUse : reservation;
        return mine != null && String.valueOf(mine.get("car_id")).equals(carId) ? find(carId) : null;
    }

    static void register(final BackendServer s) {
        s.route("big-customer/get-big-customer-invite-info", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p);
                int id = invitedBy != 0 ? invitedBy : memberOf;
                return BackendServer.map("join_big_customer", invitedBy != 0 ? -1 : memberOf != 0 ? 1 : 0,
                        "big_customer_id", id, "big_customer_name", id != 0 ? COMPANY_NAME : "");
            }
        });
        s.route("big-customer/apply-big-customer", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p);
                applications.add(p.get("big_customer_name"));
                return "true";
            }
        });
        s.route("big-customer/get-big-customer-info", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p);
                int id = p.containsKey("big_customer_id") ? BackendServer.num(p.get("big_customer_id")) : memberOf;
                if (id != COMPANY_ID) {
                    throw BackendServer.fail(-1, "企业不存在");
                }
                return BackendServer.map("big_customer_name", COMPANY_NAME, "big_customer_number", "QY" + id,
                        "big_customer_address", "郑州市金水区花园路88号");
            }
        });
        s.route("big-customer/confirm-join", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p);
                if (invitedBy == 0 || invitedBy != BackendServer.num(p.get("big_customer_id"))) {
                    throw BackendServer.fail(-1, "邀请已失效");
                }
                memberOf = invitedBy;
                invitedBy = 0;
                return "true";
            }
        });
        s.route("big-customer/confirm-quit", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p);
                if (memberOf == 0 || memberOf != BackendServer.num(p.get("big_customer_id"))) {
                    throw BackendServer.fail(-1, "您不是该企业的员工");
                }
                memberOf = 0;
                return "true";
            }
        });
        s.route("big-customer/get-order-list", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p);
                if (memberOf == 0 || p.containsKey("big_customer_id") && memberOf != BackendServer.num(p.get("big_customer_id"))) {
                    throw BackendServer.fail(-1, "您不是该企业的员工");
                }
                int size = Math.max(1, BackendServer.num(p.get("page_size")));
                int from = Math.max(0, BackendServer.num(p.get("page")) - 1) * size;
                return BackendServer.map("list", orders.subList(Math.min(from, orders.size()), Math.min(from + size, orders.size())));
            }
        });
        s.route("big-customer/get-user-car-order", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p);
                int type = inUse != null ? 1 : reservation != null ? 2 : 0;
                return BackendServer.map("type", type, "have_content", "0",
                        "content", type == 0 ? "" : JSON.toJSONString(type == 1 ? inUse : reservation));
            }
        });
        s.route("big-customer/get-car-list", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p);
                for (Map<String, Object> c : cars()) {
                    c.put("car_genre_img", s.base() + WebPages.CAR_IMG);
                }
                return BackendServer.map("list", cars);
            }
        });
        s.route("big-customer/subscribe", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p);
                return reserve(free(p.get("car_id")), 900);
            }
        });
        s.route("big-customer/cancel-subscribe", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p);
                if (reservation == null || !String.valueOf(reservation.get("car_id")).equals(p.get("car_id"))) {
                    throw BackendServer.fail(-1, "预约已失效");
                }
                release(find(p.get("car_id")));
                reservation = null;
                return "true";
            }
        });
        s.route("big-customer/rent-car", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                Map<String, Object> c = car(p.get("car_id")) != null && inUse == null ? find(p.get("car_id")) : free(p.get("car_id"));
                if (u.pin == null) {
                    throw BackendServer.fail(-1, "请先设置用车密码");
                }
                if (!u.pin.equals(p.get("user_pin"))) {
                    throw BackendServer.fail(-1, "用车密码错误");
                }
                return drive(c);
            }
        });
        s.route("big-customer/pay-order-info", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p);
                if (inUse == null || !inUse.get("order_id").equals(p.get("order_id"))) {
                    throw BackendServer.fail(-1, "订单不存在");
                }
                Map<String, Object> o = null;
                for (Map<String, Object> each : orders) {
                    o = each.get("order_id").equals(inUse.get("order_id")) ? each : o;
                }
                o.put("return_time", System.currentTimeMillis() / 1000);
                o.put("order_status", 1);
                release(find((String) inUse.get("car_id")));
                inUse = null;
                return o;
            }
        });
    }

    /** The company's cars; two around Store's centre unless a test put others there. */
    public static List<Map<String, Object>> cars() {
        if (cars.isEmpty()) {
            for (int k = 0; k < 2; k++) {
                cars.add(BackendServer.map("car_id", String.valueOf(801 + k),
                        "car_number", String.format(Locale.ROOT, "豫A·Q08%02d", k + 1),
                        "car_genre_name", "北汽EU5", "car_seat", 5, "car_genre_img", "",
                        "dianLiang", 85 - 60 * k, "endurance", 250.0 - 180 * k, "is_rent", 1, "disabled_reason", "",
                        "car_latitude", Store.centerLat + 0.001 * (k + 1), "car_longitude", Store.centerLng + 0.001,
                        "network_name", "公司停车场", "address", "花园路88号地下停车场"));
            }
        }
        return cars;
    }

    private static Map<String, Object> find(String carId) {
        for (Map<String, Object> c : cars()) {
            if (c.get("car_id").equals(carId)) {
                return c;
            }
        }
        throw BackendServer.fail(3001, "车辆不存在");
    }

    /** The car, if no one reserved or drives it and the user has no other; else refused. */
    private static Map<String, Object> free(String carId) {
        Map<String, Object> c = find(carId);
        if (reservation != null || inUse != null) {
            throw BackendServer.fail(-1, "您已有预约或使用中的车辆");
        }
        if (BackendServer.num(String.valueOf(c.get("is_rent"))) == 0) {
            throw BackendServer.fail(3001, "车辆" + c.get("disabled_reason") + "，请选择其他车辆");
        }
        return c;
    }

    private static void release(Map<String, Object> c) {
        c.put("is_rent", 1);
        c.put("disabled_reason", "");
    }

    /** A new order of the user's with the car (ongoing while returned is 0), put first. */
    private static Map<String, Object> order(String id, String userId, Map<String, Object> c, long added, long returned) {
        Map<String, Object> o = BackendServer.map("order_id", id, "order_sn", "QY" + id, "user_id", userId,
                "car_id", c.get("car_id"), "car_number", c.get("car_number"), "car_genre_name", c.get("car_genre_name"),
                "add_time", added, "return_time", returned, "order_status", returned == 0 ? 0 : 1,
                "add_network_name", c.get("network_name"), "return_network_name", c.get("network_name"));
        orders.add(0, o);
        return o;
    }
}
