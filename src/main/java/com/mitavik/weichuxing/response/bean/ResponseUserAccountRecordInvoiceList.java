/*
 * Holds the invoice record list. Each ListBean is Parcelable so it can travel in an Intent or
 * Bundle: it writes its four strings in a fixed order and reads them back in the same order.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 开票记录列表
 */
public class ResponseUserAccountRecordInvoiceList {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Parcelable {
        public String userAccountRecordInvoiceId;
        public String invoice_money;
        public String submit_time;
        /**
         * "0"开票中 "1"完成
         */
        public String status;

        public String getUserAccountRecordInvoiceId() {
            return userAccountRecordInvoiceId;
        }

        public String getInvoice_money() {
            return invoice_money;
        }

        public String getSubmit_time() {
            return submit_time;
        }

        public String getStatus() {
            return status;
        }

        /**
         * The no-arg constructor leaves every field null, for code that assigns fields directly.
         */
        public ListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order must match the read order in ListBean(Parcel); a new field goes at
            // the same position in both.
            dest.writeString(this.userAccountRecordInvoiceId);
            dest.writeString(this.invoice_money);
            dest.writeString(this.submit_time);
            dest.writeString(this.status);
        }

        protected ListBean(Parcel in) {
            this.userAccountRecordInvoiceId = in.readString();
            this.invoice_money = in.readString();
            this.submit_time = in.readString();
            this.status = in.readString();
        }

        /**
         * Android looks up this static CREATOR to rebuild ListBean objects from a Parcel; newArray
         * only allocates an empty array of the given size.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
