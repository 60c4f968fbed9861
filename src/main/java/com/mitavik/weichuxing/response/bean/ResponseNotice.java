/*
 * Carries a list of notices between Android components by flattening it into a Parcel and
 * rebuilding it on the other side. The outer object writes its list as a typed list, which calls
 * each element's own writeToParcel. On the reading side, the nested bean's CREATOR rebuilds each
 * element. Each bean writes its eight strings and then its two ints in a fixed order, and its
 * Parcel constructor reads them back in that same order.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ResponseNotice implements Parcelable{
    public ArrayList<ResponseNoticeBean> list;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay paired with createTypedArrayList in the Parcel constructor, which reads back
        // the element count and the elements in this same layout.
        dest.writeTypedList(list);
    }

    public ResponseNotice() {
    }

    protected ResponseNotice(Parcel in) {
        // Each element is rebuilt through ResponseNoticeBean.CREATOR, so that creator must stay
        // public and static under this exact name.
        this.list = in.createTypedArrayList(ResponseNoticeBean.CREATOR);
    }

    public static final Parcelable.Creator<ResponseNotice> CREATOR = new Parcelable.Creator<ResponseNotice>() {
        @Override
        public ResponseNotice createFromParcel(Parcel source) {
            return new ResponseNotice(source);
        }

        @Override
        public ResponseNotice[] newArray(int size) {
            return new ResponseNotice[size];
        }
    };

    public static class ResponseNoticeBean implements Parcelable{
        /**
         * content : 限时补贴，向外跨区玩耍的村霸给予补贴。这个活动不违法定义，只是公司要想开通外跨的区域，需要对用户进行合理的引导，就选择这种方式，对对应的区域（村）减免出租费用（只要不是开到户外明显就行）。当然收费和免费需要后台进行控制

         * title : 测试二
         * valid_end_time : 1512115310
         * valid_start_time : 1512115320
         * address : 商丘市虞城县
         * image : 图片地址
         * details_url : 详情地址
         */

        public int messageType;
        public int messageId;
        public String content;
        public String title;
        public String valid_end_time;
        public String valid_start_time;
        public String address;
        public String image;
        public String description;// 富文本
        public String details_url;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write sequence is the wire layout. description goes third, not in declaration
            // order. The Parcel constructor must read in exactly this sequence, because a Parcel
            // carries no field names; one swapped pair puts values into the wrong fields.
            dest.writeString(this.content);
            dest.writeString(this.title);
            dest.writeString(this.description);
            dest.writeString(this.valid_end_time);
            dest.writeString(this.valid_start_time);
            dest.writeString(this.address);
            dest.writeString(this.image);
            dest.writeString(this.details_url);
            // The two ints follow all the strings, and messageId comes before messageType. A new
            // field must be written and read at the same position in both methods.
            dest.writeInt(this.messageId);
            dest.writeInt(this.messageType);
        }

        public ResponseNoticeBean() {
        }

        protected ResponseNoticeBean(Parcel in) {
            // Mirrors writeToParcel step for step. Reading description anywhere but third would
            // shift it into valid_end_time and every later string.
            this.content = in.readString();
            this.title = in.readString();
            this.description = in.readString();
            this.valid_end_time = in.readString();
            this.valid_start_time = in.readString();
            this.address = in.readString();
            this.image = in.readString();
            this.details_url = in.readString();
            this.messageId = in.readInt();
            this.messageType = in.readInt();
        }

        public static final Parcelable.Creator<ResponseNoticeBean> CREATOR = new Parcelable.Creator<ResponseNoticeBean>() {
            @Override
            public ResponseNoticeBean createFromParcel(Parcel source) {
                return new ResponseNoticeBean(source);
            }

            @Override
            public ResponseNoticeBean[] newArray(int size) {
                return new ResponseNoticeBean[size];
            }
        };
    }
}
