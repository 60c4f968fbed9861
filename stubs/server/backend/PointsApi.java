/*
 * Serves the credit-score, carbon-point and GEN requests that register routes on a BackendServer,
 * reading and changing the Store.User that BackendServer.user returns. Carbon-point records sit in
 * a static map keyed by user id, which reset clears. Carbon points turn into GEN at 5 per 100,
 * rounded down to four decimals. GEN turns into wallet money at RATE, rounded down to cents, and
 * each such move is logged in genRecords. A transfer also credits every user whose address, built
 * from the user id, equals the one asked for.
 */
package backend;

// Stand-in of the app's backend: credit score, carbon points and GEN.

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PointsApi {

    /** Yuan per GEN, the rate the exchange pays. */
    private static final String RATE = "0.5";
    /** Carbon points per GEN step: 100 points give 5 GEN. */
    private static final int RULE_POINTS = 100, RULE_GEN = 5;

    /** Carbon point records by user id, newest first (fields of CarbonIntegralBean.ListBean). */
    private static final Map<String, List<Map<String, Object>>> carbonRecords = new HashMap<>();

    /** Forgets what this area keeps, for a fresh test. */
    static void reset() {
        carbonRecords.clear();
    }

    static void register(BackendServer s) {
        s.route("user/user-credit-score-info", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                String month = new SimpleDateFormat("yyyy-MM").format(new Date());
                int sum = 0;
                for (Map<String, Object> r : u.creditRecords) {
                    if (String.valueOf(r.get("add_time")).startsWith(month)) {
                        sum += BackendServer.num(String.valueOf(r.get("score")).replace("+", ""));
                    }
                }
                return BackendServer.map("credit_score", u.creditScore,
                        "date", month,
                        "last_mounth_score_sum", sum);
            }
        });
        s.route("user/user-credit-score-record", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                // type 1: the whole history; 2: the negative records only.
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> r : u.creditRecords) {
                    if (!"2".equals(p.get("type")) || String.valueOf(r.get("score")).startsWith("-")) {
                        found.add(r);
                    }
                }
                return BackendServer.page(found, p);
            }
        });
        s.route("user-c-integral/get-user-c-integral-record", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                return BackendServer.map("user_c_integral", u.carbonPoints,
                        "c_integral_kilo", 0,
                        "rule", BackendServer.map("integral_gen", "" + RULE_POINTS, "gen", "" + RULE_GEN,
                                "c_ratio", "1", "zeng_integral_kilo", "1", "zeng_kilo", "1",
                                "c_integral_desc", RULE_POINTS + "碳积分可兑换" + RULE_GEN + "GEN"),
                        "list", BackendServer.page(records(u), p));
            }
        });
        s.route("block-chain/c-integral-exchange-gen", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                BigDecimal points = amount(p.get("c_integral"));
                if (points.signum() <= 0 || points.doubleValue() > u.carbonPoints) {
                    throw BackendServer.fail(-1, "碳积分不足");
                }
                BigDecimal gen = points.multiply(new BigDecimal(RULE_GEN)).divide(new BigDecimal(RULE_POINTS), 4, RoundingMode.DOWN);
                u.carbonPoints = points.negate().add(BigDecimal.valueOf(u.carbonPoints)).doubleValue();
                u.gen = gen.add(BigDecimal.valueOf(u.gen)).doubleValue();
                records(u).add(0, BackendServer.map("c_integral", points.negate(), "process_type", "3",
                        "user_c_integral", plain(u.carbonPoints), "created_on", now(), "add_time", now(),
                        "user_c_integral_record_id", "" + (records(u).size() + 1), "user_id", u.id));
                genRecord(u, 4, gen, null, address(u));
                return "兑换成功";
            }
        });
        s.route("block-chain/get-user-gen", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                return plain(BackendServer.user(p).gen);
            }
        });
        s.route("block-chain/get-on-line-exchange-rate", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                return RATE;
            }
        });
        s.route("block-chain/gen-exchange-user-money", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                checkPin(u, p.get("user_pin"));
                BigDecimal gen = spend(u, p.get("gen_num"));
                BigDecimal money = gen.multiply(new BigDecimal(RATE)).setScale(2, RoundingMode.DOWN);
                u.balance = money.add(BigDecimal.valueOf(u.balance)).doubleValue();
                genRecord(u, 3, gen.negate(), address(u), null);
                return "兑换成功，" + money.toPlainString() + "元已存入钱包";
            }
        });
        s.route("block-chain/user-addresses", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                return address(BackendServer.user(p));
            }
        });
        s.route("block-chain/transfer-gen", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                checkPin(u, p.get("user_pin"));
                String to = p.get("addresses");
                BigDecimal gen = spend(u, p.get("amount"));
                genRecord(u, 1, gen.negate(), address(u), to);
                for (Store.User other : Store.users.values()) {
                    if (address(other).equals(to)) {
                        other.gen = gen.add(BigDecimal.valueOf(other.gen)).doubleValue();
                        genRecord(other, 2, gen, address(u), to);
                    }
                }
                return "发送成功";
            }
        });
        s.route("block-chain/transaction-record", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                return BackendServer.page(BackendServer.user(p).genRecords, p);
            }
        });
    }

    /** The user's GEN address: letters and digits, 40 long. */
    static String address(Store.User u) {
        return String.format("GEN%037d", Long.parseLong(u.id));
    }

    private static void checkPin(Store.User u, String pin) {
        if (u.pin == null) {
            throw BackendServer.fail(-1, "请先设置安全码");
        }
        if (!u.pin.equals(pin)) {
            throw BackendServer.fail(-1, "安全码错误");
        }
    }

    /** Takes the amount off the user's GEN, or refuses it. */
    private static BigDecimal spend(Store.User u, String amount) {
        BigDecimal gen = amount(amount);
        if (gen.signum() <= 0 || gen.doubleValue() > u.gen) {
            throw BackendServer.fail(-1, "GEN余额不足");
        }
        u.gen = gen.negate().add(BigDecimal.valueOf(u.gen)).doubleValue();
        return gen;
    }

    private static void genRecord(Store.User u, int type, BigDecimal amount, String from, String to) {
        u.genRecords.add(0, BackendServer.map("transactions_id", u.genRecords.size() + 1, "type", type,
                "amount", amount.stripTrailingZeros().toPlainString(), "send_user_addr", from,
                "accept_user_addr", to, "add_time", now()));
    }

    private static List<Map<String, Object>> records(Store.User u) {
        if (!carbonRecords.containsKey(u.id)) {
            carbonRecords.put(u.id, new ArrayList<Map<String, Object>>());
        }
        return carbonRecords.get(u.id);
    }

    /** The page asked (from 1) of the list. */

    private static BigDecimal amount(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    static String plain(double v) {
        return BigDecimal.valueOf(v).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
