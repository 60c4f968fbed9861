/*
 * A long-rent order bean whose endurance is read through a converter and whose interface methods
 * return fixed values.
 */
package com.mitavik.weichuxing.response.bean;

import com.mitavik.weichuxing.tools.StringTools;

public class LongRentOrderBean implements InterFaceLongRentOrderAble {
	private static final long serialVersionUID = 1541293695402423529L;
	public String car_genre_id;
	public String car_genre_name;
	public String car_genre_img;
    public String car_number;
	public int car_seat;
	public String car_id;
    public String order_id;
    public int is_support_search;
    public int is_support_car_door;
    public int long_rent_alert;
    public int long_rent_alert_days;
    public String long_rent_repay_date;
	public String dianLiang;

	/**
	 * Private, unlike the other fields, so reads go through getEndurance.
	 */
	private double   endurance;

	public void setEndurance(double endurance)
	{
		this.endurance = endurance;
	}

	/**
	 * Passes the stored value through StringTools.getDdouble, so the result may differ from what
	 * setEndurance stored.
	 */
	public double getEndurance()
	{
		return StringTools.getDdouble(endurance);
	}



	/**
	 * This bean has no network or deadline fields, so these methods return null and 0; callers
	 * must handle null.
	 */
	@Override
	public String getNetworkName() {
		return null;
	}

	@Override
	public String getSubscribeNetworkId() {
		return null;
	}

	@Override
	public int getPayFinishTime() {
		return 0;
	}
}
