/*
 * Holds car id, expiry, number, image, endurance and dianLiang fields, tagged with the empty
 * marker InterFaceBigCustomerOrderBeanAble.
 */
package com.mitavik.weichuxing.response.bean;

public class DaKeHuYuYueBean implements InterFaceBigCustomerOrderBeanAble {

    private static final long serialVersionUID = 6362408408084604434L;
    public int car_id;
    public int subscribeOrderExpire;
	public String car_number;
	public String car_genre_img;
    public String endurance ;
    public String dianLiang ;


}
