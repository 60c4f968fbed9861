/*
 * A Parcelable contract that exposes remark, image list, auth flag, car number and provider.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcelable;

import java.util.ArrayList;

public interface NetworkReturnParkInfo extends Parcelable {
	String getNetworkReturnParkRemark();

	ArrayList<String> getImg();

	int getIsAuth();

	String getCarNumber();

	String getProvideUser();
}
