/*
 * Sends a request bean through Volley and unwraps the server's standard envelope before any
 * callback sees it. The constructor writes the stored user id and token into the bean, getBody
 * serializes the bean, and parseNetworkResponse decodes the body as UTF-8. deliverResponse then
 * reads errCode. A code of 0 passes the inner data to the success listener and may cache it. Other
 * codes are routed by value, either to onResponseCode on GetDataInterFaceCopy listeners or to the
 * error listener with the raw response.
 */
package com.mitavik.weichuxing.http;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mitavik.weichuxing.LoginActivity;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.exception.MyException;
import com.mitavik.weichuxing.myinterface.GetDataInterFaceCopy;
import com.mitavik.weichuxing.request.bean.RequestNotice;
import com.mitavik.weichuxing.response.bean.ResponseBaseBean;
import com.mitavik.weichuxing.response.bean.ResponseUserBean;
import com.mitavik.weichuxing.tools.BeanTools;
import com.mitavik.weichuxing.tools.Log;
import com.mitavik.weichuxing.tools.MyCache;
import com.mitavik.weichuxing.tools.Tools;

import java.io.UnsupportedEncodingException;

public class PostPraseRequest extends Request<String> {

    public GetDataErrorListener errorListener;
    public Response.Listener<String> listener;
    public com.mitavik.weichuxing.request.bean.Request requestBean;

    public PostPraseRequest(int method, com.mitavik.weichuxing.request.bean.Request requestBean
            , Response.Listener<String> listener, GetDataErrorListener errorListener) {
        // The URL comes from the bean, so requestBean must not be null.
        super(method, requestBean.getUrl(), errorListener);
        this.requestBean = requestBean;
        this.errorListener = errorListener;
        this.listener = listener;
        // The user is read when the request is built, not when it is sent.
        ResponseUserBean bean = MyAppcation.getMyAppcation().getUserBean();
        if (bean != null) {
            this.requestBean.uid = bean.user_id;
            this.requestBean.token = bean.token;
        } else {
            this.requestBean.uid = null;
            this.requestBean.token = null;
        }
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Serialization is left to BeanTools; the uid and token set in the constructor are fields
        // of the bean it receives.
        return BeanTools.getStr(requestBean);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed = null;
        try {
            parsed = new String(response.data, "utf-8");
            Log.d("Response", requestBean.getClass().getSimpleName() + "==>" + parsed);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // Records whether the success listener was reached, so the catch block can tell a listener
        // failure from a parse failure.
        boolean delivered = false;
        try {
            ResponseBaseBean<String> data = JSON.parseObject(response, new TypeReference<ResponseBaseBean<String>>() {
            });
            // For an envelope such as {"errCode":0,"data":"..."}, only the inner data string
            // reaches the listener, never the envelope itself.
            if (data.errCode == 0) {
                delivered = true;
                listener.onResponse(data.data);
                // The cache is written after the listener returns, so if the listener throws,
                // nothing is cached.
                if (requestBean.isCache()) {
                    MyCache.getMyCache().putCache(requestBean.getCacheString(), data.data);
                }
            } else {
                // With no error listener, a non-zero code is dropped: no toast and no callback.
                if (errorListener != null) {
                    switch (data.errCode) {
                        // Clears the stored user and opens LoginActivity after notifying the
                        // caller, whatever the listener type.
                        case -999:
                            MyAppcation.getMyAppcation().clearUserBean();
                            if (listener instanceof GetDataInterFaceCopy) {
                                ((GetDataInterFaceCopy) listener).onResponseCode(data.errCode, data.errMsg);
                            } else {
                                errorListener.onErrorResponse(null, response);
                            }
                            Intent intent = new Intent(MyAppcation.getMyAppcation(), LoginActivity.class);

                            // With no top activity, the application context needs
                            // FLAG_ACTIVITY_NEW_TASK to start an activity, and CLEAR_TASK also
                            // removes the screens already in that task.
                            Activity activity = MyAppcation.getMyAppcation().getTopActivity();
                            if (activity == null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                MyAppcation.getMyAppcation().startActivity(intent);
                            } else {
                                activity.startActivity(intent);
                            }
                            break;
                        case -1:
                            // RequestNotice requests get no toast for this code, but their
                            // callbacks still run.
                            if (!(requestBean instanceof RequestNotice)) {
                                Tools.showMessage(data.errMsg);
                            }
                            if (listener instanceof GetDataInterFaceCopy) {
                                ((GetDataInterFaceCopy) listener).onResponseCode(data.errCode, data.errMsg);
                            } else {
                                errorListener.onErrorResponse(null, response);
                            }
                            break;
                        // Passes the raw response with no toast, even to GetDataInterFaceCopy
                        // listeners.
                        case 10003:
                            errorListener.onErrorResponse(null, response);
                            break;
                        case 10002:
                            Tools.showMessage(data.errMsg);
                            // Unlike the other branches, the error listener receives only the code
                            // as text, such as "10002", not the response body.
                            errorListener.onErrorResponse(null, "" + data.errCode);
                            break;
                        // Codes 9001, 10004 and 3003 are all routed without a toast: to
                        // onResponseCode when the listener supports it, otherwise to the error
                        // listener with the raw response.
                        case 9001:
                            if (listener instanceof GetDataInterFaceCopy) {
                                ((GetDataInterFaceCopy) listener).onResponseCode(data.errCode, data.errMsg);
                            } else {
                                errorListener.onErrorResponse(null, response);
                            }
                            break;
                        case 10004:
                            if (listener instanceof GetDataInterFaceCopy) {
                                ((GetDataInterFaceCopy) listener).onResponseCode(data.errCode, data.errMsg);
                            } else {
                                errorListener.onErrorResponse(null, response);
                            }
                            break;
                        case 3003:
                            if (listener instanceof GetDataInterFaceCopy) {
                                ((GetDataInterFaceCopy) listener).onResponseCode(data.errCode, data.errMsg);
                            } else {
                                errorListener.onErrorResponse(null, response);
                            }
                            break;
                        // Any other non-zero code shows errMsg as a toast before being routed the
                        // same way.
                        default:
                            Tools.showMessage(data.errMsg);
                            if (listener instanceof GetDataInterFaceCopy) {
                                ((GetDataInterFaceCopy) listener).onResponseCode(data.errCode, data.errMsg);
                            } else {
                                errorListener.onErrorResponse(null, response);
                            }
                            break;

                    }
                }
            }
        } catch (Exception e) {
            // Exceptions thrown inside listener.onResponse are only logged, so the error
            // listener never fires after the success callback has already run.
            MyException.printStackTrace(e);
            if (delivered) {
                return;
            }
            // A malformed envelope shows a parse-error message and anything else shows a generic
            // one; both then reach the error listener with the raw text.
            if (e instanceof JSONException) {
                Tools.showMessage("解析错误");
            } else {
                Tools.showMessage("其他错误");
            }
            if (errorListener != null) {
                errorListener.onErrorResponse(null, response);
            }
        }
    }
}
