/*
 * Holds the list of CarInfoBean entries from a car-list response.
 */
package com.mitavik.weichuxing.response.bean;

import java.util.List;

/**
 * 获取车辆列表
 */
public class ResponseCarList {
    public List<CarInfoBean> list;
}
