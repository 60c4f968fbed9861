/*
 * Converts a number of carbon coins into usable balance, authorised by the user's payment PIN.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 碳币转可用余额
 */
public class RequestGenConvert extends Request {
    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/block-chain/gen-exchange-user-money";
    }

    public Object gen_num;//交易数额
    public Object user_pin;//用户联级支付密码
}
