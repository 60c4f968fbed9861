package com.mitavik.weichuxing.request.bean;

import com.mitavik.weichuxing.app.RequestInterFaceCode;

/**
 * 用户认证 上传认证图片
 */

public class RequestUploadUserAuditImg extends Request {
    //审核类型：1从后台进行验证  2用接口认证 用户信息
    @RequestInterFaceCode.AuthorizeType.FiedType
    public int checkType;
    /**
     * identity	身份证号码
     * identity_address	身份证地址
     * identity_front_img	身份证正面照片
     * identity_name	姓名
     * driving_licence_counterpart_img	驾驶证副本照片
     * driving_licence_front_img	驾驶证正面照
     * people_and_identity_img	手持身份证照片
     * archiveNo	驾驶证档案编号
     * driving_license_expire	驾驶证有效期
     */

    public Object identity, identity_address, identity_front_img, identity_name,
            driving_licence_counterpart_img, driving_licence_front_img,
            people_and_identity_img, archiveNo, driving_license_expire;


    /**
     * checkType is a primitive int limited by FiedType, so it holds 0 until set, which is not one
     * of the documented values 1 and 2. The other fields carry identity and licence data.
     */
    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/user/upload-user-audit-img";
    }
}
