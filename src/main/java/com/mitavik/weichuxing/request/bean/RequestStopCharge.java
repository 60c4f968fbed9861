/*
 * Request to stop a charge session, identified by the connector gun connectorId and its order
 * number orderNo.
 */
package com.mitavik.weichuxing.request.bean;

public class RequestStopCharge extends Request {

    /**
     * connectorId  枪id
     * orderNo  订单号
     */
    public Object connectorId, orderNo;

    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/charging-pile/stop-charge";
    }
}
