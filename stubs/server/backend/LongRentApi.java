package backend;

// Stand-in of the app's backend: long-term rental (car kinds, reservations and their orders, the
// leased car's commands, renewals, the long-rent order list and its comments). Payments answer
// with a sign only: nothing here is paid unless a test sets a balance or marks it paid.

import com.alibaba.fastjson.JSON;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class LongRentApi {

    /** The user's reservation (fields of LongRentSubscribeBean); null: none. */
    public static Map<String, Object> subscribe;
    /** The leased car in use (fields of LongRentOrderBean); null: none. leaseCar() makes one. */
    public static Map<String, Object> lease;
    /** Long-rent orders (fields of ResponseOrderBean), newest first. */
    public static final List<Map<String, Object>> orders = new ArrayList<>();
    /** Comments (fields of ResponseOrderCommentInfo) by order id. */
    public static final Map<String, Map<String, Object>> comments = new LinkedHashMap<>();
    /** While set, the car's box (leased or rented) is offline: door commands answer 9001 (use Bluetooth). */
    public static boolean boxOffline;

    private static final String[][] GENRES = {{"21", "北汽EU5"}, {"22", "荣威Ei5"}};
    /** Key the app decodes the Bluetooth key's fields with (the rent-car pages). */
    private static final String BLE_DES_KEY = "adfefefd";

    /** Forgets what this area keeps, for a fresh test. */
    static void reset() {
        subscribe = null;
        lease = null;
        orders.clear();
        comments.clear();
        boxOffline = false;
    }

    /** Monthly rent of a car kind for a lease of months (1-12): longer leases cost less a month. */
    static int rent(String genreId, int months) {
        return ("22".equals(genreId) ? 3500 : 3000) - (months >= 12 ? 400 : months >= 6 ? 200 : 0);
    }

    /** Deposit a lease of months needs (any car kind). */
    static int deposit(int months) {
        return months >= 6 ? 8000 : 5000;
    }

    /**
     * The network's staff hand the logged-in user a car on a lease due in daysLeft days (negative:
     * overdue): the order in use, as the long-rent screens read it.
     */
    public static Map<String, Object> leaseCar(int daysLeft) {
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DATE, daysLeft);
        String id = String.valueOf(Store.nextId++);
        Map<String, Object> order = BackendServer.map("order_id", id, "order_sn", "LR" + id,
                "user_id", Store.lastUser.id, "car_id", "501", "car_number", "豫A·D8888",
                "car_genre_name", GENRES[0][1], "car_genre_img", "", "add_network_name", "火车站网点",
                "add_time", System.currentTimeMillis() / 1000 - 30 * 86400L, "return_time", 0,
                "pay_way_type", 2, "pay_money", "3000", "order_total_money", "3000",
                "frozen_money", "0", "car_frozen_money", String.valueOf(Store.lastUser.carDeposit), "order_status", 2,
                "is_comment", 0, "long_rent_repay_date", time(due.getTime()));
        orders.add(0, order);
        lease = BackendServer.map("order_id", id, "car_id", "501", "car_number", "豫A·D8888",
                "car_genre_id", GENRES[0][0], "car_genre_name", GENRES[0][1], "car_genre_img", "",
                "car_seat", 5, "is_support_search", 1, "is_support_car_door", 1,
                "long_rent_alert", daysLeft <= 7 ? 1 : 0, "long_rent_alert_days", daysLeft,
                "long_rent_repay_date", order.get("long_rent_repay_date"), "dianLiang", "80", "endurance", 240.0);
        return order;
    }

    /** The network takes the leased car back: its order is done (returned, not yet rated). */
    public static Map<String, Object> returnCar() {
        Map<String, Object> o = orders.get(0);
        o.put("order_status", 3);
        o.put("return_time", System.currentTimeMillis() / 1000);
        lease = null;
        return o;
    }

    /**
     * Makes or changes the user's reservation of a car kind (21 or 22) at a network, unpaid, as a
     * submission does.
     */
    public static Map<String, Object> reserve(Store.User u, Map<String, Object> n, String genre, int months,
                                              String takeDate, String code) {
        if (subscribe == null) {
            subscribe = BackendServer.map("subscribe_id", String.valueOf(Store.nextId++),
                    "add_time", String.valueOf(System.currentTimeMillis() / 1000), "user_id", u.id,
                    "is_normal", "1", "pay_finish_time", 0, "pay_type", "0", "user_order_id", "", "car_id", "");
        }
        subscribe.put("car_genre_id", genre);
        subscribe.put("car_genre_name", "22".equals(genre) ? GENRES[1][1] : GENRES[0][1]);
        subscribe.put("subscribe_network_id", String.valueOf(n.get("network_id")));
        subscribe.put("network_name", n.get("network_name"));
        subscribe.put("take_date", takeDate);
        subscribe.put("tenancy_type", months);
        subscribe.put("salesman_code", code == null || code.isEmpty() ? "0" : code);
        subscribe.put("deposit_money", String.valueOf(deposit(months)));
        subscribe.put("rentcar_money", String.valueOf(rent(genre, months)));
        subscribe.put("pay_money", "500");
        subscribe.put("wait_pay_money", "0");
        return subscribe;
    }

    static void register(final BackendServer s) {
        s.route("long-order/get-longrent-order-info", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p);
                Map<String, Object> now = lease != null ? lease : subscribe;
                return BackendServer.map("type", lease != null ? 2 : subscribe != null ? 1 : 0,
                        "data", now == null ? null : JSON.toJSONString(now));
            }
        });
        s.route("long-order/get-network-car-genre-list", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Map<String, Object> n = network(p.get("network_id"));
                List<Object> list = new ArrayList<>();
                for (int g = 0; BackendServer.num(String.valueOf(n.get("longrent_car_number"))) > 0 && g < GENRES.length; g++) {
                    Map<String, Object> rents = new LinkedHashMap<>();
                    Map<String, Object> deposits = new LinkedHashMap<>();
                    for (int m = 1; m <= 12; m++) {
                        rents.put(String.valueOf(m), String.valueOf(rent(GENRES[g][0], m)));
                        deposits.put(String.valueOf(m), String.valueOf(deposit(m)));
                    }
                    list.add(BackendServer.map("car_genre_id", GENRES[g][0], "car_genre_name", GENRES[g][1],
                            "car_genre_url", s.base() + "/img/genre" + GENRES[g][0] + ".png",
                            "car_longrent_subscribe_days", 30, "rentcar_money_array", rents,
                            "deposit_money_array", deposits, "longrent_subscribe_deposit", "500"));
                }
                return BackendServer.map("carGenreList", list);
            }
        });
        s.route("long-order/submit-longrent-subscribe", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                String id = p.get("subscribe_id");
                if (lease != null) {
                    throw BackendServer.fail(-1, "您有正在使用的长租车辆");
                }
                if (subscribe != null && !String.valueOf(subscribe.get("subscribe_id")).equals(id)) {
                    throw BackendServer.fail(-1, "您已有长租预约，请勿重复预约");
                }
                if (subscribe != null && BackendServer.num(String.valueOf(subscribe.get("pay_finish_time"))) != 0) {
                    throw BackendServer.fail(-1, "预约已支付，不能修改");
                }
                Map<String, Object> n = network(p.get("network_id"));
                String genre = p.get("car_genre_id");
                int months = BackendServer.num(p.get("tenancy_type"));
                if (!"21".equals(genre) && !"22".equals(genre) || months < 1 || months > 12) {
                    throw BackendServer.fail(-1, "请选择车型和租期");
                }
                Date take = date(p.get("take_date"));
                Calendar last = Calendar.getInstance();
                last.add(Calendar.DATE, 30);
                if (take == null || take.before(date(day(new Date()))) || take.after(last.getTime())) {
                    throw BackendServer.fail(-1, "取车日期不可选");
                }
                reserve(u, n, genre, months, p.get("take_date"), p.get("salesman_code"));
                Map<String, Object> r = new LinkedHashMap<>(subscribe);
                r.put("subscribe_order_sn", "LS" + subscribe.get("subscribe_id"));
                r.put("longrent_subscribe_deposit", "500");
                return r;
            }
        });
        s.route("long-order/cancel-longrent-subscribe", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                if (subscribe == null || !String.valueOf(subscribe.get("subscribe_id")).equals(p.get("subscribe_id"))) {
                    throw BackendServer.fail(-1, "预约不存在");
                }
                if (BackendServer.num(String.valueOf(subscribe.get("pay_finish_time"))) != 0) {
                    u.carDeposit += Double.parseDouble(String.valueOf(subscribe.get("pay_money")));
                }
                subscribe = null;
                return "true";
            }
        });
        s.route("long-order/get-longrent-subscribe-pay-sign", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                if (subscribe == null || !String.valueOf(subscribe.get("subscribe_id")).equals(p.get("subscribe_id"))) {
                    throw BackendServer.fail(-1, "预约不存在");
                }
                return sign(p.get("payType"), "LS" + p.get("subscribe_id"), String.valueOf(subscribe.get("pay_money")));
            }
        });
        s.route("long-order/get-longrent-order-pay-sign", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p);
                Map<String, Object> o = order(p.get("order_id"), 2);
                return sign(p.get("payType"), "LR" + o.get("order_id") + "-" + p.get("tenancy_type"), p.get("money"));
            }
        });
        s.route("car-command/get-car-status", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Map<String, Object> car = leasedCar(p);
                return BackendServer.map("dianLiang", Double.parseDouble(String.valueOf(car.get("dianLiang"))),
                        "endurance", car.get("endurance"), "datetime", System.currentTimeMillis() / 1000);
            }
        });
        s.route("car-command/seek-car", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Map<String, Object> car = leasedCar(p);
                return BackendServer.map("latitude", car == lease ? Store.centerLat - 0.006 : car.get("car_latitude"),
                        "longitude", car == lease ? Store.centerLng + 0.005 : car.get("car_longitude"),
                        "datetime", System.currentTimeMillis() / 1000);
            }
        });
        s.route("car-command/handle-car-door", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Map<String, Object> car = leasedCar(p);
                if (boxOffline) {
                    throw BackendServer.fail(9001, "车辆网络信号弱，请使用蓝牙");
                }
                car.put("door", BackendServer.num(p.get("type")));
                return "true";
            }
        });
        s.route("car/get-bluetooth-key", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                leasedCar(p);
                String[][] key = {{"device_id", "LX" + p.get("car_id")}, {"ble_key", "3F9A6C21"}, {"ble_type", "lxtbox"},
                        {"ble_ready_uuid", "0000fff0-0000-1000-8000-00805f9b34fb"},
                        {"ble_write_uuid", "0000fff0-0000-1000-8000-00805f9b34fb"},
                        {"ble_characteristic_ready_uuid", "0000fff1-0000-1000-8000-00805f9b34fb"},
                        {"ble_characteristic_write_uuid", "0000fff2-0000-1000-8000-00805f9b34fb"}};
                Map<String, Object> r = BackendServer.map("device_mac", "C8:FD:19:00:05:01", "ble_name", "WCX501");
                for (String[] f : key) {
                    r.put(f[0], des(f[1]));
                }
                return r;
            }
        });
        s.route("order/get-order-info-by-id", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p);
                return BackendServer.map("nowDate", time(new Date()), "info", order(p.get("order_id"), 0));
            }
        });
        s.route("long-order/get-user-renewal-longrent-order-info", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                String genre = lease == null ? GENRES[0][0] : (String) lease.get("car_genre_id");
                order(p.get("order_id"), 2);
                Map<String, Object> rents = new LinkedHashMap<>();
                Map<String, Object> deposits = new LinkedHashMap<>();
                Map<String, Object> usable = new LinkedHashMap<>();
                for (int m = 1; m <= 12; m++) {
                    rents.put(String.valueOf(m), String.valueOf(rent(genre, m)));
                    deposits.put(String.valueOf(m), String.valueOf(deposit(m)));
                    usable.put(String.valueOf(m), u.carDeposit >= deposit(m) ? "1" : "0");
                }
                return BackendServer.map("disabled_content", "您的长租押金不足，请补缴押金后再续用",
                        "frozen_money", u.deposit, "car_frozen_money", u.carDeposit, "user_money", u.balance,
                        "deposit_money_array", deposits, "rentcar_money_array", rents, "usable_month_array", usable);
            }
        });
        s.route("long-order/longrent-order-wallet-pay", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                Map<String, Object> o = order(p.get("order_id"), 2);
                int months = BackendServer.num(p.get("tenancy_type"));
                String genre = lease == null ? GENRES[0][0] : (String) lease.get("car_genre_id");
                if (months < 1 || months > 12 || u.carDeposit < deposit(months)) {
                    throw BackendServer.fail(-1, "押金不足，请补缴押金");
                }
                if (u.balance < rent(genre, months)) {
                    throw BackendServer.fail(-1, "钱包余额不足");
                }
                u.balance -= rent(genre, months);
                Calendar due = Calendar.getInstance();
                due.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse((String) o.get("long_rent_repay_date"), new ParsePosition(0)));
                due.add(Calendar.MONTH, months);
                o.put("long_rent_repay_date", time(due.getTime()));
                if (lease != null && o.get("order_id").equals(lease.get("order_id"))) {
                    lease.put("long_rent_repay_date", o.get("long_rent_repay_date"));
                    lease.put("long_rent_alert", 0);
                }
                return "true";
            }
        });
        s.route("user/get-user-order-list", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> o : "0".equals(p.get("type")) ? ShortRentApi.mine(u) : orders) {
                    if (("1".equals(p.get("type")) || "0".equals(p.get("type"))) && u.id.equals(o.get("user_id"))) {
                        mine.add(o);
                    }
                }
                int size = Math.max(1, BackendServer.num(p.get("pagesize")));
                int from = Math.min(mine.size(), (Math.max(1, BackendServer.num(p.get("page"))) - 1) * size);
                return BackendServer.map("list", mine.subList(from, Math.min(mine.size(), from + size)),
                        "nowDate", day(new Date()));
            }
        });
        s.route("order/get-order-comment-info", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p);
                Map<String, Object> c = comments.get(p.get("order_id"));
                if (c == null) {
                    throw BackendServer.fail(-1, "暂无评价");
                }
                return c;
            }
        });
        s.route("order/submit-order-comment", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p);
                Map<String, Object> o = ShortRentApi.find(p.get("order_id"));
                o = o != null ? o : order(p.get("order_id"), 3);
                if (comments.containsKey(p.get("order_id"))) {
                    throw BackendServer.fail(-1, "该订单已评价");
                }
                Map<String, Object> c = BackendServer.map("order_id", p.get("order_id"), "content", p.get("content"),
                        "add_time", String.valueOf(System.currentTimeMillis() / 1000),
                        "order_star", BackendServer.num(p.get("order_star")));
                for (int i = 1; i <= 5; i++) {
                    c.put("judge_item" + i, BackendServer.num(p.get("judge_item" + i)));
                }
                comments.put(p.get("order_id"), c);
                o.put("is_comment", 1);
                return "true";
            }
        });
    }

    /** The network that id names, or -1. */
    public static Map<String, Object> network(String id) {
        for (Map<String, Object> n : SystemApi.networks()) {
            if (String.valueOf(n.get("network_id")).equals(id)) {
                return n;
            }
        }
        throw BackendServer.fail(-1, "网点不存在");
    }

    /** The user's long-rent order of that id (in that status, unless 0), or -1. */
    private static Map<String, Object> order(String id, int status) {
        for (Map<String, Object> o : orders) {
            if (o.get("order_id").equals(id)) {
                if (status != 0 && !Integer.valueOf(status).equals(o.get("order_status"))) {
                    throw BackendServer.fail(-1, "订单状态已改变");
                }
                return o;
            }
        }
        throw BackendServer.fail(-1, "订单不存在");
    }

    /**
     * The car the command is for: the leased car, the company car the user reserved or drives, or
     * the car the user reserved or rents short-time; else refused.
     */
    private static Map<String, Object> leasedCar(Map<String, String> p) {
        BackendServer.user(p);
        Map<String, Object> car = EnterpriseApi.car(p.get("car_id"));
        if (car == null) {
            car = ShortRentApi.car(p);
        }
        if (car == null && (lease == null || !lease.get("car_id").equals(p.get("car_id")))) {
            throw BackendServer.fail(-1, "您没有使用中的车辆");
        }
        return car != null ? car : lease;
    }

    /** An Alipay order string (payType 2) or WeChat's pay request (6) for an order. */
    private static Map<String, Object> sign(String payType, String order, String money) {
        if ("6".equals(payType)) {
            return BackendServer.map("appid", "wx0000000000000000", "partnerid", "1900000109",
                    "prepayid", "wx" + order, "package", "Sign=WXPay", "noncestr", "n" + order,
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "S" + order);
        }
        return BackendServer.map("sign_string", "out_trade_no=" + order + "&total_amount=" + money + "&sign=S" + order);
    }

    /** A Bluetooth key field as the server sends it: DES, then Base64 without padding. */
    private static String des(String text) {
        try {
            Cipher c = Cipher.getInstance("DES");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(BLE_DES_KEY.getBytes(), "DES"));
            return Base64.getEncoder().withoutPadding().encodeToString(c.doFinal(text.getBytes()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String time(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    /** A date the app sends, yyyy-MM-dd (months and days may be unpadded); null if none. */
    static Date date(String s) {
        try {
            return s == null ? null : new SimpleDateFormat("yyyy-MM-dd").parse(s);
        } catch (ParseException e) {
            return null;
        }
    }
}
