/*
 * Carries a time value and a display name as a list item: getText returns the name and getId
 * returns the time. Both fields are written to a Parcel and read back in the same order.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserTimeBean implements CustomItemTextBean {
    private static final long serialVersionUID = 2688818381948625760L;

    @Override
    public String getText() {
        return name;
    }

    @Override
    public int getId() {
        return time;
    }

    public int time;

    public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.time);
        dest.writeString(this.name);
    }

    public UserTimeBean() {
    }

    /**
     * Reads time before name to match the order in writeToParcel; if only one of the two orders
     * changed, the fields would be read into the wrong members.
     */
    protected UserTimeBean(Parcel in) {
        this.time = in.readInt();
        this.name = in.readString();
    }

    /**
     * Android uses this creator to rebuild the bean from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<UserTimeBean> CREATOR = new Parcelable.Creator<UserTimeBean>() {
        @Override
        public UserTimeBean createFromParcel(Parcel source) {
            return new UserTimeBean(source);
        }

        @Override
        public UserTimeBean[] newArray(int size) {
            return new UserTimeBean[size];
        }
    };
}
