/*
 * Holds one long-rent subscription as public fields and serves them through the
 * InterFaceLongRentOrderAble getters. The bean is Parcelable: writeToParcel writes seventeen
 * strings and then two ints, and the Parcel constructor reads them back in that same order.
 * CREATOR uses that constructor to rebuild instances, so any field added to the bean has to be
 * added at the same position in both methods.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LongRentSubscribeBean implements InterFaceLongRentOrderAble, Parcelable {
	private static final long serialVersionUID = -313412745609611764L;
	public String add_time;
	public String car_genre_id;
	public String car_id;
	public String deposit_money;
	public String is_normal;
	/**
	 * Money amounts are stored as strings, so they must be parsed before any sum or comparison.
	 */
	public String pay_money;
	public String pay_type;
	public String rentcar_money;
	public String salesman_code;
	public String subscribe_id;
	public String subscribe_network_id;
	public String take_date;
	public String network_name;
	public String user_id;
	public String user_order_id;
	public String wait_pay_money;
	public String car_genre_name;
	public int tenancy_type;
	/**
	 * An `int` that defaults to 0 when the value was never set.
	 */
	public int pay_finish_time; // 支付截止时间

	@Override
	public String getNetworkName() {
		return network_name;
	}

	@Override
	public String getSubscribeNetworkId() {
		return subscribe_network_id;
	}

	/**
	 * Return the raw fields, so null strings pass straight through to callers.
	 */
	@Override
	public int getPayFinishTime() {
		return pay_finish_time;
	}



	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Strings are written first and the two ints last; the constructor below must read them in
	 * exactly this sequence, or every later value shifts into the wrong field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.add_time);
		dest.writeString(this.car_genre_id);
		dest.writeString(this.car_id);
		dest.writeString(this.deposit_money);
		dest.writeString(this.is_normal);
		dest.writeString(this.pay_money);
		dest.writeString(this.pay_type);
		dest.writeString(this.rentcar_money);
		dest.writeString(this.salesman_code);
		dest.writeString(this.subscribe_id);
		dest.writeString(this.subscribe_network_id);
		dest.writeString(this.take_date);
		dest.writeString(this.network_name);
		dest.writeString(this.user_id);
		dest.writeString(this.user_order_id);
		dest.writeString(this.wait_pay_money);
		dest.writeString(this.car_genre_name);
		dest.writeInt(this.tenancy_type);
		dest.writeInt(this.pay_finish_time);
	}

	public LongRentSubscribeBean() {
	}

	/**
	 * Mirrors writeToParcel field for field; reading tenancy_type before the strings would misread
	 * the whole parcel.
	 */
	protected LongRentSubscribeBean(Parcel in) {
		this.add_time = in.readString();
		this.car_genre_id = in.readString();
		this.car_id = in.readString();
		this.deposit_money = in.readString();
		this.is_normal = in.readString();
		this.pay_money = in.readString();
		this.pay_type = in.readString();
		this.rentcar_money = in.readString();
		this.salesman_code = in.readString();
		this.subscribe_id = in.readString();
		this.subscribe_network_id = in.readString();
		this.take_date = in.readString();
		this.network_name = in.readString();
		this.user_id = in.readString();
		this.user_order_id = in.readString();
		this.wait_pay_money = in.readString();
		this.car_genre_name = in.readString();
		this.tenancy_type = in.readInt();
		this.pay_finish_time = in.readInt();
	}

	/**
	 * Android's Parcel machinery looks up this exact public static field to recreate the bean.
	 */
	public static final Creator<LongRentSubscribeBean> CREATOR = new Creator<LongRentSubscribeBean>() {
		@Override
		public LongRentSubscribeBean createFromParcel(Parcel source) {
			return new LongRentSubscribeBean(source);
		}

		@Override
		public LongRentSubscribeBean[] newArray(int size) {
			return new LongRentSubscribeBean[size];
		}
	};

}
