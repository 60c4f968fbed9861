/*
 * Fetches the current online exchange rate, sending only the inherited shared fields.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取当前交易汇率
 */
public class RequestExchangeRate extends Request {
    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/block-chain/get-on-line-exchange-rate";
    }
}
