package com.mitavik.weichuxing.response.bean;

/**
 * 拆红包结果
 */
public class ResponseOpenRedPacket {
    /**
     * 红包金额(元)
     */
    public double money;
}
