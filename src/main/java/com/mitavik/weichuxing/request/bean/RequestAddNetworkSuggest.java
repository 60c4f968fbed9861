/*
 * Sends a suggestion text for one charging network, given by pileNetworkId, and keeps the base
 * flags.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 添加站点反馈
 */
public class RequestAddNetworkSuggest extends Request {

    public Object pileNetworkId;//"网络id"
    public Object suggestContent;//反馈内容

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/charging-pile/add-network-suggest";
    }
}
