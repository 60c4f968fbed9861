package backend;

// Stand-in of the app's backend: everything the stand-in server remembers, in memory, static in
// the JVM. Tests read and set these fields directly (e.g. the SMS code sent to a phone, or a
// deposit or payment marked paid); nothing in the server marks anything paid by itself.

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Store {

    public static class User {
        public String id;
        public String phone;
        /** As the app sends it (Des4 text). */
        public String password;
        /** Pay PIN as the app sends it; null until set. */
        public String pin;
        /** Null when logged out. */
        public String token;
        public String nickname = "";
        /** user_information_status: -1 未认证, 0 未通过, 1 已认证, 2 待审核 */
        public int informationStatus = -1;
        /** Driving licence expiry, epoch seconds. */
        public long licenseExpire;
        public int creditScore = 100;
        /** Wallet balance and the deposit paid, in yuan: 0 until a test sets them. */
        public double balance;
        public double deposit;
        /** The short-time deposit asked of the user, and the long-rent car deposit paid (0 until set). */
        public double depositDue = 500;
        public double carDeposit;
        /** Of the deposits paid, the part paid by Alipay: a refund goes back that way, the rest to a bank card. */
        public double depositAlipay;
        /** Account records (fields of ResponseAccountRecord), newest first. */
        public final List<Map<String, Object>> records = new ArrayList<>();
        /** Carbon points and GEN: 0 until a test sets them (GEN received from elsewhere is test data). */
        public double carbonPoints;
        public double gen;
        /** Credit score changes (fields of ResponseUserCreditScoreRecord) and GEN transactions
         *  (fields of GenTradeRecordItemBean), newest first. */
        public final List<Map<String, Object>> creditRecords = new ArrayList<>();
        public final List<Map<String, Object>> genRecords = new ArrayList<>();
        /** Current short-rent order: 0 none, 1 reserved, 2 in use; order is its userOrderInfo. */
        public int orderType;
        public Map<String, Object> order;
        /** Reply of user/get-driver-license-review-info; null: nothing submitted. */
        public Map<String, Object> licenseReview;
        /** What the face++ stand-in reads off the cards; null: nothing recognised. */
        public String identityName;
        public String identityNumber;
        public String archiveNo;
        /** Zhima credit score; null until the user authorised Zhima (a test sets it). */
        public String zhimaScore;
        /** Coupons (fields of ResponseUserCouponsList; a use_time marks one used), violations of the
         *  cars the user rented (fields of ResponseGetCarViolationRecord) and invoices asked (fields of
         *  ResponseGetUserAccountRecordInvoiceById plus the list's), newest first. */
        public final List<Map<String, Object>> coupons = new ArrayList<>();
        public final List<Map<String, Object>> violations = new ArrayList<>();
        public final List<Map<String, Object>> invoices = new ArrayList<>();
    }

    /** Users by phone. */
    public static final Map<String, User> users = new LinkedHashMap<>();
    /** The last SMS code sent, by phone. */
    public static final Map<String, String> codes = new HashMap<>();
    /** The user last logged in or registered: the one whose cards the face++ stand-in reads. */
    public static User lastUser;
    public static int nextId = 1001;

    /** system/version offers an update while this is set. */
    public static boolean updatePending;
    public static boolean updateForced;
    public static String updateVersion = "9.9.9";
    /** system/start's Zhima switch (zhima_is_enabled): off until a test turns it on. */
    public static boolean zhimaEnabled;

    /** The networks are laid out around this point. */
    public static double centerLat = 34.7466;
    public static double centerLng = 113.6253;
    /** Car-rent networks (fields of ResponseAllNetworkCoords.Point); made around the centre when empty. */
    public static final List<Map<String, Object>> networks = new ArrayList<>();
    /** Stamp of the network list: a client with another stamp gets the whole list. */
    public static int networkTimes = 1;
    /** Charging networks (fields of ResponseAllNetwork.PileNetWork); made around the centre when empty. */
    public static final List<Map<String, Object>> pileNetworks = new ArrayList<>();
    public static int pileNetworkTimes = 1;
    /** Notices (fields of ResponseNotice.ResponseNoticeBean) shown when the main screen opens. */
    public static final List<Map<String, Object>> notices = new ArrayList<>();

    /** Prepaid cards (储值卡) by number: {password, amount in yuan}, each used once. Tests put them here. */
    public static final Map<String, String[]> prepaidCards = new HashMap<>();
    /** Electronic coupon codes: the coupons (fields of ResponseUserCouponsList) each gives, once. */
    public static final Map<String, List<Map<String, Object>>> couponCodes = new HashMap<>();
    /** User messages (fields of ResponseUserMessageById), e.g. asset messages. */
    public static final List<Map<String, Object>> userMessages = new ArrayList<>();

    /** The paths asked, in order, and the fields last sent to each (tests read them). */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    public static final Map<String, Map<String, String>> lastRequest = new ConcurrentHashMap<>();
    /** Paths whose answer comes that many ms late, as over a slow network (tests set it). */
    public static final Map<String, Long> delays = new ConcurrentHashMap<>();

    /** Forgets everything, for a fresh test. */
    public static synchronized void reset() {
        calls.clear();
        lastRequest.clear();
        delays.clear();
        users.clear();
        codes.clear();
        lastUser = null;
        nextId = 1001;
        updatePending = false;
        updateForced = false;
        updateVersion = "9.9.9";
        zhimaEnabled = false;
        centerLat = 34.7466;
        centerLng = 113.6253;
        networks.clear();
        networkTimes = 1;
        pileNetworks.clear();
        pileNetworkTimes = 1;
        notices.clear();
        prepaidCards.clear();
        couponCodes.clear();
        userMessages.clear();
        SystemApi.reset();
        ShortRentApi.reset();
        LongRentApi.reset();
        EnterpriseApi.reset();
        ChargingApi.reset();
        WalletApi.reset();
        InvoiceApi.reset();
        AccountApi.reset();
        AuthApi.reset();
        PointsApi.reset();
        MessageApi.reset();
        WebPages.reset();
    }
}
