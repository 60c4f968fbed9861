/*
 * Shows a big-customer car reservation: the car number and a countdown to the reservation's
 * expiry, with actions to locate the car, cancel the reservation, or start using the car after
 * entering a password. Data arrives through setData or newInstance, possibly before the views
 * exist. So initData runs from setData only once the views are bound, and runs again from
 * onCreateView. Each network action posts a request through the application object, shows
 * promptDialog while it waits, and reports the result to the host through MainActivityInterFace.
 * Cancelling or starting the rental clears the data, which stops the countdown.
 */
package com.mitavik.weichuxing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.customview.TimerTaskTextView;
import com.mitavik.weichuxing.dialog.PasswordDialog;
import com.mitavik.weichuxing.dialog.TipLeftRightDialog;
import com.mitavik.weichuxing.myinterface.DialogInterFace;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.MainActivityInterFace;
import com.mitavik.weichuxing.request.bean.RequestBigCustomerRentCar;
import com.mitavik.weichuxing.request.bean.RequestCancelSubscribe;
import com.mitavik.weichuxing.request.bean.RequestSeekCar;
import com.mitavik.weichuxing.response.bean.BigCustomerOrderBean;
import com.mitavik.weichuxing.response.bean.DaKeHuYuYueBean;
import com.mitavik.weichuxing.response.bean.InterFaceBigCustomerOrderBeanAble;
import com.mitavik.weichuxing.response.bean.ResponseSeekCar;
import com.mitavik.weichuxing.tools.Des4;

/**
 * 大客户 我的预约
 */
public class BigCustomerSubscribeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These fields are package-visible so the generated binder can assign them. They are null
     * before onCreateView binds them and after onDestroyView unbinds them.
     */
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tttv_time)
    TimerTaskTextView tttvTime;
    @Bind(R.id.framelayout)
    LinearLayout framelayout;

    /**
     * Current reservation; when it is null, initData does nothing.
     */
    private DaKeHuYuYueBean bean;
    /**
     * Created on first use and reused for later shows.
     */
    private PasswordDialog mydialog;
    /**
     * Host callbacks, used when the countdown ends and when requests succeed. They must be set
     * before either can happen.
     */
    private MainActivityInterFace mMainActivityInterFace;


    public void setmMainActivityInterFace(MainActivityInterFace mMainActivityInterFace) {
        this.mMainActivityInterFace = mMainActivityInterFace;
    }


    /**
     * A null argument clears the reservation and stops the countdown if the view exists. A
     * non-null argument must be a DaKeHuYuYueBean or the cast throws. The view is refreshed only
     * when it is bound (tvName non-null); otherwise onCreateView shows the data.
     */
    public void setData(InterFaceBigCustomerOrderBeanAble b) {
        if (b == null) {
            bean = null;
            if (tttvTime != null) {
                tttvTime.stopTimerTask();
            }
        } else {
            this.bean = (DaKeHuYuYueBean) b;
            if (tvName != null && bean != null) {
                initData();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dakehuyuyueframent, null);
        ButterKnife.bind(this, view);
        // With lazy loading on and the fragment not yet visible, filling in the data is skipped
        // here.
        if (isSuppertLazyLoad) {
            if (isVisible) {
                initData();
            }
        } else {
            initData();
        }
        return view;
    }

    public static BigCustomerSubscribeFragment newInstance(InterFaceBigCustomerOrderBeanAble content, MainActivityInterFace mMainActivityInterFace) {
        BigCustomerSubscribeFragment newFragment = new BigCustomerSubscribeFragment();
        // The data and callback are kept in fields, not in this empty bundle.
        newFragment.setArguments(new Bundle());
        newFragment.setData(content);
        newFragment.setmMainActivityInterFace(mMainActivityInterFace);
        return newFragment;
    }

    /**
     * 开始用车
     */
    public void startUser() {
        showBuilder();
    }

    public void setTimeTextView(int time) {

    }

    @Override
    public void initData() {
        if (bean != null) {
            tvName.setText(bean.car_number);
            // The countdown runs from subscribeOrderExpire. When the timer's stop callback fires,
            // the host is asked to cancel the reservation.
            tttvTime.startTimerTask(bean.subscribeOrderExpire);
            tttvTime.setStopTimerTask(new TimerTaskTextView.StopTimerTask() {
                @Override
                public void stopTimer() {
                    //结束预约
                    mMainActivityInterFace.callcleBigCustomerSubscribe();
                }

                @Override
                public void startTimer() {

                }
            });
            //拦截触摸事件，不向下传递
            framelayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    @OnClick({R.id.ll_search_car, R.id.tv_quxiao})
    @Override
    public void onClick(View v) {
        // Dispatches by view id. The cancel branch sends its request only after the user confirms
        // with the right-hand button.
        switch (v.getId()) {
            case R.id.ll_search_car:
                seekCarrequest();
                break;
            case R.id.tv_quxiao:
                final TipLeftRightDialog mTipLeftRightDialog = new TipLeftRightDialog(getActivity(), "温馨提示", "确定取消预约吗？", 1);
                mTipLeftRightDialog.setDialogInterFace("取消", "确定", new DialogInterFace() {
                    @Override
                    public void right(int flag, Object t) {
                        mTipLeftRightDialog.dismiss();
                        cancelyuyue();
                    }

                    @Override
                    public void left(int flag, Object t) {
                        mTipLeftRightDialog.dismiss();
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //取消预约
    private void cancelyuyue() {
        // Captures the bean so a later setData cannot change which reservation the response
        // updates. Returns early when there is none.
        final DaKeHuYuYueBean current = bean;
        if (current == null) {
            return;
        }
        RequestCancelSubscribe requestBean = new RequestCancelSubscribe();
        requestBean.car_id = current.car_id;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                // On success the captured bean's expiry is zeroed, and setData(null) stops the
                // countdown. On failure only the progress dialog is hidden, so the reservation
                // stays shown.
                current.subscribeOrderExpire = 0;
                setData(null);
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }

    /**
     * 密码验证dialog
     */
    protected void showBuilder() {
        // Built once. Its right-hand button passes the entered value t to userCar. The show is
        // skipped when the dialog is already open, so repeated taps do not stack dialogs.
        if (mydialog == null) {
            mydialog = new PasswordDialog(getActivity());
            mydialog.setDialogInterFace("取消", new DialogInterFace() {
                @Override
                public void right(int flag, Object t) {
                    mydialog.dismiss();
                    userCar(t.toString());
                }

                @Override
                public void left(int flag, Object t) {
                    mydialog.dismiss();
                }
            });
        }
        if (!mydialog.isShowing()) {
            mydialog.show();
        }
    }

    //用车请求
    protected void userCar(String password) {
        RequestBigCustomerRentCar requestBean = new RequestBigCustomerRentCar();
        // The password is encoded with Des4 before sending. bean must be non-null here because
        // car_id is read from it directly.
        requestBean.user_pin = Des4.encode(password);
        requestBean.car_id = bean.car_id;

        GetDataInterFace<String> listener = new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                mydialog.dismiss();
                // On success the reservation is cleared and the parsed order goes to the host to
                // begin the rental. The local bean shadows the field.
                setData(null);
                BigCustomerOrderBean bean = JSON.parseObject(response, BigCustomerOrderBean.class);
                mMainActivityInterFace.startUseBigCustomerCar(bean);


            }
        };
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, listener, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }


    //寻车请求
    private void seekCarrequest() {
        RequestSeekCar requestBean = new RequestSeekCar();
        // The request goes out with type 2, and the parsed response is passed on with its type set
        // to 3. bean must be non-null here.
        requestBean.car_id = bean.car_id;
        requestBean.type = 2;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                ResponseSeekCar bean = JSON.parseObject(response, ResponseSeekCar.class);
                bean.type = 3;
                mMainActivityInterFace.searchCar(bean);
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown is stopped before unbinding so it does not keep running. Unbinding then
        // nulls the view fields, which setData checks.
        if (tttvTime != null) {
            tttvTime.stopTimerTask();
        }
        ButterKnife.unbind(this);
    }
}
