/*
 * Holds a name and a nested Total of four amounts; both are Parcelable, so the whole object can
 * cross a Parcel. The outer object writes the string and then Total as a nested parcelable, and
 * each read must follow the same order as its write.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提现条件：实名姓名与各渠道可退金额
 */
public class ResponseApplyRefundCondition implements Parcelable {
    public String user_name;
    public Total total;

    public static class Total implements Parcelable {
        /**
         * The amounts default to 0.0 when never set.
         */
        public double alipay;
        public double wx_app;
        public double wx_gzh;
        public double bank;

        public Total() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order alipay, wx_app, wx_gzh, bank must match the Parcel constructor.
            dest.writeDouble(this.alipay);
            dest.writeDouble(this.wx_app);
            dest.writeDouble(this.wx_gzh);
            dest.writeDouble(this.bank);
        }

        protected Total(Parcel in) {
            this.alipay = in.readDouble();
            this.wx_app = in.readDouble();
            this.wx_gzh = in.readDouble();
            this.bank = in.readDouble();
        }

        public static final Creator<Total> CREATOR = new Creator<Total>() {
            @Override
            public Total createFromParcel(Parcel source) {
                return new Total(source);
            }

            @Override
            public Total[] newArray(int size) {
                return new Total[size];
            }
        };
    }

    public ResponseApplyRefundCondition() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_name);
        // writeParcelable also handles a null total, which reads back as null.
        dest.writeParcelable(this.total, flags);
    }

    protected ResponseApplyRefundCondition(Parcel in) {
        this.user_name = in.readString();
        // writeParcelable stores the class name, so reading needs a class loader that can find
        // Total.
        this.total = in.readParcelable(Total.class.getClassLoader());
    }

    public static final Creator<ResponseApplyRefundCondition> CREATOR = new Creator<ResponseApplyRefundCondition>() {
        @Override
        public ResponseApplyRefundCondition createFromParcel(Parcel source) {
            return new ResponseApplyRefundCondition(source);
        }

        @Override
        public ResponseApplyRefundCondition[] newArray(int size) {
            return new ResponseApplyRefundCondition[size];
        }
    };
}
