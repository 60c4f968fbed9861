/*
 * Carries one custom push message as public fields and makes it Parcelable so it can be passed
 * through a Parcel. writeToParcel and the Parcel constructor handle the same six fields in the
 * same order, and CREATOR rebuilds instances through that constructor. The nested Voice holder and
 * the TYPE_VOICE constants share the codes 1, 2 and 3.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 自定义消息推送用
 */
public class JpushNotifactionResponse implements Parcelable {
    // 类型说明 : 1.系统通知 2 优惠活动
    public String type;
    public int messageId;// 消息ID
    public long pushServiceTime;// 服务器推送时间
    public int messageType;// 系统消息类型 说明 : 1.强制在线 5.合作敦促。
    public String data;
    public String content;

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; swapping messageId
        // and messageType on only one side would silently exchange their values, since both are
        // `int`.
        dest.writeString(this.type);
        dest.writeInt(this.messageId);
        dest.writeLong(this.pushServiceTime);
        dest.writeInt(this.messageType);
        dest.writeString(this.data);
        dest.writeString(this.content);
    }

    public JpushNotifactionResponse() {
    }

    protected JpushNotifactionResponse(Parcel in) {
        this.type = in.readString();
        this.messageId = in.readInt();
        this.pushServiceTime = in.readLong();
        this.messageType = in.readInt();
        this.data = in.readString();
        this.content = in.readString();
    }

    /**
     * Android rebuilds instances through this field, which must stay public, static and named
     * CREATOR.
     */
    public static final Parcelable.Creator<JpushNotifactionResponse> CREATOR = new Parcelable.Creator<JpushNotifactionResponse>() {
        @Override
        public JpushNotifactionResponse createFromParcel(Parcel source) {
            return new JpushNotifactionResponse(source);
        }

        @Override
        public JpushNotifactionResponse[] newArray(int size) {
            return new JpushNotifactionResponse[size];
        }
    };

    /**
     * Values 1, 2 and 3 line up with the Voice.voice codes in the comment below, so a voice value
     * can be checked against these constants.
     */
    public static final int TYPE_VOICE30 = 1;
    public static final int TYPE_VOICE15 = 2;
    public static final int TYPE_VOICE5 = 3;

    public static class Voice {
        public int voice;// 1: 距离结束还有30分钟  2.距离结束还有15分钟 3.距离结束还有5分钟
    }
}
