/*
 * One car in a big-customer order list, holding car, model, seat and battery fields read from the
 * response. Its range is read through getEndurance rather than the raw field.
 */
package com.mitavik.weichuxing.response.bean;

import com.mitavik.weichuxing.tools.StringTools;

public class BigCustomerOrderBean implements InterFaceBigCustomerOrderBeanAble {

    /**
     * car_seat : 2
     * car_id : 6
     * car_number : 新7899沪
     * dianLiang : 80
     * car_genre_id : 3
     * car_genre_name : 奥迪A4
     * car_genre_img
     * endurance : 100.00
     * order_id
     * is_support_search
     */

    private static final long serialVersionUID = -8551317632476197172L;

    public int car_seat;
    public String car_id;
    public String car_number;
    public float dianLiang;
    public String car_genre_id;
    public String car_genre_name;
    public String car_genre_img;
    public double endurance;
    public String order_id;
    public int is_support_search;

    /**
     * Passes the raw endurance through StringTools.getDdouble and returns the result; the public
     * field itself is left unchanged.
     */
    public double getEndurance() {
        return StringTools.getDdouble(endurance);
    }
}
