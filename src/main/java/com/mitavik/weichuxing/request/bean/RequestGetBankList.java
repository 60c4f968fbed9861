/*
 * Fetches the list of banks, sending only the inherited shared fields.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取银行卡列表
 */

public class RequestGetBankList extends Request {

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/common/get-bank-list";
    }
}
