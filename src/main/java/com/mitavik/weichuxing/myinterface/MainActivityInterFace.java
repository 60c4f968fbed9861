/*
 * Callbacks the main map screen exposes: drawer setup for ordinary and long-rent modes from a
 * CustomHeightBean, short-rent reservation, use and cancellation from order beans, and a parallel
 * big-customer set taking BigCustomerOrderBean and DaKeHuYuYueBean. Also covered are navigation,
 * location and refresh hooks, plus switching between big-customer and common mode. Every method
 * returns void, so all results reach the screen through the implementor's own side effects.
 */
package com.mitavik.weichuxing.myinterface;

import com.mitavik.weichuxing.response.bean.BigCustomerOrderBean;
import com.mitavik.weichuxing.response.bean.CustomHeightBean;
import com.mitavik.weichuxing.response.bean.DaKeHuYuYueBean;
import com.mitavik.weichuxing.response.bean.ResponseAppUserOrder;
import com.mitavik.weichuxing.response.bean.ResponseSeekCar;
import com.mitavik.weichuxing.response.bean.SubscribeOrderInfo;

public interface MainActivityInterFace {
    /**
     * 开始使用用车
     */
    void beginUseCar();

    /**
     * 没有订单时，各种状态
     */
    void noOrderUseCar();

    /**
     * 导航
     */
    void navigation(int logratinScode);

    /**
     * 定位默认位置回到车中心
     */
    void getLocation();

    /**
     * 使用车辆
     */
    void startToUseCar(ResponseAppUserOrder dataBean);

    /**
     * 初始化抽屉
     */
    void initScrollDownLayout(CustomHeightBean customHeightBean);

    void freshOrderUser();

    /**
     * 初始化抽屉
     */
    void initScrollDownLayoutLongRent(CustomHeightBean customHeightBean);

    /**
     * 去搜车页面
     */
    void searchCar(ResponseSeekCar data);

    /**
     * 预约短租车辆
     */
    void startToSubscribe(SubscribeOrderInfo subscribeOrderInfo);

    void showLeft();

    /**
     * 取消短租订单
     */
    void cancleShortTimeSubscribe();

    void changBigCustomerAndCommom();

    void startUseBigCustomerCar(BigCustomerOrderBean bigCustomerOrder);

    void stopBigCustomerUseCar();

    void stopChanging();

    void bigCustomerSubcaribe(DaKeHuYuYueBean daKeHuYuYueBean);

    void callcleBigCustomerSubscribe();

    void freshShortTimeCar();

    void freshBigCustomerCar();
}
