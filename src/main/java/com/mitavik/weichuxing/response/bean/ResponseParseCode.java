/*
 * Carries the decoded QR result, a single connectorId string with its getter.
 */
package com.mitavik.weichuxing.response.bean;

/**
 * 二维码解析结果
 */
public class ResponseParseCode {
    /**
     * 充电桩接口编号
     */
    public String connectorId;

    public String getConnectorId() {
        return connectorId;
    }
}
