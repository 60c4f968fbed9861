/*
 * Request to transfer gen to the given addresses: amount is the quantity and user_pin the payment
 * PIN confirming it.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 转让gen
 */

public class RequestSendConvert extends Request {
    /***
     *{
     "addresses":"$addresses",
     "amount":"$amount",
     "user_pin":"$user_pin"
     }
     */

    public Object addresses, amount, user_pin;

    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/block-chain/transfer-gen";
    }
}
