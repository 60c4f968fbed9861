/*
 * Review status of the user's submitted information. It holds a pass flag and rejection message,
 * the authorization state, whether attachments must be uploaded, the identity mode, a fast-track
 * switch with its rejection reason, and a nested object of per-image URLs and rejection reasons.
 * The outer and nested types are both Parcelable, and the outer one writes the nested object as a
 * Parcelable inside its own parcel.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.weichuxing.app.RequestInterFaceCode;

public class UserInformationStatusBean implements Parcelable {
    public String no_pass_message;
    public int user_information_status; //是否审核通过
    public int zhima_is_authorize; //芝麻授权状态(0:未授权 1:已授权）
    /**
     * Starts at 1 when built by the no-argument constructor, so a source that never sets it leaves
     * it at 1 rather than 0; the Parcel constructor overwrites it with the stored value.
     */
    public int attachments_upload = 1; //是否需要上传附件
    /**
     * Marked with RequestInterFaceCode.AuthorizeType.FiedType, but the Parcel constructor assigns
     * whatever int was stored without checking it.
     */
    @RequestInterFaceCode.AuthorizeType.FiedType
    public int identity_type; //认证模式
    public int fastTrackIsOpen;
    public String fastTrackNopassReason;


    public UserCheckedImgInfo user_checked_img_info;

    public UserInformationStatusBean() {
    }

    /**
     * For each of four submitted images, holds a URL string and a rejection reason string.
     */
    public static class UserCheckedImgInfo implements Parcelable {
        public String driving_licence_counterpart_img_false_reason;
        public String driving_licence_counterpart_img_url;
        public String driving_licence_front_img_false_reason;
        public String driving_licence_front_img_url;
        public String identity_front_false_reason;
        public String identity_front_url;
        public String people_and_identity_img_false_reason;
        public String people_and_identity_img_url;

        public UserCheckedImgInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Eight strings are written pairwise, with the reason before the URL, and the nested
            // Parcel constructor reads them in the same sequence.
            dest.writeString(this.driving_licence_counterpart_img_false_reason);
            dest.writeString(this.driving_licence_counterpart_img_url);
            dest.writeString(this.driving_licence_front_img_false_reason);
            dest.writeString(this.driving_licence_front_img_url);
            dest.writeString(this.identity_front_false_reason);
            dest.writeString(this.identity_front_url);
            dest.writeString(this.people_and_identity_img_false_reason);
            dest.writeString(this.people_and_identity_img_url);
        }

        protected UserCheckedImgInfo(Parcel in) {
            this.driving_licence_counterpart_img_false_reason = in.readString();
            this.driving_licence_counterpart_img_url = in.readString();
            this.driving_licence_front_img_false_reason = in.readString();
            this.driving_licence_front_img_url = in.readString();
            this.identity_front_false_reason = in.readString();
            this.identity_front_url = in.readString();
            this.people_and_identity_img_false_reason = in.readString();
            this.people_and_identity_img_url = in.readString();
        }

        public static final Parcelable.Creator<UserCheckedImgInfo> CREATOR = new Parcelable.Creator<UserCheckedImgInfo>() {
            @Override
            public UserCheckedImgInfo createFromParcel(Parcel source) {
                return new UserCheckedImgInfo(source);
            }

            @Override
            public UserCheckedImgInfo[] newArray(int size) {
                return new UserCheckedImgInfo[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.no_pass_message);
        dest.writeInt(this.user_information_status);
        dest.writeInt(this.zhima_is_authorize);
        dest.writeInt(this.attachments_upload);
        dest.writeInt(this.identity_type);
        dest.writeInt(this.fastTrackIsOpen);
        dest.writeString(this.fastTrackNopassReason);
        // writeParcelable stores the class name along with the data and also accepts a null
        // user_checked_img_info, in which case readParcelable gives back null.
        dest.writeParcelable(this.user_checked_img_info, flags);
    }

    protected UserInformationStatusBean(Parcel in) {
        this.no_pass_message = in.readString();
        this.user_information_status = in.readInt();
        this.zhima_is_authorize = in.readInt();
        this.attachments_upload = in.readInt();
        this.identity_type = in.readInt();
        this.fastTrackIsOpen = in.readInt();
        this.fastTrackNopassReason = in.readString();
        // Passing the nested class's loader lets readParcelable resolve UserCheckedImgInfo from
        // the class name stored in the parcel.
        this.user_checked_img_info = in.readParcelable(UserCheckedImgInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserInformationStatusBean> CREATOR = new Parcelable.Creator<UserInformationStatusBean>() {
        @Override
        public UserInformationStatusBean createFromParcel(Parcel source) {
            return new UserInformationStatusBean(source);
        }

        @Override
        public UserInformationStatusBean[] newArray(int size) {
            return new UserInformationStatusBean[size];
        }
    };
}
