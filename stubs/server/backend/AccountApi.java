package backend;

// Stand-in of the app's backend: accounts (SMS codes, register, login, logout, passwords, PIN,
// profile). Codes are not sent anywhere: tests read them from Store.codes.

import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class AccountApi {

    private static final Random RANDOM = new Random();

    /** Forgets what this area keeps, for a fresh test. */
    static void reset() {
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
                return userBean(BackendServer.user(p));
            }
        });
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
                "is_big_customer_user", 0,
                "driving_license_expire", u.licenseExpire,
                "c_integral", u.carbonPoints,
                "gen", PointsApi.plain(u.gen));
    }
}
