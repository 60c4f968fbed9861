/*
 * Parameterless request that fetches the user's gen value from the block-chain endpoint.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取用户gen
 */

public class RequestUserGenValue extends Request{

    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/block-chain/get-user-gen";
    }
}
