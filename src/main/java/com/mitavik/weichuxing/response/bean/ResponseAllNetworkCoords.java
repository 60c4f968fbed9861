/*
 * Holds network points from a server response and turns each point into a map marker. Point gives
 * its position, name, id and car counts through ClusterItem. getImageBitmap picks one badge
 * background from a fixed set of mipmap resources and draws the car count on it with ImageTool.
 * Small flag helpers turn the integer and string fields into the booleans that drive that choice.
 * Point and its nested NetworkRange are Parcelable, writing and reading their fields in one fixed
 * order so instances can move between Android components.
 */
package com.mitavik.weichuxing.response.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;

import com.amap.api.maps.model.LatLng;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.map.ClusterItem;
import com.mitavik.weichuxing.tools.ImageTool;

import java.util.ArrayList;
import java.util.List;

public class ResponseAllNetworkCoords {

    public int is_update;
    public int times;

    /**
     * One entry per network; each is a Point as defined below.
     */
    public List<Point> points;


    /**
     * One network marker. Its fields are public and filled by assignment or by the Parcel
     * constructor. Derived values are computed on each call rather than cached, so a changed field
     * shows up in the next getLatLng or getImageBitmap call.
     */
    public static class Point implements ClusterItem, Parcelable {
        public static final int TYPE_OLD=0;
        public static final int TYPE_SHORT=1;
        public static final int TYPE_SHORT_LONG=2;
        public static final int TYPE_LONG=3;

        /**
         * getImageBitmap compares this with the string "1". Any other value, including null, means
         * not red.
         */
        public String is_red_network;
        public String network_name;
        /**
         * Longitude and latitude are kept as strings and parsed on every getLatLng call, so they
         * must hold decimal numbers.
         */
        public String longitude;
        public String latitude;
        /**
         * getNetworkId returns this field, not network_id. The two are parceled independently.
         */
        public int networkId;
        public int network_id;
        public int networkType;
        public int handle_long_rent;
        public int has_imgs;//是否有图片 0为没有 1 为有图片
        /**
         * This is the count drawn on the marker when getImageBitmap is called with type 0.
         */
        public int cars;
        public int longrent_car_number;//长租停车场有效车辆
        public int is_send_car_service;//是否开启送车上门服务 1 开启  0 关闭
        public int car_total;//网点总车辆
        /**
         * isOpenNetworkCharge only counts this as charging when network_money is also above zero.
         */
        public int is_open_network_charge;//是否 开启网点计费
        public int is_open_network_return_discount;//是否开启 网点 异地还车费用优惠
        public double network_money;
        public int network_rent_type;
        public String start_time;
        public String end_time;
        public String address;
        public String tip;
        /**
         * Parceled as a typed list of NetworkRange entries. A null list is still null after a
         * Parcel round trip.
         */
        public ArrayList<NetworkRange> network_range;
        public int network_is_in_business_hours;//网点是否在营业时间
        public int is_show_network_parking;//是否显示异地还车
        public int is_all_day;//网点是否 全天候营业'1,全天候营业时间',

        /**
         * True only for the exact value 1. Zero and any other code count as outside hours, which
         * sends a type-0 marker to the gray icon set.
         */
        public boolean isNetworkIsInBusinessHours() {
            return network_is_in_business_hours==1;
        }

        /**
         * Unlike the other flag helpers, this one tests for inequality. It returns true for 0 (the
         * default) and for every value other than 1, and false only when the field is 1.
         */
        public boolean isShowNetworkParking() {
            return is_show_network_parking!=1;
        }

        public boolean isAllDay() {
            return is_all_day==1;
        }

        /**
         * Both conditions must hold. For example, flag 1 with network_money 0.0 gives false, so
         * the marker uses the non-charging icons.
         */
        public boolean isOpenNetworkCharge() {
            return is_open_network_charge==1&&network_money>0;
        }
        public boolean isOpenNetworkReturnDiscount(){
            return is_open_network_return_discount==1;
        }

        /**
         * Builds a new LatLng on each call, parsing latitude first and then longitude.
         * Double.parseDouble throws NullPointerException for a null field and
         * NumberFormatException for non-numeric text, so a point without valid coordinates cannot
         * be placed.
         */
        @Override
        public LatLng getLatLng() {
            LatLng lat = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            return lat;
        }

        /**
         * Returns network_name as stored, which may be null.
         */
        @Override
        public String getName() {
            return network_name;
        }

        /**
         * Returns networkId; network_id is not consulted.
         */
        @Override
        public int getNetworkId() {
            return networkId;
        }

        /**
         * Type 0 selects cars. Any other value, such as 1 or 2, selects longrent_car_number.
         */
        @Override
        public int getCars(int type) {
            return type == 0 ? cars : longrent_car_number;
        }

        /**
         * Builds the marker icon by drawing the count from getCars as text on a background chosen
         * by type and flags. The text color comes from R.color.black_text_color on each call. A
         * nonzero type only switches between a normal and a gray background by count. Type 0 first
         * checks the red flag, then whether the network is open with cars, then walks four flags
         * to one of sixteen backgrounds in a colored or a gray set. The four flags are charging,
         * return discount, isShowNetworkParking and all day.
         */
        @Override
        public Bitmap getImageBitmap(int type) {
            // Uses the same selector as getCars: cars for type 0, otherwise longrent_car_number.
            // It is turned into text with ""+numeral, so 0 is drawn as "0".
            int numeral=getCars(type);

            Bitmap viewBitamp;

            // Any nonzero type takes this short path and ignores the red, hours and pricing flags.
            if (type!=0){
                // A count above zero gives net_img_bg_15, while zero or below gives its gray
                // variant; both use getBitmap1. For example, longrent_car_number 0 gives the gray
                // background with "0".
                viewBitamp = numeral>0?
                        ImageTool.getBitmap1(
                                ""+numeral,
                                MyAppcation.getMyAppcation(),
                                R.mipmap.net_img_bg_15,
                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color)
                        ):ImageTool.getBitmap1(
                                ""+numeral,
                                MyAppcation.getMyAppcation(),
                                R.mipmap.net_img_bg_15_gray,
                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color)
                        );
            }
            else {

                // The null check comes first so a missing flag does not throw. A red network gets
                // net_img_bg_red whatever its hours or car count.
                if (is_red_network!=null&&is_red_network.equals("1")){
                    viewBitamp= ImageTool.getBitmap2(
                            ""+numeral,
                            MyAppcation.getMyAppcation(),
                            R.mipmap.net_img_bg_red,
                            ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color)
                    );
                }else {
                    // open and with cars available: colored icons, otherwise gray ones
                    boolean isTime=isNetworkIsInBusinessHours()&&numeral>0;

                    // isTime needs both business hours and at least one car. For example, in hours
                    // with cars 0 gives false and falls to the gray set below.
                    if (isTime){
                        // Within each set, the nesting order is charging, return discount,
                        // isShowNetworkParking, then all day. Charging markers always use
                        // getBitmap2. Without charging, getBitmap1 is used only when
                        // isShowNetworkParking is true.
                        if (isOpenNetworkCharge()){
                            if (isOpenNetworkReturnDiscount()){
                                if (isShowNetworkParking()){
                                    // Example: in hours, cars 3, charge flag 1 with network_money
                                    // 5.0, discount 1, is_show_network_parking 0 (so
                                    // isShowNetworkParking is true) and is_all_day 1. This ends
                                    // here with net_img_bg_4 and text "3".
                                    if (isAllDay()){
                                        viewBitamp= ImageTool.getBitmap2(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_4,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }else {
                                        viewBitamp= ImageTool.getBitmap2(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_11,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }
                                }else {
                                    if (isAllDay()){
                                        viewBitamp= ImageTool.getBitmap2(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_7,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }else {
                                        viewBitamp= ImageTool.getBitmap2(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_14,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }
                                }
                            }else {
                                if (isShowNetworkParking()){
                                    if (isAllDay()){
                                        // With the discount flag at 0, that same example point
                                        // reaches this branch and gets net_img_bg_21.
                                        viewBitamp= ImageTool.getBitmap2(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_21,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }else {
                                        viewBitamp= ImageTool.getBitmap2(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_9,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }
                                }else {
                                    if (isAllDay()){
                                        viewBitamp= ImageTool.getBitmap2(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_6,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }else {
                                        viewBitamp= ImageTool.getBitmap2(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_13,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }
                                }
                            }
                        }else {
                            if (isOpenNetworkReturnDiscount()){
                                if (isShowNetworkParking()){
                                    if (isAllDay()){
                                        viewBitamp= ImageTool.getBitmap1(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_1,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }else {
                                        viewBitamp= ImageTool.getBitmap1(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_8,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }
                                }else {
                                    if (isAllDay()){
                                        viewBitamp= ImageTool.getBitmap2(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_5,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }else {
                                        // Example: in hours, cars 2, charge flag 1 but
                                        // network_money 0 (so charging is off), discount 1,
                                        // is_show_network_parking 1 (so isShowNetworkParking is
                                        // false) and is_all_day 0. This lands here on
                                        // net_img_bg_12 via getBitmap2.
                                        viewBitamp= ImageTool.getBitmap2(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_12,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }
                                }
                            }else {
                                if (isShowNetworkParking()){
                                    if (isAllDay()){
                                        viewBitamp= ImageTool.getBitmap1(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_15,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }else {
                                        viewBitamp= ImageTool.getBitmap1(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_16,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }
                                }else {
                                    if (isAllDay()){
                                        viewBitamp= ImageTool.getBitmap2(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_3,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }else {
                                        viewBitamp= ImageTool.getBitmap2(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_10,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }
                                }
                            }
                        }
                    }else{
                        // The gray set has the same branch structure and the same getBitmap1 or
                        // getBitmap2 choice as the colored set, using gray resources. It is
                        // reached when outside business hours or when the count is zero or below.
                        if (isOpenNetworkCharge()){
                            if (isOpenNetworkReturnDiscount()){
                                if (isShowNetworkParking()){
                                    if (isAllDay()){
                                        viewBitamp= ImageTool.getBitmap2(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_4_gray,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }else {
                                        viewBitamp= ImageTool.getBitmap2(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_11_gray,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }
                                }else {
                                    if (isAllDay()){
                                        viewBitamp= ImageTool.getBitmap2(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_7_gray,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }else {
                                        viewBitamp= ImageTool.getBitmap2(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_14_gray,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }
                                }
                            }else {
                                if (isShowNetworkParking()){
                                    if (isAllDay()){
                                        viewBitamp= ImageTool.getBitmap2(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_2_gray,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }else {
                                        viewBitamp= ImageTool.getBitmap2(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_9_gray,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }
                                }else {
                                    if (isAllDay()){
                                        viewBitamp= ImageTool.getBitmap2(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_6_gray,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }else {
                                        viewBitamp= ImageTool.getBitmap2(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_13_gray,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }
                                }
                            }
                        }else {
                            if (isOpenNetworkReturnDiscount()){
                                if (isShowNetworkParking()){
                                    if (isAllDay()){
                                        // Example: outside hours with cars 4, no charging,
                                        // discount 1, is_show_network_parking 0 and is_all_day 1.
                                        // This gives net_img_bg_1_gray via getBitmap1, and the
                                        // count 4 is still drawn.
                                        viewBitamp= ImageTool.getBitmap1(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_1_gray,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }else {
                                        viewBitamp= ImageTool.getBitmap1(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_8_gray1,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }
                                }else {
                                    if (isAllDay()){
                                        viewBitamp= ImageTool.getBitmap2(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_5_gray,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }else {
                                        viewBitamp= ImageTool.getBitmap2(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_12_gray,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }
                                }
                            }else {
                                if (isShowNetworkParking()){
                                    if (isAllDay()){
                                        viewBitamp= ImageTool.getBitmap1(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_15_gray,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }else {
                                        viewBitamp= ImageTool.getBitmap1(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_16_gray,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }
                                }else {
                                    if (isAllDay()){
                                        viewBitamp= ImageTool.getBitmap2(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_3_gray,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }else {
                                        viewBitamp= ImageTool.getBitmap2(""+numeral,
                                                MyAppcation.getMyAppcation(),
                                                R.mipmap.net_img_bg_10_gray,
                                                ContextCompat.getColor(MyAppcation.getMyAppcation(),R.color.black_text_color));
                                    }
                                }
                            }
                        }

                    }
                }
            }

            // Every branch above assigns viewBitamp before this return, which Java's
            // definite-assignment check enforces.
            return viewBitamp;
        }

        /**
         * Returns the constant 1 for every point, independent of networkType and all other fields.
         */
        @Override
        public int getType() {
            return 1;
        }

        /**
         * Any nonzero has_imgs counts as having images, so 2 also gives true; only 0 gives false.
         */
        @Override
        public boolean hasImgs() {
            return has_imgs!=0;
        }

        /**
         * Nothing special such as a file descriptor is written, so no content flags are reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 25 instance fields in declaration order. The Parcel constructor must read
         * them back in exactly this order and with the same types, or every later field is shifted
         * and misread.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.is_red_network);
            dest.writeString(this.network_name);
            dest.writeString(this.longitude);
            dest.writeString(this.latitude);
            dest.writeInt(this.networkId);
            dest.writeInt(this.network_id);
            dest.writeInt(this.networkType);
            dest.writeInt(this.handle_long_rent);
            dest.writeInt(this.has_imgs);
            dest.writeInt(this.cars);
            dest.writeInt(this.longrent_car_number);
            dest.writeInt(this.is_send_car_service);
            dest.writeInt(this.car_total);
            dest.writeInt(this.is_open_network_charge);
            dest.writeInt(this.is_open_network_return_discount);
            dest.writeDouble(this.network_money);
            dest.writeInt(this.network_rent_type);
            dest.writeString(this.start_time);
            dest.writeString(this.end_time);
            dest.writeString(this.address);
            dest.writeString(this.tip);
            // writeTypedList writes a length prefix and then each NetworkRange through its own
            // writeToParcel; a null list is written as length -1.
            dest.writeTypedList(this.network_range);
            dest.writeInt(this.network_is_in_business_hours);
            dest.writeInt(this.is_show_network_parking);
            dest.writeInt(this.is_all_day);
        }

        /**
         * Leaves every field at its Java default: ints and network_money are 0, while strings and
         * network_range are null. With these defaults getLatLng throws and isShowNetworkParking
         * returns true.
         */
        public Point() {
        }

        /**
         * Reads fields in the same sequence writeToParcel wrote them. Only the types must line up,
         * since the stream carries no field names.
         */
        protected Point(Parcel in) {
            this.is_red_network = in.readString();
            this.network_name = in.readString();
            this.longitude = in.readString();
            this.latitude = in.readString();
            this.networkId = in.readInt();
            this.network_id = in.readInt();
            this.networkType = in.readInt();
            this.handle_long_rent = in.readInt();
            this.has_imgs = in.readInt();
            this.cars = in.readInt();
            this.longrent_car_number = in.readInt();
            this.is_send_car_service = in.readInt();
            this.car_total = in.readInt();
            this.is_open_network_charge = in.readInt();
            this.is_open_network_return_discount = in.readInt();
            this.network_money = in.readDouble();
            this.network_rent_type = in.readInt();
            this.start_time = in.readString();
            this.end_time = in.readString();
            this.address = in.readString();
            this.tip = in.readString();
            // Gives null when the writer saw a null list, so network_range keeps its null or list
            // state across the round trip.
            this.network_range = in.createTypedArrayList(NetworkRange.CREATOR);
            this.network_is_in_business_hours = in.readInt();
            this.is_show_network_parking = in.readInt();
            this.is_all_day = in.readInt();
        }

        /**
         * Android uses this to rebuild a Point from a Parcel and to allocate typed arrays when
         * reading Point arrays.
         */
        public static final Creator<Point> CREATOR = new Creator<Point>() {
            @Override
            public Point createFromParcel(Parcel source) {
                return new Point(source);
            }

            @Override
            public Point[] newArray(int size) {
                return new Point[size];
            }
        };

        /**
         * A single coordinate pair stored as doubles. network_range holds a list of these, each
         * parceled as two doubles.
         */
        public static class NetworkRange implements Parcelable {
            public double latitude;
            public double longitude;

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Latitude first, then longitude; the Parcel constructor reads them in the same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeDouble(this.latitude);
                dest.writeDouble(this.longitude);
            }

            public NetworkRange() {
            }

            protected NetworkRange(Parcel in) {
                this.latitude = in.readDouble();
                this.longitude = in.readDouble();
            }

            public static final Creator<NetworkRange> CREATOR = new Creator<NetworkRange>() {
                @Override
                public NetworkRange createFromParcel(Parcel source) {
                    return new NetworkRange(source);
                }

                @Override
                public NetworkRange[] newArray(int size) {
                    return new NetworkRange[size];
                }
            };
        }
    }
}
