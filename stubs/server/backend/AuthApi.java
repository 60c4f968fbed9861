/*
 * Registers verification routes and plain pages on the BackendServer, sharing Store with the
 * account routes and keeping per-user review state in three static collections that reset()
 * clears. upload-user-audit-img drives informationStatus. With checkType 0, an expiry before today
 * is rejected with 5002 and changes nothing, a missing file number or name sets status 0 and marks
 * the user in fastFailed (reported as fastTrackIsOpen 0), and otherwise status becomes 1. Any
 * other checkType sets status 2.
 */
package backend;

// Stand-in of the app's backend: identity and licence verification, and of the face++ card OCR
// service, which here reads no image: it answers with the cards Store holds for the last user
// logged in (what a test put there), or with no card at all (recognition failed). Also a stand-in
// of Zhima credit's authorisation page, which authorises nothing: a test sets Store.User.zhimaScore.
// Normal reviews stay 待审核 (no reviewer here); a fast review passes at once when the name on the
// ID card, the licence file number and a future licence expiry came with it.

import com.alibaba.fastjson.JSON;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class AuthApi {

    /** Ids of the users whose fast review failed (they get only the normal review). */
    private static final Set<String> fastFailed = new HashSet<>();
    /** Checked type of each user's last submission, by user id. */
    private static final Map<String, Integer> identityType = new HashMap<>();
    /** Ids of the users who sent supplementary images. */
    private static final Set<String> attachments = new HashSet<>();

    /** Forgets what this area keeps, for a fresh test. */
    static void reset() {
        fastFailed.clear();
        identityType.clear();
        attachments.clear();
    }

    static void register(BackendServer s) {
        s.route("user/get-user-information-status", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                boolean fast = !fastFailed.contains(u.id);
                Integer type = identityType.get(u.id);
                return BackendServer.map("user_information_status", u.informationStatus,
                        "no_pass_message", u.informationStatus == 0 ? "证件照片不清晰，请重新上传" : "",
                        "zhima_is_authorize", u.zhimaScore != null ? 1 : 0,
                        "attachments_upload", attachments.contains(u.id) ? 0 : 1,
                        "identity_type", type != null ? type : 1,
                        "fastTrackIsOpen", fast ? 1 : 0,
                        "fastTrackNopassReason", fast ? "" : "极速审核未通过，请使用普通审核");
            }
        });
        s.route("user/check-identity", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                String identity = p.get("identity");
                for (Store.User other : Store.users.values()) {
                    if (other != u && other.informationStatus == 1 && identity != null && identity.equals(other.identityNumber)) {
                        throw BackendServer.fail(-1, "该身份证已被其他账号认证");
                    }
                }
                return true;
            }
        });
        s.route("user/upload-user-audit-img", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                int type = BackendServer.num(p.get("checkType"));
                if (type == 0) {
                    String expire = p.get("driving_license_expire");
                    if (expire == null || expire.isEmpty()
                            || expire.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0) {
                        throw BackendServer.fail(5002, "驾驶证已过期或有效期未识别，请重新拍摄驾驶证正页");
                    }
                    if (p.get("archiveNo") == null || p.get("archiveNo").isEmpty()
                            || p.get("identity_name") == null || p.get("identity_name").isEmpty()) {
                        fastFailed.add(u.id);
                        u.informationStatus = 0;
                        throw BackendServer.fail(5001, "极速审核未通过");
                    }
                }
                identityType.put(u.id, type);
                if (p.get("identity") != null) {
                    u.identityNumber = p.get("identity");
                    u.identityName = p.get("identity_name");
                }
                u.informationStatus = type == 0 ? 1 : 2;
                return true;
            }
        });
        s.route("user/attachments-upload", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                List<Object> imgs = JSON.parseObject(p.get("attachments_img")).getJSONArray("value");
                if (imgs == null || imgs.isEmpty()) {
                    throw BackendServer.fail(-1, "请选择附件图片");
                }
                attachments.add(u.id);
                return true;
            }
        });
        s.route("user/upload-driver-license", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                if (p.get("expire_date") == null || p.get("expire_date").isEmpty()) {
                    throw BackendServer.fail(-1, "未识别到驾驶证有效期，请重新拍摄驾驶证正页");
                }
                u.licenseReview = BackendServer.map("status", 1, "expire_date", 0, "remark", "",
                        "driver_license_front_img", "", "driver_license_copy_img", "");
                return true;
            }
        });
        s.route("user/get-user-zhimascore", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                return BackendServer.map("zhima_is_authorize", u.zhimaScore != null ? 1 : -1,
                        "zhima_score", u.zhimaScore, "zhima_rate", u.zhimaScore != null ? "逾期率低" : "",
                        "zhima_authorize_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                        "zhima_url", s.base() + "/zhima/score");
            }
        });
        s.route("user/zhima-authorize", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                return BackendServer.map("authorize_url", s.base() + "/zhima/authorize?uid=" + u.id);
            }
        });
        for (final String[] page : new String[][]{{"/zhima/authorize", "芝麻信用授权"}, {"/zhima/score", "芝麻分说明"}}) {
            s.page(page[0], "text/html; charset=utf-8", new BackendServer.Handler() {
                @Override
                public Object answer(Map<String, String> p) {
                    return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[1] + "</title></head>"
                            + "<body><h3>" + page[1] + "</h3></body></html>";
                }
            });
        }
        s.route("user/get-driver-license-review-info", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                return u.licenseReview != null ? u.licenseReview : new ArrayList<Object>();
            }
        });

        // Every parameter is ignored here, whereas Face++ requires api_key, api_secret and an
        // image and answers with an error without them.
        s.page("/cardpp/v1/ocridcard", "application/json; charset=utf-8", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = Store.lastUser;
                List<Object> cards = new ArrayList<>();
                if (u != null && u.identityNumber != null) {
                    cards.add(BackendServer.map("id_card_number", u.identityNumber, "name", u.identityName,
                            "side", "front", "type", "1"));
                }
                return ocr("cards", cards);
            }
        });
        s.page("/cardpp/v1/ocrdriverlicense", "application/json; charset=utf-8", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = Store.lastUser;
                List<Object> cards = new ArrayList<>();
                if (u != null && u.identityNumber != null) {
                    SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
                    long expire = u.licenseExpire * 1000;
                    cards.add(BackendServer.map("license_number", u.identityNumber, "name", u.identityName,
                            "side", "front", "type", "1",
                            "valid_date", day.format(new Date(expire - 6 * 365 * 86400000L)) + "至" + day.format(new Date(expire))));
                }
                return ocr("cards", cards);
            }
        });
        s.page("/cardpp/v2/ocrdriverlicense", "application/json; charset=utf-8", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = Store.lastUser;
                List<Object> second = new ArrayList<>();
                if (u != null && u.archiveNo != null) {
                    second.add(BackendServer.map("file_number", BackendServer.map("content", u.archiveNo)));
                }
                return ocr("second", second);
            }
        });
    }

    /**
     * time_used is always 10 here, whereas Face++ reports the milliseconds the request took.
     */
    private static String ocr(String key, List<Object> found) {
        return JSON.toJSONString(BackendServer.map("request_id", String.valueOf(System.currentTimeMillis()),
                "time_used", 10, key, found));
    }
}
