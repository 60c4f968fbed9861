package backend;

// Stand-in of the app's backend: charging piles, their networks and the charging orders; the
// short-time orders of the order list (its route is LongRentApi's user/get-user-order-list, type
// 0). A pile's price table is InvoiceApi's, its problem reports MessageApi's. A charge advances five
// minutes each time its state is asked; no order is ever marked paid here except by the wallet's
// debit of a balance a test has set.

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ChargingApi {

    /** Electricity and service price per kWh: the first segment of a pile's price table (InvoiceApi's
     *  charging-pile/charging-pile-detail), which the pile's details show as its price. */
    static final String ELECTRIC = InvoiceApi.TARIFF[0][2];
    static final String SERVICE = InvoiceApi.TARIFF[0][3];
    /** A charge ends by itself when the car has taken this many kWh. */
    static final double FULL = 40;
    /** A pile's QR code: hlht://{pile number}.{operator}/ */
    private static final Pattern CODE = Pattern.compile("^hlht://(\\w+)\\.\\w+/?$");

    /** Piles by number (fields of ResponseChargingPileList.E and the network id); six per network, made when first asked. */
    private static final Map<String, Map<String, Object>> piles = new LinkedHashMap<>();
    /** Charging orders, oldest first. */
    private static final List<Map<String, Object>> orders = new ArrayList<>();
    private static int nextOrder = 1;

    /** Forgets what this area keeps, for a fresh test. */
    static void reset() {
        piles.clear();
        orders.clear();
        nextOrder = 1;
    }

    static void register(BackendServer s) {
        s.route("charging-pile/get-all-network", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                if (BackendServer.num(p.get("times")) == Store.pileNetworkTimes) {
                    return BackendServer.map("is_update", 0, "times", Store.pileNetworkTimes);
                }
                return BackendServer.map("is_update", 1, "times", Store.pileNetworkTimes, "points", pileNetworks());
            }
        });
        s.route("charging-pile/get-network-info", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Map<String, Object> n = network(BackendServer.num(p.get("pileNetworkId")));
                int fast = 0, slow = 0, freeFast = 0, freeSlow = 0;
                for (Map<String, Object> pile : piles(n)) {
                    boolean isFast = "1".equals(pile.get("charging_fast_slow"));
                    fast += isFast ? 1 : 0;
                    slow += isFast ? 0 : 1;
                    freeFast += isFast && usable(pile) ? 1 : 0;
                    freeSlow += !isFast && usable(pile) ? 1 : 0;
                }
                return BackendServer.map(
                        "name", n.get("charging_network_name"),
                        "address", n.get("charging_network_name") + "地面停车场",
                        "charge_type", String.valueOf(n.get("is_fast")),
                        "pic", "",
                        "latitude", n.get("latitude"),
                        "longitude", n.get("longitude"),
                        "fast_charging_pile_num", String.valueOf(fast),
                        "slow_charging_pile_num", String.valueOf(slow),
                        "availableFastChargingNum", freeFast,
                        "availableSlowChargingNum", freeSlow,
                        "parking_fee", "停车费2元/小时，充电期间免费",
                        "collect_fees_explain", "电费" + ELECTRIC + "元/度，服务费" + SERVICE + "元/度",
                        "open_time", "",
                        "showSelectCharging", freeFast + freeSlow > 0 ? 1 : 0);
            }
        });
        s.route("charging-pile/charging-pile-list", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                List<Map<String, Object>> all = piles(network(BackendServer.num(p.get("charging_pile_network_id"))));
                List<Map<String, Object>> available = new ArrayList<>();
                List<Map<String, Object>> disabled = new ArrayList<>();
                for (Map<String, Object> pile : page(all, p)) {
                    Map<String, Object> row = new LinkedHashMap<>(pile);
                    row.remove("network");
                    (usable(pile) ? available : disabled).add(row);
                }
                return BackendServer.map("list", BackendServer.map("available", available, "disabled", disabled));
            }
        });
        s.route("charging-pile/parse-code", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Matcher m = CODE.matcher(String.valueOf(p.get("code")));
                if (!m.matches()) {
                    throw BackendServer.fail(-1, "无法识别的充电二维码");
                }
                return BackendServer.map("connectorId", pile(m.group(1)).get("charging_equipment_interface_id"));
            }
        });
        s.route("charging-pile/start-charge", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                if (u.pin == null) {
                    throw BackendServer.fail(-1, "请先设置支付密码");
                }
                if (!u.pin.trim().equals(des4(p.get("userPin")))) {
                    throw BackendServer.fail(-1, "支付密码错误");
                }
                Map<String, Object> pile = pile(p.get("connectorId"));
                if (charging(u) != null) {
                    throw BackendServer.fail(-1, "您有正在充电的订单");
                }
                if (!usable(pile)) {
                    throw BackendServer.fail(-1, "该充电桩暂不可用，请选择其它桩");
                }
                Map<String, Object> o = newOrder(u, pile, p.get("chargeType"), 0, 0, 1);
                pile.put("status", 3);
                pile.put("status_name", "充电中");
                return BackendServer.map("charging_type", o.get("charge_type"), "connectorID", o.get("pile"),
                        "orderNo", o.get("orderNo"));
            }
        });
        s.route("charging-pile/charing-stating", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Map<String, Object> o = order(BackendServer.user(p), p.get("orderNo"));
                Map<String, Object> pile = pile((String) o.get("pile"));
                if ((Integer) o.get("status") == 1 && !usable(pile) && (Integer) pile.get("status") != 3) {
                    end(o);
                    o.put("status", 3);
                } else if ((Integer) o.get("status") == 1) {
                    o.put("seconds", (Long) o.get("seconds") + 300);
                    o.put("power", (Double) o.get("power") + ("1".equals(pile.get("charging_fast_slow")) ? 2.5 : 0.5));
                    if ((Double) o.get("power") >= FULL) {
                        end(o);
                    }
                }
                int status = (Integer) o.get("status");
                String desc = status == 1 ? "正在充电" : status == 2 ? "充电已结束" : "充电桩故障，充电已停止";
                return BackendServer.map(
                        "charging_operator_name", "微出行",
                        "charging_pile_network_name", network((Integer) pile.get("network")).get("charging_network_name"),
                        "charging_pile_number", o.get("pile"),
                        "charging_charge_interval", "00:00-24:00",
                        "charging_fast_slow", BackendServer.num((String) pile.get("charging_fast_slow")),
                        "status", o.get("status"),
                        "statusDesc", desc,
                        "Soc", power(o),
                        "StartTime", o.get("start"),
                        "CharginTime", o.get("seconds"),
                        "Unit", "度",
                        "TotalMoney", money(o, ELECTRIC, SERVICE),
                        "servicCost", money(o, SERVICE),
                        "price", money(o, ELECTRIC),
                        "orderNo", o.get("orderNo"));
            }
        });
        s.route("charging-pile/stop-charge", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Map<String, Object> o = order(BackendServer.user(p), p.get("orderNo"));
                if (!o.get("pile").equals(p.get("connectorId"))) {
                    throw BackendServer.fail(-1, "充电枪编号与订单不符");
                }
                if ((Integer) o.get("status") != 1) {
                    throw BackendServer.fail(-1, "充电已结束");
                }
                end(o);
                return true;
            }
        });
        s.route("charging-pile/check-order", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.userOrNull(p);
                Map<String, Object> o = u == null ? null : charging(u);
                if (o != null) {
                    return BackendServer.map("charging_order", BackendServer.map("charging_type", o.get("charge_type"),
                            "connectorID", o.get("pile"), "orderNo", o.get("orderNo")));
                }
                for (Map<String, Object> each : orders) {
                    if (u != null && u.id.equals(each.get("user_id")) && (Integer) each.get("paid") == 0) {
                        return BackendServer.map("no_pay_order", BackendServer.map("orderNo", each.get("orderNo")));
                    }
                }
                return new ArrayList<>();
            }
        });
        s.route("charging-pile/get-order-info", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Map<String, Object> o = order(BackendServer.user(p), p.get("orderNo"));
                if ((Integer) o.get("status") == 1) {
                    throw BackendServer.fail(50003, "充电尚未结束，暂不能结算");
                }
                Map<String, Object> pile = pile((String) o.get("pile"));
                boolean paid = (Integer) o.get("paid") != 0;
                long end = (Long) o.get("start") + (Long) o.get("seconds");
                return BackendServer.map(
                        "charge_type", o.get("charge_type"),
                        "charging_order_equipment_sort", "1".equals(pile.get("charging_fast_slow")) ? "1" : "0",
                        "charging_order_no", o.get("orderNo"),
                        "charging_pile_order_id", o.get("id"),
                        "charging_pile_interface_number", o.get("pile"),
                        "charging_pile_network_name", network((Integer) pile.get("network")).get("charging_network_name"),
                        "charging_total_elec_money", money(o, ELECTRIC),
                        "charging_total_money", money(o, ELECTRIC, SERVICE),
                        "charging_total_power", power(o),
                        "charging_total_sevice_money", money(o, SERVICE),
                        "end_time", String.valueOf(end),
                        "order_status", paid ? "3" : "4",
                        "pay_method", paid ? String.valueOf(o.get("paid")) : "",
                        "start_time", String.valueOf(o.get("start")),
                        "pay_money", paid ? money(o, ELECTRIC, SERVICE) : "0.00",
                        "charging_fast_slow", "1".equals(pile.get("charging_fast_slow")) ? 1 : 0,
                        "charging_order_start_time", o.get("start"),
                        "charging_time", o.get("seconds"),
                        "charging_order_end_time", end);
            }
        });
        s.route("charging-pile/get-order-list", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> o : orders) {
                    if (u.id.equals(o.get("user_id"))) {
                        Map<String, Object> pile = pile((String) o.get("pile"));
                        mine.add(0, BackendServer.map(
                                "charging_order_no", o.get("orderNo"),
                                "charging_total_money", money(o, ELECTRIC, SERVICE),
                                "charging_order_equipment_sort", "1".equals(pile.get("charging_fast_slow")) ? 1 : 0,
                                "charging_order_status", (Integer) o.get("status") == 1 ? 2 : 1,
                                "order_status", (Integer) o.get("paid") != 0 ? 1 : 0,
                                "charging_order_equipment_name", network((Integer) pile.get("network")).get("charging_network_name"),
                                "charging_total_power", power(o),
                                "charging_order_start_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
                                        .format(new Date((Long) o.get("start") * 1000))));
                    }
                }
                return BackendServer.map("list", page(mine, p));
            }
        });
    }

    /** The charging networks; three around Store's centre unless a test put others there. */
    static List<Map<String, Object>> pileNetworks() {
        if (Store.pileNetworks.isEmpty()) {
            String[] names = {"市民中心充电站", "科技园充电站", "体育馆充电站"};
            double[][] at = {{0.005, -0.004}, {-0.007, -0.002}, {0.002, 0.009}};
            for (int i = 0; i < names.length; i++) {
                Store.pileNetworks.add(BackendServer.map(
                        "pileNetworkId", 201 + i,
                        "charging_network_name", names[i],
                        "latitude", Math.round((Store.centerLat + at[i][0]) * 1e6) / 1e6,
                        "longitude", Math.round((Store.centerLng + at[i][1]) * 1e6) / 1e6,
                        "is_self", 1,
                        "is_fast", i == 1 ? 2 : 1));
            }
        }
        return Store.pileNetworks;
    }

    /** Every network's piles: number {network id}0{1..6}; the fourth is taken, the fifth under repair. */
    public static Map<String, Map<String, Object>> piles() {
        if (piles.isEmpty()) {
            for (Map<String, Object> n : pileNetworks()) {
                int id = (Integer) n.get("pileNetworkId");
                int[] status = {1, 1, 2, 3, 0, 1};
                for (int i = 0; i < status.length; i++) {
                    String number = id + "0" + (i + 1);
                    piles.put(number, BackendServer.map(
                            "charging_equipment_interface_id", number,
                            "charging_fast_slow", (Integer) n.get("is_fast") == 1 ? "1" : "2",
                            "charging_pile_info", (i + 1) + "号桩",
                            "desc", "空闲，可以充电",
                            "status_name", status[i] == 3 ? "占用" : status[i] == 0 ? "维护中" : "空闲",
                            "status", status[i],
                            "network", id));
                }
            }
        }
        return piles;
    }

    /** A charge of the user at that pile an hour long, ended (unpaid) or still going (test data). */
    public static Map<String, Object> charge(Store.User u, String pile, double power, boolean ended) {
        pile(pile).put("status", ended ? pile(pile).get("status") : 3);
        return newOrder(u, pile(pile), "2", 3600, power, ended ? 2 : 1);
    }

    /** A charging order of the user at the pile, started the seconds ago (charged since) with the power taken. */
    private static Map<String, Object> newOrder(Store.User u, Map<String, Object> pile, Object type, long seconds,
                                                double power, int status) {
        int n = nextOrder++;
        Map<String, Object> o = BackendServer.map(
                "orderNo", "C" + u.id + String.format(Locale.ROOT, "%06d", n),
                "id", "cpo" + n,
                "user_id", u.id,
                "pile", pile.get("charging_equipment_interface_id"),
                "charge_type", type,
                "start", System.currentTimeMillis() / 1000 - seconds,
                "seconds", seconds,
                "power", power,
                "status", status,
                "paid", 0);
        orders.add(o);
        return o;
    }

    /** The user's charge in progress, or null. */
    static Map<String, Object> charging(Store.User u) {
        for (Map<String, Object> o : orders) {
            if (u.id.equals(o.get("user_id")) && (Integer) o.get("status") == 1) {
                return o;
            }
        }
        return null;
    }

    /** The user's unpaid, finished charging order by its id (charging_pile_order_id), or a refusal. */
    static Map<String, Object> unpaid(Store.User u, String id) {
        for (Map<String, Object> o : orders) {
            if (u.id.equals(o.get("user_id")) && o.get("id").equals(id)) {
                if ((Integer) o.get("status") == 1 || (Integer) o.get("paid") != 0) {
                    throw BackendServer.fail(-1, (Integer) o.get("status") == 1 ? "充电尚未结束" : "订单已支付");
                }
                return o;
            }
        }
        throw BackendServer.fail(-1, "订单不存在");
    }

    /** What a finished order costs, in yuan. */
    static double due(Map<String, Object> o) {
        return Double.parseDouble(money(o, ELECTRIC, SERVICE));
    }

    private static List<Map<String, Object>> piles(Map<String, Object> n) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> pile : piles().values()) {
            if (n.get("pileNetworkId").equals(pile.get("network"))) {
                list.add(pile);
            }
        }
        return list;
    }

    private static Map<String, Object> network(int id) {
        for (Map<String, Object> n : pileNetworks()) {
            if (Integer.valueOf(id).equals(n.get("pileNetworkId"))) {
                return n;
            }
        }
        throw BackendServer.fail(-1, "充电站不存在");
    }

    private static Map<String, Object> pile(String number) {
        Map<String, Object> pile = piles().get(number);
        if (pile == null) {
            throw BackendServer.fail(-1, "充电桩编号不存在");
        }
        return pile;
    }

    private static boolean usable(Map<String, Object> pile) {
        int status = (Integer) pile.get("status");
        return status == 1 || status == 2;
    }

    private static Map<String, Object> order(Store.User u, String orderNo) {
        for (Map<String, Object> o : orders) {
            if (u.id.equals(o.get("user_id")) && o.get("orderNo").equals(orderNo)) {
                return o;
            }
        }
        throw BackendServer.fail(-1, "订单不存在");
    }

    /** Ends the charge: the order waits for payment and its pile is free again (unless under repair). */
    private static void end(Map<String, Object> o) {
        o.put("status", 2);
        Map<String, Object> pile = pile((String) o.get("pile"));
        if ((Integer) pile.get("status") == 3) {
            pile.put("status", 1);
            pile.put("status_name", "空闲");
        }
    }

    private static String power(Map<String, Object> o) {
        return String.format(Locale.ROOT, "%.2f", (Double) o.get("power"));
    }

    /** The order's power times the sum of the prices, e.g. money(o, ELECTRIC, SERVICE) is its total. */
    private static String money(Map<String, Object> o, String... prices) {
        double sum = 0;
        for (String price : prices) {
            sum += Double.parseDouble(price);
        }
        return String.format(Locale.ROOT, "%.2f", (Double) o.get("power") * sum);
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, Map<String, String> p) {
        int size = Math.max(1, BackendServer.num(p.get("pagesize")));
        int from = Math.min(all.size(), (Math.max(1, BackendServer.num(p.get("page"))) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The PIN as the app's other requests send it (u.pin): DES under the app's key, Base64 without padding. */
    private static String des4(String pin) {
        try {
            Cipher c = Cipher.getInstance("DES");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("CHANGEME".getBytes(StandardCharsets.UTF_8), "DES"));
            return Base64.getEncoder().withoutPadding().encodeToString(c.doFinal(String.valueOf(pin).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
