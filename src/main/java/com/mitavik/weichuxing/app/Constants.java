/*
 * Holds the client's server addresses as string constants, built from one root address plus a
 * version segment, together with four key strings. Most paths are appended to baseUrl and so carry
 * the version segment. The web pages, share pages and guides near the top instead strip that
 * segment with replaceAll and sit directly under the root. The class has no methods and no state
 * beyond these static finals, so callers read a field and add their own query parameters or
 * request body.
 */
package com.mitavik.weichuxing.app;

/**
 * 常量类
 *
 * 该类主要配置常用的数据，本项目常用的数据配置都在里面。
 */
public class Constants {
  /**
   * Version path segment, trailing slash included, so baseUrl ends in a slash and each path below
   * is appended without one. Each replaceAll call below strips the literal text v16/ rather than
   * reading this field, so both must hold the same text for those addresses to lose the segment.
   */
  public final static String v = "v16/";
  /**
   * Built only from literals and v, so it is a compile-time constant, as is every field below
   * written as baseUrl plus a literal. Java copies such values into the classes that read them, so
   * changing the root or version needs those callers recompiled too. For example, LOGIN becomes
   * the root, then v16/, then user/login.
   */
  public final static String baseUrl = "https://api.rental.example:7311/" + v;
  /**
   * The replaceAll pattern is a regular expression, but it holds no special characters, so it
   * matches its text literally and removes every occurrence; with the root containing none, the
   * result is the root ending in a slash. Because a method call is involved, this field and the
   * other stripped ones are not compile-time constants and are computed when the class is
   * initialised. The trailing question mark lets callers append query parameters directly.
   */
  public final static String ACTIVE_COUPONS = baseUrl.replaceAll("v16/", "") +
      "active-coupons/active-coupons?";
  /**
   * Also ends in a question mark, so the share page takes its parameters as a key=value string
   * appended straight after it.
   */
  public final static String SHARE_URL = baseUrl.replaceAll("v16/", "") +
      "invite/fill-in-phone?";
  /**
   * Unlike the two addresses above, this one and the remaining stripped pages end without a
   * question mark, so any parameters need their own separator.
   */
  public final static String SHARE_GUIZE_URL = baseUrl.replaceAll("v16/", "") +
      "invite/rule";
  public final static String GULI_MONEY_RULE = baseUrl.replaceAll("v16/", "") +
      "web/guli-money-rule";
  public final static String NETWORK_CHARGE = baseUrl.replaceAll("v16/", "") +
      "web/network-charge";
  public final static String USER_CREDIT_SCORE_RULE = baseUrl.replaceAll("v16/", "") +
      "web/user-credit-score-rule";
  public final static String APP_INVOICE_CONTENT = baseUrl.replaceAll("v16/", "") +
      "web/app-invoice-content";
  public final static String USER_AGREEMENT = baseUrl.replaceAll("v16/", "") +
      "web/user-agreement";
  public final static String ZHIMA_DISCOUNT_NOTE = baseUrl.replaceAll("v16/", "") +
      "web/zhima-discount-note";

  /**
   * Same stripping as the block above, written without a space after the comma; the result is the
   * root followed by web/c-integral-rule.
   */
  public final static String CARBONINTEGRAL = baseUrl.replaceAll("v16/","") +
          "web/c-integral-rule";

  public final static String GENINTEGRAL = baseUrl.replaceAll("v16/","") +
          "web/gen-rule";

  /**
   * Guide pages sit under guide/ rather than web/, but are still unversioned.
   */
  public final static String CAR_GUIDE_URL = baseUrl.replaceAll("v16/", "") +
      "guide/car-guide";
  public final static String GET_SDEW_REMARK = baseUrl.replaceAll("v16/", "") +
      "web/get-sdew-remark";
  public final static String HONG_BAO_CHE_RULE = baseUrl.replaceAll("v16/", "") +
      "web/red-car";

  /**
   * Last of the stripped addresses. The two page fields that follow are also under web/, but they
   * keep the version segment because they use baseUrl directly.
   */
  public final static String CHE_ZHU_RLUE = baseUrl.replaceAll("v16/", "") +
      "web/car-owner";

  // 计费说明页面
  public final static String BILLING_CONTENT = baseUrl + "web/billing-content";
  // 产品信息页面
  public final static String LONG_RENT_URL = baseUrl + "web/product-info";

  /**
   * From here on, every address keeps the version segment because it is appended to baseUrl
   * unchanged.
   */
  public final static String GET_ALL_MESSAGE_ID = baseUrl + "message/get-all-message-id";
  public final static String NOTICE = baseUrl + "system/get-notice-list";
  // 启动信息
  public static final String START = baseUrl + "system/start";
  // 微信支付获取签名
  public static final String GET_WEIXIN_PAY_SIGN = baseUrl + "pay/get-weixin-pay-sign";
  // 支付宝支付获取签名
  public static final String GET_ALI_PAY_SIGN = baseUrl + "pay/get-ali-pay-sign";
  /**
   * Sits under pay/ beside the two signature endpoints above, so it shares their versioned prefix.
   */
  public static final String GET_CMB_INFO = baseUrl + "pay/cmb-favorable";
  // 短信发送验证码
  public static final String SEND_SMS_VERIFCATION_CODE = baseUrl + "user/send-sms-verifcation-code";
  // 检查用户提交的验证码正确性
  public static final String CHECK_CODE = baseUrl + "common/check-code";
  // 用户注册
  public static final String Register = baseUrl + "user/register";
  // 重置交易密码（PIN码）
  public static final String RESET_USER_PIN = baseUrl + "user/reset-user-pin";
  // 忘记密码
  public static final String RESET_USER_PASSWORD = baseUrl + "user/reset-user-password";
  // 修改密码
  public static final String ALTER_USER_PASSWORD = baseUrl + "user/alter-user-password";
  // 用户注销
  public static final String LOGOUT = baseUrl + "user/logout";
  // 登录
  public static final String LOGIN = baseUrl + "user/login";
  // 获取全部省份
  public static final String GET_ALL_PROVINCE_LIST = baseUrl + "common/get-all-province-list";
  // 根据省份id获取城市列表
  public static final String GET_CITY_LIST_BY_PROVINCE_ID = baseUrl + "common/get-city-list-by-province-id";
  // 获取用户信息
  public static final String GET_USER_INFO = baseUrl + "user/get-user-info";
  /**
   * A separate endpoint from GET_USER_INFO above; the two differ only in the final path segment.
   */
  public static final String GET_USER_INFORMATION_STATUS = baseUrl + "user/get-user-information-status";
  // 获取用户资金信息
  public static final String Get_user_money_info = baseUrl + "user/get-user-money-info";
  // 获取用户账户记录
  public static final String GET_USER_ACCOUNT_RECORD = baseUrl + "user/get-user-account-record";
  // 获取全部银行
  public static final String GET_BANK_LIST = baseUrl + "common/get-bank-list";
  // 根据城市id获取区域列表
  public static final String GET_AREA_LIST_BY_CITY_ID = baseUrl + "common/get-area-list-by-city-id";
  // 获取所有充电网络
  public static final String GET_ALL_NETWORK = baseUrl + "charging-pile/get-all-network";
  // 根据id获取推送消息
  public static final String GET_PUSH_MESSAGE_BY_ID = baseUrl + "message/get-push-message-by-id";
  // 获取用户消息列表
  public static final String GET_USER_MESSAGE_LIST = baseUrl + "message/get-user-message-list";
  // 根据id获取用户消息
  public static final String GET_USER_MESSAGE_BY_ID = baseUrl + "message/get-user-message-by-id";
  // 获取网点详细信息
  public static final String GET_NETWORK_INFO = baseUrl + "network/get-network-info";
  // 充电网点详细信息
  public static final String CHARGING_PILE_GET_NETWORK_INFO = baseUrl + "charging-pile/get-network-info";

  // 获取充电桩详情接口
  public static final String CHARGING_PILE_DETAIL = baseUrl + "charging-pile/charging-pile-detail";
  // 获取充电桩列表
  public static final String CHARGING_PILE_LIST = baseUrl + "charging-pile/charging-pile-list";
  // 请求充电
  public static final String START_CHARGE = baseUrl + "charging-pile/start-charge";
  // 结束充电
  public static final String STOP_CHARGE = baseUrl + "charging-pile/stop-charge";
  // 获取充电状态
  public static final String CHARING_STATING = baseUrl + "charging-pile/charing-stating";
  // 根据id获取订单信息
  public static final String GET_ORDER_INFO_BY_ID = baseUrl + "order/get-order-info-by-id";
  // 提交订单评论和评论标签
  public static final String SUBMIT_ORDER_COMMENT = baseUrl + "order/submit-order-comment";
  // 获取订单评论标签和评论内容
  public static final String GET_ORDER_COMMENT_INFO = baseUrl + "order/get-order-comment-info";
  // 添加用户订单
  public static final String APP_ADD_USER_ORDER = baseUrl + "order/app-add-user-order";
  // 上传订单车辆图片
  public static final String UPLOAD_ORDER_CAR_IMG = baseUrl + "order/upload-order-car-img";

  // 添加支付订单
  public static final String ADD_PAY_ORDER = baseUrl + "pay/add-pay-order";
  // 扣钱
  public static final String DEBIT_MONEY = baseUrl + "pay/debit-money";
  // 获取充电订单信息
  public static final String GET_ORDER_INFO = baseUrl + "charging-pile/get-order-info";
  // 获取充电订单列表
  public static final String GET_ORDER_LIST = baseUrl + "charging-pile/get-order-list";
  // 发送短信验证码
  public static final String SEND_SMS = baseUrl + "common/send-sms";
  // 检查充电订单
  public static final String CHECK_ORDER = baseUrl + "charging-pile/check-order";
  // 获取所有网点坐标
  public static final String GET_ALL_NETWORK_COORDS = baseUrl + "network/get-all-network-coords";
  // 解析code
  public static final String PARSE_CODE = baseUrl + "charging-pile/parse-code";
  // 获取常见问题列表
  public static final String GET_QUESTION_LIST = baseUrl + "question/get-question-list";
  // 根据id获取系统消息详情
  public static final String GET_SYSTEM_MESSAGE_BY_ID = baseUrl + "message/get-system-message-by-id";
  // 系统消息列表
  public static final String GET_SYSTEM_MESSAGE_LIST = baseUrl + "message/get-system-message-list";
  // 银行卡绑卡
  public final static String BIND_CARD_URL = baseUrl + "cmb/bind-card";
  // 银行卡充值
  public final static String CHARGE_URL = baseUrl + "cmb/charge";
  // 支付订单信息
  public static final String PAY_ORDER_INFO = baseUrl + "order/pay-order-info";
  // 获取用户优惠券列表
  public static final String GET_USER_COUPONS_LIST = baseUrl + "coupons/get-user-coupons-list";
  // 兑换电子优惠券
  public static final String REDEEM_ELECTRONIC_COUPONS = baseUrl + "coupons/redeem-electronic-coupons";
  // 上传凭证
  public static final String UPLOAD_PROOF = baseUrl + "car/upload-proof";
  // 添加网点建议
  public static final String ADD_NETWORK_SUGGEST = baseUrl + "charging-pile/add-network-suggest";
  // 意见反馈
  public static final String FEEDBACK = baseUrl + "user/feedback";
  // 用户订单列表
  public static final String GET_USER_ORDER_LIST = baseUrl + "user/get-user-order-list";
  /**
   * Coupon share configuration sits under user/, not coupons/, so it has a different prefix from
   * the coupon endpoints above.
   */
  public static final String COUPONS_SHARE_CONFIG = baseUrl + "user/coupons-share-config";
  // 邀请注册配置
  public static final String INVITE_REGISTER_CONFIG = baseUrl + "user/invite-register-config";
  /**
   * Audit images go to user/, while order car images use order/ and proofs use car/, so each
   * upload kind has its own path.
   */
  public static final String UPLOAD_USER_AUDIT_IMG = baseUrl + "user/upload-user-audit-img";
  // 附件上传
  public static final String ATTACHMENTS_UPLOAD = baseUrl + "user/attachments-upload";
  // 申请发票
  public static final String APPLY_INVOICE = baseUrl + "user/apply-invoice";
  // 退款详情
  public static final String REFUND_DETAILS = baseUrl + "user/refund-details";
  // 用户信用分信息
  public static final String USER_CREDIT_SCORE_INFO = baseUrl + "user/user-credit-score-info";
  // 用户信用分记录
  public static final String USER_CREDIT_SCORE_RECORD = baseUrl + "user/user-credit-score-record";
  // 获取网点车型列表
  public static final String GET_NETWORK_CAR_GENRE_LIST = baseUrl + "long-order/get-network-car-genre-list";
  /**
   * The long-order endpoints from here through LONGRENT_ORDER_WALLET_PAY share the long-order/
   * prefix, as do CANCEL_LONGRENT_SUBSCRIBE a few lines down and the network car genre list above.
   */
  public static final String SUBMIT_LONGRENT_SUBSCRIBE = baseUrl + "long-order/submit-longrent-subscribe";
  public static final String GET_LONGRENT_SUBSCRIBE_PAY_SIGN = baseUrl + "long-order/get-longrent-subscribe-pay-sign";
  public static final String GET_LONGRENT_ORDER_PAY_SIGN = baseUrl + "long-order/get-longrent-order-pay-sign";
  public static final String GET_USER_RENEWAL_LONGRENT_ORDER_INFO = baseUrl + "long-order/get-user-renewal-longrent-order-info";
  public static final String LONGRENT_ORDER_WALLET_PAY = baseUrl + "long-order/longrent-order-wallet-pay";
  /**
   * Built from baseUrl like the rest, so it carries the version; BLUE_KEY further down is a
   * separate literal not derived from any address.
   */
  public static final String GET_BLUETOOTH_KEY = baseUrl + "car/get-bluetooth-key";//获取蓝牙密钥
  public static final String ZHIMA_AUTHORIZE = baseUrl + "user/zhima-authorize";//芝麻信用授权接口
  public static final String USER_FEEDBACK_PROBLEM = baseUrl + "user/user-feedback-problem";//提交反馈
  public static final String USER_FEEDBACK_LIST = baseUrl + "user/user-feedback-list";//历史反馈列表
  public static final String CANCEL_LONGRENT_SUBSCRIBE = baseUrl + "long-order/cancel-longrent-subscribe";//取消长租预定
  /**
   * Resolves to the problem-category path. The submit path is USER_FEEDBACK_PROBLEM and the
   * user/feedback path is FEEDBACK, so these are three distinct addresses.
   */
  public static final String USER_FEEDBACK = baseUrl + "user/user-feedback-problem-category";//问题类型
  /**
   * The five invoice fields here use the user-invoice/ prefix, whereas GET_USER_INVOICE_INFO and
   * GET_USER_INVOICE_RECORD_LIST further down use user/.
   */
  public static final String GET_USER_ACCOUNT_RECORD_INVOICE_BY_ID = baseUrl + "user-invoice/get-user-account-record-invoice-by-id";
  public static final String INVOICE = baseUrl + "user-invoice/invoice";
  public static final String INVOICE_CONTENT = baseUrl + "user-invoice/invoice-content";
  public static final String USER_ACCOUNT_RECORD_INVOICE_LIST = baseUrl + "user-invoice/user-account-record-invoice-list";
  public static final String NOT_INVOICE_ACCOUNT_RECORD_LIST = baseUrl + "user-invoice/not-invoice-account-record-list";
  //根据车辆id获取信息
  public static final String GET_INFO_BY_CARID = baseUrl + "common/get-info-by-carid";
  // 车指令
  // 获取车的状态
  public static final String GET_CAR_STATUS = baseUrl + "car-command/get-car-status";
  // 租车指令
  public static final String CAR_RENT_CAR = baseUrl + "car-command/rent-car";
  // 取消预定
  public static final String CANCEL_SUBSCRIBE_CAR_ORDER = baseUrl + "order/cancel-subscribe-car-order";
  // 车门指令
  public static final String HANDLE_CAR_DOOR = baseUrl + "car-command/handle-car-door";
  // 寻车指令
  public static final String SEEK_CAR = baseUrl + "car-command/seek-car";
  /**
   * Shares the car-command/ prefix with the status, rent, door and seek commands above.
   */
  public static final String QR_CAR = baseUrl + "car-command/qr-car";
  public static final String GET_NETWORK_IMGS = baseUrl + "network/get-network-imgs";
  /**
   * Under common/ with the province, city, bank and car-info lookups, so it has the same versioned
   * prefix.
   */
  public static final String USER_POSITION_LOG_RECORD = baseUrl + "common/user-position-log-record";
  public static final String GET_USER_INVOICE_INFO = baseUrl + "user/get-user-invoice-info";

  /**
   * Paired with GET_USER_INVOICE_INFO above; both are under user/ rather than user-invoice/.
   */
  public static final String GET_USER_INVOICE_RECORD_LIST = baseUrl + "user/get-user-invoice-record-list";
  //获取车锁列表
  public static final String GET_CAR_LOCK_LIST = baseUrl + "car-lock/get-car-lock-list";
  /**
   * Same car-lock/ prefix as the list endpoint just above.
   */
  public static final String DOWN_CAR_LOCK = baseUrl + "car-lock/down-car-lock";
  //获取长租订单信息
  public static final String GET_LONGRENT_ORDER_INFO = baseUrl + "long-order/get-longrent-order-info";
  /**
   * The upload and the review-info lookup on the next line are separate endpoints, both under
   * user/.
   */
  public static final String UPLOAD_DRIVER_LICENSE = baseUrl + "user/upload-driver-license";
  public static final String GET_DRIVER_LICENSE_REVIEW_INFO = baseUrl + "user/get-driver-license-review-info";
  public static final String CHANGE_USER_INFO = baseUrl + "user/change-user-info";
   // 大客户
   public final static String APPLY_BIG_CUSTOMER = baseUrl + "big-customer/apply-big-customer";//申请成为大客户
   /**
    * Resolves to exactly the same address as BIG_CUSTOMER_CANCEL_SUBSCRIBE below. As equal
    * compile-time constants, the two are also the same interned String object, so either can be
    * read and both must change together. It differs from CANCEL_SUBSCRIBE_CAR_ORDER, which is
    * under order/.
    */
   public final static String CANCEL_SUBSCRIBE = baseUrl + "big-customer/cancel-subscribe";//取消预定
   public final static String CONFIRM_QUIT = baseUrl + "big-customer/confirm-quit";//确认离职
   public final static String CONFIRM_JOIN = baseUrl + "big-customer/confirm-join";//确认入职
   public final static String GET_BIG_CUSTOMER_INFO  = baseUrl + "big-customer/get-big-customer-info";//大客户登录 信息
   /**
    * Equal to BIG_CUSTOMER_RENT_CAR below; both point at big-customer/rent-car, unlike
    * CAR_RENT_CAR, which is under car-command/.
    */
   public final static String RENT_CAR  = baseUrl + "big-customer/rent-car";//点击用车
   /**
    * Equal to BIG_CUSTOMER_SUBSCRIBE below, and distinct from SUBSCRIBE_CAR_ORDER, which is under
    * order/.
    */
   public final static String SUBSCRIBE  = baseUrl + "big-customer/subscribe";//预定
   public final static String BIG_CUSTOMER_RENT_CAR  = baseUrl + "big-customer/rent-car";//大客户用车
   public final static String GET_BIG_CUSTOMER_INVITE_INFO  = baseUrl + "big-customer/get-big-customer-invite-info";//大客户邀请信息
   public final static String BIG_CUSTOMER_SUBSCRIBE  = baseUrl + "big-customer/subscribe";//大客户预定
   public final static String BIG_CUSTOMER_CANCEL_SUBSCRIBE  = baseUrl + "big-customer/cancel-subscribe";//大客户取消预定
   public final static String BIG_CUSTOMER_GET_ORDER_LIST  = baseUrl + "big-customer/get-order-list";//订单列表
   public final static String BIG_CUSTOMER_GET_USER_CAR_ORDER  = baseUrl + "big-customer/get-user-car-order";//当前用车
   public final static String GET_CAR_LIST  = baseUrl + "big-customer/get-car-list";//获取车辆列表
   /**
    * Big-customer payment info has its own path; PAY_ORDER_INFO is under order/.
    */
   public final static String BIG_CUSTOMER_PAY_ORDER_INFO = baseUrl + "big-customer/pay-order-info";//获取支付信息

  //订单支付
   public final static String GET_USER_ORDER_MONEY = baseUrl + "order/get-user-order-money";//获取订单金钱

  //短租订单支付
   public final static String GET_USER_TIME_SHARE_ORDER_MONEY = baseUrl + "order/new-get-user-time-share-order-money";

   //身份检查
    public final static String CHECK_IDENTITY = baseUrl + "user/check-identity";
    //车的违章查询
    public final static String GET_CAR_VIOLATION_RECORD = baseUrl + "car/get-car-violation-record";
    //短租活动
    public final static String GET_ACTIVITY_LIST = baseUrl + "activity/get-activity-list";
    /**
     * Shares the activity/ prefix with the list endpoint above.
     */
    public final static String GET_ACTIVITY_BY_ID = baseUrl + "activity/get-activity-by-id";
    public final static String GET_CAR_TIME_SHARE_BILLING = baseUrl + "car/get-car-time-share-billing";
    public final static String GET_USER_PAY_PRIVILEGE = baseUrl + "common/get-user-pay-privilege";

    //车辆指令
    public static final String REVERSE = baseUrl + "car/reverse";

    //网点车辆列表
    public static final String GET_NETWORK_CAR_LIST_INFO = baseUrl + "network/get-network-car-list-info";
    //预定车辆订单
    public static final String SUBSCRIBE_CAR_ORDER = baseUrl + "order/subscribe-car-order";
    //获取当前订单
    public static final String GET_NOW_CAR_ORDER = baseUrl + "order/get-now-car-order";

  /**
   * These four strings are plain literals, not built from baseUrl, so they stay the same whatever
   * root or version is set.
   */
  public static final String SECRET_KEY = "YOUR_SECRET_KEY";// 密钥
  public static final String CERT_KEY = "YOUR_CERT_KEY";
  public static final String SHARE_KEY = "YOUR_SHARE_KEY";
  public static final String BLUE_KEY = "YOUR_BLUE_KEY";// 蓝牙密钥


  /**
   * A full address under system/, unlike the short field v, which holds only the version segment.
   * It is itself built on the versioned baseUrl.
   */
  public static final String Version = baseUrl + "system/version";
    //充值
    public final static String RECHARGE = baseUrl + "user-money/recharge";
    //申请退款条件
    public final static String APPLY_REFUND_CONDITION = baseUrl + "user-money/apply-refund-condition";
    //申请退款
    public final static String APPLY_REFUND_MONEY = baseUrl + "user-money/apply-refund-money";
    //取消退款
    public final static String CANCEL_REFUND = baseUrl + "user-money/cancel-refund";
    //退款明细列表
    public final static String REFUND_TOTAL_LIST_DETAILS = baseUrl + "user-money/refund-total-list-details";
    //申请差额退款条件
    public final static String APPLY_DIFF_REFUND_CONDITION = baseUrl + "user-money/apply-diff-refund-condition";
    //申请差额退款
    public final static String APPLY_DIFF_REFUND_MONEY = baseUrl + "user-money/apply-diff-refund-money";
    //取消差额退款
    public final static String CANCEL_DIFF_REFUND = baseUrl + "user-money/cancel-diff-refund";
    //差额退款明细列表
    public final static String DIFF_REFUND_TOTAL_LIST_DETAILS = baseUrl + "user-money/diff-refund-total-list-details";
    //现金兑换美豆咕力
    public final static String CASH_REDEMPTION_MDOU = baseUrl + "user-money/cash-redemption-mdou";
    //关闭现金兑换美豆提示
    public final static String CLOSE_NOTICE_MONEY_TO_MDOU = baseUrl + "user/close-notice-money-to-mdou";

    /**
     * Sits under user/ beside ZHIMA_AUTHORIZE. ZHIMA_DISCOUNT_NOTE near the top is the only zhima
     * address without the version segment.
     */
    public final static String GET_USER_ZHIMASCORE = baseUrl + "user/get-user-zhimascore";
    // get gen的数量
    public final static String USER_GEN_VALUE = baseUrl + "block-chain/get-user-gen";
    //gen记录列表
    public final static String GEN_RECORD_LIST = baseUrl + "block-chain/transaction-record";
    //gen兑换人民币
    public final static String USER_GEN_EXCHANGE_MONEY = baseUrl + "block-chain/gen-exchange-user-money";
    //用户地址
    public final static String GEN_USER_ADDRESS = baseUrl + "block-chain/user-addresses";
    //获取实时汇率价格
    public final static String BLOCK_CHAIN_RATE = baseUrl + "block-chain/get-on-line-exchange-rate";
    //发起GEN 转账
    public final static String SEND_TRANSFER_GEN = baseUrl + "block-chain/transfer-gen";

    //获取碳积分兑换率
    public final static String CONVERT_CARBON_GEN = baseUrl + "block-chain/c-integral-exchange-gen";
    //碳积分兑换
    public final static String CONVERT_CARBON_INTEGRAL = baseUrl + "user-c-integral/exchange-c-integral";
    //碳积分记录
    public final static String GET_CARBON_INTEGRAL_LIST = baseUrl + "user-c-integral/get-user-c-integral-record";
    //领取红包接口
    public final static String OPEN_RED_PACKET = baseUrl + "order/open-red-packet";
    //检查红包订单
    public final static String CHECK_IS_RED_ORDER = baseUrl + "order/check-is-red-order";



}
