/*
 * Parameterless request; getUrl alone supplies the fixed card-binding endpoint.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 绑定招行卡信息
 */

public class RequestGetBindCard extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/cmb/bind-card";
    }
}
