/*
 * Uploads proof attachments through the single attachments_img field.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 上传附件
 */

public class RequestAttachmentsUpload extends Request {
    public Object attachments_img;//"附件证明"

    /**
     * Wrapper around a string array named value.
     */
    public static class Imgs {
        public String value[];
    }

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/user/attachments-upload";
    }
}
