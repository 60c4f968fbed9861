/*
 * Turns Volley errors, and error results reported by the request classes, into a toast and one
 * callback to the wrapped DisssmissInterFace. Volley calls the one-argument form with a real
 * error. Request code calls the two-argument form with a null error and the raw response text,
 * which is then wrapped in a MyVolleyError so the callback still gets a non-null error carrying
 * the data.
 */
package com.mitavik.weichuxing.http;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.CodeConstant;
import com.mitavik.weichuxing.exception.MyException;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.tools.Tools;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * 网络连接错误的提示信息
 */
public class GetDataErrorListener implements Response.ErrorListener {
    private DisssmissInterFace in;
    private String data;

    public GetDataErrorListener(DisssmissInterFace in) {
        this.in = in;
    }

    /**
     * Stores data first, because the one-argument method reads it only when error is null.
     */
    public void onErrorResponse(VolleyError error, String data) {
        this.data = data;
        onErrorResponse(error);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            throw new IOException();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (error != null) {
            if (error instanceof TimeoutError) {
                Tools.showNetMessage("连接超时");
            } else if (error instanceof ServerError || error instanceof AuthFailureError) {
                Tools.showNetMessage("服务器错误");
                try {
                    // The server's body is decoded as UTF-8 and saved only when CodeConstant.Test
                    // is set.
                    if (CodeConstant.Test) {
                        String str = new String(error.networkResponse.data, "utf-8");
                        Tools.saveServerError(str);
                    }
                } catch (UnsupportedEncodingException e1) {
                    MyException.printStackTrace(e1);
                }

            } else if (error instanceof NetworkError || error instanceof NoConnectionError) {
                Tools.showNetMessage("网络不给力，请检查网络设置");
            }
        }
        if (in != null) {
            if (error == null) {
                // A MyVolleyError with data set comes from a server response, not from Volley,
                // which lets a callback tell the two kinds of failure apart.
                error = new MyVolleyError();
                ((MyVolleyError) error).data = data;
            }
            try {
                // in is cleared only after putError returns, so any later call skips the callback;
                // if putError throws, in is kept.
                in.putError(error);
                in = null;
            } catch (Exception e) {
                MyException.printStackTrace(e);
            }

        }
    }
}
