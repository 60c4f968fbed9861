/*
 * Reduced variant of MainActivityInterFace in which reservation and use both take a CarInfoBean
 * instead of separate order beans.
 */
package com.mitavik.weichuxing.myinterface;

import com.mitavik.weichuxing.response.bean.CarInfoBean;
import com.mitavik.weichuxing.response.bean.CustomHeightBean;

public interface MainActivityInterFaceCopy {
    /**
     * 初始化抽屉
     */
    void initScrollDownLayout(CustomHeightBean customHeightBean);
    void startToSubscribe(CarInfoBean data);
    void startToUseCar(CarInfoBean data);

    void freshShortTimeCar();
}
