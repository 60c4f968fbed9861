/*
 * Checks whether the user's information has passed verification before an action goes on, and
 * reports the outcome through the listener's success or fail. A cached check_data_status of 1 on
 * the user bean answers at once, with no request. Otherwise the status is fetched from the server.
 * Each status code then either calls success, or opens AuthorizeStartActivity or
 * AuthorizeVerifyActivity from the given activity and calls fail.
 */
package com.mitavik.weichuxing.http;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.AuthorizeStartActivity;
import com.mitavik.weichuxing.AuthorizeVerifyActivity;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.myinterface.BaseDataInterFace;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestGetUserInformationStatus;
import com.mitavik.weichuxing.response.bean.ResponseUserBean;
import com.mitavik.weichuxing.response.bean.UserInformationStatusBean;

public class ChangDataTools {

    /**
     * Every status branch and the error path call exactly one of success or fail, so callers put
     * their follow-up work in those callbacks.
     */
    public static void getUserInformationStatusRequest(ResponseUserBean userBean, Activity activity, BaseDataInterFace listener) {
        if (userBean != null  && userBean.check_data_status == 1) {
            listener.success();
        } else {
            RequestGetUserInformationStatus requestBean = new RequestGetUserInformationStatus();
            MyAppcation.getMyAppcation().getPostData(activity, requestBean, new GetDataInterFace<String>() {
                @Override
                public void onResponse(String response) {
                    UserInformationStatusBean statusBean = JSON.parseObject(response, UserInformationStatusBean.class);
                    switch (statusBean.user_information_status) {
                        //-1表示用户信息未认证
                        //0表示用户信息认证不成功
                        case -1:
                        case 0: {
                            // The intent is built with the application context but started from
                            // the caller's activity, so no new-task flag is needed; the status
                            // bean goes along as "bean".
                            Intent intent = new Intent(MyAppcation.getMyAppcation(), AuthorizeStartActivity.class);
                            intent.putExtra("bean", statusBean);
                            activity.startActivity(intent);
                            listener.fail();
                        }
                        break;
                        //1表示用户信息认证成功
                        case 1:
                            // Status 1 updates and saves the cached flag, then lets the action
                            // go on. userBean may be null here, and then nothing is saved.
                            if (userBean != null) {
                                userBean.check_data_status = 1;
                                MyAppcation.getMyAppcation().saveUserBean(userBean);
                            }
                            listener.success();
                            break;
                        //2 用户信息正在认证
                        case 2: {
                            Intent intent = new Intent(MyAppcation.getMyAppcation(), AuthorizeVerifyActivity.class);
                            activity.startActivity(intent);
                            listener.fail();
                        }
                        break;
                        // Any other status fails without opening a screen.
                        default:
                            listener.fail();
                            break;
                    }
                }
            }, new DisssmissInterFace() {
                @Override
                public void putError(VolleyError error) {
                    // A network or server error is treated as not verified.
                    listener.fail();
                }
            });
        }
    }

}
