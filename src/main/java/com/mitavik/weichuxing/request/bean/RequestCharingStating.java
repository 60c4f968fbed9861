/*
 * Posts orderNo to the charing-stating endpoint of the charging-pile group.
 */
package com.mitavik.weichuxing.request.bean;

public class RequestCharingStating extends Request {

    public Object orderNo;

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/charging-pile/charing-stating";
    }
}
