package com.mitavik.weichuxing.request.bean;

/**
 *	获取用户订单列表
 * page	number	（可选）页
 * pagesize	number	（可选）页长
 * type	string	（可选）订单状态 0进行中订单 1已完成订单 2退款中订单 3退款成功订单 4退款关闭订单
 */

public class RequestGetUserOrderList extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/user/get-user-order-list";
    }

    /**
     * Order status from 0 (in progress) to 4 (refund closed). As an Object it stays null when
     * unset.
     */
    public Object type;
    public Object page;
    public Object pagesize;

}
