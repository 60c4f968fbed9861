/*
 * Shows one business-rental order's car (plate, model, seats, range, battery) and lets the user
 * find the car, close or open its doors, refresh the range and return the car. The order arrives
 * through newInstance and setData, and initData fills the views once they are bound and sets up a
 * Bluetooth helper with a callback. Door commands go first to the server in operateCar; on code
 * 9001 or a network error, when Bluetooth is set up, getBluetoothKey fetches and decodes
 * connection details. openBluetooth then connects, or asks to enable Bluetooth and resumes in
 * onActivityResult, and the callback sends the command chosen by the shared type field. The
 * isOperateCar and isSearch flags block repeat taps, and setOffext slides the return button with
 * the host's scroll panel.
 */
package com.mitavik.weichuxing.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.dialog.TipDialog;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFaceCopy;
import com.mitavik.weichuxing.myinterface.MainActivityInterFace;
import com.mitavik.weichuxing.myinterface.MyDialogButton;
import com.mitavik.weichuxing.myinterface.ScrollInterFaceAble;
import com.mitavik.weichuxing.request.bean.RequestBigCustomerPayOrderInfo;
import com.mitavik.weichuxing.request.bean.RequestGetBluetoothKey;
import com.mitavik.weichuxing.request.bean.RequestGetCarStatus;
import com.mitavik.weichuxing.request.bean.RequestHandleCarDoor;
import com.mitavik.weichuxing.request.bean.RequestSeekCar;
import com.mitavik.weichuxing.response.bean.BigCustomerOrderBean;
import com.mitavik.weichuxing.response.bean.CustomHeightBean;
import com.mitavik.weichuxing.response.bean.InterFaceBigCustomerOrderBeanAble;
import com.mitavik.weichuxing.response.bean.ResponseCarStatus;
import com.mitavik.weichuxing.response.bean.ResponseGetBluetoothKey;
import com.mitavik.weichuxing.response.bean.ResponseSeekCar;
import com.mitavik.weichuxing.tools.Des4;
import com.mitavik.weichuxing.tools.Log;
import com.mitavik.weichuxing.tools.Tools;

/**
 * Description:公务租车详情页
 */
public class BigCustomerRentcarFragment extends BaseFragment implements View.OnClickListener, ScrollInterFaceAble {
    /**
     * The bound fields are set by the generated view binder and nulled by ButterKnife.unbind in
     * onDestroyView, so they are null before onCreateView and after the view is destroyed.
     */
    @Bind(R.id.layout)
    RelativeLayout layout;
    @Bind(R.id.tv_car_number)
    TextView tvCarNumber;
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
    @Bind(R.id.rl_find_car)
    RelativeLayout rlFindCar;
    @Bind(R.id.rl_close_car)
    RelativeLayout rlCloseCar;
    @Bind(R.id.rl_open_car)
    RelativeLayout rlOpenCar;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.tv_finish_using)
    TextView tvFinishUsing;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.tv_dianliang)
    TextView tvDianliang;
    /**
     * Host callback used to set up the scroll panel, deliver seek results and end car use. It is
     * dereferenced without a null check, so it must be set through newInstance before the first
     * layout.
     */
    private MainActivityInterFace mMainActivityInterFace;

    public void setmMainActivityInterFace(MainActivityInterFace mMainActivityInterFace) {
        this.mMainActivityInterFace = mMainActivityInterFace;
    }

    private BigCustomerOrderBean bean;
    /**
     * Static, so the offsets measured on the first layout are kept for the process and reused by
     * every later instance instead of being measured again.
     */
    private static CustomHeightBean mCustomHeightBean;
    private boolean isCancel = false;
    /**
     * Gate for the open and close buttons. A tap clears it, and it comes back on a server code, a
     * network error, or 5 seconds after a response.
     */
    private boolean isOperateCar = true;
    /**
     * Gate for the find-car button, with the same timing as isOperateCar.
     */
    private boolean isSearch = true;
    private BluetoothHelper mBluetoothHelper;
    /**
     * Decoded connection details for the car's Bluetooth device. It is null until getBluetoothKey
     * parses a response, and it is read by openBluetooth, onActivityResult and the Bluetooth
     * callback.
     */
    private ResponseGetBluetoothKey mResponseGetBluetoothKey = null;
    /**
     * Request code that onActivityResult matches to recognise the answer to the enable-Bluetooth
     * prompt.
     */
    private static final int REQUEST_ENABLE_BT = 10;
    /**
     * Created in initData only on API 18 and above. It posts the 10-second dialog timeouts and is
     * cleared in onDestroyView.
     */
    private Handler mHandler;

    /**
     * @param bean                  详情bean
     * @param mMainActivityInterFace 刷新滑塔控件
     */
    public static BigCustomerRentcarFragment newInstance(InterFaceBigCustomerOrderBeanAble bean, MainActivityInterFace mMainActivityInterFace) {
        // setData runs here before any view exists, so initData only stores data at that point:
        // its tvCarNumber null check skips the view updates until onCreateView calls it again.
        BigCustomerRentcarFragment newFragment = new BigCustomerRentcarFragment();
        newFragment.setArguments(new Bundle());
        newFragment.setData(bean);
        newFragment.setmMainActivityInterFace(mMainActivityInterFace);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent; the returned view is attached by the fragment machinery.
        View view = inflater.inflate(R.layout.fragment_bigcustomer_order, null);
        ButterKnife.bind(this, view);
        final View finalView = view;
        // Heights are zero until the first layout pass, so measuring waits for the global layout
        // callback, which removes itself so it fires once per created view.
        final ViewTreeObserver vto2 = finalView.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                finalView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                viewTreeObserver();
            }
        });
        // isSuppertLazyLoad and isVisible are inherited. With lazy loading on, the views are
        // filled here only while the fragment is visible.
        if (isSuppertLazyLoad) {
            if (isVisible) {
                initData();
            }
        } else {
            initData();
        }
        return view;
    }


    private void setData(InterFaceBigCustomerOrderBeanAble bean) {
        // The cast requires the passed object to be a BigCustomerOrderBean; any other
        // implementation throws ClassCastException.
        this.bean = (BigCustomerOrderBean) bean;
        if (this.bean != null) {
            initData();
        }
    }

    @Override
    public void viewTreeObserver() {
        super.viewTreeObserver();
        if (mCustomHeightBean == null) {
            mCustomHeightBean = new CustomHeightBean();
            mCustomHeightBean.exitOffset = layout.getHeight();
            mCustomHeightBean.maxOffset = layout.getHeight() - llTop.getHeight() - tvFinishUsing.getHeight();
        }
        // Called on every created view even when the offsets were cached, so the host is always
        // configured.
        mMainActivityInterFace.initScrollDownLayout(mCustomHeightBean);

        initRect();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!getUserVisibleHint()){
            if (mBluetoothHelper!=null){
                mBluetoothHelper.disConnectBlueTooth();
                isConnect = false;
            }
        }
    }

    @Override
    public void initData() {
        // Fills the order views and, on API 18 and above, prepares Bluetooth. It does nothing
        // until both the bean and the bound views exist.
        if (bean != null) {
            if (null != tvCarNumber) {
                tvCarNumber.setText(bean.car_number);
                tvEndurance.setText(bean.getEndurance() + "km");
                tvCarGenreName.setText(bean.car_genre_name);
                tvCarSeat.setText(bean.car_seat + "座");
                tvDianliang.setText(bean.dianLiang+"%");
                // Battery icon bands: below 30 is low, 30 to 70 inclusive is power_3, 71 to 99 is
                // power_1 and exactly 100 is full. For example, 70 shows power_3 and 85 shows
                // power_1.
                if (bean.dianLiang < 30) {
                    ivDianliang.setImageResource(R.mipmap.home_icon_power_low);
                } else if(bean.dianLiang > 70) {
                    if (bean.dianLiang == 100) {
                        ivDianliang.setImageResource(R.mipmap.home_icon_power_full);
                    } else {
                        ivDianliang.setImageResource(R.mipmap.home_icon_power_1);
                    }
                }else {
                    ivDianliang.setImageResource(R.mipmap.home_icon_power_3);
                }
                // Below API 18, mBluetoothHelper stays null, so operateCar's fallback paths show a
                // failure instead of fetching a key.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2){//蓝牙版本限制
                    MyBluetoothCallBack mMyBluetoothCallBack = new MyBluetoothCallBack() {
                        @Override
                        public void connectSuccess() {

                        }

                        @Override
                        public void connectFail() {
                            // Clearing isConnect makes the next openBluetooth call try
                            // connectBlueTooth again rather than send a command.
                            isConnect = false;
                            promptDialog.dismiss();
                        }

                        @Override
                        public void readSuccess(String msg) {
                        }

                        @Override
                        public void sendConnectCode() {
                            Tools.showMessage("获取服务成功");
                            Log.d("LDW","获取服务成功");
                            if (mResponseGetBluetoothKey.ble_type.equals("srdtbox")){
                                mBluetoothHelper.handleSharkConnectToS(mResponseGetBluetoothKey.ble_auth_key);
                            }else {
                                mBluetoothHelper.handShakeConnect(mResponseGetBluetoothKey.device_id);
                            }
                        }

                        @Override
                        public void responSuccess() {
                            isConnect = true;
                            Log.d("LDW", "握手成功");
                            if (type == 0) {
                                //关门
                                if (mResponseGetBluetoothKey.ble_type.equals("srdtbox")){
                                    mBluetoothHelper.handleDoorToS(2, mResponseGetBluetoothKey.device_id, mResponseGetBluetoothKey.ble_key);
                                }else {
                                    mBluetoothHelper.handleDoor(2, mResponseGetBluetoothKey.device_id, mResponseGetBluetoothKey.ble_key, 1);
                                }
                            } else if (type == 1) {
                                //打开车门
                                if (mResponseGetBluetoothKey.ble_type.equals("srdtbox")){
                                    mBluetoothHelper.handleDoorToS(1, mResponseGetBluetoothKey.device_id, mResponseGetBluetoothKey.ble_key);
                                }else {
                                    mBluetoothHelper.handleDoor(1, mResponseGetBluetoothKey.device_id, mResponseGetBluetoothKey.ble_key, 1);
                                }
                            }
                        }

                        @Override
                        public void responFail() {
                            promptDialog.dismiss();
                        }

                        @Override
                        public void handleSuccess() {
                            promptDialog.dismiss();
                            Log.d("LDW", "操作成功");
                            Tools.showMessage("操作成功");
                        }

                        @Override
                        public void handleFail() {
                            Log.d("LDW", "操作失败");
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
                    // The helper comes from getInstance and is re-initialised with this fragment's
                    // callback each time initData reaches this point.
                    mBluetoothHelper = BluetoothHelper.getInstance();
                    mBluetoothHelper.initBlueTooth(getActivity(), mMyBluetoothCallBack);
                    mHandler = new Handler();
                }
            }
        }
    }

    /**
     * Asks the server for the car's status and updates only the range text. The dialog is
     * dismissed on both outcomes.
     */
    private void getCarStatus() {
        RequestGetCarStatus requestBean = new RequestGetCarStatus();
        requestBean.car_id = bean.car_id;
        requestBean.type = 2;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                // This local bean shadows the order field; only the parsed status is used here.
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

    @Override
    @OnClick({R.id.rl_find_car, R.id.rl_close_car, R.id.rl_open_car, R.id.tv_finish_using, R.id.tv_dianliang, R.id.iv_dianliang})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dianliang:
            case R.id.tv_dianliang:
                getCarStatus();
                break;
            case R.id.rl_find_car://寻车
                // Blocks overlapping seek requests. seekCarRequest restores the flag 5 seconds
                // after a response, or at once on an error.
                if (isSearch) {
                    isSearch = false;
                    seekCarRequest();
                } else {
                    Tools.showMessage("操作频繁，稍后重试");
                }
                break;
            case R.id.rl_close_car:
                if (isOperateCar) {
                    isOperateCar = false;
                    // type must be set before operateCar, because the request and every later
                    // callback, including the Bluetooth ones, read it.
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
                // bigCustomerPayOrderInfo runs whenever the dialog calls setTitle; flag and str
                // are not looked at.
                TipDialog tipDialog = new TipDialog(getActivity(), "温馨提示", "是否立即还车?", new MyDialogButton() {
                    @Override
                    public void setTitle(int flag, String str) {
                        bigCustomerPayOrderInfo();
                    }
                });
                tipDialog.show();
                break;
        }
    }

    /**
     * 寻车请求
     */
    private void seekCarRequest() {
        // Sends a seek request for the car and passes the parsed result to the host. On error it
        // shows a failure and re-enables the button.
        RequestSeekCar requestBean = new RequestSeekCar();
        requestBean.car_id = bean.car_id;
        requestBean.type = 2;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                // Re-enables the find button 5 seconds after the response, so repeat taps within
                // that window get the busy message.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isSearch = true;
                    }
                }, 5 * 1000);
                ResponseSeekCar bean = JSON.parseObject(response, ResponseSeekCar.class);
                // Marks the result with type 3 before handing it to the host's searchCar.
                bean.type = 3;
                mMainActivityInterFace.searchCar(bean);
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

    /**
     * 还车
     */
    protected void bigCustomerPayOrderInfo() {
        // Asks the server to close the order; on success the host ends the business-rental usage
        // screen. An error only hides the dialog.
        RequestBigCustomerPayOrderInfo requestBean = new RequestBigCustomerPayOrderInfo();
        requestBean.order_id = bean.order_id;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean
                , new GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String response) {
                        promptDialog.dismiss();
                        mMainActivityInterFace.stopBigCustomerUseCar();
                    }
                }, new DisssmissInterFace() {
                    @Override
                    public void putError(VolleyError error) {
                        promptDialog.dismiss();
                    }
                });
    }

    /**
     * Shared command selector: 0 closes and 1 opens. The server request, the delayed re-enable,
     * the Bluetooth callback and openBluetooth all read it at the time they run.
     */
    private int type = 1; //type  --> 0:关门  --> 1:开门  --> 2:寻车


    /**
     * 操作车
     */
    private void operateCar() {
        // Sends the door command to the server. A code response re-enables both gates at once; a
        // plain response re-enables them 5 seconds later.
        RequestHandleCarDoor requestBean = new RequestHandleCarDoor();
        requestBean.car_id = bean.car_id;
        requestBean.type = type;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, new GetDataInterFaceCopy<String>() {
            @Override
            public void onResponseCode(int code, String msg) {
                isOperateCar = true;
                isSearch = true;
                // Code 9001 with Bluetooth available hands off to getBluetoothKey, keeping the
                // progress dialog open across the switch.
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
                // The delayed runnable reads type when it fires, so it re-enables the gate for
                // whatever type holds after 5 seconds.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switch (type) {
                            case 0:
                            case 1:
                                isOperateCar = true;
                                break;
                            case 2:
                                isSearch = true;
                                break;
                        }
                    }
                }, 5 * 1000);
                // Only the literal body "true" counts as success; any other body shows a failure.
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
                // A network error also falls back to Bluetooth when the helper exists; otherwise
                // it shows the per-command failure.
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

    /**
     * 获取蓝牙信息
     */
    private void getBluetoothKey() {
        // Fetches the device's Bluetooth connection data for this car and, if usable, continues to
        // openBluetooth.
        RequestGetBluetoothKey requestBean = new RequestGetBluetoothKey();
        requestBean.car_id = bean.car_id;
        // The dialog is usually still showing from operateCar, so it is shown only when it is not.
        if (!promptDialog.isShowing()) {
            promptDialog.show();
        }
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {

                // A body that parses to null ends the flow with a failure before any decoding.
                mResponseGetBluetoothKey = JSON.parseObject(response, ResponseGetBluetoothKey.class);
                if (mResponseGetBluetoothKey == null) {
                    promptDialog.dismiss();
                    Tools.showMessage("操作失败");
                    return;
                }
                // Each encrypted field is decoded with Des4 and the same fixed key. device_mac is
                // used as received.
                mResponseGetBluetoothKey.device_id = Des4.decode(mResponseGetBluetoothKey.device_id, "adfefefd");
                mResponseGetBluetoothKey.ble_key = Des4.decode(mResponseGetBluetoothKey.ble_key, "adfefefd");
                mResponseGetBluetoothKey.ble_write_uuid = Des4.decode(mResponseGetBluetoothKey.ble_write_uuid, "adfefefd");
                mResponseGetBluetoothKey.ble_characteristic_write_uuid = Des4.decode(mResponseGetBluetoothKey.ble_characteristic_write_uuid, "adfefefd");
                mResponseGetBluetoothKey.ble_ready_uuid = Des4.decode(mResponseGetBluetoothKey.ble_ready_uuid, "adfefefd");
                mResponseGetBluetoothKey.ble_characteristic_ready_uuid = Des4.decode(mResponseGetBluetoothKey.ble_characteristic_ready_uuid, "adfefefd");
                mResponseGetBluetoothKey.ble_type = Des4.decode(mResponseGetBluetoothKey.ble_type, "adfefefd");
                // ble_auth_key is optional and decoded only when present; sendConnectCode uses it
                // for srdtbox devices.
                if (mResponseGetBluetoothKey.ble_auth_key != null) {
                    mResponseGetBluetoothKey.ble_auth_key = Des4.decode(mResponseGetBluetoothKey.ble_auth_key, "adfefefd");
                }

                if (mBluetoothHelper == null || type == -1 || mResponseGetBluetoothKey == null) {
                    promptDialog.dismiss();
                    Tools.showMessage("操作失败");
                } else {
                    openBluetooth();
                }

            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                // On a request error, details cached from an earlier successful fetch are reused
                // to continue; with none cached, it shows a failure.
                if (mBluetoothHelper == null || type == -1 || mResponseGetBluetoothKey == null) {
                    promptDialog.dismiss();
                    Tools.showMessage("操作失败");
                } else {
                    openBluetooth();
                }
            }
        });

    }

    /**
     * Set true after a handshake and false on a connect failure or when hidden. It decides whether
     * openBluetooth connects first or sends the command directly.
     */
    private boolean isConnect = false;
    /**
     * Device family passed to connectBlueTooth: 2 for srdtbox and 1 for lxtbox. It is also reused
     * by onActivityResult.
     */
    private int tboxType;

    /**
     * 开启蓝牙
     */
    private void openBluetooth() {
        // Only the two known device types go on; any other type stops with an unknown-device
        // message.
        if (mResponseGetBluetoothKey.ble_type.equals("srdtbox")) {
            tboxType = 2;
        } else if (mResponseGetBluetoothKey.ble_type.equals("lxtbox")) {
            tboxType = 1;
        } else {
            promptDialog.dismiss();
            Tools.showMessage("蓝牙操作失败，未知设备");
            return;
        }
        if (CheckPermisssion.checkBtIsValueble()) {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (!mBluetoothAdapter.isEnabled()) { // 检查蓝牙是否处于开启状态
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Nothing else happens here; the connect step runs in onActivityResult once the
                // user answers the prompt.
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);    // 请求开启蓝牙
            } else {
                if (!promptDialog.isShowing()) {
                    promptDialog.show();
                }
                // Caps the wait at 10 seconds. If no Bluetooth callback dismisses the dialog in
                // time, this hides it.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (promptDialog.isShowing()) {
                            promptDialog.dismiss();
                        }
                    }
                }, 10 * 1000);
                // Without a link it connects, and the callback chain sendConnectCode, then
                // handshake, then responSuccess, sends the command. With a link it sends the
                // command right away.
                if (!isConnect) {
                    mBluetoothHelper.connectBlueTooth(
                            mResponseGetBluetoothKey.device_mac,
                            mResponseGetBluetoothKey.ble_characteristic_ready_uuid,
                            mResponseGetBluetoothKey.ble_characteristic_write_uuid,
                            mResponseGetBluetoothKey.ble_ready_uuid,
                            mResponseGetBluetoothKey.ble_write_uuid,
                            tboxType
                    );

                } else {
                    if (type == 0) {
                        //关门
                        if (mResponseGetBluetoothKey.ble_type.equals("srdtbox")) {
                            mBluetoothHelper.handleDoorToS(2, mResponseGetBluetoothKey.device_id, mResponseGetBluetoothKey.ble_key);
                        } else {
                            mBluetoothHelper.handleDoor(2, mResponseGetBluetoothKey.device_id, mResponseGetBluetoothKey.ble_key, 1);
                        }

                    } else if (type == 1) {
                        //打开车门
                        if (mResponseGetBluetoothKey.ble_type.equals("srdtbox")) {
                            mBluetoothHelper.handleDoorToS(1, mResponseGetBluetoothKey.device_id, mResponseGetBluetoothKey.ble_key);
                        } else {
                            mBluetoothHelper.handleDoor(1, mResponseGetBluetoothKey.device_id, mResponseGetBluetoothKey.ble_key, 1);
                        }

                    }
                }
            }
        } else {
            promptDialog.dismiss();
            Tools.showMessage("亲，该设备蓝牙不可用");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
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
                }, 10 * 1000);
                mBluetoothHelper.connectBlueTooth(
                        mResponseGetBluetoothKey.device_mac,
                        mResponseGetBluetoothKey.ble_characteristic_ready_uuid,
                        mResponseGetBluetoothKey.ble_characteristic_write_uuid,
                        mResponseGetBluetoothKey.ble_ready_uuid,
                        mResponseGetBluetoothKey.ble_write_uuid,
                        tboxType
                );
            } else {
                promptDialog.dismiss();
                Toast.makeText(context, "蓝牙开启失败...", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * @param currentProgress 滑动偏移量
     */
    @Override
    public void setOffext(int currentProgress) {
        // Lifts the return button by the scroll offset from its recorded resting bounds and sets
        // the same bottom margin, so a later layout pass keeps it there. Example: bounds 1000 to
        // 1150 and an offset of 200 place it at 800 to 950 with a 200 bottom margin.
        if (null != tvFinishUsing && null != mRect) {
            tvFinishUsing.layout(mRect.left, -currentProgress + mRect.top, mRect.right, mRect.bottom - currentProgress);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvFinishUsing.getLayoutParams();
            params.setMargins(0, 0, 0, currentProgress);
            tvFinishUsing.setLayoutParams(params);
        }
    }

    private Rect mRect;

    @Override
    public void initRect() {
        if (mRect == null) {
            int left = tvFinishUsing.getLeft();
            int top = tvFinishUsing.getTop();
            int right = tvFinishUsing.getRight();
            int bottom = tvFinishUsing.getBottom();
            mRect = new Rect(left, top, right, bottom);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBluetoothHelper != null) {
            mBluetoothHelper.disConnectBlueTooth();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        ButterKnife.unbind(this);
    }

}
