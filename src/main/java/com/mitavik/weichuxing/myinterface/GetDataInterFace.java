/*
 * Volley Response.Listener redeclaring onResponse; BaseBeanResponse here is a type variable, not a
 * class.
 */
package com.mitavik.weichuxing.myinterface;

import com.android.volley.Response;

public interface GetDataInterFace<BaseBeanResponse> extends Response.Listener<BaseBeanResponse> {

    void onResponse(BaseBeanResponse response);
}
