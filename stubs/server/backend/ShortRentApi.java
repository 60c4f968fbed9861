/*
 * Handles short-time rental requests that register routes; register also keeps the server, which
 * the public rent(u, carId) needs later. Each user's state is Store.User orderType (0 none, 1
 * reservation, 2 rent) and order. Held cars sit in the static cars map by car_id, and orders is
 * kept newest first. A reservation needs a user with no order, is free at most three times per
 * user, and ends once expire_at passes; expire checks this on each request that calls it. A rent
 * makes an order with status 2. Settling needs the car within 0.002 degrees of a network. It
 * applies a coupon and sets status 3, with pay status 0 while money is still due, which debit then
 * takes from the wallet. The cost is 0.5 per minute, counting the minute under way, or the package
 * price instead, plus 20 when the waiver is bought and any send-car fee.
 */
package backend;

// Stand-in of the app's backend: short-time rental (the networks' cars, reservations, rents, car
// commands and their orders). Settling an order asks for money; nothing is paid here unless the
// wallet balance a test set covers it.

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortRentApi {

    /** Short-time orders (fields of ResponseOrderBean, plus what the cost is made of), newest first. */
    public static final List<Map<String, Object>> orders = new ArrayList<>();
    /** The cars reserved or rented (fields of CarInfoBean plus user_id), by car_id: where each stands. */
    public static final Map<String, Map<String, Object>> cars = new HashMap<>();
    /** How long a reservation holds its car, in seconds. */
    public static int reserveSeconds = 900;
    /** Free reservations a user has (a later one answers is_free 0 and reserves nothing). */
    static final int FREE_RESERVATIONS = 3;
    /** Reservations made, by user id. */
    public static final Map<String, Integer> reservations = new HashMap<>();
    private static BackendServer server;

    /** Forgets what this area keeps, for a fresh test. */
    static void reset() {
        orders.clear();
        cars.clear();
        reservations.clear();
        reserveSeconds = 900;
    }

    static void register(final BackendServer s) {
        server = s;
        s.route("order/get-now-car-order", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                expire(u);
                return BackendServer.map("orderType", u.orderType,
                        "userOrderInfo", u.order == null ? null : JSON.toJSONString(u.order));
            }
        });
        s.route("order/subscribe-car-order", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = free(p);
                Map<String, Object> car = car(s, p.get("car_id"));
                Map<String, Object> n = SystemApi.network(p.get("network_id"));
                int times = reservations.containsKey(u.id) ? reservations.get(u.id) : 0;
                if (times >= FREE_RESERVATIONS) {
                    return BackendServer.map("is_free", 0, "subscribe_times", String.valueOf(times));
                }
                reservations.put(u.id, times + 1);
                take(u, car);
                u.orderType = 1;
                u.order = BackendServer.map("subscribe_order_id", String.valueOf(Store.nextId++),
                        "car_id", BackendServer.num((String) car.get("car_id")), "car_number", car.get("car_number"),
                        "off_minute_money", car.get("off_minute_money"), "on_minute_money", car.get("on_minute_money"),
                        "subscribe_network_id", String.valueOf(n.get("network_id")),
                        "subscribe_network_name", n.get("network_name"),
                        "subscribe_network_latitude", n.get("latitude"), "subscribe_network_longitude", n.get("longitude"),
                        "tbox_sim", "SIM" + car.get("car_id"), "endurance", car.get("endurance"),
                        "dianLiang", car.get("dianLiang"), "is_support_search", 1, "is_auth", car.get("is_auth"),
                        "car_genre_img", car.get("car_genre_img"), "provide_user", car.get("provide_user"),
                        "network_return_park_remark", car.get("network_return_park_remark"),
                        "network_return_park_img_url", car.get("network_return_park_img_url"),
                        "subscribeOrderExpire", reserveSeconds,
                        "expire_at", System.currentTimeMillis() + reserveSeconds * 1000L);
                return BackendServer.map("is_free", 1, "subscribe_times", String.valueOf(times + 1),
                        "subscribeOrderInfo", u.order);
            }
        });
        s.route("order/cancel-subscribe-car-order", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                expire(u);
                if (u.orderType != 1 || !u.order.get("subscribe_order_id").equals(p.get("subscribe_order_id"))) {
                    throw BackendServer.fail(-1, "预约不存在");
                }
                end(u);
                return "true";
            }
        });
        s.route("car/get-car-time-share-billing", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                car(s, p.get("car_id"));
                return BackendServer.map("time_sign", System.currentTimeMillis() / 1000,
                        "carPackagePrice", packages(), "billingConfig", billing());
            }
        });
        s.route("car-command/rent-car", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                return found(car(s, p.get("car_number"), p.get("bigCustomerId")));
            }
        });
        s.route("car-command/qr-car", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                return found(car(s, p.get("car_id"), p.get("bigCustomerId")));
            }
        });
        s.route("common/get-info-by-carid", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                return car(s, p.get("car_id"));
            }
        });
        s.route("order/app-add-user-order", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                expire(u);
                if (u.pin == null) {
                    throw BackendServer.fail(-1, "请先设置用车密码");
                }
                if (!u.pin.equals(p.get("user_pin"))) {
                    throw BackendServer.fail(-1, "用车密码错误");
                }
                if (u.orderType == 2 || u.orderType == 1 && !String.valueOf(u.order.get("subscribe_order_id")).equals(p.get("subscribe_order_id"))) {
                    throw BackendServer.fail(10005, "您有未完成的订单");
                }
                if (u.deposit < u.depositDue) {
                    throw BackendServer.fail(-1, "请先缴纳分时押金");
                }
                Map<String, Object> pack = null;
                for (Map<String, Object> each : packages()) {
                    pack = each.get("car_package_price_id").equals(p.get("package_price_id")) ? each : pack;
                }
                if (p.get("package_price_id") != null && pack == null) {
                    throw BackendServer.fail(-1, "套餐不存在");
                }
                Map<String, Object> car = u.orderType == 1 ? cars.get(p.get("car_id")) : car(s, p.get("car_id"));
                if (car == null) {
                    throw BackendServer.fail(-1, "预约的车辆不符");
                }
                return rent(u, car, SystemApi.network(p.get("network_id")), BackendServer.num(p.get("use_car_type")),
                        BackendServer.num(p.get("is_buy_sdew")), pack);
            }
        });
        s.route("order/new-get-user-time-share-order-money", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                Map<String, Object> o = find(p.get("order_id"));
                if (o == null || !u.id.equals(o.get("user_id")) || !Integer.valueOf(2).equals(o.get("order_status"))) {
                    throw BackendServer.fail(10004, "订单已结束");
                }
                return cost(u, o);
            }
        });
        s.route("order/upload-order-car-img", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Map<String, Object> o = inUse(BackendServer.user(p), p.get("order_id"));
                o.put("imgs", (p.get("img1") == null ? 0 : 1) + (p.get("img2") == null ? 0 : 1));
                o.put("return_remark", p.get("remark"));
                return "true";
            }
        });
        s.route("order/pay-order-info", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                return BackendServer.map("money", settle(u, inUse(u, p.get("order_id")), p.get("user_coupons_id")));
            }
        });
    }

    /** pay/debit-money for a short-time order (type 2): the wallet pays what the settled order needs. */
    static Object debit(Store.User u, Map<String, String> p) {
        Map<String, Object> o = find(p.get("order_id"));
        if (!"2".equals(p.get("type")) || o == null || !u.id.equals(o.get("user_id"))
                || !Integer.valueOf(0).equals(o.get("order_pay_status"))) {
            throw BackendServer.fail(-1, "订单不存在或已支付");
        }
        double need = Double.parseDouble((String) o.get("need_pay_money"));
        if (u.balance < need) {
            throw BackendServer.fail(4, "钱包余额不足");
        }
        u.balance -= need;
        o.put("order_pay_status", 1);
        o.put("pay_way_type", 5);
        o.put("pay_money", BackendServer.price(need));
        return "true";
    }

    /** The user's short-time orders, newest first, each saying whether its red packet is opened. */
    static List<Map<String, Object>> mine(Store.User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            if (u.id.equals(o.get("user_id"))) {
                o.put("is_open_red", MessageApi.redPackets.containsKey(o.get("order_id")) ? 0 : 1);
                list.add(o);
            }
        }
        return list;
    }

    /** The short-time order of that id, or null. */
    static Map<String, Object> find(String id) {
        for (Map<String, Object> o : orders) {
            if (o.get("order_id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** The car the user reserved or rents, if it is the one the request names; else null. */
    static Map<String, Object> car(Map<String, String> p) {
        Store.User u = BackendServer.user(p);
        Map<String, Object> car = cars.get(p.get("car_id"));
        return car != null && u.id.equals(car.get("user_id")) ? car : null;
    }

    /**
     * The logged-in user rents the car of that id at its network now, as the app's rent does
     * (no package, no waiver): the order in use, as the list shows it.
     */
    public static Map<String, Object> rent(Store.User u, String carId) {
        Map<String, Object> car = null;
        for (Map<String, Object> n : SystemApi.networks()) {
            for (Map<String, Object> c : SystemApi.cars(server, n, (Integer) n.get("cars"))) {
                car = c.get("car_id").equals(carId) ? c : car;
            }
        }
        rent(u, car, SystemApi.network((String) car.get("network_id")), 0, 0, null);
        return orders.get(0);
    }

    /** The user returns the car now, at the network it stands in: its order asks to be paid (as the list shows it). */
    public static Map<String, Object> returnCar(Store.User u) {
        Map<String, Object> o = find((String) u.order.get("order_id"));
        settle(u, o, null);
        return o;
    }

    /** Settles the order in use, with the coupon (if any): the money still to pay; 3003 if off every network. */
    private static double settle(Store.User u, Map<String, Object> o, String couponId) {
        Map<String, Object> at = at(cars.get(o.get("car_id")));
        if (at == null) {
            throw BackendServer.fail(3003, "车辆不在网点内，请停至网点后还车");
        }
        Map<String, Object> cost = cost(u, o);
        double need = (Double) cost.get("need_money");
        for (Map<String, Object> c : u.coupons) {
            if (String.valueOf(c.get("user_coupons_id")).equals(couponId) && !used(c)) {
                need = "1".equals(String.valueOf(c.get("coupons_type")))
                        ? Math.max(0, need - Double.parseDouble(String.valueOf(c.get("coupons_money"))))
                        : need * Double.parseDouble(String.valueOf(c.get("coupons_discount"))) / 100;
                c.put("use_time", LongRentApi.time(new Date()));
                o.put("discount_amount", (Double) cost.get("need_money") - need);
            }
        }
        need = Double.parseDouble(BackendServer.price(need));
        o.put("order_status", 3);
        o.put("order_pay_status", need > 0 ? 0 : 1);
        o.put("need_pay_money", BackendServer.price(need));
        o.put("order_total_money", BackendServer.price((Double) cost.get("money")));
        o.put("return_time", System.currentTimeMillis() / 1000);
        o.put("return_network_name", at.get("network_name"));
        o.put("billing_content", JSON.toJSONString(cost.get("orderMoneyInfoArr")));
        o.put("car_on_minute_today_total", String.valueOf(minutes(o)));
        o.put("car_on_money_today_total", BackendServer.price(minutes(o) * 0.5));
        if ("1".equals(cars.get(o.get("car_id")).get("is_red_car"))) {
            MessageApi.redPackets.put((String) o.get("order_id"), 5.0);
        }
        end(u);
        return need;
    }

    private static Map<String, Object> rent(Store.User u, Map<String, Object> car, Map<String, Object> n,
                                            int useCarType, int sdew, Map<String, Object> pack) {
        take(u, car);
        String id = String.valueOf(Store.nextId++);
        orders.add(0, BackendServer.map("order_id", id, "order_sn", "SR" + id, "user_id", u.id,
                "car_id", car.get("car_id"), "car_number", car.get("car_number"), "car_genre_name", car.get("car_genre_name"),
                "car_genre_img", car.get("car_genre_img"), "car_tbox_sim", "SIM" + car.get("car_id"),
                "add_time", System.currentTimeMillis() / 1000, "return_time", 0L,
                "add_network_name", n.get("network_name"), "return_network_name", "",
                "order_status", 2, "order_pay_status", 0, "is_comment", 0,
                "is_red_order", "1".equals(car.get("is_red_car")) ? 1 : 0, "is_open_red", 0,
                "pay_way_type", 0, "pay_money", "0.00", "need_pay_money", "0.00", "order_total_money", "0.00",
                "car_on_minute_today_total", "0", "car_on_money_today_total", "0.00",
                "car_off_minute_today_total", "0", "car_off_money_today_total", "0.00",
                "day_times", "0", "day_money_total", "0.00", "billing_type", 1,
                "send_car_service_money", useCarType == 1 ? 20.0 : 0.0,
                "start", System.currentTimeMillis(), "network_id", String.valueOf(n.get("network_id")),
                "is_buy_sdew", sdew, "package", pack, "imgs", 0));
        u.orderType = 2;
        u.order = BackendServer.map("order_id", id, "network_id", String.valueOf(n.get("network_id")),
                "network_name", n.get("network_name"), "network_latitude", n.get("latitude"),
                "network_longitude", n.get("longitude"), "car_id", car.get("car_id"), "car_number", car.get("car_number"),
                "off_minute_money", car.get("off_minute_money"), "on_minute_money", car.get("on_minute_money"),
                "tbox_sim", "SIM" + car.get("car_id"), "car_genre_name", car.get("car_genre_name"),
                "car_genre_img", car.get("car_genre_img"), "is_support_search", 1, "car_seat", car.get("car_seat"),
                "is_lock_money", 0, "Endurance", car.get("endurance"), "dianLiang", car.get("dianLiang"),
                "is_show_send_car_alert", useCarType == 1 ? 1 : 0, "send_car_service_money", "20",
                "send_car_service_time", n.containsKey("send_car_service_time") ? n.get("send_car_service_time") : "08:00-20:00",
                "send_car_service_tel", "400-000-0000");
        return u.order;
    }

    /** The cost of the order so far (fields of ResponseGetUserTimeShareOrderMoney). */
    private static Map<String, Object> cost(Store.User u, Map<String, Object> o) {
        @SuppressWarnings("unchecked")
        Map<String, Object> pack = (Map<String, Object>) o.get("package");
        int minutes = minutes(o);
        double standard = minutes * 0.5;
        double sdew = Integer.valueOf(1).equals(o.get("is_buy_sdew")) ? 20 : 0;
        double send = (Double) o.get("send_car_service_money");
        double money = (pack == null ? standard : Double.parseDouble((String) pack.get("package_price"))) + sdew + send;
        Map<String, Object> at = at(cars.get(o.get("car_id")));
        int usable = 0;
        for (Map<String, Object> c : u.coupons) {
            usable += used(c) ? 0 : 1;
        }
        Map<String, Object> info = BackendServer.map("showType", 1, "order_id", o.get("order_id"),
                "car_id", o.get("car_id"), "car_number", o.get("car_number"), "billing_type", 1, "is_lock_money", 0,
                "standardMoneyTotal", BackendServer.price(standard), "packagePriceTotal", pack == null ? "0" : pack.get("package_price"),
                "car_package_price_id", pack == null ? 0 : BackendServer.num((String) pack.get("car_package_price_id")),
                "packagePriceArr", pack, "is_buy_sdew", sdew > 0 ? 1 : -1, "sdew_total", BackendServer.price(sdew),
                "send_car_service_money", send, "base_price", 0, "top_money_times", 0, "top_money_total", 0,
                "car_on_minute_today_total", minutes, "car_on_money_today_total", standard,
                "car_off_minute_today_total", 0, "car_off_money_today_total", 0);
        return BackendServer.map("time_sign", System.currentTimeMillis() / 1000, "money", money, "need_money", money,
                "onlineMoney", money, "stop_return_money", 0, "car_lock_discount_money", 0,
                "network_info", at == null ? null : JSON.toJSONString(at), "park_space_number", at == null ? 0 : 5,
                "parking_discount_amount", "2", "park_num", 1, "valid_count", usable,
                "is_need_upload_img", Integer.valueOf(0).equals(o.get("imgs")) ? 1 : 0, "orderMoneyInfoArr", info);
    }

    /** Minutes the order has run, counted from its first minute. */
    private static int minutes(Map<String, Object> o) {
        return (int) ((System.currentTimeMillis() - (Long) o.get("start")) / 60000) + 1;
    }

    /** The network whose range the car stands in, or null. */
    private static Map<String, Object> at(Map<String, Object> car) {
        for (Map<String, Object> n : SystemApi.networks()) {
            if (Math.abs(((Number) car.get("car_latitude")).doubleValue() - Double.parseDouble((String) n.get("latitude"))) <= 0.002
                    && Math.abs(((Number) car.get("car_longitude")).doubleValue() - Double.parseDouble((String) n.get("longitude"))) <= 0.002) {
                return n;
            }
        }
        return null;
    }

    /** The user's order in use of that id, or -1. */
    private static Map<String, Object> inUse(Store.User u, String id) {
        Map<String, Object> o = find(id);
        if (o == null || !u.id.equals(o.get("user_id")) || !Integer.valueOf(2).equals(o.get("order_status"))) {
            throw BackendServer.fail(-1, "没有用车中的订单");
        }
        return o;
    }

    /** The user, if free to reserve (no reservation, no car in use); else -1. */
    private static Store.User free(Map<String, String> p) {
        Store.User u = BackendServer.user(p);
        expire(u);
        if (u.orderType != 0) {
            throw BackendServer.fail(-1, "您有未完成的订单");
        }
        return u;
    }

    /** Gives the car to the user, unless another user holds it (3001). */
    private static void take(Store.User u, Map<String, Object> car) {
        Map<String, Object> held = cars.get(car.get("car_id"));
        if (held != null && !u.id.equals(held.get("user_id"))) {
            throw BackendServer.fail(3001, "该车辆已被预约");
        }
        car.put("user_id", u.id);
        cars.put((String) car.get("car_id"), car);
    }

    /** Ends a reservation whose time has run out. */
    private static void expire(Store.User u) {
        if (u.orderType == 1) {
            long left = ((Long) u.order.get("expire_at") - System.currentTimeMillis()) / 1000;
            u.order.put("subscribeOrderExpire", (int) left);
            if (left <= 0) {
                end(u);
            }
        }
    }

    /** The user's reservation or rent ends: the car is free again. */
    private static void end(Store.User u) {
        cars.remove(String.valueOf(u.order.get("car_id")));
        u.orderType = 0;
        u.order = null;
    }

    /** The car (fields of CarInfoBean) of that id or plate, at its network; -1 if none. */
    private static Map<String, Object> car(BackendServer s, String key) {
        for (Map<String, Object> n : SystemApi.networks()) {
            for (Map<String, Object> c : SystemApi.cars(s, n, (Integer) n.get("cars"))) {
                if (c.get("car_id").equals(key) || c.get("car_number").equals(key)) {
                    return cars.containsKey(c.get("car_id")) ? cars.get(c.get("car_id")) : c;
                }
            }
        }
        throw BackendServer.fail(-1, "未找到该车辆");
    }

    /** The company's car of that id or plate when a company id comes with the scan; else the short-rent car. */
    private static Map<String, Object> car(BackendServer s, String key, String bigCustomerId) {
        if (bigCustomerId == null || BackendServer.num(bigCustomerId) == 0) {
            return car(s, key);
        }
        for (Map<String, Object> c : EnterpriseApi.cars()) {
            if (c.get("car_id").equals(key) || c.get("car_number").equals(key)) {
                return c;
            }
        }
        throw BackendServer.fail(-1, "未找到该车辆");
    }

    /** The car found by a scan or a plate, with its billing, as a list of one. */
    private static List<Object> found(Map<String, Object> car) {
        Map<String, Object> c = new HashMap<>(car);
        c.put("carBillingConfig", JSON.toJSONString(billing()));
        List<Object> list = new ArrayList<>();
        list.add(c);
        return list;
    }

    /** The time-share billing (fields of BillingConfigBean), as the networks' car list has it. */
    private static Map<String, Object> billing() {
        return BackendServer.map("billing_config_id", "1", "billing_name", "分时计费", "billing_type", 1,
                "is_open_sdew", 1, "sdew", "20", "sdew_remark", "不计免赔服务", "start_minute_sdew", 0,
                "stop_minute_money", 0.1, "run_minute_money", 0.5, "minute_money", 0.3, "mileage_money", 1,
                "everyday_top_money", 120, "is_open_adjust_price", 0, "base_price", "0");
    }

    /** The packages (fields of CarPackagePriceBean) every car offers. */
    private static List<Map<String, Object>> packages() {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(BackendServer.map("car_package_price_id", "41", "package_price_name", "白天套餐", "is_open", "1",
                "type", 1, "fixation_time", "7", "fixation_start_time", "08:00", "fixation_end_time", "20:00",
                "package_price", "60"));
        list.add(BackendServer.map("car_package_price_id", "42", "package_price_name", "夜间套餐", "is_open", "1",
                "type", 1, "fixation_time", "7", "fixation_start_time", "20:00", "fixation_end_time", "08:00",
                "package_price", "40"));
        return list;
    }

    private static boolean used(Map<String, Object> coupon) {
        return coupon.get("use_time") != null && !"".equals(coupon.get("use_time"));
    }
}
