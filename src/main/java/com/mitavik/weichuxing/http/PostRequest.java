/*
 * Sends a request bean to the server through Volley and turns the server's JSON envelope into
 * callbacks. The constructor stamps the bean with the logged-in user's id and token, and getBody
 * serialises that bean. parseNetworkResponse only decodes bytes to text; all interpretation
 * happens in deliverResponse. There, errCode 0 hands data to the success listener, while other
 * codes go to onResponseCode when the listener implements GetDataInterFaceCopy, or otherwise to
 * errorListener with the raw text, and -999 also clears the stored user and opens LoginActivity.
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

public class PostRequest extends Request<String> {
	public Response.Listener<String> listener;
	public GetDataErrorListener errorListener;
	public com.mitavik.weichuxing.request.bean.Request requestBean;
	public PostRequest(int method, com.mitavik.weichuxing.request.bean.Request request,
			Response.Listener<String> listener,
			GetDataErrorListener errorListener) {
		// errorListener is also Volley's own error listener, so network failures reach it through
		// Volley; the two-argument onErrorResponse below is used only for server error codes and
		// local exceptions.
		super(method, request.getUrl(), errorListener);

		this.requestBean = request;
		this.errorListener = errorListener;
		this.listener = listener;
		// uid and token are rewritten on every construction; with nobody logged in they are set to
		// null so values already held in the bean are not sent.
		ResponseUserBean responseLoginOk = MyAppcation
				.getMyAppcation().getUserBean();
		if (responseLoginOk != null) {
			requestBean.uid = responseLoginOk.user_id;
			requestBean.token = responseLoginOk.token;
		} else {
			requestBean.uid = null;
			requestBean.token = null;
		}
	}


	@Override
	public void cancel() {
		super.cancel();
		listener = null;
		requestBean = null;
		errorListener = null;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		Log.d("Request", "URL==>" + requestBean.getUrl());
		// The body is the serialised bean, so it carries the uid and token set in the constructor.
		return BeanTools.getStr(requestBean);
	}

	@Override
	protected Response<String> parseNetworkResponse(
			NetworkResponse networkResponse) {
		String str = null;

		try {
			str = new String(networkResponse.data, "utf-8");
			Log.d("Response", requestBean.getClass().getSimpleName() + "==>"
					+ str);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Cache headers come from the HTTP response; the JSON envelope is only examined in
		// deliverResponse.
		return Response.success(str, HttpHeaderParser.parseCacheHeaders(networkResponse));
	}

	@Override
	protected void deliverResponse(final String response) {
		try {
			// The envelope carries errCode, errMsg and data, with data kept as a raw string; the
			// anonymous subclass keeps the generic type at runtime.
			ResponseBaseBean<String> responseBean = JSON.parseObject(response,
					new TypeReference<ResponseBaseBean<String>>() {
					});
			if (responseBean.errCode == 0) {
				// The listener runs before the cache write, so if it throws, nothing is cached and
				// the catch below also reports the failure to errorListener.
				listener.onResponse(responseBean.data);

				if (requestBean.isCache()) {
					MyCache.getMyCache().putCache(requestBean.getCacheString(),
							responseBean.data);
				}
			} else {
				// Without an errorListener every non-zero code is ignored, including -999, so the
				// stored user is not cleared either.
				if (errorListener != null) {
					// 处理错误
					switch (responseBean.errCode) {
					case -1:
						// -1 shows its message for every request type except RequestNotice.
						if (!(requestBean instanceof RequestNotice)) {
							Tools.showMessage(responseBean.errMsg);
						}
						// Listeners implementing GetDataInterFaceCopy get the code and message;
						// others are reported through errorListener with the whole response text,
						// a pattern most cases below share.
						if (listener instanceof GetDataInterFaceCopy) {
							((GetDataInterFaceCopy) listener).onResponseCode(
									responseBean.errCode, responseBean.errMsg);
						} else {
							errorListener.onErrorResponse(null, response);
						}
						break;
					case 4:
						if (listener instanceof GetDataInterFaceCopy) {
							((GetDataInterFaceCopy) listener).onResponseCode(
									responseBean.errCode, responseBean.errMsg);
						} else {
							errorListener.onErrorResponse(null, response);
						}
						break;
					case 3003:
						if (listener instanceof GetDataInterFaceCopy) {
							((GetDataInterFaceCopy) listener).onResponseCode(
									responseBean.errCode, responseBean.errMsg);
						} else {
							errorListener.onErrorResponse(null, response);
						}
						break;
					case 5001:
						if (listener instanceof GetDataInterFaceCopy) {
							((GetDataInterFaceCopy) listener).onResponseCode(
									responseBean.errCode, responseBean.errMsg);
						} else {
							errorListener.onErrorResponse(null, response);
						}
						break;
					case 5002:
						Tools.showMessage(responseBean.errMsg);
						if (listener instanceof GetDataInterFaceCopy) {
							((GetDataInterFaceCopy) listener).onResponseCode(
									responseBean.errCode, responseBean.errMsg);
						} else {
							errorListener.onErrorResponse(null, response);
						}
						break;
                    case 9001:
                        if (listener instanceof GetDataInterFaceCopy) {
                            ((GetDataInterFaceCopy) listener).onResponseCode(
                                    responseBean.errCode, responseBean.errMsg);
                        } else {
                            errorListener.onErrorResponse(null, response);
                        }
                        break;
					case 10002:
						Tools.showMessage(responseBean.errMsg);
						if (listener instanceof GetDataInterFaceCopy) {
							((GetDataInterFaceCopy) listener).onResponseCode(
									responseBean.errCode, responseBean.errMsg);
						} else {
							// 10002 reports only the code as text, e.g. "10002", instead of the
							// response body.
							errorListener.onErrorResponse(null,
									responseBean.errCode + "");
						}
						break;
					case 10003:
						// 10003 always goes to errorListener, even when the listener implements
						// GetDataInterFaceCopy, and shows no message.
						errorListener.onErrorResponse(null, response);
						break;
					case 10004:
						if (listener instanceof GetDataInterFaceCopy) {
							((GetDataInterFaceCopy) listener).onResponseCode(
									responseBean.errCode, responseBean.errMsg);
						} else {
							errorListener.onErrorResponse(null, response);
						}
						break;
					case 10005:
						if (listener instanceof GetDataInterFaceCopy) {
							((GetDataInterFaceCopy) listener).onResponseCode(
									responseBean.errCode, responseBean.errMsg);
						} else {
							errorListener.onErrorResponse(null, response);
						}
						break;
					case -999:
						// 掉登陆
						MyAppcation.getMyAppcation().clearUserBean();
						if (listener instanceof GetDataInterFaceCopy) {
							((GetDataInterFaceCopy) listener).onResponseCode(
									responseBean.errCode, responseBean.errMsg);
						} else {
							errorListener.onErrorResponse(null, response);
						}
						Intent i = new Intent(MyAppcation.getMyAppcation(),
								LoginActivity.class);
						Activity ac = MyAppcation.getMyAppcation()
								.getTopActivity();
						// With no top activity the login screen is started from the application
						// context, which needs FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK also removes the
						// activities already in that task.
						if (ac == null) {
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TASK);
							MyAppcation.getMyAppcation().startActivity(i);
						} else {
							ac.startActivity(i);
						}

						break;
					default:
						// Unlisted codes show the server message; the listed codes 4, 3003, 5001,
						// 9001 and 10003 to 10005 show none.
						Tools.showMessage(responseBean.errMsg);
						if (listener instanceof GetDataInterFaceCopy) {
							((GetDataInterFaceCopy) listener).onResponseCode(
									responseBean.errCode, responseBean.errMsg);
						} else {
							errorListener.onErrorResponse(null, response);
						}

						break;
					}
				}
			}

		} catch (Exception e) {
			MyException.printStackTrace(e);
			// JSONException means the body was not a valid envelope; any other exception,
			// including one thrown by a listener, is also saved as a crash report tagged MyError.
			if (e instanceof JSONException) {
				Tools.showMessage("解析错误");
			} else {
				Tools.showMessage("其他错误");
				try {
					Tools.saveError(MyException.saveCrashInfo2File(e),
							"MyError");
				} catch (Exception e1) {
					MyException.printStackTrace(e1);
				}
			}
			if (errorListener != null) {

				// errorListener gets the raw text even if the success listener already ran and
				// then threw, so a caller can see both callbacks.
				errorListener.onErrorResponse(null, response);
			}

		}

	}

}
