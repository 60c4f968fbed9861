package com.mitavik.weichuxing.myinterface;

/**
 * 二级界面基本接口
 */

public interface ActivityListInterFace {
}
