/*
 * Shows the car of a long-term rental order in a bottom panel, and lets the user find the car,
 * close or open its doors, or go to renewal. newInstance stores the order and the main-activity
 * callback; onCreateView binds the views, and initData fills the texts and installs a
 * BluetoothHelper callback chain. A door tap sets type and calls operateCar, which asks the server
 * first. If the server answers code 9001 or the request fails while a helper exists,
 * getBluetoothKey fetches and decodes key data, openBluetooth connects, and the callbacks send the
 * door command for type. The flags isSearch, isOperateCar, isConnect and type are shared between
 * the click handlers and these asynchronous callbacks.
 */
package com.mitavik.weichuxing.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.mitavik.weichuxing.LongReRentOrderActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFaceCopy;
import com.mitavik.weichuxing.myinterface.MainActivityInterFace;
import com.mitavik.weichuxing.request.bean.RequestGetBluetoothKey;
import com.mitavik.weichuxing.request.bean.RequestGetCarStatus;
import com.mitavik.weichuxing.request.bean.RequestHandleCarDoor;
import com.mitavik.weichuxing.request.bean.RequestSeekCar;
import com.mitavik.weichuxing.response.bean.CustomHeightBean;
import com.mitavik.weichuxing.response.bean.InterFaceLongRentOrderAble;
import com.mitavik.weichuxing.response.bean.LongRentOrderBean;
import com.mitavik.weichuxing.response.bean.ResponseCarStatus;
import com.mitavik.weichuxing.response.bean.ResponseGetBluetoothKey;
import com.mitavik.weichuxing.response.bean.ResponseSeekCar;
import com.mitavik.weichuxing.tools.Des4;
import com.mitavik.weichuxing.tools.Log;
import com.mitavik.weichuxing.tools.Tools;

public class LongTimeRentCarFragment extends BaseFragment implements View.OnClickListener{
    /**
     * The order on display, set by setData or setBean. Every request method reads car_id from it,
     * so it must be set before any button can start a request.
     */
    private LongRentOrderBean bean;
    /**
     * Receives the panel heights and the find-car result. setBean, viewTreeObserver and
     * seek_carRequest call it without a null check, so it must be supplied through newInstance or
     * the setter.
     */
    private MainActivityInterFace mainActivityInterFace;
    @Bind(R.id.long_rent_alert)
    TextView longRentAlert;
    @Bind(R.id.go_long_rent)
    TextView goLongRent;
    @Bind(R.id.cha)
    ImageView cha;
    @Bind(R.id.top)
    RelativeLayout top;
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
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.layout)
    LinearLayout layout;

    public void setMainActivityInterFace(MainActivityInterFace mainActivityInterFace) {
        this.mainActivityInterFace = mainActivityInterFace;
    }

    /**
     * The Bundle passed as arguments stays empty. The order and the callback exist only in this
     * instance's fields, so they are not part of the arguments a recreated fragment would get.
     */
    public static LongTimeRentCarFragment newInstance(InterFaceLongRentOrderAble bean, MainActivityInterFace mainActivityInterFace){
        LongTimeRentCarFragment newFragment = new LongTimeRentCarFragment();
        Bundle bundle = new Bundle();
        newFragment.setArguments(bundle);
        newFragment.setData(bean);
        newFragment.setMainActivityInterFace(mainActivityInterFace);
        return newFragment;
    }

    /**
     * The cast means any InterFaceLongRentOrderAble other than a LongRentOrderBean throws
     * ClassCastException here.
     */
    private void setData(InterFaceLongRentOrderAble bean)
    {
        this.bean = (LongRentOrderBean) bean;
    }

    public InterFaceLongRentOrderAble getBean() {
        return bean;
    }

    /**
     * A null bean is ignored. A non-null tvCarGenreName stands for "views are bound": only then
     * are the texts refreshed and the heights sent again. Before that, the new bean is just stored
     * for onCreateView to show.
     */
    public void setBean(InterFaceLongRentOrderAble bean) {
        if (bean != null){
            this.bean = (LongRentOrderBean) bean;
            if (tvCarGenreName != null){
                initData();
                // Unlike viewTreeObserver, this always replaces the shared height bean, so the
                // heights measured now win over older ones.
                heightbean = new CustomHeightBean();
                heightbean.exitOffset = layout.getHeight();//展一级高度
                heightbean.maxOffset = bottom.getHeight();//展二级高度
                // A height of 0 means the panel has not been laid out yet, so fixed fallbacks of
                // 235 dp and 135 dp are converted with Tools.dp2px and used instead.
                if (heightbean.exitOffset == 0){
                    heightbean.exitOffset = Tools.dp2px(235);
                    heightbean.maxOffset = Tools.dp2px(135);
                }
                mainActivityInterFace.initScrollDownLayoutLongRent(heightbean);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflating with a null parent means the root element's layout_ attributes are not applied
        // against container.
        View view2 = inflater.inflate(R.layout.fragment_longrent_order, null);
        ButterKnife.bind(this, view2);
        //此处更新宽高
        ViewTreeObserver vto2 = view2.getViewTreeObserver();
        // The listener removes itself on the first global layout. viewTreeObserver therefore runs
        // once per created view, at a point where layout and bottom already have real heights.
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                viewTreeObserver();
            }
        });
        // With lazy loading enabled, the data are filled here only if the fragment is already
        // visible. Without lazy loading they are always filled here.
        if(isSuppertLazyLoad){
            if(isVisible){
                initData();
            }
        }else{
            initData();
        }
        return view2;
    }

    /**
     * Static, so one instance is shared by every LongTimeRentCarFragment and outlives any single
     * view. viewTreeObserver only creates it while it is null.
     */
    private static CustomHeightBean heightbean;
    /**
     * initData resets isOperateCar to true and isConnect to false, so a newly shown order starts
     * with the door buttons enabled and no Bluetooth link assumed. It returns without doing
     * anything while bean is null.
     */
    @Override
    public void initData() {
        if (bean != null){
            isOperateCar = true;
            isConnect = false;
            mHandler = new Handler();
            tvCarNumber.setText(bean.car_number);
            tvCarGenreName.setText(bean.car_genre_name);
            tvCarSeat.setText(bean.car_seat+"座");
            tvEndurance.setText(bean.getEndurance()+"km");
            tvDianliang.setText(bean.dianLiang+"%");

            // dianLiang is parsed as a number, so a non-numeric or null value throws here. Below
            // 30 shows the low icon; above 70 but not exactly 100 shows power_1; exactly 100 shows
            // full; 30 to 70 inclusive shows power_3. Examples: "45" gives power_3, "85.5" gives
            // power_1, "100" gives full.
            if (Double.parseDouble(bean.dianLiang) < 30){
                ivDianliang.setImageResource(R.mipmap.home_icon_power_low);
            }else if (Double.parseDouble(bean.dianLiang) > 70){
                if (Double.parseDouble(bean.dianLiang) != 100){
                    ivDianliang.setImageResource(R.mipmap.home_icon_power_1);
                }else {
                    ivDianliang.setImageResource(R.mipmap.home_icon_power_full);
                }
            }else {
                ivDianliang.setImageResource(R.mipmap.home_icon_power_3);
            }

            // The top banner appears only when long_rent_alert is 1. A positive day count shows
            // the days left, zero shows the due-today text, and a negative count is shown as 0 -
            // days, so -3 is displayed as 3 overdue days.
            if (bean.long_rent_alert == 1){
                top.setVisibility(View.VISIBLE);
                if (bean.long_rent_alert_days > 0){
                    longRentAlert.setText("您好，您当前的合约期已不足"+bean.long_rent_alert_days+"天。");
                }else if (bean.long_rent_alert_days == 0){
                    longRentAlert.setText("您好，当前合约期已到期,");
                }else {
                    longRentAlert.setText("您好，当前合约期已过期"+(0-bean.long_rent_alert_days)+"天。");
                }
            }else {
                top.setVisibility(View.GONE);
            }

            tvPay.setText(bean.long_rent_repay_date);

            // Returning true consumes touches that reach the panel's background, so they are not
            // passed on to whatever lies underneath.
            layout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            // API 18 is the first level with Bluetooth Low Energy. On older devices
            // mBluetoothHelper stays null, so operateCar never falls back to Bluetooth and shows
            // its failure messages instead.
            if (Build.VERSION.SDK_INT>=18){
                // The callbacks form a chain. sendConnectCode starts the handshake, responSuccess
                // sends the door command, and the handle, fail and operate callbacks close the
                // progress dialog. All of them read mResponseGetBluetoothKey, which
                // getBluetoothKey fills before any connection starts.
                MyBluetoothCallBack mMyBluetoothCallBack = new MyBluetoothCallBack() {
                    @Override
                    public void connectSuccess() {
                    }

                    @Override
                    public void connectFail() {
                        isConnect = false;
                        promptDialog.dismiss();
                    }

                    @Override
                    public void readSuccess(String msg) {
                    }

                    // The handshake depends on ble_type: "srdtbox" uses ble_auth_key, and every
                    // other type uses device_id.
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

                    // responSuccess marks the link as connected and then sends a command that
                    // depends on type: type 0 sends command 2, type 1 sends command 1, and any
                    // other type sends nothing. openBluetooth's already-connected branch uses the
                    // same mapping.
                    @Override
                    public void responSuccess() {
                        isConnect = true;
                        Log.d("LDW","握手成功");
                        if (type == 0){
                            if (mResponseGetBluetoothKey.ble_type.equals("srdtbox")){
                                mBluetoothHelper.handleDoorToS(2,mResponseGetBluetoothKey.device_id,mResponseGetBluetoothKey.ble_key);
                            }else {
                                mBluetoothHelper.handleDoor(2,mResponseGetBluetoothKey.device_id,mResponseGetBluetoothKey.ble_key,1);
                            }
                        }else if (type == 1){
                            if (mResponseGetBluetoothKey.ble_type.equals("srdtbox")){
                                mBluetoothHelper.handleDoorToS(1,mResponseGetBluetoothKey.device_id,mResponseGetBluetoothKey.ble_key);
                            }else {
                                mBluetoothHelper.handleDoor(1,mResponseGetBluetoothKey.device_id,mResponseGetBluetoothKey.ble_key,1);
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
                        Log.d("LDW","操作成功");
                        Tools.showMessage("操作成功");
                    }

                    @Override
                    public void handleFail() {
                        Log.d("LDW","操作失败");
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
        }
    }

    //获取蓝牙钥匙
    private void getBluetoothKey() {
        // getBluetoothKey opens the dialog only if it is not already showing, because operateCar's
        // error path calls it while the dialog is still up.
        RequestGetBluetoothKey requestBean = new RequestGetBluetoothKey();
        requestBean.car_id = bean.car_id;
        if (!promptDialog.isShowing()) {
            promptDialog.show();
        }
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                // Every string field except device_mac arrives encoded and is decoded with Des4
                // using a fixed key. ble_auth_key is decoded only when present.
                mResponseGetBluetoothKey = JSON.parseObject(response, ResponseGetBluetoothKey.class);
                if (mResponseGetBluetoothKey != null) {
                    mResponseGetBluetoothKey.device_id = Des4.decode(mResponseGetBluetoothKey.device_id, "adfefefd");
                    mResponseGetBluetoothKey.ble_key = Des4.decode(mResponseGetBluetoothKey.ble_key, "adfefefd");
                    mResponseGetBluetoothKey.ble_write_uuid = Des4.decode(mResponseGetBluetoothKey.ble_write_uuid, "adfefefd");
                    mResponseGetBluetoothKey.ble_characteristic_write_uuid = Des4.decode(mResponseGetBluetoothKey.ble_characteristic_write_uuid, "adfefefd");
                    mResponseGetBluetoothKey.ble_ready_uuid = Des4.decode(mResponseGetBluetoothKey.ble_ready_uuid, "adfefefd");
                    mResponseGetBluetoothKey.ble_characteristic_ready_uuid = Des4.decode(mResponseGetBluetoothKey.ble_characteristic_ready_uuid, "adfefefd");
                    mResponseGetBluetoothKey.ble_type = Des4.decode(mResponseGetBluetoothKey.ble_type, "adfefefd");
                    if (mResponseGetBluetoothKey.ble_auth_key != null){
                        mResponseGetBluetoothKey.ble_auth_key = Des4.decode(mResponseGetBluetoothKey.ble_auth_key, "adfefefd");
                    }
                }

                // A connection starts only when a helper exists, a door action has set type away
                // from -1, and key data have been parsed. Otherwise the dialog is simply closed.
                if (mBluetoothHelper != null && type != -1) {
                    if (mResponseGetBluetoothKey != null) {
                        openBluetooth();
                    }else{
                        promptDialog.dismiss();
                    }
                }else{
                    promptDialog.dismiss();
                }
            }
        }, new DisssmissInterFace() {
            // When the key request fails, a key kept from an earlier successful request is still
            // used to connect.
            @Override
            public void putError(VolleyError error) {
                if (mBluetoothHelper != null && type != -1) {
                    if (mResponseGetBluetoothKey != null) {
                        openBluetooth();
                    }else{
                        promptDialog.dismiss();
                    }
                }else{
                    promptDialog.dismiss();
                }
            }
        });
    }

    /**
     * Holds 2 for "srdtbox" and 1 for "lxtbox". It is set by openBluetooth and passed to
     * connectBlueTooth, including the deferred call in onActivityResult.
     */
    private int tboxType;
    //打开蓝牙
    private void openBluetooth() {
        // openBluetooth stops with a message before any Bluetooth work when ble_type is neither of
        // the two known values.
        if (mResponseGetBluetoothKey.ble_type.equals("srdtbox")){
            tboxType = 2;
        }else if (mResponseGetBluetoothKey.ble_type.equals("lxtbox")){
            tboxType = 1;
        }else{
            Tools.showMessage("蓝牙操作失败，未知设备");
            return;
        }

        if (CheckPermisssion.checkBtIsValueble()) {

            // If the adapter is off, the system is asked to enable it, and the connection
            // continues in onActivityResult under REQUEST_ENABLE_BT.
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            }else{
                if (!promptDialog.isShowing()){
                    promptDialog.show();
                }
                // After 10 seconds the dialog is closed if no callback has closed it. Because this
                // runs on mHandler, onDestroyView can cancel it.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (promptDialog.isShowing()){
                            promptDialog.dismiss();
                        }
                    }
                }, 10000L);
                // An existing link skips the connect-and-handshake step and sends the door command
                // directly, with the same type-to-command mapping as responSuccess.
                if (!isConnect){//如果未连接
                    mBluetoothHelper.connectBlueTooth(mResponseGetBluetoothKey.device_mac, mResponseGetBluetoothKey.ble_characteristic_ready_uuid, mResponseGetBluetoothKey.ble_characteristic_write_uuid, mResponseGetBluetoothKey.ble_ready_uuid,mResponseGetBluetoothKey.ble_write_uuid,tboxType);
                }else {
                    if (type == 0){
                        if (mResponseGetBluetoothKey.ble_type.equals("srdtbox")){
                            mBluetoothHelper.handleDoorToS(2,mResponseGetBluetoothKey.device_id,mResponseGetBluetoothKey.ble_key);
                        }else {
                            mBluetoothHelper.handleDoor(2,mResponseGetBluetoothKey.device_id,mResponseGetBluetoothKey.ble_key,1);
                        }
                    }else if (type == 1){
                        if (mResponseGetBluetoothKey.ble_type.equals("srdtbox")){
                            mBluetoothHelper.handleDoorToS(1,mResponseGetBluetoothKey.device_id,mResponseGetBluetoothKey.ble_key);
                        }else {
                            mBluetoothHelper.handleDoor(1,mResponseGetBluetoothKey.device_id,mResponseGetBluetoothKey.ble_key,1);
                        }
                    }
                }
            }
        }else {
            Tools.showMessage("亲，该设备蓝牙不可用");
        }
    }

    private Handler mHandler;

    private static final int REQUEST_ENABLE_BT = 10;

    private BluetoothHelper mBluetoothHelper;

    /**
     * Set to true by responSuccess. Set to false on connectFail, in initData, and when the
     * fragment is hidden.
     */
    private boolean isConnect; //是否连接蓝牙

    /**
     * This relies on openBluetooth having run first, because the key data and tboxType it uses are
     * only set there.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(context, "蓝牙开启成功...", Toast.LENGTH_SHORT).show();
                    if (!promptDialog.isShowing()){
                        promptDialog.show();
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (promptDialog.isShowing()){
                                promptDialog.dismiss();
                            }
                        }
                    }, 10000L);
                    mBluetoothHelper.connectBlueTooth(mResponseGetBluetoothKey.device_mac, mResponseGetBluetoothKey.ble_characteristic_ready_uuid, mResponseGetBluetoothKey.ble_characteristic_write_uuid, mResponseGetBluetoothKey.ble_ready_uuid,mResponseGetBluetoothKey.ble_write_uuid, tboxType);
                } else {
                    Toast.makeText(context, "蓝牙开启失败...", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs once after the first layout. Because heightbean is static and only created while null,
     * a later instance reuses the heights measured by the first one until setBean replaces them.
     */
    @Override
    public void viewTreeObserver() {
        super.viewTreeObserver();
        if (heightbean == null){
            heightbean = new CustomHeightBean();
            heightbean.exitOffset = layout.getHeight();//展一级高度
            heightbean.maxOffset = bottom.getHeight();//展二级高度
        }
        mainActivityInterFace.initScrollDownLayoutLongRent(heightbean);
    }

    /**
     * get_car_status asks for the car status with type 1 and updates only the endurance text from
     * the reply.
     */
    private void get_car_status() {
        RequestGetCarStatus requestBean = new RequestGetCarStatus();
        requestBean.car_id = bean.car_id;
        requestBean.type = 1;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                // This local bean hides the order field; it holds only the status reply.
                ResponseCarStatus bean = JSON.parseObject(response,ResponseCarStatus.class);
                tvEndurance.setText(bean.getEndurance()+"km");
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }


    /**
     * One handler serves all the bound buttons and tells them apart by view id. Find and door taps
     * are gated by flags that the request callbacks reset later.
     */
    @Override
    @OnClick({R.id.long_rent_alert, R.id.bottom, R.id.cha, R.id.go_long_rent,R.id.rl_find_car,R.id.rl_close_car,R.id.rl_open_car})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom:
                get_car_status();
                break;
            case R.id.cha:
                top.setVisibility(View.GONE);
                break;
            case R.id.rl_find_car:
                // The flag is cleared before the request. seek_carRequest sets it again 5 seconds
                // after a success, or at once on an error.
                if (isSearch){
                    isSearch = false;
                    seek_carRequest();
                }else {
                    Tools.showMessage("操作频繁，稍后重试");
                }
                break;
            case R.id.rl_close_car:
                // type must be set before operateCar, because its asynchronous callbacks, and
                // later the Bluetooth callbacks, read it to choose the message and command: 0
                // closes, 1 opens.
                if (isOperateCar){
                    isOperateCar = false;
                    type = 0;
                    operateCar();
                }else {
                    Tools.showMessage("操作频繁，稍后重试");
                }
                break;
            case R.id.rl_open_car:
                if (isOperateCar){
                    isOperateCar = false;
                    type = 1;
                    operateCar();
                }else {
                    Tools.showMessage("操作频繁，稍后重试");
                }
                break;
            case R.id.go_long_rent:
                if (bean != null){
                    // Opens the renewal screen with the order id, using the application object as
                    // the Intent's context.
                    Intent intent = new Intent(MyAppcation.getMyAppcation(), LongReRentOrderActivity.class);
                    intent.putExtra("order_id", bean.order_id);
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * seek_carRequest sends a find-car request for this car. On success it re-enables the button
     * after a 5-second delay, marks the result with type 1 and hands it to the main activity.
     */
    private void seek_carRequest() {
        RequestSeekCar requestBean = new RequestSeekCar();
        requestBean.car_id = bean.car_id;
        requestBean.type = 1;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        isSearch = true;
                    }
                }, 5000);
                ResponseSeekCar bean = JSON.parseObject(response, ResponseSeekCar.class);
                bean.type = 1;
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

    /**
     * True while the find-car button may be tapped.
     */
    boolean isSearch = true;
    private boolean isOperateCar = true;
    /**
     * Stays -1 until the first door tap, so getBluetoothKey's reply cannot start a connection
     * before then.
     */
    private int type = -1;
    /**
     * operateCar asks the server to close or open the doors first. Bluetooth is used only through
     * the code-9001 and error paths, and only when a helper exists.
     */
    private void operateCar() {
        RequestHandleCarDoor requestBean = new RequestHandleCarDoor();
        requestBean.car_id = bean.car_id;
        requestBean.type = type;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, new GetDataInterFaceCopy<String>() {
            // A response with a code re-enables both gates at once. Code 9001 with a helper
            // present switches to Bluetooth and leaves the dialog open; any other code shows the
            // failure message for type.
            @Override
            public void onResponseCode(int code,String msg) {
                isOperateCar = true;
                isSearch = true;
                if (code == 9001 && mBluetoothHelper != null) {
                    getBluetoothKey();
                } else {
                    promptDialog.dismiss();
                    switch (type) {
                        case 1:
                            isOperateCar = true;
                            Tools.showMessage("开门失败");
                            break;
                        case 0:
                            isOperateCar = true;
                            Tools.showMessage("关门失败");
                            break;
                        case 2:
                            isSearch = true;
                            Tools.showMessage("操作失败");
                            break;
                    }
                }
            }

            // On success the gate reopens only after a 5-second delay, which limits repeated door
            // commands. The operation counts as successful only when the body is exactly "true".
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        switch (type) {
                            case 1:
                                isOperateCar = true;
                                break;
                            case 0:
                                isOperateCar = true;
                                break;
                            case 2:
                                isSearch = true;
                                break;
                        }
                    }
                }, 5000);

                if ("true".equals(response)) {
                    switch (type) {
                        case 1:
                            Tools.showMessage("开门成功");
                            break;
                        case 0:
                            Tools.showMessage("关门成功");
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
            // On a network error with a helper present, the gates are reopened and the Bluetooth
            // path takes over, keeping the dialog open. Without a helper, the failure message for
            // type is shown.
            @Override
            public void putError(VolleyError error) {
                if (mBluetoothHelper != null) {
                    isOperateCar = true;
                    isSearch = true;
                    getBluetoothKey();
                } else {
                    promptDialog.dismiss();
                    switch (type) {
                        case 1:
                            isOperateCar = true;
                            Tools.showMessage("开门失败");
                            break;
                        case 0:
                            isOperateCar = true;
                            Tools.showMessage("关门失败");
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
     * When the fragment stops being visible, the Bluetooth link is dropped and marked as
     * disconnected, so the next door command connects again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint() == false){
            if (mBluetoothHelper != null) {
                mBluetoothHelper.disConnectBlueTooth();
                isConnect = false;
            }
        }
    }

    /**
     * The last decoded key data. It is kept across requests so that a failed key request can reuse
     * it, and it is read by the Bluetooth callbacks and onActivityResult.
     */
    private ResponseGetBluetoothKey mResponseGetBluetoothKey = null;
    /**
     * The link is dropped and pending mHandler timeouts are removed before ButterKnife.unbind
     * clears the view fields. Runnables posted on the separate Handlers in seek_carRequest and
     * operateCar are not removed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBluetoothHelper != null){
            mBluetoothHelper.disConnectBlueTooth();
        }
        if(mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
        ButterKnife.unbind(this);
    }

}
