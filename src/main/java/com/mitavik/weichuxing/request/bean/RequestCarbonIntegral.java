/*
 * Exchanges the number of carbon points given in c_integral for carbon coins.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 碳积分兑换碳币
 */
public class RequestCarbonIntegral extends Request {
    public Object c_integral;
    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/block-chain/c-integral-exchange-gen";

    }
}
