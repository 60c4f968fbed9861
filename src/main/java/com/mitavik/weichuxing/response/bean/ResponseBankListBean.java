/*
 * Wraps a list of entries, each an id and a display text, and makes both the list and its entries
 * Parcelable. The outer writeToParcel delegates each element to T.writeToParcel, and the Parcel
 * constructor rebuilds them through T.CREATOR in the same order.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 银行列表
 */
public class ResponseBankListBean implements Parcelable {
    public List<T> list;

    public static class T implements Parcelable {
        public String id;
        public String text;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public T() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes id and then text; the T Parcel constructor reads them back in this order.
            dest.writeString(this.id);
            dest.writeString(this.text);
        }

        protected T(Parcel in) {
            this.id = in.readString();
            this.text = in.readString();
        }

        public static final Creator<T> CREATOR = new Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                return new T(source);
            }

            @Override
            public T[] newArray(int size) {
                return new T[size];
            }
        };
    }

    public ResponseBankListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the element count, or -1 for a null list, then each element without its class
        // name.
        dest.writeTypedList(this.list);
    }

    protected ResponseBankListBean(Parcel in) {
        // Because no class names were written, T.CREATOR is passed directly; a count of -1 yields
        // a null list.
        this.list = in.createTypedArrayList(T.CREATOR);
    }

    public static final Creator<ResponseBankListBean> CREATOR = new Creator<ResponseBankListBean>() {
        @Override
        public ResponseBankListBean createFromParcel(Parcel source) {
            return new ResponseBankListBean(source);
        }

        @Override
        public ResponseBankListBean[] newArray(int size) {
            return new ResponseBankListBean[size];
        }
    };
}
