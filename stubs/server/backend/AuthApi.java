package backend;

// Stand-in of the app's backend: identity and licence verification, and of the face++ card OCR
// service, which here reads no image: it answers with the cards Store holds for the last user
// logged in (what a test put there), or with no card at all (recognition failed).

import com.alibaba.fastjson.JSON;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class AuthApi {

    /** Forgets what this area keeps, for a fresh test. */
    static void reset() {
    }

    static void register(BackendServer s) {
        s.route("user/get-user-information-status", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                return BackendServer.map("user_information_status", u.informationStatus,
                        "no_pass_message", u.informationStatus == 0 ? "证件照片不清晰，请重新上传" : "",
                        "zhima_is_authorize", 0,
                        "fastTrackIsOpen", 0);
            }
        });
        s.route("user/get-driver-license-review-info", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                Store.User u = BackendServer.user(p);
                return u.licenseReview != null ? u.licenseReview : new ArrayList<Object>();
            }
        });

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

    private static String ocr(String key, List<Object> found) {
        return JSON.toJSONString(BackendServer.map("request_id", String.valueOf(System.currentTimeMillis()),
                "time_used", 10, key, found));
    }
}
