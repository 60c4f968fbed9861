/*
 * Adds onResponseCode, delivering an int code and message alongside onResponse.
 */
package com.mitavik.weichuxing.myinterface;

public interface GetDataInterFaceCopy<BaseBeanResponse> extends GetDataInterFace<BaseBeanResponse> {


    void onResponseCode(int code, String message);
}
