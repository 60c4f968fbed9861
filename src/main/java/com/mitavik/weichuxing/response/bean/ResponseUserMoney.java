/*
 * Account money data for the user: points, balances, frozen amounts and several 0/1 status flags
 * for deposit waiver, authorization, balance notices and card binding. It is Parcelable, so the
 * same data can travel between Android components.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseUserMoney implements Parcelable {

    public String pay_points;
    public String rank_points;
    public String user_id;
    public String refund_content;
    public double frozen_money;
    public double payable_money;
    public double user_money;
    //车辆冻结金额
    public double car_frozen_money;

    public int is_avoid_frozen_money;//	是否免冻结金(0:否 1:是）

    public int zhima_is_authorize;//	芝麻授权状态(0:未授权 1:已授权）

    public int notice_money_to_mdou;//	是否开启余额通知(0.不开启；1.开启)

    public int is_bind_cmb_card;//是否绑卡(0 未绑定 1 已绑定)



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pay_points);
        dest.writeString(this.rank_points);
        dest.writeString(this.user_id);
        dest.writeString(this.refund_content);
        dest.writeDouble(this.frozen_money);
        dest.writeDouble(this.payable_money);
        // car_frozen_money is written before user_money even though it is declared after it. The
        // Parcel constructor uses the same order, so both sides must keep it when fields are added
        // or moved.
        dest.writeDouble(this.car_frozen_money);
        dest.writeDouble(this.user_money);
        dest.writeInt(this.is_avoid_frozen_money);
        dest.writeInt(this.zhima_is_authorize);
        dest.writeInt(this.notice_money_to_mdou);
        dest.writeInt(this.is_bind_cmb_card);
    }

    public ResponseUserMoney() {
    }

    /**
     * Reads four strings, four doubles, then four ints, mirroring writeToParcel exactly; for
     * example, the third double read is car_frozen_money, not user_money.
     */
    protected ResponseUserMoney(Parcel in) {
        this.pay_points = in.readString();
        this.rank_points = in.readString();
        this.user_id = in.readString();
        this.refund_content = in.readString();
        this.frozen_money = in.readDouble();
        this.payable_money = in.readDouble();
        this.car_frozen_money = in.readDouble();
        this.user_money = in.readDouble();
        this.is_avoid_frozen_money = in.readInt();
        this.zhima_is_authorize = in.readInt();
        this.notice_money_to_mdou = in.readInt();
        this.is_bind_cmb_card = in.readInt();
    }

    public static final Parcelable.Creator<ResponseUserMoney> CREATOR = new Parcelable.Creator<ResponseUserMoney>() {
        @Override
        public ResponseUserMoney createFromParcel(Parcel source) {
            return new ResponseUserMoney(source);
        }

        @Override
        public ResponseUserMoney[] newArray(int size) {
            return new ResponseUserMoney[size];
        }
    };
}
