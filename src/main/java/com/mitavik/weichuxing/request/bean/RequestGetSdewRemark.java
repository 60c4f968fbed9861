/*
 * Lookup keyed by car_id alone.
 */
package com.mitavik.weichuxing.request.bean;

import com.mitavik.weichuxing.app.Constants;

/**
 *	获取车辆迫降和还车注意项
 * car_id	number	必填	车辆id
 */

public class RequestGetSdewRemark extends Request {

    @Override
    public String getUrl() {
        // The endpoint comes from a shared constant, not an inline literal.
        return Constants.GET_SDEW_REMARK;
    }

    public Object car_id;

}
