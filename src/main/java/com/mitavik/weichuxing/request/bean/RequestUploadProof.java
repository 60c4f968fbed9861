package com.mitavik.weichuxing.request.bean;

/**
 * 上传还车凭证照片
 */

public class RequestUploadProof extends Request {

    /**
     *
     * img1	照片1 车内全景 车外四个角度合影
     img2	照片2 仪表盘 知己车龄里程
     img3	照片3 车票 banchuang
     record_id	价格id
     */

    public Object img1, img2, img3, record_id;

    /**
     * Sends three photos as proof of return. record_id names the record they belong to.
     */
    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/car/upload-proof";
    }
}
