package backend;

// Stand-in of the app's backend: invoices, coupons, violations and parking locks, and a charging
// pile's price table (the data of the price picker). Coupons, violations and coupon codes are test
// data (Store); invoices are asked for the user's paid account records; each network has five
// parking spaces with locks.

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class InvoiceApi {

    /** The spaces' locks of every network: 1 free, 2 taken, 3 faulty. */
    private static final int[] LOCKS = {1, 2, 1, 3, 1};
    /** Minutes a lowered lock waits for the car. */
    private static final int LOCK_MINUTES = 3;
    /** A pile's tariff: start, end, electricity and service fee per kWh. */
    static final String[][] TARIFF = {{"00:00", "08:00", "0.40", "0.60"}, {"08:00", "18:00", "1.00", "0.80"},
            {"18:00", "24:00", "0.70", "0.60"}};

    /** Locks lowered, by lock id: the order each was lowered for. */
    private static final Map<String, String> lowered = new HashMap<>();

    /** Forgets what this area keeps, for a fresh test. */
    static void reset() {
        lowered.clear();
    }

    static void register(final BackendServer s) {
        s.route("user-invoice/not-invoice-account-record-list", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> r : u.records) {
                    if (invoiceable(r)) {
                        rows.add(BackendServer.map("account_record_id", String.valueOf(r.get("account_record_id")),
                                "payment_way", payWay(BackendServer.num(String.valueOf(r.get("payment_type")))),
                                "add_time", time(((Number) r.get("add_time")).longValue()),
                                "amount", BackendServer.price(amount(r))));
                    }
                }
                return BackendServer.map("page_count", (rows.size() + BackendServer.PAGE_SIZE - 1) / BackendServer.PAGE_SIZE, "list", BackendServer.page(rows, p));
            }
        });
        s.route("user-invoice/invoice-content", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p);
                return BackendServer.map("invoiceContent", "租车服务费");
            }
        });
        s.route("user-invoice/invoice", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                JSONArray ids = JSON.parseObject(p.get("userAccountRecordIdJson")).getJSONArray("value");
                List<Map<String, Object>> chosen = new ArrayList<>();
                double sum = 0;
                for (Map<String, Object> r : u.records) {
                    if (ids.contains(BackendServer.num(String.valueOf(r.get("account_record_id")))) && invoiceable(r)) {
                        chosen.add(r);
                        sum += amount(r);
                    }
                }
                if (chosen.isEmpty() || chosen.size() != ids.size()) {
                    throw BackendServer.fail(-1, "所选记录不可开票");
                }
                if (Math.abs(sum - BackendServer.money(p.get("invoiceMoney"))) > 0.001) {
                    throw BackendServer.fail(-1, "开票金额与所选记录不符");
                }
                int way = BackendServer.num(p.get("invoiceWay"));
                if (BackendServer.empty(p.get("invoiceTitle")) || way == 1 && BackendServer.empty(p.get("invoiceCode"))) {
                    throw BackendServer.fail(-1, "请填写发票抬头和纳税人识别号");
                }
                if (BackendServer.empty(p.get("consigneeName")) || BackendServer.empty(p.get("consigneePhone")) || BackendServer.empty(p.get("consigneeAddress"))) {
                    throw BackendServer.fail(-1, "请填写收件人信息");
                }
                for (Map<String, Object> r : chosen) {
                    r.put("invoiced", true);
                }
                u.invoices.add(0, BackendServer.map("userAccountRecordInvoiceId", String.valueOf(Store.nextId++),
                        "invoice_money", BackendServer.price(sum),
                        "submit_time", time(System.currentTimeMillis() / 1000),
                        "status", "0",
                        "invoice_way", way,
                        "invoice_code", way == 1 ? p.get("invoiceCode") : "",
                        "invoice_title", p.get("invoiceTitle"),
                        "invoice_content", p.get("invoiceContent"),
                        "consignee_name", p.get("consigneeName"),
                        "consignee_phone", p.get("consigneePhone"),
                        "consignee_address", p.get("consigneeAddress"),
                        "express_way", "",
                        "express_number", ""));
                return true;
            }
        });
        s.route("user-invoice/user-account-record-invoice-list", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                return BackendServer.map("list", BackendServer.page(BackendServer.user(p).invoices, p));
            }
        });
        s.route("user-invoice/get-user-account-record-invoice-by-id", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                return find(BackendServer.user(p).invoices, "userAccountRecordInvoiceId", p.get("userAccountRecordInvoiceId"),
                        "没有这条开票记录");
            }
        });
        s.route("coupons/get-user-coupons-list", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                // type is the tab: 1 usable, 2 not usable (expired, or the order's money below the
                // coupon's condition), 3 used.
                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> c : u.coupons) {
                    Object end = c.get("end_date");
                    boolean expired = Integer.valueOf(1).equals(c.get("is_restrict_time")) && end != null
                            && !"".equals(end) && String.valueOf(end).compareTo(today) < 0;
                    Object condition = c.get("coupons_use_money_condition");
                    boolean below = p.get("money") != null && condition != null
                            && BackendServer.money(p.get("money")) < ((Number) condition).doubleValue();
                    int state = !BackendServer.empty((String) c.get("use_time")) ? 3 : expired || below ? 2 : 1;
                    if (state == BackendServer.num(p.get("type"))) {
                        found.add(c);
                    }
                }
                return BackendServer.map("list", BackendServer.page(found, p));
            }
        });
        s.route("coupons/redeem-electronic-coupons", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                List<Map<String, Object>> given = Store.couponCodes.remove(p.get("redeem_code"));
                if (given == null) {
                    throw BackendServer.fail(-1, "兑换码无效或已使用");
                }
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> c : given) {
                    Map<String, Object> mine = new HashMap<>(c);
                    mine.put("user_coupons_id", String.valueOf(Store.nextId++));
                    mine.put("add_time", time(System.currentTimeMillis() / 1000));
                    mine.put("source_remark", "兑换码" + p.get("redeem_code"));
                    u.coupons.add(0, mine);
                    out.add(mine);
                }
                return out;
            }
        });
        s.route("user/coupons-share-config", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p);
                return BackendServer.map("share_title", "送你用车优惠券",
                        "share_content", "输入兑换码领取优惠券，用车更省钱",
                        "share_image", "",
                        "share_url", s.base() + "/active-coupons/active-coupons");
            }
        });
        s.route("car/get-car-violation-record", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                // type 1: to be handled; 2: handled (proof accepted, status 2).
                boolean handled = "2".equals(p.get("type"));
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> v : u.violations) {
                    if (Integer.valueOf(2).equals(v.get("status")) == handled) {
                        found.add(v);
                    }
                }
                return BackendServer.page(found, p);
            }
        });
        s.route("car/reverse", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Map<String, Object> v = find(BackendServer.user(p).violations, "car_violation_record_id", p.get("record_id"),
                        "没有这条违章记录");
                if (!Integer.valueOf(4).equals(v.get("status")) || !"1".equals(v.get("is_reserve"))) {
                    throw BackendServer.fail(-1, "该违章不能预约办理");
                }
                v.put("is_reserve", "2");
                return true;
            }
        });
        s.route("car/upload-proof", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                String id = p.get("record_id");
                Map<String, Object> v = find(BackendServer.user(p).violations, "car_violation_record_id", id, "没有这条违章记录");
                if (!Integer.valueOf(3).equals(v.get("status")) && !Integer.valueOf(4).equals(v.get("status"))) {
                    throw BackendServer.fail(-1, "该违章无需上传凭证");
                }
                List<String> urls = new ArrayList<>();
                for (int i = 1; i <= 3; i++) {
                    String img = p.get("img" + i);
                    if (img != null && img.startsWith("suffix:jpg;base64;") && img.length() > 18) {
                        urls.add(s.base() + "/proof/" + id + "-" + i + ".jpg");
                    }
                }
                if (urls.isEmpty()) {
                    throw BackendServer.fail(-1, "请上传凭证照片");
                }
                v.put("status", 1);
                v.put("img_url", JSON.toJSONString(urls));
                return true;
            }
        });
        s.route("car-lock/get-car-lock-list", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p);
                int network = BackendServer.num(p.get("network_id"));
                List<Map<String, Object>> locks = new ArrayList<>();
                for (int i = 1; network > 0 && i <= LOCKS.length; i++) {
                    String id = network + "0" + i;
                    locks.add(BackendServer.map("id", id, "space_num", network + "-" + i,
                            "status", lowered.containsKey(id) ? 2 : LOCKS[i - 1]));
                }
                return BackendServer.map("minute", LOCK_MINUTES, "tip", "开锁后请于" + LOCK_MINUTES + "分钟内停入车位",
                        "list", BackendServer.page(locks, p));
            }
        });
        s.route("car-lock/down-car-lock", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                if (u.orderType != 2 || !String.valueOf(u.order.get("order_id")).equals(p.get("order_id"))
                        || !String.valueOf(u.order.get("car_id")).equals(p.get("car_id"))) {
                    throw BackendServer.fail(-1, "没有用车中的订单");
                }
                String network = String.valueOf(BackendServer.num(p.get("network_id")));
                String id = p.get("id");
                int i = id != null && id.startsWith(network + "0") ? BackendServer.num(id.substring(network.length() + 1)) : 0;
                if (i < 1 || i > LOCKS.length || LOCKS[i - 1] != 1 || lowered.containsKey(id)) {
                    throw BackendServer.fail(-1, "该车位不能使用，请选择其它车位");
                }
                lowered.put(id, p.get("order_id"));
                return true;
            }
        });
        s.route("charging-pile/charging-pile-detail", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                String id = p.get("charging_equipment_interface_id");
                if (BackendServer.empty(id)) {
                    throw BackendServer.fail(-1, "没有这个充电桩");
                }
                List<Map<String, Object>> prices = new ArrayList<>();
                for (String[] t : TARIFF) {
                    prices.add(BackendServer.map("duration_start", t[0], "duration_end", t[1],
                            "charge_electric", t[2], "charge_service", t[3]));
                }
                return BackendServer.map("charging_equipment_interface_id", id,
                        "charging_fast_slow", "1",
                        "parking_fee", "2元/小时",
                        "status", "0",
                        "status_name", "空闲",
                        "first_price", new HashMap<>(prices.get(0)),
                        "price", prices);
            }
        });
    }

    /** A paid record (money in) not yet invoiced. */
    private static boolean invoiceable(Map<String, Object> r) {
        return amount(r) > 0 && Integer.valueOf(1).equals(r.get("is_success")) && r.get("invoiced") == null;
    }

    private static String payWay(int paymentType) {
        switch (paymentType) {
            case 1:
            case 6:
                return "微信支付";
            case 2:
                return "支付宝支付";
            case 8:
                return "储值卡";
            default:
                return "其他";
        }
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, String id, String missing) {
        for (Map<String, Object> m : list) {
            if (String.valueOf(m.get(key)).equals(id)) {
                return m;
            }
        }
        throw BackendServer.fail(-1, missing);
    }

    private static double amount(Map<String, Object> r) {
        return ((Number) r.get("amount")).doubleValue();
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(seconds * 1000));
    }
}
