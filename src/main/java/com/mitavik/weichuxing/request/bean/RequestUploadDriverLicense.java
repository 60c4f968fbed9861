/*
 * Request to upload driving licence details: the front and copy images, plus an expiry date
 * written as yyyy-MM-dd.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 上传驾驶证信息
 */

public class RequestUploadDriverLicense extends Request {

    /**
     *
     * driving_license_copy_img	驾驶证副本照
     driving_license_front_img	驾驶证正面照
     expire_date	过期时间 yyyy-MM-dd
     */

    public Object driving_license_copy_img, driving_license_front_img, expire_date;

    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/user/upload-driver-license";
    }
}
