/*
 * Volley Response.Listener subtype adding no methods; BaseBeanResponse is a type variable.
 */
package com.mitavik.weichuxing.myinterface;

import com.android.volley.Response;

public interface TestInterFace<BaseBeanResponse> extends Response.Listener<BaseBeanResponse> {
}
