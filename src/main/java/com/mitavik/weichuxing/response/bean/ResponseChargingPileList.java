/*
 * Models a charging pile list response as a three-level Parcelable tree: the outer object wraps
 * one T, and T splits E entries into an available list and a disabled list. Writing runs top down:
 * the outer object stores T with its class name, T stores each list as a typed list, and each E
 * stores its fields in a fixed order. Reading runs through each CREATOR, whose Parcel constructors
 * must read in exactly the order the matching writeToParcel wrote.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 获取充电桩列表
 */
public class ResponseChargingPileList implements Parcelable {

    /**
     * "list": {
     * "available": [
     * {
     * "charging_equipment_interface_id": "1",
     * "charging_fast_slow": "3",
     * "charging_pile_info": "充电桩1",
     * "desc": "说明描述",
     * "status_name":"可用状态"，
     * "status ":0（1可用，0不可用）
     * },
     * {
     * "charging_equipment_interface_id": "2",
     * "charging_fast_slow": "2",
     * "charging_pile_info": "充电桩2",
     * "desc": "说明描述",
     * "status_name":"可用状态"，
     * "status ":0（1可用，0不可用）
     * }
     * ],
     * "disabled": [
     * {
     * "charging_equipment_interface_id": "3",
     * "charging_fast_slow": "1",
     * "charging_pile_info": "充电桩3",
     * "desc": "说明描述",
     * "status_name":"可用状态"，
     * "status ":0（1可用，0不可用）
     * }
     * ]
     * }
     */

    public T list;

    public ResponseChargingPileList() {
    }

    /**
     * Groups E entries into two lists; either list may be null, and writeTypedList and
     * createTypedArrayList carry a null list through as null.
     */
    public static class T implements Parcelable {
        public List<E> available;
        public List<E> disabled;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // available must be written before disabled because the Parcel constructor reads them
            // back in that same order; swapping only one side would swap the two lists.
            dest.writeTypedList(available);
            dest.writeTypedList(disabled);
        }

        public T() {
        }

        protected T(Parcel in) {
            // E's CREATOR rebuilds each element, and the list comes back as a new ArrayList.
            this.available = in.createTypedArrayList(E.CREATOR);
            this.disabled = in.createTypedArrayList(E.CREATOR);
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

    /**
     * One pile entry; five strings followed by one int make up its Parcel layout.
     */
    public static class E implements Parcelable {
        /**
         * "charging_equipment_interface_id": "1", #充电设备接口id
         * "charging_fast_slow": "3", #充电设备快慢充:1快速充电；2 慢速充电；3快慢充
         * "charging_pile_info": "充电桩1", #充电桩名
         * "desc": "说明描述", #充电说明描述
         * "status_name":"可用状态"，
         * "status ":0（1可用，0不可用）
         */

        public String charging_equipment_interface_id;
        public String charging_fast_slow;
        public String charging_pile_info;
        public String desc;
        public String status_name;
        /**
         * Left unset, status stays 0, which matches the not-available value in the comment above.
         */
        public int status;

        private static final long serialVersionUID = 1L;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is fixed: the Parcel constructor reads these five strings and then the int in
            // exactly this sequence, so a new field must go at the same position in both places.
            dest.writeString(this.charging_equipment_interface_id);
            dest.writeString(this.charging_fast_slow);
            dest.writeString(this.charging_pile_info);
            dest.writeString(this.desc);
            dest.writeString(this.status_name);
            dest.writeInt(this.status);
        }

        public E() {
        }

        protected E(Parcel in) {
            this.charging_equipment_interface_id = in.readString();
            this.charging_fast_slow = in.readString();
            this.charging_pile_info = in.readString();
            this.desc = in.readString();
            this.status_name = in.readString();
            this.status = in.readInt();
        }

        public static final Creator<E> CREATOR = new Creator<E>() {
            @Override
            public E createFromParcel(Parcel source) {
                return new E(source);
            }

            @Override
            public E[] newArray(int size) {
                return new E[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags passes through unchanged to T, whose writeToParcel ignores it.
        dest.writeParcelable(this.list, flags);
    }

    protected ResponseChargingPileList(Parcel in) {
        // The class loader lets readParcelable resolve the T class name that
        // writeParcelable stored; a null list round-trips as null.
        this.list = in.readParcelable(T.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name when unparceling, so it must stay public,
     * static and final.
     */
    public static final Creator<ResponseChargingPileList> CREATOR = new Creator<ResponseChargingPileList>() {
        @Override
        public ResponseChargingPileList createFromParcel(Parcel source) {
            return new ResponseChargingPileList(source);
        }

        @Override
        public ResponseChargingPileList[] newArray(int size) {
            return new ResponseChargingPileList[size];
        }
    };
}
