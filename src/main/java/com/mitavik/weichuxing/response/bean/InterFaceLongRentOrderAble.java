/*
 * Lets long-rent beans expose a network name, network id and pay deadline.
 */
package com.mitavik.weichuxing.response.bean;

public interface InterFaceLongRentOrderAble {
	String getNetworkName();
	String getSubscribeNetworkId();
	int getPayFinishTime();
}
