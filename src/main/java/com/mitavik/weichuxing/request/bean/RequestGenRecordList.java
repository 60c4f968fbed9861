/*
 * Fetches one page of carbon coin transaction records; page stays null until it is set.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 碳币记录
 */
public class RequestGenRecordList extends Request {
    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/block-chain/transaction-record";
    }

    public Object page;
}
