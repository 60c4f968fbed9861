/*
 * Holds the rating a user gave an order, made of text, a star count and five 0/1 judgement items.
 * It parcels them as three strings followed by six ints, which the Parcel constructor reads back
 * in the same order.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseOrderCommentInfo implements Parcelable {
    public String content; // 评论内容 ,
    public String order_id; // 订单ID ,
    public String add_time;
    public int order_star; // 星数评分 ,
    /**
     * In each item 0 answers yes to its question. So 0 is the favourable answer for every item
     * except judge_item2, where 0 reports damage.
     */
    public int judge_item1; // // 是否干净卫生 :0是,1否 ,
    public int judge_item2; // // 车是否有损坏 :0有,1无 ,
    public int judge_item3; // 车是否打火 :0是,1否 ,
    public int judge_item4; // // 断电地点右无停车费是否正常 :0是,1否 ,
    public int judge_item5; // // 是否语音播报正常 :0是,1否

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings come first, then order_star, then the items from 1 to 5. The constructor
        // relies on this exact sequence.
        dest.writeString(this.content);
        dest.writeString(this.order_id);
        dest.writeString(this.add_time);
        dest.writeInt(this.order_star);
        dest.writeInt(this.judge_item1);
        dest.writeInt(this.judge_item2);
        dest.writeInt(this.judge_item3);
        dest.writeInt(this.judge_item4);
        dest.writeInt(this.judge_item5);
    }

    public ResponseOrderCommentInfo() {
    }

    protected ResponseOrderCommentInfo(Parcel in) {
        this.content = in.readString();
        this.order_id = in.readString();
        this.add_time = in.readString();
        this.order_star = in.readInt();
        this.judge_item1 = in.readInt();
        this.judge_item2 = in.readInt();
        this.judge_item3 = in.readInt();
        this.judge_item4 = in.readInt();
        this.judge_item5 = in.readInt();
    }

    public static final Parcelable.Creator<ResponseOrderCommentInfo> CREATOR = new Parcelable.Creator<ResponseOrderCommentInfo>() {
        @Override
        public ResponseOrderCommentInfo createFromParcel(Parcel source) {
            return new ResponseOrderCommentInfo(source);
        }

        @Override
        public ResponseOrderCommentInfo[] newArray(int size) {
            return new ResponseOrderCommentInfo[size];
        }
    };
}
