/*
 * Holds a car violation record that can travel through a Parcel. Its thirteen String fields and
 * two int fields are reached by plain getters and setters with no checks. writeToParcel writes the
 * strings first, then status and violation_money, and the Parcel constructor, called through
 * CREATOR, reads them back in that exact order.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseGetCarViolationRecord implements Parcelable {
    private String car_violation_record_id;
    private String car_number;
    private String car_chassis_number;
    private String car_engine_number;
    private String breakdate;
    private String address;
    private String illegalact;
    /**
     * points is a String, so adding up points across records needs parsing first; for example,
     * Integer.parseInt("3") gives 3.
     */
    private String points;
    /**
     * is_reserve and is_overdue are Strings, not ints or booleans, so they are compared as text.
     */
    private String is_reserve;
    private String is_overdue;
    private String handle_reason;
    private String img_url;
    private String remark;
    /**
     * status and violation_money are the only non-String fields; both are ints and read 0 when
     * never set.
     */
    private int status;
    /**
     * violation_money is an int, so it holds whole units only.
     */
    private int violation_money;

    /**
     * Accessors read or assign their field directly, with no null or range checks.
     */
    public String getCar_violation_record_id() {
        return car_violation_record_id;
    }

    public void setCar_violation_record_id(String car_violation_record_id) {
        this.car_violation_record_id = car_violation_record_id;
    }

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public String getCar_chassis_number() {
        return car_chassis_number;
    }

    public void setCar_chassis_number(String car_chassis_number) {
        this.car_chassis_number = car_chassis_number;
    }

    public String getCar_engine_number() {
        return car_engine_number;
    }

    public void setCar_engine_number(String car_engine_number) {
        this.car_engine_number = car_engine_number;
    }

    public String getBreakdate() {
        return breakdate;
    }

    public void setBreakdate(String breakdate) {
        this.breakdate = breakdate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIllegalact() {
        return illegalact;
    }

    public void setIllegalact(String illegalact) {
        this.illegalact = illegalact;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getIs_reserve() {
        return is_reserve;
    }

    public void setIs_reserve(String is_reserve) {
        this.is_reserve = is_reserve;
    }

    public String getIs_overdue() {
        return is_overdue;
    }

    public void setIs_overdue(String is_overdue) {
        this.is_overdue = is_overdue;
    }

    public String getHandle_reason() {
        return handle_reason;
    }

    public void setHandle_reason(String handle_reason) {
        this.handle_reason = handle_reason;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getViolation_money() {
        return violation_money;
    }

    public void setViolation_money(int violation_money) {
        this.violation_money = violation_money;
    }

    /**
     * describeContents returns 0 because no file descriptors are held.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The thirteen strings go out first in declaration order, then the two ints; the Parcel
        // constructor must mirror this exact order.
        dest.writeString(this.car_violation_record_id);
        dest.writeString(this.car_number);
        dest.writeString(this.car_chassis_number);
        dest.writeString(this.car_engine_number);
        dest.writeString(this.breakdate);
        dest.writeString(this.address);
        dest.writeString(this.illegalact);
        dest.writeString(this.points);
        dest.writeString(this.is_reserve);
        dest.writeString(this.is_overdue);
        dest.writeString(this.handle_reason);
        dest.writeString(this.img_url);
        dest.writeString(this.remark);
        // status is written before violation_money; swapping these two writes without swapping the
        // reads would silently exchange their values, since both are ints.
        dest.writeInt(this.status);
        dest.writeInt(this.violation_money);
    }

    /**
     * The no-argument constructor leaves every String null and both ints 0.
     */
    public ResponseGetCarViolationRecord() {
    }

    /**
     * Each read takes the next value from the Parcel, so this sequence must stay aligned one to
     * one with writeToParcel.
     */
    protected ResponseGetCarViolationRecord(Parcel in) {
        this.car_violation_record_id = in.readString();
        this.car_number = in.readString();
        this.car_chassis_number = in.readString();
        this.car_engine_number = in.readString();
        this.breakdate = in.readString();
        this.address = in.readString();
        this.illegalact = in.readString();
        this.points = in.readString();
        this.is_reserve = in.readString();
        this.is_overdue = in.readString();
        this.handle_reason = in.readString();
        this.img_url = in.readString();
        this.remark = in.readString();
        this.status = in.readInt();
        this.violation_money = in.readInt();
    }

    /**
     * Android finds this public static CREATOR by name when unparceling, so it must keep that name
     * and its modifiers.
     */
    public static final Parcelable.Creator<ResponseGetCarViolationRecord> CREATOR = new Parcelable.Creator<ResponseGetCarViolationRecord>() {
        @Override
        public ResponseGetCarViolationRecord createFromParcel(Parcel source) {
            return new ResponseGetCarViolationRecord(source);
        }

        @Override
        public ResponseGetCarViolationRecord[] newArray(int size) {
            // Allocates an array whose slots all start null.
            return new ResponseGetCarViolationRecord[size];
        }
    };
}
