/*
 * Holds one account record as public fields and makes it Parcelable. The values cover strings for
 * ids and money, `int` codes, `long` times and `double` amounts. writeToParcel writes all nineteen
 * fields in declaration order, and the Parcel constructor reads them in the same order. CREATOR
 * rebuilds records through that constructor, so the two methods must stay in step whenever a field
 * changes.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseAccountRecord implements Parcelable {

    public String corresponding_order_sn;// 对应订单号
    public String frozen_money;
    public String account_record_id;// 账户记录Id
    public String order_sn;
    public String payment_small_type;
    public String payment_user_name;
    public String remark;
    public String  user_id;
    /**
     * user_money and frozen_money are strings while amount and donate_money are doubles, so mixing
     * them needs parsing first.
     */
    public String user_money;
    public int process_type;   // 交易类型 ---- 0 充值钱包 ， 1 流量券充值，2 活动奖励(问卷，城市启动)，3 优惠券 4 消费订单 5 未知 6 推荐活动
    public int is_success;
    public int payment_type;
    public int type;
    /**
     * An unset value reads as 0, which is neither of the listed values 1 and 2.
     */
    public int  money_user_way;  //流水1 或 收支2
    public long  add_time;
    public long  handle_time;
    public double amount;  // 交易流水值
    public double donate_money;  // 2钱包变更，3冻结额变更
    public String money_user_way_text;  // 财务流水，收支流水


    public ResponseAccountRecord() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes strings, then ints, then longs, then doubles, then a final string; that sequence is
     * the parcel format.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.corresponding_order_sn);
        dest.writeString(this.frozen_money);
        dest.writeString(this.account_record_id);
        dest.writeString(this.order_sn);
        dest.writeString(this.payment_small_type);
        dest.writeString(this.payment_user_name);
        dest.writeString(this.remark);
        dest.writeString(this.user_id);
        dest.writeString(this.user_money);
        dest.writeInt(this.process_type);
        dest.writeInt(this.is_success);
        dest.writeInt(this.payment_type);
        dest.writeInt(this.type);
        dest.writeInt(this.money_user_way);
        dest.writeLong(this.add_time);
        dest.writeLong(this.handle_time);
        dest.writeDouble(this.amount);
        dest.writeDouble(this.donate_money);
        dest.writeString(this.money_user_way_text);
    }

    /**
     * Each read must use the same type as the matching write: reading add_time with readInt
     * instead of readLong would misalign every field after it.
     */
    protected ResponseAccountRecord(Parcel in) {
        this.corresponding_order_sn = in.readString();
        this.frozen_money = in.readString();
        this.account_record_id = in.readString();
        this.order_sn = in.readString();
        this.payment_small_type = in.readString();
        this.payment_user_name = in.readString();
        this.remark = in.readString();
        this.user_id = in.readString();
        this.user_money = in.readString();
        this.process_type = in.readInt();
        this.is_success = in.readInt();
        this.payment_type = in.readInt();
        this.type = in.readInt();
        this.money_user_way = in.readInt();
        this.add_time = in.readLong();
        this.handle_time = in.readLong();
        this.amount = in.readDouble();
        this.donate_money = in.readDouble();
        this.money_user_way_text = in.readString();
    }

    /**
     * Android uses this public static CREATOR to rebuild records and arrays of them.
     */
    public static final Creator<ResponseAccountRecord> CREATOR = new Creator<ResponseAccountRecord>() {
        @Override
        public ResponseAccountRecord createFromParcel(Parcel source) {
            return new ResponseAccountRecord(source);
        }

        @Override
        public ResponseAccountRecord[] newArray(int size) {
            return new ResponseAccountRecord[size];
        }
    };
}
