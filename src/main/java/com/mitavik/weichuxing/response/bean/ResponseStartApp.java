/*
 * Startup configuration sent by the server, read by field name: expiry, distances, refresh
 * intervals in seconds, feature switches and contact details.
 */
package com.mitavik.weichuxing.response.bean;

import java.io.Serializable;

/**
 * Detail: 程序启动信息
 */
public class ResponseStartApp implements Serializable {
    public long expire_date;//过期时间
    public float app_seek_network_distance; //寻找车辆距离
    public float distance_remind;//距离提醒(单位KM)
    public String app_vx_mane;
    public int map_update_second;//地图位置更新
    public int get_money_second;//费用信息更新
    public String qr_domain;
    public int zhima_is_enabled;//芝麻免押开关：是否开启(0:不开启 1:开启)
    public String service_tel;
    public int cmb_ban_is_open;//招行绑卡开关(0.关 1.开)

    /**
     * Accessor pair for the card-binding switch; the field is also public, so both routes reach
     * the same value.
     */
    public int getCmb_ban_is_open() {
        return cmb_ban_is_open;
    }

    public void setCmb_ban_is_open(int cmb_ban_is_open) {
        this.cmb_ban_is_open = cmb_ban_is_open;
    }
}
