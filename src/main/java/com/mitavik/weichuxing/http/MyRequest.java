/*
 * Base class for Volley string requests built from a request bean. The constructor takes the URL
 * from the bean and writes the logged-in user's id and token into it, or clears both when no user
 * is stored. show reports upload progress to listeners that implement GetDataInterFaceCopy,
 * passing it as a special response code.
 */
package com.mitavik.weichuxing.http;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.myinterface.GetDataInterFaceCopy;
import com.mitavik.weichuxing.response.bean.ResponseUserBean;
import com.mitavik.weichuxing.tools.Log;

public abstract class MyRequest extends Request<String> {
    private static final String TAG = MyRequest.class.getSimpleName();
    /**
     * Sentinel code passed to onResponseCode, so a listener can tell a progress update from a
     * server result.
     */
    public static final int SHOW_PROGRESS_CODE = -8888;
    public static final String MSG = "正在上传";
    public GetDataErrorListener errorListener;
    public Response.Listener<String> listener;
    public com.mitavik.weichuxing.request.bean.Request requestBean;

    public boolean isShow() {
        if (requestBean != null) {
            return requestBean.isShow();
        }
        return false;
    }

    public void show(int progress) {
        // With progress 40, a GetDataInterFaceCopy listener gets SHOW_PROGRESS_CODE and MSG
        // followed by "40%"; other listeners get nothing.
        Log.d(TAG, "进度：" + progress);
        if (listener instanceof GetDataInterFaceCopy) {
            ((GetDataInterFaceCopy) listener).onResponseCode(SHOW_PROGRESS_CODE, MSG + progress + "%");
        }
    }

    public MyRequest(String url, Response.ErrorListener listener) {
        super(url, listener);
    }

    public MyRequest(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
    }

    public MyRequest(int method, com.mitavik.weichuxing.request.bean.Request requestBean
            , Response.Listener<String> listener, GetDataErrorListener errorListener) {
        this(method, requestBean.getUrl(), errorListener);
        this.requestBean = requestBean;
        this.errorListener = errorListener;
        this.listener = listener;
        ResponseUserBean bean = MyAppcation.getMyAppcation().getUserBean();
        if (bean != null) {
            this.requestBean.uid = bean.user_id;
            this.requestBean.token = bean.token;
        } else {
            // Clearing both fields stops a reused bean from carrying a previous user's id and
            // token.
            this.requestBean.uid = null;
            this.requestBean.token = null;
        }
    }
}
