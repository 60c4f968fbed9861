package com.mitavik.weichuxing.request.bean;

/**
 * 用户上传车辆图片
 */

public class RequestUploadOrderCarImg extends Request {
    /**
     * img1	异常照片1
     * img2	异常照片2
     * order_id	订单id
     * remark	异常标注问题
     */

    public Object img1, img2, order_id, remark;

    /**
     * Sends up to two photos of problems for order_id, with the remark that describes them.
     */
    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/order/upload-order-car-img";
    }
}
