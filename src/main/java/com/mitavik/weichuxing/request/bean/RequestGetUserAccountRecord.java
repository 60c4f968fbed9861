package com.mitavik.weichuxing.request.bean;

/**
 *	根据类型获取用户明细记录
 * page	number	（可选）页
 * pagesize	number	（可选）页长
 */

public class RequestGetUserAccountRecord extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/user/get-user-account-record";
    }

    /**
     * Both are optional paging values for the account record list.
     */
    public Object page;
    public Object pagesize;

}
