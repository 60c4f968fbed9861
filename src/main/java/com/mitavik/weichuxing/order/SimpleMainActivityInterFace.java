/*
 * Implements MainActivityInterFace with an empty body for every method, so calling any of them has
 * no effect. An instance can be passed wherever the interface is expected. A subclass or anonymous
 * instance can override just the callbacks it needs and keep no-ops for the rest.
 */
package com.mitavik.weichuxing.order;

import com.mitavik.weichuxing.myinterface.MainActivityInterFace;
import com.mitavik.weichuxing.response.bean.BigCustomerOrderBean;
import com.mitavik.weichuxing.response.bean.CarInfoBean;
import com.mitavik.weichuxing.response.bean.CustomHeightBean;
import com.mitavik.weichuxing.response.bean.DaKeHuYuYueBean;
import com.mitavik.weichuxing.response.bean.ResponseAppUserOrder;
import com.mitavik.weichuxing.response.bean.ResponseSeekCar;
import com.mitavik.weichuxing.response.bean.SubscribeOrderInfo;

public class SimpleMainActivityInterFace implements MainActivityInterFace {

	@Override
	public void initScrollDownLayoutLongRent(CustomHeightBean mCustomHeightBean) {
		
	}
	
	@Override
	public void initScrollDownLayout(CustomHeightBean mCustomHeightBean) {
		
	}
	
	@Override
	public void stopChanging() {
		
	}
	
	@Override
	public void bigCustomerSubcaribe(DaKeHuYuYueBean daKeHuYuYueBean) {
		
	}
	
	@Override
	public void callcleBigCustomerSubscribe() {
		
	}
	
	@Override
	public void startUseBigCustomerCar(BigCustomerOrderBean bean) {
		
	}
	
	@Override
	public void stopBigCustomerUseCar() {
		
	}
	
	@Override
	public void changBigCustomerAndCommom() {
	}
	
	@Override
	public void cancleShortTimeSubscribe() {
		
	}

	@Override
	public void startToUseCar(ResponseAppUserOrder mResponseAppUserOrder) {

	}

	@Override
	public void startToSubscribe(SubscribeOrderInfo mSubscribeOrderInfo) {

	}

	@Override
	public void navigation(int flag) {

	}

	@Override
	public void showLeft() {

	}

	@Override
	public void getLocation() {

	}

	@Override
	public void freshBigCustomerCar() {

	}

	@Override
	public void searchCar(ResponseSeekCar responseSeekCar) {

	}

	@Override
	public void freshShortTimeCar() {

	}

	@Override
	public void beginUseCar() {

	}

	@Override
	public void noOrderUseCar() {
		
	}
	
	@Override
	public void freshOrderUser() {
		
	}

	public void startToUseCar(CarInfoBean bean) {

	}
}
