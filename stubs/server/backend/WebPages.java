package backend;

// Stand-in of the app's backend: the web pages that app/Constants names, as plain HTML, and the
// download of an update (a placeholder file, not an installable app), and the photos the replies
// name.

import java.util.Base64;
import java.util.Map;

public class WebPages {

    static final String APK_PATH = "/download/weichuxing.apk";
    static final byte[] APK = new byte[64 * 1024];
    /** Photos of a network, of a parking spot and of a car kind: each a 1x1 PNG. */
    static final String[] NETWORK_IMGS = {"/uploads/network/1.png", "/uploads/network/2.png"};
    static final String PARK_IMG = "/uploads/park/1.png";
    static final String CAR_IMG = "/uploads/car/genre.png";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    /** Set by a test: the update download answers an empty file. */
    public static boolean apkMissing;

    private static final String[][] PAGES = {
            {"/active-coupons/active-coupons", "兑换优惠券"},
            {"/invite/fill-in-phone", "邀请好友"},
            {"/invite/rule", "邀请规则"},
            {"/web/guli-money-rule", "鼓励金规则"},
            {"/web/network-charge", "网点服务费说明"},
            {"/web/user-credit-score-rule", "信用积分规则"},
            {"/web/app-invoice-content", "发票说明"},
            {"/web/user-agreement", "用户协议"},
            {"/web/zhima-discount-note", "芝麻信用免押说明"},
            {"/web/c-integral-rule", "碳积分规则"},
            {"/web/gen-rule", "GEN规则"},
            {"/guide/car-guide", "用车指南"},
            {"/web/get-sdew-remark", "说明"},
            {"/web/red-car", "红包车规则"},
            {"/web/car-owner", "车主功能"},
            {"/v16/web/billing-content", "计费说明"},
            {"/v16/web/product-info", "产品信息"},
    };

    /** Forgets what this area keeps, for a fresh test. */
    static void reset() {
        apkMissing = false;
    }

    static void register(BackendServer s) {
        for (final String[] page : PAGES) {
            s.page(page[0], "text/html; charset=utf-8", new BackendServer.Handler() {
                @Override
                public Object answer(Map<String, String> p) {
                    return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[1] + "</title></head>"
                            + "<body><h3>" + page[1] + "</h3><p>" + page[1] + "的内容。</p></body></html>";
                }
            });
        }
        s.page(APK_PATH, "application/vnd.android.package-archive", new BackendServer.Handler() {
            @Override
            public Object answer(Map<String, String> p) {
                return apkMissing ? new byte[0] : APK;
            }
        });
        for (String img : new String[]{NETWORK_IMGS[0], NETWORK_IMGS[1], PARK_IMG, CAR_IMG}) {
            s.page(img, "image/png", new BackendServer.Handler() {
                @Override
                public Object answer(Map<String, String> p) {
                    return PNG;
                }
            });
        }
    }
}
