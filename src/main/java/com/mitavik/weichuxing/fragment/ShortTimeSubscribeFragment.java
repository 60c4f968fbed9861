/*
 * Shows a pending short-time car reservation with a countdown: the plate, the pickup outlet and a
 * parking-spot note. From here the user can cancel the reservation, search for the car, open the
 * spot view or start using the car. The order bean arrives through newInstance or setData, and
 * initData writes it into the views once they are bound. Each action builds a request bean, shows
 * the shared promptDialog, posts the request through the application's getPostData, and on success
 * passes the parsed result to MainActivityInterFace. Starting to use the car is a chain:
 * startUser, then setPopupWindowData, then the popup's choice, then the password dialog, then
 * userCar.
 */
package com.mitavik.weichuxing.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.PanoramaActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.customview.TimerTaskTextView;
import com.mitavik.weichuxing.dialog.PasswordDialog;
import com.mitavik.weichuxing.dialog.TipLeftRightDialog;
import com.mitavik.weichuxing.myinterface.DialogInterFace;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFaceCopy;
import com.mitavik.weichuxing.myinterface.MainActivityInterFace;
import com.mitavik.weichuxing.popupwindow.ShortTimePricePopupWindow;
import com.mitavik.weichuxing.request.bean.RequestAppAddUserOrder;
import com.mitavik.weichuxing.request.bean.RequestCancelSubscribeCarOrder;
import com.mitavik.weichuxing.request.bean.RequestGetCarTimeShareBilling;
import com.mitavik.weichuxing.request.bean.RequestSeekCar;
import com.mitavik.weichuxing.response.bean.ResponseAppUserOrder;
import com.mitavik.weichuxing.response.bean.ResponseGetCarTimeShareBilling;
import com.mitavik.weichuxing.response.bean.ResponseSeekCar;
import com.mitavik.weichuxing.response.bean.SubscribeOrderInfo;
import com.mitavik.weichuxing.response.bean.UserOrderInfoInterFace;
import com.mitavik.weichuxing.tools.Des4;
import com.mitavik.weichuxing.tools.Tools;

/**
 * 用户预约信息(时间短)
 * Use the {@link ShortTimeSubscribeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ShortTimeSubscribeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These view fields are filled by the generated view binder. They are null before onCreateView
     * binds them and again after onDestroyView unbinds them.
     */
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.rl_search_car)
    RelativeLayout rlSearchCar;
    @Bind(R.id.ttt_time)
    TimerTaskTextView tttTime;
    @Bind(R.id.tv_quxiao)
    TextView tvQuxiao;

    /**
     * Receives the outcome of every request this fragment makes, as well as the countdown running
     * out.
     */
    private MainActivityInterFace mainActivityInterFace;
    @Bind(R.id.framelayout)
    LinearLayout framelayout;
    /**
     * The reservation currently shown. setData replaces it only when the incoming
     * subscribe_order_id differs.
     */
    private SubscribeOrderInfo bean;
    @Bind(R.id.tv_car_address)
    TextView tvCarAddress;
    /**
     * Created on the first startUser call and then reused, so later calls reuse its shown state
     * and replace its callback.
     */
    private ShortTimePricePopupWindow mPopupWindow;

    public void setMainActivityInterFace(MainActivityInterFace mainActivityInterFace) {
        this.mainActivityInterFace = mainActivityInterFace;
    }

    public static ShortTimeSubscribeFragment newInstance(UserOrderInfoInterFace bean, MainActivityInterFace mainActivityInterFace) {
        ShortTimeSubscribeFragment newFragment = new ShortTimeSubscribeFragment();
        // The arguments Bundle is left empty. The order and the callback live only in fields set
        // directly on the instance.
        newFragment.setArguments(new Bundle());
        newFragment.setData(bean);
        newFragment.setMainActivityInterFace(mainActivityInterFace);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_yuyuecarinfo, null);
        ButterKnife.bind(this, view);
        // isSuppertLazyLoad and isVisible come from BaseFragment. With lazy loading on, the views
        // are filled here only if the fragment is already visible. Otherwise they are filled right
        // away.
        if (isSuppertLazyLoad) {
            if (isVisible) {
                initData();
            }
        } else {
            initData();
        }
        return view;
    }

    /**
     * The countdown value is in seconds. While tttTime is unbound the value is dropped. A value of
     * zero or below reports cancellation instead of drawing a time.
     */
    public void setTimeText(int time) {
        if (tttTime != null) {
            if (time <= 0) {
                mainActivityInterFace.cancleShortTimeSubscribe();
            }else{
                // Minutes and seconds below 10 get a leading zero. For example, 125 gives 2 and 5,
                // shown as "02:05", and 600 gives "10:00".
                String timeText = (time / 60 > 9 ? time / 60 : "0" + time / 60) + ":" + (time % 60 > 9 ? time % 60 : "0" + time % 60);
                tttTime.setText(timeText);
            }
        }
    }

    public void setData(UserOrderInfoInterFace bean) {
        // The cast assumes the caller always passes a SubscribeOrderInfo.
        SubscribeOrderInfo tempBean = (SubscribeOrderInfo) bean;
        if (this.bean == null || this.bean.subscribe_order_id != tempBean.subscribe_order_id) {
            this.bean = (SubscribeOrderInfo) bean;
            // Views exist only after onCreateView has bound them. Before that, the stored bean is
            // drawn later by the initData call in onCreateView.
            if (framelayout != null && this.bean != null) {
                initData();
            }
        }
    }

    @Override
    public void initData() {
        if (bean != null) {
            tvName.setText(bean.car_number);
            tvAddress.setText(bean.subscribe_network_name);
            // With no parking remark, both icons are removed and fixed placeholder text is shown.
            // With a remark, a parking icon and a photo icon frame it.
            if (TextUtils.isEmpty(bean.network_return_park_remark)) {
                tvCarAddress.setCompoundDrawables(null, null, null, null);
                tvCarAddress.setText("车位信息：暂无");
            } else {
                Drawable drawableLeft = getResources().getDrawable(R.mipmap.order_icon_park);
                // setCompoundDrawables draws each drawable with the bounds it already has, so the
                // bounds are set to the drawable's minimum size first.
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                Drawable drawableRight = getResources().getDrawable(R.mipmap.home_pan_icon_photo);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                tvCarAddress.setCompoundDrawables(drawableLeft, null, drawableRight, null);
                tvCarAddress.setText("车位信息：" + bean.network_return_park_remark);
            }
            // Returning true consumes every touch on the container, so touches on empty parts of
            // the card do not fall through to views beneath it.
            framelayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    @OnClick({R.id.tv_quxiao, R.id.rl_search_car, R.id.tv_car_address})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quxiao:
                // The dialog's right-hand "confirm" button cancels the reservation. The left-hand
                // button only closes the dialog.
                final TipLeftRightDialog mydialog = new TipLeftRightDialog(getActivity(), "温馨提示", "确定取消预约吗？", 1);
                mydialog.setDialogInterFace("取消", "确定", new DialogInterFace() {
                    public void right(int flag, Object t) {
                        mydialog.dismiss();
                        cancelyuyue();
                    }

                    public void left(int flag, Object t) {
                        mydialog.dismiss();
                    }
                }).show();
                break;
            case R.id.rl_search_car:
                seek_carRequest();
                break;
            case R.id.tv_car_address:
                // The same empty-remark test as initData decides between showing a toast and
                // opening PanoramaActivity with the whole order bean as the "bean" extra.
                if (TextUtils.isEmpty(bean.network_return_park_remark)) {
                    Tools.showMessage("暂无车位信息");
                } else {
                    // The intent is built with the application context rather than the activity.
                    Intent intent = new Intent(MyAppcation.getMyAppcation(), PanoramaActivity.class);
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 取消预约
     */
    private void cancelyuyue() {
        RequestCancelSubscribeCarOrder requestBean = new RequestCancelSubscribeCarOrder();
        // The reservation is identified only by subscribe_order_id.
        requestBean.subscribe_order_id = bean.subscribe_order_id;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, new GetDataInterFace<String>() {
            public void onResponse(String response) {
                promptDialog.dismiss();

                // Once the server accepts, the main activity handles the cancellation, the same
                // call made when the countdown reaches zero.
                mainActivityInterFace.cancleShortTimeSubscribe();
            }
        }, new DisssmissInterFace() {
            // On a network error only the loader is closed, and the reservation is left as it is.
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }

    /**
     * Sends the start-use order. The password comes from the PasswordDialog, and the insurance
     * flag and package id come from the price popup's choice.
     */
    protected void userCar(String password, final int is_buy_sdew, final String package_price_id) {
        RequestAppAddUserOrder requestBean = new RequestAppAddUserOrder();
        // The PIN is encoded with Des4 and is never sent in plain form.
        requestBean.user_pin = Des4.encode(password);
        requestBean.car_id = bean.car_id;
        requestBean.subscribe_order_id = bean.subscribe_order_id;
        requestBean.network_id = bean.subscribe_network_id;
        requestBean.is_buy_sdew = is_buy_sdew;
        requestBean.package_price_id = package_price_id;

        GetDataInterFaceCopy<String> listener = new GetDataInterFaceCopy<String>() {
            @Override
            public void onResponseCode(int code, String msg) {
                promptDialog.dismiss();
                if (code == 10005) {
                    if(mPopupWindow != null && mPopupWindow.isShow()){
                        mPopupWindow.dismiss();
                    }
                    mainActivityInterFace.freshOrderUser();
                }
            }

            public void onResponse(final String response) {
                promptDialog.dismiss();
                // If the popup is still open, switching to the in-use view waits until its dismiss
                // animation reports dismissFinish. Otherwise it happens at once. Both paths parse
                // the same ResponseAppUserOrder.
                if(mPopupWindow != null && mPopupWindow.isShow()){
                    mPopupWindow.dismiss(new ShortTimePricePopupWindow.DismissLintener() {
                        @Override
                        public void dismissFinish() {
                            ResponseAppUserOrder bean = JSON.parseObject(response, ResponseAppUserOrder.class);
                            mainActivityInterFace.startToUseCar(bean);
                        }
                    });
                }else{
                    ResponseAppUserOrder bean = JSON.parseObject(response, ResponseAppUserOrder.class);
                    mainActivityInterFace.startToUseCar(bean);
                }
            }
        };
        // The loader is shown only after the listener is built, right before the request goes out.
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, listener, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }

    /**
     * 寻车
     */
    private void seek_carRequest() {
        RequestSeekCar requestBean = new RequestSeekCar();
        requestBean.car_id = bean.car_id;
        // The request is sent with type 1, but the parsed response's type is set to 0 before it
        // goes to searchCar.
        requestBean.type = 1;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, new GetDataInterFace<String>() {
            public void onResponse(String response) {
                promptDialog.dismiss();
                ResponseSeekCar bean = JSON.parseObject(response, ResponseSeekCar.class);
                bean.type = 0;
                mainActivityInterFace.searchCar(bean);
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }

    /**
     * If the price popup is still open when the fragment comes back, it is refreshed against the
     * current activity.
     */
    public void onResume() {
        super.onResume();
        if(mPopupWindow != null && mPopupWindow.isShowing()){
            mPopupWindow.fresh(getActivity());
        }
    }

    /**
     * Before the popup is closed, its start-use callback is cleared so it no longer points back
     * into this fragment.
     */
    public void onDestroy() {
        super.onDestroy();
        if(mPopupWindow != null && mPopupWindow.isShowing()){
            mPopupWindow.setmStartUsingCar(null);
            mPopupWindow.dismiss();
        }
    }

    /**
     * The popup's StartUsingCar callback opens a password dialog, and confirming that dialog runs
     * userCar with the popup's choices. The callback is set again on every call, and then billing
     * data is loaded to fill the popup.
     */
    public void startUser() {
        if(mPopupWindow == null){
            mPopupWindow = new ShortTimePricePopupWindow(getActivity());
        }
        mPopupWindow.setmStartUsingCar(new ShortTimePricePopupWindow.StartUsingCar() {
            @Override
            public void putDataOut(final int isBuySdew, final String packagePriceId) {
                final PasswordDialog mydialog = new PasswordDialog(getActivity());
                mydialog.setDialogInterFace("取消", new DialogInterFace() {
                    public void right(int flag, Object t) {
                        mydialog.dismiss();
                        // t carries the text entered in the password dialog.
                        userCar(t.toString(), isBuySdew, packagePriceId);
                    }

                    public void left(int flag, Object t) {
                        mydialog.dismiss();
                    }
                }).show();
            }
        });
        setPopupWindowData();
    }

    private void setPopupWindowData(){
        final RequestGetCarTimeShareBilling mRequestGetCarTimeShareBilling = new RequestGetCarTimeShareBilling();
        mRequestGetCarTimeShareBilling.car_id = bean.car_id;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(getActivity(), mRequestGetCarTimeShareBilling, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                ResponseGetCarTimeShareBilling mResponseGetCarTimeShareBilling = JSON.parseObject(response, ResponseGetCarTimeShareBilling.class);
                // The open animation runs only if the popup is not already shown, so a repeat call
                // just reloads its content.
                if(!mPopupWindow.isShow()){
                    mPopupWindow.showAnimation();
                }
                // The car id is taken from the request bean that was sent, not from the order
                // bean.
                mPopupWindow.initData(mResponseGetCarTimeShareBilling, mRequestGetCarTimeShareBilling.car_id.toString());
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
        // After unbinding, the bound view fields are null again, which setTimeText and setData
        // check for.
        ButterKnife.unbind(this);
    }

}
