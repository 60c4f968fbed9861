/*
 * Groups IntDef annotations, one nested interface per request, that list the int values lint
 * accepts for those request parameters. The annotations have SOURCE retention, so they exist only
 * for checks at build time and add nothing at run time. A parameter or field marked with one of
 * them takes only the listed literals, and lint flags any other constant passed to it. Some sets
 * hold more values than their own comments describe, so the IntDef list, not the comment, decides
 * what is accepted.
 */
package com.mitavik.weichuxing.app;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 接口参数的取值范围
 */
public class RequestInterFaceCode {

    public interface ApplyRefundMoney {
        /**
         * 提现类型：1微信 2余额 3银行卡
         */
        @IntDef({1, 2, 3})
        @Retention(RetentionPolicy.SOURCE)
        @interface ApplyRefundMoneyCashType {
        }
    }

    public interface PaymentType {
        /**
         * 0全部 1行程订单退款 2维修 3违章罚款 4其它；提现页按渠道查询时传1、2、6
         */
        @IntDef({0, 1, 2, 3, 4, 6})
        @Retention(RetentionPolicy.SOURCE)
        @interface RefundTotalListDetailsPaymentType {
        }
    }

    public interface GetCarViolationRecord {
        /**
         * 0全部 1我的 (违章页传1、2)
         */
        @IntDef({0, 1, 2})
        @Retention(RetentionPolicy.SOURCE)
        @interface GetCarViolationRecordType {
        }
    }

    public interface Invoice {
        /**
         * 1电子 2邮寄
         */
        @IntDef({0, 1, 2})
        @Retention(RetentionPolicy.SOURCE)
        @interface InvoiceType {
        }
    }

    public interface AuthorizeType {
        /**
         * 1后台审核 2接口认证 (认证页还传0、3)
         */
        @IntDef({0, 1, 2, 3})
        @Retention(RetentionPolicy.SOURCE)
        @interface FiedType {
        }
    }

    public interface SeekCarCode {
        /**
         * 寻车鸣笛 1开启 2关闭
         */
        @IntDef({1, 2})
        @Retention(RetentionPolicy.SOURCE)
        @interface SeekCar {
        }
    }

    public interface CreditScoreRecord {
        /**
         * 1历史记录 2远途 3车辆维护 4城内 5乱停放
         */
        @IntDef({1, 2, 3, 4, 5})
        @Retention(RetentionPolicy.SOURCE)
        @interface CreditScoreRecordType {
        }
    }

    /**
     * This request has two separate value sets: the operation type and the payment method. A
     * parameter is held to whichever annotation it is marked with.
     */
    public interface AddPayOrder {
        /**
         * 操作类型
         */
        @IntDef({1, 2, 13, 14})
        @Retention(RetentionPolicy.SOURCE)
        @interface AddPayOrderType {
        }

        /**
         * 支付方式：1微信 2支付宝 3招商银行 ...
         */
        @IntDef({1, 2, 3, 5, 6, 11})
        @Retention(RetentionPolicy.SOURCE)
        @interface AddPayOrderPayType {
        }
    }
}
