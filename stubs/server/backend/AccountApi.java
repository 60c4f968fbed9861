/*
 * Registers account routes on the BackendServer: each handler reads the string parameters, changes
 * the shared static Store and this class's profiles map, and either returns the reply data or
 * throws BackendServer.fail(-1, message). A code stored by sendCode is not consumed by checkCode,
 * so register, reset-user-password and reset-user-pin accept it again until a new code replaces
 * it. Register and login both end in logIn, which issues a fresh token and sets Store.lastUser,
 * the user that AuthApi's card pages answer for.
 */
package backend;

// Stand-in of the app's backend: accounts (SMS codes, register, login, logout, passwords, PIN,
// profile, the address lists). Codes are not sent anywhere: tests read them from Store.codes.

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class AccountApi {

    private static final Random RANDOM = new Random();

    /** Provinces, their cities and the cities' areas: {id, name, parent id}. */
    private static final String[][] PROVINCES = {{"1", "河南省"}, {"2", "广东省"}};
    private static final String[][] CITIES = {{"11", "郑州市", "1"}, {"12", "洛阳市", "1"}, {"21", "广州市", "2"}, {"22", "深圳市", "2"}};
    private static final String[][] AREAS = {{"111", "金水区", "11"}, {"112", "二七区", "11"}, {"121", "西工区", "12"},
            {"211", "天河区", "21"}, {"221", "南山区", "22"}, {"222", "福田区", "22"}};

    /** Profile fields set by user/change-user-info (sex, qq, birthday, address), by user id. */
    private static final Map<String, Map<String, Object>> profiles = new HashMap<>();

    /** Forgets what this area keeps, for a fresh test. */
    static void reset() {
        profiles.clear();
    }

    static void register(BackendServer s) {
        s.route("common/send-sms", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                String phone = p.get("phone");
                if (phone == null || phone.isEmpty()) {
                    throw BackendServer.fail(-1, "请输入手机号");
                }
                sendCode(phone);
                return true;
            }
        });
        s.route("user/send-sms-verifcation-code", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                sendCode(BackendServer.user(p).phone);
                return true;
            }
        });
        s.route("common/check-code", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                checkCode(p.get("phone"), p.get("code"));
                return true;
            }
        });
        s.route("user/register", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                String phone = p.get("phone");
                if (phone == null || phone.isEmpty() || p.get("password") == null || p.get("password").isEmpty()) {
                    throw BackendServer.fail(-1, "请输入手机号和密码");
                }
                if (Store.users.containsKey(phone)) {
                    throw BackendServer.fail(-1, "该手机号已注册");
                }
                checkCode(phone, p.get("code"));
                Store.User u = new Store.User();
                u.id = String.valueOf(Store.nextId++);
                u.phone = phone;
                u.password = p.get("password");
                u.licenseExpire = System.currentTimeMillis() / 1000 + 2 * 365 * 86400L;
                Store.users.put(phone, u);
                return logIn(u);
            }
        });
        s.route("user/login", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = Store.users.get(p.get("phone"));
                if (u == null) {
                    throw BackendServer.fail(-1, "该手机号未注册");
                }
                if (!u.password.equals(p.get("password"))) {
                    throw BackendServer.fail(-1, "密码错误");
                }
                return logIn(u);
            }
        });
        s.route("user/logout", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                BackendServer.user(p).token = null;
                return true;
            }
        });
        s.route("user/reset-user-password", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = Store.users.get(p.get("phone"));
                if (u == null) {
                    throw BackendServer.fail(-1, "该手机号未注册");
                }
                if (p.get("password") == null || p.get("password").isEmpty()) {
                    throw BackendServer.fail(-1, "请输入新密码");
                }
                checkCode(u.phone, p.get("code"));
                u.password = p.get("password");
                return true;
            }
        });
        s.route("user/get-user-info", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                Map<String, Object> bean = userBean(u);
                if (profiles.containsKey(u.id)) {
                    bean.putAll(profiles.get(u.id));
                }
                return bean;
            }
        });
        s.route("user/change-user-info", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                if (p.containsKey("user_nickname")) {
                    u.nickname = p.get("user_nickname");
                }
                profiles.put(u.id, BackendServer.map("sex", BackendServer.num(p.get("sex")), "qq", p.get("qq"),
                        "birthday", p.get("birthday"), "address", p.get("address")));
                return true;
            }
        });
        s.route("user/alter-user-password", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                if (!u.password.equals(p.get("old_password"))) {
                    throw BackendServer.fail(-1, "原密码错误");
                }
                u.password = p.get("new_password");
                return true;
            }
        });
        s.route("user/reset-user-pin", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                checkCode(u.phone, p.get("code"));
                u.pin = p.get("user_pin");
                return true;
            }
        });
        s.route("common/get-all-province-list", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                return places(PROVINCES, "province", null);
            }
        });
        s.route("common/get-city-list-by-province-id", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                return places(CITIES, "city", p.get("provinceId"));
            }
        });
        s.route("common/get-area-list-by-city-id", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                return places(AREAS, "area", p.get("cityId"));
            }
        });
    }

    /** The rows of table under parent (all rows when parent is null) as {kind_id, kind_name}. */
    private static List<Map<String, Object>> places(String[][] table, String kind, String parent) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] row : table) {
            if (parent == null || parent.equals(row[2])) {
                list.add(BackendServer.map(kind + "_id", Integer.valueOf(row[0]), kind + "_name", row[1]));
            }
        }
        return list;
    }

    private static void sendCode(String phone) {
        Store.codes.put(phone, String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
    }

    private static void checkCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(Store.codes.get(phone))) {
            throw BackendServer.fail(-1, "验证码错误");
        }
    }

    private static Object logIn(Store.User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        Store.lastUser = u;
        return userBean(u);
    }

    /** The fields of ResponseUserBean that the app reads. */
    static Map<String, Object> userBean(Store.User u) {
        return BackendServer.map(
                "user_id", u.id,
                "token", u.token,
                "user_phone", u.phone,
                "user_nickname", u.nickname,
                "invite_code", "WX" + u.id,
                "check_data_status", u.informationStatus == 1 ? 1 : 0,
                "is_big_customer_user", EnterpriseApi.memberOf != 0 ? 1 : 0,
                "driving_license_expire", u.licenseExpire,
                "c_integral", u.carbonPoints,
                "gen", PointsApi.plain(u.gen));
    }
}
