/*
 * Shows the user's current short-term car rental order and lets them operate the car: the screen
 * fills in the car number, battery, range and seats, and keeps a running fee up to date by polling
 * the server. setBean or setInitData supplies the order, initData fills the views, prepares the
 * Bluetooth helper and starts the TimeUtil timer, and each tick posts a fee request whose reply
 * rewrites tvPay and the shared MyRelativeLayout.mRect touch area. Open and close commands go to
 * the server first; on result code 9001 or a network error, when a Bluetooth helper exists, the
 * code fetches encrypted Bluetooth parameters, connects, handshakes and sends the door command
 * through callbacks that dismiss promptDialog. onResume starts the timer, onPause and
 * onDestroyView cancel it, and hiding the page disconnects Bluetooth. setMainActivityInterFace
 * must be called before the first layout pass, because viewTreeObserver calls it without a null
 * check.
 */
package com.mitavik.weichuxing.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.pelrevex.bluttoothlibrary.BluetoothHelper;
import com.pelrevex.bluttoothlibrary.CheckPermisssion;
import com.pelrevex.bluttoothlibrary.MyBluetoothCallBack;
import com.mitavik.weichuxing.CarLockListActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.ShortTimeOrderPayActivity;
import com.mitavik.weichuxing.ShortTimeReturnTipActivity;
import com.mitavik.weichuxing.ShortTimeStopCarUpImgActivity;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.customview.MyRelativeLayout;
import com.mitavik.weichuxing.dialog.CarLockOpenDialog;
import com.mitavik.weichuxing.dialog.SongChePhoneTipDialog;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFaceCopy;
import com.mitavik.weichuxing.myinterface.MainActivityInterFace;
import com.mitavik.weichuxing.myinterface.ScrollInterFaceAble;
import com.mitavik.weichuxing.myinterface.ScrollRect;
import com.mitavik.weichuxing.request.bean.RequestGetBluetoothKey;
import com.mitavik.weichuxing.request.bean.RequestGetCarStatus;
import com.mitavik.weichuxing.request.bean.RequestGetUserTimeShareOrderMoney;
import com.mitavik.weichuxing.request.bean.RequestHandleCarDoor;
import com.mitavik.weichuxing.request.bean.RequestSeekCar;
import com.mitavik.weichuxing.response.bean.CustomHeightBean;
import com.mitavik.weichuxing.response.bean.ResponseAppUserOrder;
import com.mitavik.weichuxing.response.bean.ResponseCarStatus;
import com.mitavik.weichuxing.response.bean.ResponseGetBluetoothKey;
import com.mitavik.weichuxing.response.bean.ResponseGetUserTimeShareOrderMoney;
import com.mitavik.weichuxing.response.bean.ResponseSeekCar;
import com.mitavik.weichuxing.response.bean.UserOrderInfoInterFace;
import com.mitavik.weichuxing.tools.Des4;
import com.mitavik.weichuxing.tools.Helper_SharedPreferences;
import com.mitavik.weichuxing.tools.ScreenUtils;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.TimeUtil;
import com.mitavik.weichuxing.tools.Tools;

public class ShortTimeRentcarFragment extends BaseFragment implements View.OnClickListener,
        ScrollInterFaceAble, ScrollRect {

    @Bind(R.id.phone)
    ImageView phone;
    @Bind(R.id.tv_car_number)
    TextView tvCarNumber;
    @Bind(R.id.tv_dianliang)
    TextView tvDianliang;
    @Bind(R.id.iv_dianliang)
    ImageView ivDianliang;
    @Bind(R.id.tv_car_genre_name)
    TextView tvCarGenreName;
    @Bind(R.id.tv_car_seat)
    TextView tvCarSeat;
    @Bind(R.id.tv_endurance)
    TextView tvEndurance;
    @Bind(R.id.ll_endurance)
    LinearLayout llEndurance;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.rl_find_car)
    RelativeLayout rlFindCar;
    @Bind(R.id.rl_close_car)
    RelativeLayout rlCloseCar;
    @Bind(R.id.rl_open_car)
    RelativeLayout rlOpenCar;
    @Bind(R.id.tv_finish_using)
    TextView tvFinishUsing;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.layout)
    RelativeLayout layout;
    @Bind(R.id.iv_stop_car)
    ImageView ivStopCar;
    @Bind(R.id.ll_send_car_and_stop_car)
    LinearLayout llSendCarAndStopCar;
    @Bind(R.id.ll_top_top)
    LinearLayout llTopTop;
    /**
     * Current order. It is filled by a cast from UserOrderInfoInterFace, so passing any other
     * implementation throws ClassCastException.
     */
    private ResponseAppUserOrder bean;
    /**
     * Latest fee reply. It stays null until the first successful tick, and the finish-use button
     * refuses to proceed while it is null.
     */
    private ResponseGetUserTimeShareOrderMoney orderBeanMoney;
    /**
     * Unscrolled bounds of tvFinishUsing, captured once by initRect and used as the base for every
     * setOffext shift.
     */
    private Rect mRect;
    private MainActivityInterFace mainActivityInterFace;

    public void setMainActivityInterFace(MainActivityInterFace mainActivityInterFace) {
        this.mainActivityInterFace = mainActivityInterFace;
    }

    /**
     * Only stores the order; unlike setBean it neither refreshes the views nor touches the timer.
     */
    public void setInitData(UserOrderInfoInterFace bean) {
        this.bean = (ResponseAppUserOrder) bean;
    }

    /**
     * Built when the fragment instance is created, from the app's fee-poll setting, with the first
     * argument ten times the second. timeFinish restarts the timer, so polling repeats until
     * something cancels it.
     */
    TimeUtil task = new TimeUtil(MyAppcation.getMyAppcation().getGetMoneySecond() * 10, MyAppcation.getMyAppcation
            ().getGetMoneySecond());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so root layout params from the XML are not
        // applied by inflate.
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_shorttime_order, null);
        ButterKnife.bind(this, view);
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the rectangle and scroll setup below run
                // only for the first global layout.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int[] location = new int[2];
                llSendCarAndStopCar.getLocationOnScreen(location);
                // The touch area spans the send-car/stop-car row horizontally and ends at screen
                // height minus the top strip and finish button, plus the row's height. Example:
                // row at (0, 800) and 1080 wide, screen 1920, llTopTop 100, button 150, row 200,
                // gives Rect(0, 800, 1080, 1870).
                mRectMyRelativeLayout = new Rect(location[0], location[1], location[0] + llSendCarAndStopCar
                        .getWidth(), ScreenUtils.getScreenHeight(MyAppcation.getMyAppcation()) - llTopTop.getHeight()
                        - tvFinishUsing.getHeight()
                        + llSendCarAndStopCar.getHeight());
                // MyRelativeLayout.mRect is static, so this value is shared with any other code
                // that reads it.
                MyRelativeLayout.mRect.set(mRectMyRelativeLayout.left, mRectMyRelativeLayout.top, mRectMyRelativeLayout
                        .right, mRectMyRelativeLayout.bottom);
                viewTreeObserver();
            }
        });
        // With lazy loading on, data loads here only if the page is already visible; otherwise it
        // loads straight away.
        if (isSuppertLazyLoad) {
            if (isVisible) {
                initData();
            }
        } else {
            initData();
        }
        return view;
    }

    public void setBean(UserOrderInfoInterFace bean) {
        this.bean = (ResponseAppUserOrder) bean;
        // layout is non-null only between ButterKnife.bind and unbind, so a bean arriving while
        // views exist refreshes them. Otherwise the timer is cancelled so no ticks touch missing
        // views.
        if (layout != null) {
            initData();
        } else {
            task.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops fee polling while the page is in the background; onResume may restart it.
        task.cancel();
    }

    /**
     * Set once the order is ended through dataChang and never cleared in this class, so afterwards
     * onResume no longer restarts polling.
     */
    private boolean isCancel = false;

    @Override
    public Object dataChang(int flag, Object data) {
        switch (flag) {
            case 0:
                isCancel = true;
                task.cancel();
                if (mainActivityInterFace != null) {
                    mainActivityInterFace.noOrderUseCar();
                }
                break;
        }
        return super.dataChang(flag, data);
    }

    /**
     * Singleton obtained in initData only on API 18 and above. It stays null on older systems,
     * which turns off every Bluetooth fallback, since each one checks for null.
     */
    private BluetoothHelper mBluetoothHelper;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page is no longer shown the link is dropped and isConnect cleared, so the next
        // door command has to reconnect and handshake again.
        if (!getUserVisibleHint() && mBluetoothHelper != null) {
            mBluetoothHelper.disConnectBlueTooth();
            isConnect = false;
        }
    }

    /**
     * Created together with the Bluetooth helper in initData and used only for the 10-second
     * dialog timeouts; pending ones are removed in onDestroyView.
     */
    private Handler mHandler;

    @Override
    public void onDestroyView() {
        // Releases the timer, the Bluetooth link and pending timeouts before unbinding. Unbinding
        // nulls the view fields, which setBean and the fee reply rely on to detect a dead view.
        super.onDestroyView();
        if (task != null) {
            task.cancel();
        }
        if (mBluetoothHelper != null) {
            mBluetoothHelper.disConnectBlueTooth();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling resumes only while a user is logged in and the order has not been ended through
        // dataChang flag 0.
        if (MyAppcation.getMyAppcation().getUserBean() != null && !isCancel) {
            task.start();
        }
    }

    /**
     * Static, so it is computed from the first instance's layout and bottom heights and reused by
     * every later instance in the process: exitOffset is the layout height and maxOffset the
     * bottom height.
     */
    public static CustomHeightBean mCustomHeightBean;
    /**
     * On-screen bounds of the send-car/stop-car row at rest, restored or shifted by the scroll
     * callbacks.
     */
    Rect mRectMyRelativeLayout;

    @Override
    public void viewTreeObserver() {
        super.viewTreeObserver();
        if (mCustomHeightBean == null) {
            mCustomHeightBean = new CustomHeightBean();
            mCustomHeightBean.exitOffset = layout.getHeight();
            mCustomHeightBean.maxOffset = bottom.getHeight();
        }
        mainActivityInterFace.initScrollDownLayout(mCustomHeightBean);
        initRect();
    }

    @Override
    public void setOffext(int currentProgress) {
        // The button is moved up by currentProgress from its resting bounds, and its bottom margin
        // is set to the same amount so later layout passes keep it there. Example: resting top
        // 1700 and bottom 1850 with progress 200 lays it out at 1500 to 1650. It does nothing
        // until initRect has run.
        if (tvFinishUsing != null && mRect != null) {
            tvFinishUsing.layout(mRect.left, -currentProgress + mRect.top, mRect.right, mRect.bottom -
                    currentProgress);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvFinishUsing.getLayoutParams();
            params.setMargins(0, 0, 0, currentProgress);
            tvFinishUsing.setLayoutParams(params);
        }
    }

    @Override
    public void initRect() {
        // Only the first call records bounds, so every later offset is measured from the same
        // base.
        if (mRect == null) {
            int left = tvFinishUsing.getLeft();
            int top = tvFinishUsing.getTop();
            int right = tvFinishUsing.getRight();
            int bottom = tvFinishUsing.getBottom();
            mRect = new Rect(left, top, right, bottom);
        }
    }

    @Override
    public void initData() {
        // With no order set, nothing is shown and no timer or Bluetooth setup happens.
        if (bean != null) {
            tvCarNumber.setText(bean.car_number);
            tvEndurance.setText(bean.getEndurance() + "km");
            tvCarGenreName.setText(bean.car_genre_name);
            tvCarSeat.setText(bean.car_seat + "座");
            // The delivery-service phone icon appears only when the order flag equals 1.
            if (bean.is_show_send_car_alert == 1) {
                phone.setVisibility(View.VISIBLE);
            } else {
                phone.setVisibility(View.GONE);
            }
            tvDianliang.setText(bean.dianLiang + "%");
            // Battery icon bands: below 30 is low, 30 through 70 uses power_3, above 70 uses
            // power_1 except exactly 100, which shows full. For example, 85 gives power_1 and 70
            // gives power_3.
            if (bean.dianLiang < 30) {
                ivDianliang.setImageResource(R.mipmap.home_icon_power_low);
            } else if (bean.dianLiang > 70) {
                if (bean.dianLiang != 100) {
                    ivDianliang.setImageResource(R.mipmap.home_icon_power_1);
                } else {
                    ivDianliang.setImageResource(R.mipmap.home_icon_power_full);
                }
            } else {
                ivDianliang.setImageResource(R.mipmap.home_icon_power_3);
            }

            // Bluetooth Low Energy needs API 18, so on older systems the helper, callback and
            // handler are never created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                MyBluetoothCallBack mMyBluetoothCallBack = new MyBluetoothCallBack() {
                    @Override
                    public void connectSuccess() {

                    }

                    @Override
                    public void connectFail() {
                        // A failed connection clears isConnect so the next attempt reconnects
                        // instead of sending a command straight away.
                        isConnect = false;
                        promptDialog.dismiss();
                    }

                    @Override
                    public void readSuccess(String msg) {

                    }

                    @Override
                    public void sendConnectCode() {
                        Tools.showMessage("获取服务成功");
                        // After connecting, the handshake differs by box type: srdtbox sends the
                        // decoded auth key, any other type sends the device id. It relies on
                        // mResponseGetBluetoothKey having been filled before the connect call.
                        if (mResponseGetBluetoothKey.ble_type.equals("srdtbox")) {
                            mBluetoothHelper.handleSharkConnectToS(mResponseGetBluetoothKey
                                    .ble_auth_key);
                        } else {
                            mBluetoothHelper.handShakeConnect(mResponseGetBluetoothKey.device_id);
                        }
                    }

                    @Override
                    public void responSuccess() {
                        // A successful handshake marks the link usable and immediately sends the
                        // pending command. The close button (type 0) maps to command 2 and the
                        // open button (type 1) to command 1. Non-srdtbox boxes take an extra
                        // argument 1. The same mapping is repeated in openBluetooth for an
                        // existing connection.
                        isConnect = true;
                        if (type == 0) {
                            if (mResponseGetBluetoothKey.ble_type.equals("srdtbox")) {
                                mBluetoothHelper.handleDoorToS(2, mResponseGetBluetoothKey.device_id,
                                        mResponseGetBluetoothKey.ble_key);
                            } else {
                                mBluetoothHelper.handleDoor(2, mResponseGetBluetoothKey.device_id, mResponseGetBluetoothKey
                                        .ble_key, 1);
                            }
                        } else if (type == 1) {
                            if (mResponseGetBluetoothKey.ble_type.equals("srdtbox")) {
                                mBluetoothHelper.handleDoorToS(1, mResponseGetBluetoothKey.device_id,
                                        mResponseGetBluetoothKey.ble_key);
                            } else {
                                mBluetoothHelper.handleDoor(1, mResponseGetBluetoothKey.device_id, mResponseGetBluetoothKey
                                        .ble_key, 1);
                            }
                        }
                    }

                    @Override
                    public void responFail() {

                        // Each remaining outcome closes the progress dialog; only handleSuccess
                        // and handleFail also show a message.
                        promptDialog.dismiss();
                    }

                    @Override
                    public void handleSuccess() {
                        promptDialog.dismiss();
                        Tools.showMessage("操作成功");
                    }

                    @Override
                    public void handleFail() {
                        promptDialog.dismiss();
                        Tools.showMessage("操作失败");
                    }

                    @Override
                    public void handleOperateFail() {
                        promptDialog.dismiss();
                    }

                    @Override
                    public void handleOperateSuccess() {
                        promptDialog.dismiss();
                    }
                };
                mBluetoothHelper = BluetoothHelper.getInstance();
                mBluetoothHelper.initBlueTooth(getActivity(), mMyBluetoothCallBack);
                mHandler = new Handler();
            }
            // Each call to initData installs a fresh listener that reads the current bean, so
            // ticks always use the latest order id and tbox SIM.
            task.setTimeListener(new TimeUtil.TimeListener() {
                @Override
                public void timeOnTick(long time) {
                    RequestGetUserTimeShareOrderMoney requestBean = new
                            RequestGetUserTimeShareOrderMoney();
                    requestBean.order_id = bean.order_id;
                    requestBean.sim = bean.tbox_sim;
                    MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean,
                            new GetDataInterFaceCopy<String>() {
                                @Override
                                public void onResponseCode(int code, String msg) {
                                    // Result code 10004 stops polling and reports that no order
                                    // car is in use. Unlike dataChang it leaves isCancel false, so
                                    // onResume will start polling again.
                                    if (code == 10004) {
                                        task.cancel();
                                        if (mainActivityInterFace != null) {
                                            mainActivityInterFace.noOrderUseCar();
                                        }
                                    }
                                }

                                @Override
                                public void onResponse(String response) {

                                    // The reply is parsed before the view check, so orderBeanMoney
                                    // is updated even after the views are gone; tvPay being null
                                    // means the views were unbound.
                                    orderBeanMoney = JSON.parseObject(response, ResponseGetUserTimeShareOrderMoney.class);
                                    if (tvPay == null) {
                                        return;
                                    }
                                    // There are four display variants. showType 1 reads the plain
                                    // car totals, any other value reads the package-price totals.
                                    // Billing type 1 shows time only, as off plus on minutes; any
                                    // other billing type shows mileage minutes plus kilometres.
                                    if (orderBeanMoney.getOrderMoneyInfoArr().getShowType() == 1) {
                                        if (orderBeanMoney.getOrderMoneyInfoArr().getBilling_type()
                                                == 1) {
                                            int time = orderBeanMoney.getOrderMoneyInfoArr()
                                                    .getCar_off_minute_today_total()
                                                    + orderBeanMoney.getOrderMoneyInfoArr()
                                                    .getCar_on_minute_today_total();
                                            // Minutes are split into days, hours and minutes, with
                                            // zero day or hour parts left out and minutes always
                                            // shown. Example: 1565 minutes gives hours 26, so the
                                            // text reads 1天2小时5分钟; 45 minutes gives only 45分钟.
                                            int hours = time / 60;
                                            tvPay.setText(StringTools.getPriceFormat
                                                    (orderBeanMoney.need_money) +
                                                    "元(" + (hours / 24 == 0 ? "" : hours / 24 +
                                                    "天") + (hours % 24 == 0 ? "" : hours % 24
                                                    + "小时") + time % 60 + "分钟)");
                                        } else {
                                            int time = orderBeanMoney.getOrderMoneyInfoArr()
                                                    .getCar_mileage_minute_today_total();
                                            int hours = time / 60;
                                            tvPay.setText(StringTools.getPriceFormat
                                                    (orderBeanMoney.need_money) +
                                                    "元(" + (hours / 24 == 0 ? "" : hours / 24 +
                                                    "天") + (hours % 24 == 0 ? "" : hours % 24
                                                    + "小时") + time % 60 + "分钟+" + orderBeanMoney
                                                    .getOrderMoneyInfoArr()
                                                    .getCar_mileage_today_total() + "公里)");
                                        }
                                    } else {
                                        if (orderBeanMoney.getOrderMoneyInfoArr().getBilling_type()
                                                == 1) {
                                            int time = orderBeanMoney.getOrderMoneyInfoArr()
                                                    .getPackage_price_car_off_minute_today_total()
                                                    + orderBeanMoney.getOrderMoneyInfoArr()
                                                    .getPackage_price_car_on_minute_today_total();
                                            int hours = time / 60;
                                            tvPay.setText(StringTools.getPriceFormat
                                                    (orderBeanMoney.need_money) +
                                                    "元(" + (hours / 24 == 0 ? "" : hours / 24 +
                                                    "天") + (hours % 24 == 0 ? "" : hours % 24
                                                    + "小时") + time % 60 + "分钟)");
                                        } else {
                                            int time = orderBeanMoney.getOrderMoneyInfoArr()
                                                    .getPackage_price_car_mileage_minute_today_total();
                                            int hours = time / 60;
                                            tvPay.setText(StringTools.getPriceFormat
                                                    (orderBeanMoney.need_money) +
                                                    "元(" + (hours / 24 == 0 ? "" : hours / 24 +
                                                    "天") + (hours % 24 == 0 ? "" : hours % 24
                                                    + "小时") + time % 60 + "分钟+" + orderBeanMoney
                                                    .getOrderMoneyInfoArr()
                                                    .getPackage_price_car_mileage_today_total() +
                                                    "公里)");

                                        }
                                    }
                                    // The lock-money flag is copied back into bean because bean is
                                    // what the finish-use screens receive.
                                    bean.is_lock_money = orderBeanMoney.getOrderMoneyInfoArr()
                                            .getIs_lock_money();
                                    // The parking-space button shows only when park_space_number
                                    // is above 0.
                                    if (orderBeanMoney.park_space_number > 0) {
                                        ivStopCar.setVisibility(View.VISIBLE);
                                    } else {
                                        ivStopCar.setVisibility(View.GONE);
                                    }
                                    // A width of 0 means the row has not been laid out or is
                                    // hidden. In that case the shared touch area's horizontal
                                    // extent is zeroed. Both branches keep the shared rectangle's
                                    // current top and bottom, so scroll offsets applied by the
                                    // scroll callbacks survive each tick.
                                    if (llSendCarAndStopCar.getWidth() != 0) {

                                        int[] location = new int[2];
                                        llSendCarAndStopCar.getLocationOnScreen(location);
                                        mRectMyRelativeLayout = new Rect(location[0], location[1],
                                                location[0] + llSendCarAndStopCar.getWidth(),
                                                ScreenUtils.getScreenHeight(MyAppcation
                                                        .getMyAppcation()) - llTopTop
                                                        .getHeight()
                                                        - tvFinishUsing.getHeight()
                                                        + llSendCarAndStopCar.getHeight
                                                        ());
                                        MyRelativeLayout.mRect.set(mRectMyRelativeLayout.left,
                                                MyRelativeLayout.mRect.top,
                                                mRectMyRelativeLayout.right,
                                                MyRelativeLayout.mRect.bottom);
                                    } else {
                                        MyRelativeLayout.mRect.set(0,
                                                MyRelativeLayout.mRect.top,
                                                0,
                                                MyRelativeLayout.mRect.bottom);
                                    }
                                }
                            }, null);
                }

                @Override
                public void timeFinish() {
                    // Cancel and start restart the timer when its span ends, which turns the
                    // finite countdown into endless polling.
                    task.cancel();
                    task.start();
                }
            });
            task.start();
        }
    }

    private void get_car_status() {
        RequestGetCarStatus requestBean = new RequestGetCarStatus();
        // Type 1 is sent with the car id, and only the range text is refreshed from the reply. The
        // local bean here is the status reply, not the order.
        requestBean.car_id = bean.car_id;
        requestBean.type = 1;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, new
                GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String response) {
                        promptDialog.dismiss();
                        ResponseCarStatus bean = JSON.parseObject(response, ResponseCarStatus.class);
                        tvEndurance.setText(bean.getEndurance() + "km");
                    }
                }, new DisssmissInterFace() {
                    @Override
                    public void putError(VolleyError error) {
                        promptDialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.phone, R.id.ll_endurance, R.id.rl_find_car, R.id.rl_close_car, R.id
            .rl_open_car, R.id.tv_finish_using, R.id.iv_stop_car})
    @Override
    public void onClick(View v) {
        // Reached from both the @OnClick binding and the listeners set by the binder, always with
        // one of the seven bound ids.
        switch (v.getId()) {
            case R.id.phone:
                // The dialog is given the order's delivery service time, fee and phone number.
                SongChePhoneTipDialog songChePhoneTipDialog = new SongChePhoneTipDialog
                        (getActivity(), bean.send_car_service_time, bean
                                .send_car_service_money, bean.send_car_service_tel);
                songChePhoneTipDialog.show();
                break;
            case R.id.ll_endurance:
                get_car_status();
                break;
            case R.id.rl_find_car:
                // isSearch is a gate. It closes when a request is sent and reopens 5 seconds after
                // success or at once on failure; operateCar's replies also reopen it.
                if (isSearch) {
                    isSearch = false;
                    seek_carRequest();
                } else {
                    Tools.showMessage("操作频繁，稍后重试");
                }
                break;
            case R.id.rl_close_car:
                // Open and close share one gate, so only one door command is in flight. type
                // records which one it is, for the server request and for any Bluetooth fallback.
                if (isOperateCar) {
                    isOperateCar = false;
                    type = 0;
                    operateCar();
                } else {
                    Tools.showMessage("操作频繁，稍后重试");
                }
                break;
            case R.id.rl_open_car:
                if (isOperateCar) {
                    isOperateCar = false;
                    type = 1;
                    operateCar();
                } else {
                    Tools.showMessage("操作频繁，稍后重试");
                }
                break;
            case R.id.tv_finish_using:
                // Both finish-use screens need the fee reply, so nothing starts until the first
                // poll has succeeded.
                if (orderBeanMoney == null) {
                    Tools.showMessage("暂未获取到您的订单金额，请稍后再试！");
                    return;
                }
                // While the HCTIP preference is false (its default) the return-tip screen opens
                // first. Once it is true, the photo-upload screen opens if the order needs
                // pictures, otherwise the payment screen, which receives only bean. These results
                // use request code 1, which this class's onActivityResult does not handle.
                boolean isShow = Helper_SharedPreferences.getBoolSp("HCTIP", false);
                if (orderBeanMoney.isNeedUploadImg()) {
                    if (!isShow) {
                        Intent intent = new Intent(MyAppcation.getMyAppcation(),
                                ShortTimeReturnTipActivity.class);
                        intent.putExtra("bean", bean);
                        intent.putExtra("orderBeanMoney", orderBeanMoney);
                        startActivityForResult(intent, 1);
                    } else {
                        Intent intent = new Intent(MyAppcation.getMyAppcation(),
                                ShortTimeStopCarUpImgActivity.class);
                        intent.putExtra("bean", bean);
                        intent.putExtra("orderBeanMoney", orderBeanMoney);
                        startActivityForResult(intent, 1);
                    }
                } else {
                    if (!isShow) {
                        Intent intent = new Intent(MyAppcation.getMyAppcation(),
                                ShortTimeReturnTipActivity.class);
                        intent.putExtra("bean", bean);
                        intent.putExtra("orderBeanMoney", orderBeanMoney);
                        startActivityForResult(intent, 1);
                    } else {
                        Intent intent = new Intent(MyAppcation.getMyAppcation(),
                                ShortTimeOrderPayActivity.class);
                        intent.putExtra("bean", bean);
                        startActivityForResult(intent, 1);
                    }
                }
                break;
            case R.id.iv_stop_car:
                // Parking at a locked space is offered only while park_num is above 0. The prompt
                // passes the offset where the discount text starts, plus the orange colour, to
                // StringTools.getStyle.
                if (orderBeanMoney.park_num > 0) {
                    String colorText = "优惠￥" + StringTools.getPriceFormat(orderBeanMoney
                            .parking_discount_amount);
                    String startText = "车辆停在有车锁的停车位，";
                    String text = startText + colorText + "，确定停入吗？";
                    SpannableStringBuilder mSpannableStringBuilder = StringTools.getStyle(startText.
                            length(), colorText, text, ContextCompat.getColor(getActivity(),
                            R.color.orange_text_color));
                    CarLockOpenDialog mCarLockOpenDialog = new CarLockOpenDialog(getActivity(),
                            mSpannableStringBuilder);
                    mCarLockOpenDialog.setL(new CarLockOpenDialog.Onclick() {
                        // Confirming opens the car-lock list with the network id from the fee
                        // reply plus the order and car ids, under request code 6.
                        @Override
                        public void rightOnclick() {
                            Intent intent = new Intent(MyAppcation.getMyAppcation(),
                                    CarLockListActivity.class);
                            intent.putExtra("networkId", orderBeanMoney.getmPbean().network_id);
                            intent.putExtra("orderId", bean.order_id);
                            intent.putExtra("carId", bean.car_id);
                            startActivityForResult(intent, 6);
                        }
                    });
                    mCarLockOpenDialog.show();
                } else {
                    Tools.showMessage("您的开锁次数已用光！");
                }
                break;
        }
    }

    @Override
    public void onScrollToTop() {
        // Puts the shared touch area back at the row's resting bounds once the panel is fully up.
        if (mRectMyRelativeLayout != null) {
            MyRelativeLayout.mRect.set(mRectMyRelativeLayout.left, mRectMyRelativeLayout
                    .top, mRectMyRelativeLayout.right, mRectMyRelativeLayout.bottom);
        }
    }

    @Override
    public void onScrollToBottom() {
        // Shifts the touch area down by the panel's maximum offset. Example: top 800 and bottom
        // 1870 with maxOffset 300 become 1100 and 2170.
        if (mRectMyRelativeLayout != null && mCustomHeightBean != null) {
            MyRelativeLayout.mRect.set(mRectMyRelativeLayout.left, mRectMyRelativeLayout
                    .top + mCustomHeightBean.maxOffset, mRectMyRelativeLayout.right,
                    mRectMyRelativeLayout.bottom + mCustomHeightBean.maxOffset);
        }
    }

    /**
     * Request code for the system dialog that turns Bluetooth on; onActivityResult reacts only to
     * this code.
     */
    private static final int REQUEST_ENABLE_BT = 10;
    /**
     * -1 until an open or close button is pressed, then 0 for close and 1 for open.
     * getBluetoothKey does not attempt Bluetooth while it is -1.
     */
    private int type = -1;
    /**
     * True after a successful handshake. It is cleared on connection failure or when the page is
     * hidden.
     */
    private boolean isConnect;

    private void openBluetooth() {
        // The box type picks the connect mode: srdtbox gives 2, lxtbox gives 1. Any other type
        // stops here with a message, before the progress dialog is touched.
        if (mResponseGetBluetoothKey.ble_type.equals("srdtbox")) {
            tboxType = 2;
        } else if (mResponseGetBluetoothKey.ble_type.equals("lxtbox")) {
            tboxType = 1;
        } else {
            Tools.showMessage("蓝牙操作失败，未知设备");
            return;
        }
        if (CheckPermisssion.checkBtIsValueble()) {
            // If the adapter is off, the system enable dialog is requested and the connection
            // continues in onActivityResult.
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            } else {
                if (!promptDialog.isShowing()) {
                    promptDialog.show();
                }
                // The dialog is closed after 10 seconds even if no Bluetooth callback ever
                // arrives. These runnables are the ones removed in onDestroyView.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (promptDialog.isShowing()) {
                            promptDialog.dismiss();
                        }
                    }
                }, 10000);
                // Without a link, the connect call starts the chain: services discovered, then
                // handshake, then the door command from responSuccess. With an existing link the
                // command is sent directly using the same type mapping.
                if (!isConnect) {
                    mBluetoothHelper.connectBlueTooth(mResponseGetBluetoothKey.device_mac,
                            mResponseGetBluetoothKey.ble_characteristic_ready_uuid,
                            mResponseGetBluetoothKey.ble_characteristic_write_uuid,
                            mResponseGetBluetoothKey.ble_ready_uuid,
                            mResponseGetBluetoothKey.ble_write_uuid, tboxType);
                } else {
                    if (type == 0) {
                        if (mResponseGetBluetoothKey.ble_type.equals("srdtbox")) {
                            mBluetoothHelper.handleDoorToS(2,
                                    mResponseGetBluetoothKey.device_id,
                                    mResponseGetBluetoothKey.ble_key);
                        } else {
                            mBluetoothHelper.handleDoor(2,
                                    mResponseGetBluetoothKey.device_id,
                                    mResponseGetBluetoothKey.ble_key, 1);
                        }
                    } else if (type == 1) {
                        if (mResponseGetBluetoothKey.ble_type.equals("srdtbox")) {
                            mBluetoothHelper.handleDoorToS(1,
                                    mResponseGetBluetoothKey.device_id,
                                    mResponseGetBluetoothKey.ble_key);
                        } else {
                            mBluetoothHelper.handleDoor(1,
                                    mResponseGetBluetoothKey.device_id,
                                    mResponseGetBluetoothKey.ble_key, 1);
                        }
                    }

                }
            }
        } else {
            Tools.showMessage("亲，该设备蓝牙不可用");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the user enables Bluetooth, the code shows the same dialog and timeout and always
        // starts a fresh connection. It assumes mResponseGetBluetoothKey and tboxType were already
        // set by openBluetooth.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(context, "蓝牙开启成功...", Toast.LENGTH_SHORT).show();
                if (!promptDialog.isShowing()) {
                    promptDialog.show();
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (promptDialog.isShowing()) {
                            promptDialog.dismiss();
                        }
                    }
                }, 10000);
                mBluetoothHelper.connectBlueTooth(mResponseGetBluetoothKey.device_mac,
                        mResponseGetBluetoothKey.ble_characteristic_ready_uuid,
                        mResponseGetBluetoothKey.ble_characteristic_write_uuid,
                        mResponseGetBluetoothKey.ble_ready_uuid,
                        mResponseGetBluetoothKey.ble_write_uuid, tboxType);
            } else {
                Toast.makeText(context, "蓝牙开启失败...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Kept across requests, so if a later key request fails, the previous key is reused for the
     * Bluetooth attempt.
     */
    private ResponseGetBluetoothKey mResponseGetBluetoothKey = null;
    private int tboxType;

    private void getBluetoothKey() {
        RequestGetBluetoothKey requestBean = new RequestGetBluetoothKey();
        requestBean.car_id = bean.car_id;
        if (!promptDialog.isShowing()) {
            promptDialog.show();
        }
        // Every field in the reply arrives encrypted and is decoded with Des4 under the same fixed
        // key. ble_auth_key is optional and is decoded only when present.
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, new
                GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String response) {
                        mResponseGetBluetoothKey = JSON.parseObject(response,
                                ResponseGetBluetoothKey.class);
                        mResponseGetBluetoothKey.device_id = Des4.decode(mResponseGetBluetoothKey
                                .device_id, "adfefefd");
                        mResponseGetBluetoothKey.ble_key = Des4.decode(mResponseGetBluetoothKey
                                .ble_key, "adfefefd");
                        mResponseGetBluetoothKey.ble_write_uuid = Des4.decode
                                (mResponseGetBluetoothKey.ble_write_uuid, "adfefefd");
                        mResponseGetBluetoothKey.ble_characteristic_write_uuid = Des4.decode
                                (mResponseGetBluetoothKey.ble_characteristic_write_uuid,
                                        "adfefefd");
                        mResponseGetBluetoothKey.ble_ready_uuid = Des4.decode
                                (mResponseGetBluetoothKey.ble_ready_uuid, "adfefefd");
                        mResponseGetBluetoothKey.ble_characteristic_ready_uuid = Des4.decode
                                (mResponseGetBluetoothKey.ble_characteristic_ready_uuid,
                                        "adfefefd");
                        mResponseGetBluetoothKey.ble_type = Des4.decode(mResponseGetBluetoothKey
                                .ble_type, "adfefefd");
                        if (mResponseGetBluetoothKey.ble_auth_key != null) {
                            mResponseGetBluetoothKey.ble_auth_key = Des4.decode
                                    (mResponseGetBluetoothKey.ble_auth_key, "adfefefd");
                        }
                        // Bluetooth proceeds only when the helper exists and a door button set
                        // type. Otherwise the dialog is closed and the command ends here.
                        if (mBluetoothHelper != null && type != -1 &&
                                mResponseGetBluetoothKey != null) {
                            openBluetooth();
                        } else {
                            promptDialog.dismiss();
                        }
                    }
                }, new DisssmissInterFace() {
                    @Override
                    public void putError(VolleyError error) {
                        // On a network error an earlier key, if one is stored, is still used, so
                        // the door can be operated offline after a successful fetch.
                        if (mBluetoothHelper != null && type != -1 &&
                                mResponseGetBluetoothKey != null) {
                            openBluetooth();
                        } else {
                            promptDialog.dismiss();
                        }
                    }
                });
    }

    private boolean isSearch = true;

    /**
     * Asks the server to locate the car, with type 1. On success the reply, marked with type 0,
     * goes to the main activity's searchCar, and the find button reopens 5 seconds later.
     */
    private void seek_carRequest() {
        RequestSeekCar requestBean = new RequestSeekCar();
        requestBean.car_id = bean.car_id;
        requestBean.type = 1;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, new
                GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String response) {
                        promptDialog.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isSearch = true;
                            }
                        }, 5000);
                        ResponseSeekCar bean = JSON.parseObject(response, ResponseSeekCar.class);
                        bean.type = 0;
                        mainActivityInterFace.searchCar(bean);
                    }
                }, new DisssmissInterFace() {
                    @Override
                    public void putError(VolleyError error) {
                        promptDialog.dismiss();
                        isSearch = true;
                        Tools.showMessage("操作失败");
                    }
                });
    }

    private boolean isOperateCar = true;

    private void operateCar() {
        RequestHandleCarDoor requestBean = new RequestHandleCarDoor();
        requestBean.car_id = bean.car_id;
        requestBean.type = type;
        promptDialog.show();
        // The dialog stays up through a Bluetooth fallback, because getBluetoothKey either
        // continues with it or closes it.
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, new
                GetDataInterFaceCopy<String>() {
                    @Override
                    public void onResponseCode(int code, String msg) {
                        // Any result code reopens both gates at once. 9001 with a helper falls
                        // back to Bluetooth; any other code shows a failure message for the
                        // current type.
                        isOperateCar = true;
                        isSearch = true;
                        if (code == 9001 && mBluetoothHelper != null) {
                            getBluetoothKey();
                        } else {
                            promptDialog.dismiss();
                            switch (type) {
                                case 0:
                                    isOperateCar = true;
                                    Tools.showMessage("关门失败");
                                    break;
                                case 1:
                                    isOperateCar = true;
                                    Tools.showMessage("开门失败");
                                    break;
                                case 2:
                                    isSearch = true;
                                    Tools.showMessage("操作失败");
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        promptDialog.dismiss();
                        // The gate matching type reopens 5 seconds after a server reply, whatever
                        // the result.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                switch (type) {
                                    case 0:
                                        isOperateCar = true;
                                        break;
                                    case 1:
                                        isOperateCar = true;
                                        break;
                                    case 2:
                                        isSearch = true;
                                        break;
                                }
                            }
                        }, 5000);
                        // Only the exact body "true" counts as success; any other body shows a
                        // generic failure message.
                        if ("true".equals(response)) {
                            switch (type) {
                                case 0:
                                    Tools.showMessage("关门成功");
                                    break;
                                case 1:
                                    Tools.showMessage("开门成功");
                                    break;
                                case 2:
                                    Tools.showMessage("操作成功");
                                    break;
                            }
                        } else {
                            Tools.showMessage("操作失败");
                        }
                    }
                }, new DisssmissInterFace() {
                    @Override
                    public void putError(VolleyError error) {
                        // A network error reopens the gates and tries Bluetooth when a helper
                        // exists; without one it closes the dialog and reports failure for the
                        // current type.
                        if (mBluetoothHelper != null) {
                            isOperateCar = true;
                            isSearch = true;
                            getBluetoothKey();
                        } else {
                            promptDialog.dismiss();
                            switch (type) {
                                case 0:
                                    isOperateCar = true;
                                    Tools.showMessage("关门失败");
                                    break;
                                case 1:
                                    isOperateCar = true;
                                    Tools.showMessage("开门失败");
                                    break;
                                case 2:
                                    isSearch = true;
                                    Tools.showMessage("操作失败");
                                    break;
                            }
                        }
                    }
                });
    }
}
