/*
 * Shows one car's details on a pager page and starts either a reservation or a rental for it.
 * newInstance packs the car, an optional network point, billing data and server time into the
 * arguments, and getData reads them back. onCreateView binds the views and calls initData, while a
 * one-shot layout listener measures views for the host's scroll-down panel. Each action click
 * first checks the user's status through ChangDataTools. It then either opens the price popup,
 * whose confirm leads to a password dialog and userCar, or calls subscribe. Results go to the host
 * through mainActivityInterFace.
 */
package com.mitavik.weichuxing.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mitavik.weichuxing.NetWorkDetalsActivity;
import com.mitavik.weichuxing.PanoramaActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.ShowURLGetActivity;
import com.mitavik.weichuxing.app.Constants;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.customview.MyRelativeLayout;
import com.mitavik.weichuxing.customview.MyTextView;
import com.mitavik.weichuxing.dialog.OneButtonDialog;
import com.mitavik.weichuxing.dialog.PasswordDialog;
import com.mitavik.weichuxing.dialog.ShortTimeTipDialog;
import com.mitavik.weichuxing.dialog.SongCheDialog;
import com.mitavik.weichuxing.dialog.TipDialog;
import com.mitavik.weichuxing.http.ChangDataTools;
import com.mitavik.weichuxing.map.ClusterItem;
import com.mitavik.weichuxing.myinterface.BaseDataInterFace;
import com.mitavik.weichuxing.myinterface.DialogInterFace;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFaceCopy;
import com.mitavik.weichuxing.myinterface.MainActivityInterFace;
import com.mitavik.weichuxing.myinterface.MyDialogButton;
import com.mitavik.weichuxing.myinterface.ScrollInterFaceAble;
import com.mitavik.weichuxing.myinterface.ScrollRect;
import com.mitavik.weichuxing.popupwindow.ShortTimePricePopupWindow;
import com.mitavik.weichuxing.request.bean.RequestAppAddUserOrder;
import com.mitavik.weichuxing.request.bean.RequestGetCarTimeShareBilling;
import com.mitavik.weichuxing.request.bean.RequestGetNetworkInfo;
import com.mitavik.weichuxing.request.bean.RequestSubscribeCarOrder;
import com.mitavik.weichuxing.response.bean.CarInfoBean;
import com.mitavik.weichuxing.response.bean.CustomHeightBean;
import com.mitavik.weichuxing.response.bean.ResponseAllNetworkCoords;
import com.mitavik.weichuxing.response.bean.ResponseAppUserOrder;
import com.mitavik.weichuxing.response.bean.ResponseGetCarTimeShareBilling;
import com.mitavik.weichuxing.response.bean.ResponseGetNetworkCarListInfo;
import com.mitavik.weichuxing.response.bean.ResponsePlieNetworkInfo;
import com.mitavik.weichuxing.response.bean.ResponseSubscribeCarOrder;
import com.mitavik.weichuxing.response.bean.ResponseUserBean;
import com.mitavik.weichuxing.tools.AndroidTool;
import com.mitavik.weichuxing.tools.Des4;
import com.mitavik.weichuxing.tools.ScreenUtils;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.TimeTool;
import com.mitavik.weichuxing.tools.Tools;

/**
 * The implemented interfaces give the host its scroll hooks. setOffext and initRect move the
 * button bar, while onScrollToTop and onScrollToBottom move the shared MyRelativeLayout.mRect.
 */
public class ShortTimeCarInfoFragment extends BaseFragment implements View.OnClickListener, ScrollInterFaceAble, ScrollRect {

    @Bind(R.id.tv_guli_money_left)
    TextView tvGuliMoneyLeft;
    @Bind(R.id.tv_guli_money_right)
    TextView tvGuliMoneyRight;
    @Bind(R.id.rl_guli_money)
    RelativeLayout rlGuliMoney;
    @Bind(R.id.tv_car_number)
    TextView tvCarNumber;
    @Bind(R.id.tv_genre_name)
    TextView tvGenreName;
    @Bind(R.id.tv_car_seat)
    TextView tvCarSeat;
    @Bind(R.id.iv_dianliang)
    ImageView ivDianliang;
    @Bind(R.id.tv_dianliang)
    TextView tvDianliang;
    @Bind(R.id.tv_endurance)
    TextView tvEndurance;
    @Bind(R.id.tv_cost)
    TextView tvCost;
    @Bind(R.id.ll_cost)
    LinearLayout llCost;
    @Bind(R.id.tv_network_money)
    MyTextView tvNetworkMoney;
    @Bind(R.id.iv_home_icon_explain)
    ImageView ivHomeIconExplain;
    @Bind(R.id.ll_network_money)
    LinearLayout llNetworkMoney;
    @Bind(R.id.ll_send_car)
    LinearLayout llSendCar;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    @Bind(R.id.iv_upload_order_car_img)
    ImageView ivUploadOrderCarImg;
    @Bind(R.id.ll_remark)
    LinearLayout llRemark;
    @Bind(R.id.tv_car_address)
    TextView tvCarAddress;
    @Bind(R.id.iv_go)
    ImageView ivGo;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.iv_car_genre_img)
    ImageView ivCarGenreImg;
    @Bind(R.id.rel_subscribe)
    RelativeLayout relSubscribe;
    @Bind(R.id.v_line)
    View vLine;
    @Bind(R.id.rel_usecar)
    RelativeLayout relUsecar;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.v_bottom)
    View vBottom;
    @Bind(R.id.ll_btn)
    LinearLayout llBtn;
    @Bind(R.id.layout)
    RelativeLayout layout;
    @Bind(R.id.iv_red_pocket)
    ImageView ivRedPocket;
    /**
     * The car shown on this page, read from the arguments. Nearly every method dereferences it, so
     * it must be non-null once getData has run.
     */
    private CarInfoBean bean;
    private ShortTimePricePopupWindow mPopupWindow;
    private ShortTimePricePopupWindow.StartUsingCar mStartUsingCar;
    private ResponseUserBean userbean;
    private DisssmissInterFace disssmissInterFace;

    /**
     * Holds the last network-info reply. Both network requests overwrite it, so it reflects
     * whichever request answered last.
     */
    ResponsePlieNetworkInfo base;
    /**
     * True when the user already has a car in use. It blocks both reserving and renting from this
     * page with the same prompt.
     */
    boolean isRent;
    private CustomHeightBean mCustomHeightBean;
    /**
     * Optional network point. When non-null, its address, charge settings, network id and send-car
     * flag take precedence over the car bean's own values.
     */
    private ResponseAllNetworkCoords.Point mPoint;
    private ResponseGetNetworkCarListInfo.BillingArr mBillingArr;
    /**
     * Server time in seconds. It is multiplied by 1000 before the weekday lookup and compared
     * directly with the discount window bounds.
     */
    private long nowTime;
    /**
     * Page index. Only page 0 writes the shared touch rectangle and reports panel heights to the
     * host, so other pages never overwrite them.
     */
    private int item;

    public void setMainActivityInterFace(MainActivityInterFace mainActivityInterFace) {
        this.mainActivityInterFace = mainActivityInterFace;
    }

    private MainActivityInterFace mainActivityInterFace;

    public void setItem(int item) {
        this.item = item;
    }


    /**
     * The two ClusterItem parameters are cast to CarInfoBean and ResponseAllNetworkCoords.Point.
     * Callers must pass those concrete types, or null, or a ClassCastException is thrown here. The
     * host callback is stored on the instance, not in the Bundle.
     */
    public static ShortTimeCarInfoFragment newInstance(int item, ClusterItem bean, ClusterItem clusterItem, boolean isRent,
                                                       MainActivityInterFace mainActivityInterFace,
                                                       ResponseGetNetworkCarListInfo.BillingArr mBillingArr,
                                                       long nowTime) {
        ShortTimeCarInfoFragment newFragment = new ShortTimeCarInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", (CarInfoBean) bean);
        bundle.putParcelable("clusterItem", (ResponseAllNetworkCoords.Point) clusterItem);
        bundle.putParcelable("mBillingArr", mBillingArr);
        bundle.putBoolean("isRent", isRent);
        bundle.putInt("item", item);
        bundle.putLong("nowTime", nowTime);
        newFragment.setArguments(bundle);
        newFragment.setMainActivityInterFace(mainActivityInterFace);
        return newFragment;
    }

    @OnClick({R.id.ll_network_money, R.id.tv_car_address, R.id.iv_go, R.id.rel_subscribe,
            R.id.rel_usecar, R.id.ll_cost, R.id.ll_send_car, R.id.ll_remark, R.id.iv_red_pocket,
            R.id.tv_guli_money_right})
    public void onClick(View v) {
        // tvGuliMoneyRight is bound to this method but has no case, so its clicks reach default
        // and do nothing.
        switch (v.getId()) {
            case R.id.ll_remark:
                // The panorama page shows this remark, so an empty or null value stops with a
                // message instead of opening the page.
                if (TextUtils.isEmpty(bean.network_return_park_remark)) {
                    Tools.showMessage("暂无车位信息");
                    return;
                }
                Intent intent = new Intent(MyAppcation.getMyAppcation(), PanoramaActivity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
                break;
            case R.id.iv_red_pocket:
                Intent intentShowURL = new Intent(MyAppcation.getMyAppcation(), ShowURLGetActivity.class);
                intentShowURL.putExtra("url", Constants.HONG_BAO_CHE_RULE);
                intentShowURL.putExtra("title", "红包车规则");
                startActivity(intentShowURL);
                break;
            case R.id.ll_send_car:
                // The checks run in a fixed order, so a car that is both under maintenance and
                // reserved reports maintenance. Only a car with none of the three flags equal to 1
                // reaches the network lookup.
                if (bean.is_maintain == 1) {
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity(), "温馨提示", "当前车辆维护中", "我知道了");
                    oneButtonDialog.show();
                } else if (bean.is_subscribe == 1) {
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity(), "温馨提示", "当前车辆被预约", "我知道了");
                    oneButtonDialog.show();
                } else if (bean.is_fault == 1) {
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity(), "温馨提示", "当前车辆不可用", "我知道了");
                    oneButtonDialog.show();
                } else {

                    // mPoint is non-null here because initData hides the send-car row unless
                    // mPoint exists with is_send_car_service equal to 1.
                    getNetworkInfoRequest(mPoint);
                }

                break;
            case R.id.ll_cost:
                ShortTimeTipDialog fenShiTipDialog = new ShortTimeTipDialog(getActivity(), mBillingArr, nowTime);
                fenShiTipDialog.show();
                break;
            case R.id.rel_usecar:
                // Reset on every use-car click. The send-car dialog sets it back to true only
                // after calling performClick, so use_car_type 1 is sent only for rentals reached
                // that way.
                isPhone = false;
                if (isRent) {
                    OneButtonDialog myDialog = new OneButtonDialog(getActivity(), "温馨提示", "您正在用车中，点击右上角红色“用车中”按钮返回至您的用车页面", "我知道了");
                    myDialog.show();
                } else {
                    userbean = MyAppcation.getMyAppcation().getUserBean();
                    promptDialog.show();
                    // The user-status check must succeed before anything else happens. On failure
                    // only the progress dialog is closed.
                    ChangDataTools.getUserInformationStatusRequest(userbean, getActivity(), new BaseDataInterFace() {
                        @Override
                        public void success() {
                            promptDialog.dismiss();
                            // The reply can arrive after the fragment is detached. In that case
                            // getActivity() is null, and no dialog or popup is opened.
                            if (getActivity() == null) {
                                return;
                            }
                            if (MyAppcation.getMyAppcation().getMyLocation() != null && bean != null) {
                                // calculateLineDistance returns metres, and the result is compared
                                // directly with getDistanceRemind. The message divides by 1000 to
                                // show kilometres. For example, with a threshold of 2000 and a car
                                // 3500 m away, a confirmation with 3.5 is shown; at 1500 m the
                                // popup opens at once. If the location or the bean is missing, the
                                // check is skipped and the popup opens directly.
                                float desence = AMapUtils.calculateLineDistance(MyAppcation.getMyAppcation().getMyLocation(),
                                        new LatLng(bean.car_latitude, bean.car_longitude));
                                if (MyAppcation.getMyAppcation().getDistanceRemind() < desence) {
                                    TipDialog tipDialog = new TipDialog(getActivity(), "温馨提示",
                                            "距您" + StringTools.getDestenceString(desence / 1000f)
                                                    + "公里，是否立即用车?",
                                            new MyDialogButton() {
                                                @Override
                                                public void setTitle(int flag,
                                                                     String text) {
                                                    mPopupWindow.setmStartUsingCar(mStartUsingCar);
                                                    setPopupWindowData();
                                                }
                                            });
                                    tipDialog.show();
                                    return;
                                }
                            }
                            mPopupWindow.setmStartUsingCar(mStartUsingCar);
                            setPopupWindowData();

                        }

                        @Override
                        public void fail() {
                            promptDialog.dismiss();
                        }
                    });

                }
                break;
            case R.id.rel_subscribe:
                if (isRent) {
                    OneButtonDialog myDialog = new OneButtonDialog(getActivity(), "温馨提示", "您正在用车中，点击右上角红色“用车中”按钮返回至您的用车页面", "我知道了");
                    myDialog.show();
                } else {
                    userbean = MyAppcation.getMyAppcation().getUserBean();
                    promptDialog.show();
                    ChangDataTools.getUserInformationStatusRequest(userbean, getActivity(), new BaseDataInterFace() {
                        @Override
                        public void success() {
                            promptDialog.dismiss();
                            // Unlike the use-car path, a detached fragment here shows a retry
                            // message and closes the popup.
                            if (getActivity() == null) {
                                Tools.showMessage("车辆不可用，请重试!");
                                mPopupWindow.dismiss();
                                return;
                            }
                            if (bean != null) {
                                // Without a location fix the distance counts as 0, so the plain
                                // question shows (nothing showed, and the car could not be reserved).
                                float desence = MyAppcation.getMyAppcation().getMyLocation() == null ? 0 : AMapUtils.calculateLineDistance(MyAppcation.getMyAppcation().getMyLocation(),
                                        new LatLng(bean.car_latitude, bean.car_longitude));
                                // Both branches end in the same confirm-then-subscribe step. Only
                                // the text differs: the distance is added when it exceeds the
                                // remind threshold.
                                if (MyAppcation.getMyAppcation().getDistanceRemind() < desence) {
                                    TipDialog tipDialog = new TipDialog(getActivity(), "温馨提示",
                                            "距您" + StringTools.getDestenceString(desence / 1000f)
                                                    + "公里，是否立即预约?",
                                            new MyDialogButton() {
                                                @Override
                                                public void setTitle(int flag,
                                                                     String text) {
                                                    subscribe();
                                                }
                                            });
                                    tipDialog.show();
                                } else {
                                    TipDialog tipDialog = new TipDialog(getActivity(), "温馨提示",
                                            "是否立即预约?",
                                            new MyDialogButton() {
                                                @Override
                                                public void setTitle(int flag,
                                                                     String text) {
                                                    subscribe();
                                                }
                                            });
                                    tipDialog.show();
                                }
                            }
                        }

                        @Override
                        public void fail() {
                            promptDialog.dismiss();
                        }
                    });

                }
                break;
            case R.id.iv_go:
                // Navigation needs both ends: the user's location fix and a car position. A
                // latitude and longitude both equal to 0 is treated as having no position.
                if (MyAppcation.getMyAppcation().getMyLocation() != null) {
                    if (bean.car_latitude == 0 && bean.car_longitude == 0) {
                        Tools.showMessage("车辆定位异常");
                        return;
                    }
                    LatLng startLatLng = MyAppcation.getMyAppcation().getMyLocation();
                    LatLng endLatLng = new LatLng(bean.car_latitude, bean.car_longitude);
                    AndroidTool.startNaviActivity(getActivity(), startLatLng, endLatLng);
                } else {
                    Tools.showMessage("导航失败，未获取到您的位置信息!");
                }
                break;
            case R.id.tv_car_address:
                // The network id comes from the point when present and otherwise from the car
                // bean. subscribe and userCar use the same precedence for network_id.
                if (mPoint != null) {
                    getNetworkInfoRequestCopy(mPoint.getNetworkId() + "");
                } else {
                    getNetworkInfoRequestCopy(bean.network_id);
                }
                break;
            case R.id.ll_network_money:
                Intent intent1 = new Intent(MyAppcation.getMyAppcation(), ShowURLGetActivity.class);
                intent1.putExtra("url", Constants.NETWORK_CHARGE);
                intent1.putExtra("title", "收费网点");
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches time-share billing for this car and feeds it into the price popup. The popup is
     * animated in only when it is not already shown, so a repeated call just refreshes its data. A
     * request error only closes the progress dialog.
     */
    private void setPopupWindowData() {
        RequestGetCarTimeShareBilling mRequestGetCarTimeShareBilling = new RequestGetCarTimeShareBilling();
        mRequestGetCarTimeShareBilling.car_id = bean.car_id;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(getActivity(), mRequestGetCarTimeShareBilling, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                ResponseGetCarTimeShareBilling mResponseGetCarTimeShareBilling = JSON.parseObject(response, ResponseGetCarTimeShareBilling.class);
                if (!mPopupWindow.isShow())
                    mPopupWindow.showAnimation();
                mPopupWindow.initData(mResponseGetCarTimeShareBilling, mRequestGetCarTimeShareBilling.car_id.toString());
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }

    /**
     * 预约
     */
    private void subscribe() {
        // The error callback passed below is disssmissInterFace, which initData creates. This
        // request therefore relies on initData having run.
        RequestSubscribeCarOrder requestBean = new RequestSubscribeCarOrder();
        requestBean.car_id = bean.car_id;
        if (mPoint != null) {
            requestBean.network_id = mPoint.networkId;
        } else {
            requestBean.network_id = bean.network_id;
        }
        GetDataInterFaceCopy<String> listener = new GetDataInterFaceCopy<String>() {
            @Override
            public void onResponseCode(int code, String msg) {
                promptDialog.dismiss();
                // Code 3001 marks the car as reserved locally and redraws the buttons through
                // setStatus. Code 10002 asks the host to reload the car list. Any other code only
                // closes the progress dialog.
                if (code == 3001) {
                    bean.is_subscribe = 1;
                    setStatus();
                } else if (code == 10002) {
                    mainActivityInterFace.freshShortTimeCar();
                }
            }

            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                ResponseSubscribeCarOrder base = JSON.parseObject(response,
                        ResponseSubscribeCarOrder.class);
                // is_free equal to 0 leads to a tip instead of the reservation screen. The tip's
                // confirm sends the user through the normal rental flow.
                if (base.is_free != 0) {
                    mainActivityInterFace.startToSubscribe(base.subscribeOrderInfo);
                } else {
                    subscribeTip("今日已经超过免费预约次数，点击“确认”将直接走租车流程开始计费。");
                }

            }
        };
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean,
                listener, disssmissInterFace);
    }

    /**
     * The confirm button reuses the use-car click path instead of calling setPopupWindowData
     * directly. As a result, the in-use check, the status check and the distance prompt all run
     * again, and isPhone is reset to false.
     */
    private void subscribeTip(String tip) {
        TipDialog tipDialog = new TipDialog(getActivity(), "温馨提示", tip,
                new MyDialogButton() {
                    @Override
                    public void setTitle(int flag, String text) {
                        relUsecar.performClick();
                    }
                });
        tipDialog.show();
    }


    /**
     * Set to true only by the send-car dialog, just after it clicks the use-car button, which
     * clears it; userCar turns it into use_car_type 1.
     */
    boolean isPhone = false;

    /**
     * Starts a rental for this car using the PIN entered in the password dialog, plus the flag and
     * package id chosen in the popup. The PIN is passed through Des4.encode before it is sent.
     */
    protected void userCar(String password, int isBuySdrw, String packagePriceId) {
        RequestAppAddUserOrder requestBean = new RequestAppAddUserOrder();
        requestBean.user_pin = Des4.encode(password);
        requestBean.car_id = bean.car_id;
        requestBean.subscribe_order_id = 0;
        requestBean.is_buy_sdew = isBuySdrw;
        requestBean.package_price_id = packagePriceId;
        if (mPoint != null) {
            requestBean.network_id = mPoint.networkId;
        } else {
            requestBean.network_id = bean.network_id;
        }
        // use_car_type is 1 for rentals reached through the send-car dialog and 0 for all others.
        if (isPhone) {
            requestBean.use_car_type = 1;
        } else {
            requestBean.use_car_type = 0;
        }

        GetDataInterFaceCopy<String> listener = new GetDataInterFaceCopy<String>() {
            @Override
            public void onResponseCode(int code, String msg) {
                promptDialog.dismiss();
                if (code == 3001) {
                    bean.is_subscribe = 1;
                    setStatus();
                } else if (code == 10002) {
                    mainActivityInterFace.freshShortTimeCar();
                } else if (code == 10005) {
                    if (mPopupWindow != null && mPopupWindow.isShow())
                        mPopupWindow.dismiss();
                    mainActivityInterFace.freshOrderUser();
                }
            }

            @Override
            public void onResponse(final String response) {
                promptDialog.dismiss();
                // When the popup is open, parsing and the handoff to the host wait until the popup
                // reports that its dismiss has finished. The local bean here is the order reply
                // and shadows the car field.
                if (mPopupWindow != null && mPopupWindow.isShow()) {
                    mPopupWindow.dismiss(new ShortTimePricePopupWindow.DismissLintener() {
                        @Override
                        public void dismissFinish() {
                            ResponseAppUserOrder bean = JSON.parseObject(response,
                                    ResponseAppUserOrder.class);
                            mainActivityInterFace.startToUseCar(bean);
                        }
                    });
                } else {
                    ResponseAppUserOrder bean = JSON.parseObject(response,
                            ResponseAppUserOrder.class);
                    mainActivityInterFace.startToUseCar(bean);
                }
            }
        };
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean,
                listener, disssmissInterFace);
    }

    @Override
    public void getData(Bundle savedInstanceState) {
        // The keys must match those written in newInstance. Without arguments every field keeps
        // its default, which leaves bean null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bean = bundle.getParcelable("bean");
            mPoint = bundle.getParcelable("clusterItem");
            isRent = bundle.getBoolean("isRent", false);
            mBillingArr = bundle.getParcelable("mBillingArr");
            nowTime = bundle.getLong("nowTime", 0);
            item = bundle.getInt("item", 0);
        }

    }

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Because the view is inflated with a null parent, the layout_ attributes on the layout's
        // root element are ignored.
        final View view = inflater.inflate(R.layout.fragment_shorttime_carinfo_copy, null);
        ButterKnife.bind(this, view);
        ViewTreeObserver vto = view.getViewTreeObserver();
        // The listener removes itself on the first layout pass, so measurement runs only once and
        // only after the views have real sizes. Before that, getLocationOnScreen and getHeight
        // return 0.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (item == 0) {
                    int[] location = new int[2];
                    ivCarGenreImg.getLocationOnScreen(location);
                    // The rectangle spans the car image's width, from the image's top down to the
                    // screen height minus the top row and the button bar. For example, an image at
                    // (40, 300) that is 200 wide, a 1920 screen, llTop 400 and llBtn 150 give
                    // Rect(40, 300, 240, 1370). It is also copied into the static
                    // MyRelativeLayout.mRect, which all pages share.
                    mRectMyRelativeLayout = new Rect(location[0], location[1],
                            location[0] + ivCarGenreImg.getWidth(),
                            ScreenUtils.getScreenHeight(MyAppcation.getMyAppcation()) - llTop.getHeight() - llBtn.getHeight());
                    MyRelativeLayout.mRect.set(mRectMyRelativeLayout.left, mRectMyRelativeLayout.top,
                            mRectMyRelativeLayout.right, mRectMyRelativeLayout.bottom);
                }
                viewTreeObserver();
            }
        });

        // With lazy loading, initData runs here only if the page is visible; otherwise this method
        // skips it.
        if (isSuppertLazyLoad) {
            if (isVisible) {
                initData();
            }
        } else {
            initData();
        }
        return view;
    }

    public Rect mRectMyRelativeLayout;

    /**
     * Restores the shared rectangle to the position measured at layout. This does nothing until
     * page 0 has measured it.
     */
    @Override
    public void onScrollToTop() {
        if (mRectMyRelativeLayout != null) {
            MyRelativeLayout.mRect.set(mRectMyRelativeLayout.left, mRectMyRelativeLayout.top,
                    mRectMyRelativeLayout.right, mRectMyRelativeLayout.bottom);
        }
    }

    @Override
    public void onScrollToBottom() {
        // Shifts the shared rectangle down by the panel's maxOffset. For example, with maxOffset
        // 500 the measured (40, 300, 240, 1370) becomes (40, 800, 240, 1870).
        if (mRectMyRelativeLayout != null && mCustomHeightBean != null) {
            MyRelativeLayout.mRect.set(mRectMyRelativeLayout.left, mRectMyRelativeLayout.top + mCustomHeightBean.maxOffset,
                    mRectMyRelativeLayout.right, mRectMyRelativeLayout.bottom + mCustomHeightBean.maxOffset);
        }
    }

    @Override
    public void setOffext(int currentProgress) {
        if (llBtn != null && mRect != null) {
            llBtn.layout(mRect.left, -currentProgress + mRect.top, mRect.right, mRect.bottom - currentProgress);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llBtn.getLayoutParams();
            params.setMargins(0, 0, 0, currentProgress);
            llBtn.setLayoutParams(params);
        }
    }

    private Rect mRect;

    @Override
    public void initRect() {
        // Only the first call records the bounds. Later offsets are therefore always measured from
        // the bar's original position, never from a moved one.
        if (mRect == null) {
            int left = llBtn.getLeft();
            int top = llBtn.getTop();
            int right = llBtn.getRight();
            int bottom = llBtn.getBottom();
            mRect = new Rect(left, top, right, bottom);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the popup when the user returns to the page while it is still open.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.fresh(getActivity());
        }
    }

    @Override
    public void viewTreeObserver() {
        super.viewTreeObserver();
        // Page 0 reports the layout container's height as exitOffset and the detail block's height
        // as maxOffset to the host. Every page records its button-bar bounds afterwards.
        if (item == 0) {
            mCustomHeightBean = new CustomHeightBean();
            mCustomHeightBean.exitOffset = layout.getHeight();
            mCustomHeightBean.maxOffset = bottom.getHeight();
            mainActivityInterFace.initScrollDownLayout(mCustomHeightBean);
        }
        initRect();
    }

    @Override
    public void initData() {
        // Needs the views already bound and bean non-null.
        tvCarNumber.setText(bean.car_number);
        // A network point, when given, supplies the address and the return-service charge;
        // otherwise the car bean's own values are used. The charge row appears only when charging
        // is open. The explain icon depends on whether network parking is shown.
        if (mPoint != null) {
            tvCarAddress.setText(mPoint.address);
            llNetworkMoney.setVisibility(View.GONE);
            if (mPoint.isOpenNetworkCharge()) {
                llNetworkMoney.setVisibility(View.VISIBLE);
                tvNetworkMoney.setText("还车服务费 ￥" + StringTools.getPriceFormat(mPoint.network_money));
                if (mPoint.isShowNetworkParking()) {
                    ivHomeIconExplain.setImageResource(R.mipmap.home_icon_explain);
                } else {
                    ivHomeIconExplain.setImageResource(R.mipmap.home_icon_explain_1);
                }
            } else {
                llNetworkMoney.setVisibility(View.GONE);
            }
        } else {
            tvCarAddress.setText(bean.address);
            if (bean.isOpenNetworkCharge()) {
                llNetworkMoney.setVisibility(View.VISIBLE);
                tvNetworkMoney.setText("还车服务费 ￥" + StringTools.getPriceFormat(bean.network_money));
                if (bean.isShowNetworkParking()) {
                    ivHomeIconExplain.setImageResource(R.mipmap.home_icon_explain);
                } else {
                    ivHomeIconExplain.setImageResource(R.mipmap.home_icon_explain_1);
                }
            } else {
                llNetworkMoney.setVisibility(View.GONE);
            }
        }
        tvEndurance.setText(bean.getEndurance() + "km");
        tvDianliang.setText(bean.getDianLiang() + "%");
        Glide.with(context).load(bean.car_genre_img).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.longtime_img_car_default).into(ivCarGenreImg);
        // Only the exact string "1" counts as a red-pocket car. A null or any other value takes
        // the else branch.
        if (bean != null && bean.is_red_car != null && bean.is_red_car.equals("1")) {
            llRemark.setVisibility(View.VISIBLE);
            ivRedPocket.setVisibility(View.VISIBLE);
        } else {
            rlGuliMoney.setVisibility(View.GONE);
            ivRedPocket.setVisibility(View.GONE);
        }
        // The battery icon bands are: under 30 low, from 30 to 70 middle, above 70 high, and
        // exactly 100 full. For example, 70 shows the middle icon and 85 the high one.
        if (bean.getDianLiang() < 30) {
            ivDianliang.setImageResource(R.mipmap.home_icon_power_low);
        } else if (bean.getDianLiang() > 70) {
            if (bean.getDianLiang() != 100) {
                ivDianliang.setImageResource(R.mipmap.home_icon_power_1);
            } else {
                ivDianliang.setImageResource(R.mipmap.home_icon_power_full);
            }
        } else {
            ivDianliang.setImageResource(R.mipmap.home_icon_power_3);
        }
        tvGenreName.setText(bean.car_genre_name);
        tvCarSeat.setText(bean.car_seat + "座");
        // When discount pricing is open and now falls within the discount period, the adjusted
        // rates are shown; otherwise the normal rates are shown. billing_type 1 shows a per-minute
        // range from the stopped rate to the running rate. Other types show a per-minute rate plus
        // a per-kilometre rate. Without billing data, the car's own off and on minute rates are
        // shown as a range.
        if (mBillingArr != null) {
            if (mBillingArr.getIs_open_adjust_price() == 1) {
                boolean isIn = false;
                // Type 1 matches today's weekday, taken from nowTime in milliseconds, against the
                // fixed-time list. Other types test nowTime against the start and end, with both
                // ends included. For example, a window from 1000 to 2000 with nowTime 2000 counts
                // as inside.
                if (mBillingArr.getTimeshare_billing_type() == 1) {
                    isIn = mBillingArr.getAdjust_fixation_time().contains(TimeTool.getWeekOfDate(nowTime * 1000));
                } else {
                    if (nowTime < mBillingArr.getAdjust_start_time() || nowTime > mBillingArr.getAdjust_end_time()) {
                        isIn = false;
                    } else {
                        isIn = true;
                    }
                }
                if (isIn) {//此时段有优惠
                    if (mBillingArr.getBilling_type() == 1) {
                        tvCost.setText(StringTools.getPriceFormat(mBillingArr.getAdjust_stop_minute_money()) + "元/分钟 ~"
                                + StringTools.getPriceFormat(mBillingArr.getAdjust_run_minute_money()) + "元/分钟");
                    } else {
                        tvCost.setText(StringTools.getPriceFormat(mBillingArr.getAdjust_minute_money()) + "元/分钟 + "
                                + StringTools.getPriceFormat(mBillingArr.getAdjust_mileage_money()) + "元/公里");
                    }
                } else if (mBillingArr.getBilling_type() == 1) {
                    tvCost.setText(StringTools.getPriceFormat(mBillingArr.getStop_minute_money()) + "元/分钟 ~"
                            + StringTools.getPriceFormat(mBillingArr.getRun_minute_money()) + "元/分钟");
                } else {
                    tvCost.setText(StringTools.getPriceFormat(mBillingArr.getMinute_money()) + "元/分钟 + "
                            + StringTools.getPriceFormat(mBillingArr.getMileage_money()) + "元/公里");
                }
            } else if (mBillingArr.getBilling_type() == 1) {
                tvCost.setText(StringTools.getPriceFormat(mBillingArr.getStop_minute_money()) + "元/分钟 ~"
                        + StringTools.getPriceFormat(mBillingArr.getRun_minute_money()) + "元/分钟");
            } else {
                tvCost.setText(StringTools.getPriceFormat(mBillingArr.getMinute_money()) + "元/分钟 + "
                        + StringTools.getPriceFormat(mBillingArr.getMileage_money()) + "元/公里");
            }
        } else {
            tvCost.setText(StringTools.getPriceFormat(bean.off_minute_money) + "元/分钟 ~"
                    + StringTools.getPriceFormat(bean.on_minute_money) + "元/分钟");
        }
        // The popup calls this when the user confirms. The user status is checked again. The
        // password dialog's right button then passes the entered value to userCar together with
        // the popup's two choices; the left button only closes the dialog.
        mStartUsingCar = new ShortTimePricePopupWindow.StartUsingCar() {

            @Override
            public void putDataOut(final int isBuySdew, final String packagePriceId) {
                userbean = MyAppcation.getMyAppcation().getUserBean();
                promptDialog.show();
                ChangDataTools.getUserInformationStatusRequest(userbean, getActivity(), new BaseDataInterFace() {
                    @Override
                    public void success() {
                        promptDialog.dismiss();
                        final PasswordDialog mydialog = new PasswordDialog(getActivity());
                        mydialog.setDialogInterFace("取消", new DialogInterFace() {
                            @Override
                            public void right(int flag, Object value) {
                                mydialog.dismiss();
                                userCar(value.toString(), isBuySdew, packagePriceId);

                            }

                            @Override
                            public void left(int flag, Object value) {
                                mydialog.dismiss();
                            }
                        }).show();
                    }

                    @Override
                    public void fail() {
                        promptDialog.dismiss();
                    }
                });


            }


        };
        // A new popup and a new error handler are created on every initData call, replacing any
        // earlier ones.
        mPopupWindow = new ShortTimePricePopupWindow(getActivity());
        mPopupWindow.setmStartUsingCar(mStartUsingCar);
        disssmissInterFace = new DisssmissInterFace() {

            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        };
        // The send-car row appears only for a network point that offers send-car service. This is
        // why the send-car click can rely on mPoint.
        if (mPoint != null) {
            if (mPoint.is_send_car_service == 1) {
                llSendCar.setVisibility(View.VISIBLE);
            } else {
                llSendCar.setVisibility(View.GONE);
            }
        } else {
            llSendCar.setVisibility(View.GONE);
        }

        setStatus();
    }

    private void setStatus() {
        // is_rent 0 hides both action buttons and their divider and shows the disabled reason. Any
        // other value shows the buttons.
        if (bean.is_rent == 0) {
            tvStatus.setVisibility(View.VISIBLE);
            relSubscribe.setVisibility(View.GONE);
            relUsecar.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            tvStatus.setText(bean.disabled_reason);
        } else {
            tvStatus.setVisibility(View.GONE);
            relSubscribe.setVisibility(View.VISIBLE);
            relUsecar.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The start callback is cleared before dismissing, so the popup no longer refers to this
        // fragment. unbind then nulls every bound view field.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.setmStartUsingCar(null);
            mPopupWindow.dismiss();
        }
        ButterKnife.unbind(this);
    }

    private void getNetworkInfoRequest(ClusterItem item) {
        RequestGetNetworkInfo requestBean = new RequestGetNetworkInfo();
        requestBean.networkId = item.getNetworkId();
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean,
                new GetDataInterFace<String>() {

                    @Override
                    public void onResponse(String response) {
                        promptDialog.dismiss();

                        base = JSON.parseObject(response, ResponsePlieNetworkInfo.class);
                        // StringTools.isTime decides whether now falls within the send-car service
                        // hours. If it does, the send-car dialog opens; otherwise a tip lists the
                        // service hours.
                        if (StringTools.isTime(base.send_car_service_time)) {//当前时间处于送车服务时间段内
                            final SongCheDialog songChedialog = new SongCheDialog(getActivity(), base);
                            songChedialog.setOnSongCheDialog(new SongCheDialog.OnSongCheDialog() {
                                @Override
                                public void yongche() {
                                    // 用车
                                    relUsecar.performClick();
                                    // Set after performClick because that click first resets
                                    // isPhone to false. The rental request it leads to is sent
                                    // only after later network replies, so it reads true.
                                    isPhone = true;
                                }

                                @Override
                                public void phone() {

                                }

                            });
                            songChedialog.show();
                        } else {
                            TipDialog tipDialog = new TipDialog(getActivity(), "温馨提示", "", new MyDialogButton() {
                                @Override
                                public void setTitle(int flag, String text) {

                                }
                            });
                            // The tip is shown first with empty text. Its content and right-button
                            // text are filled in afterwards.
                            tipDialog.show();
                            String str_text = "抱歉，此时段无法为您提供送车服务！\n我们的服务时间为：" + base.send_car_service_time;
                            tipDialog.setContent(StringTools.getStyle(27, base.send_car_service_time, str_text));
                            tipDialog.setRightText("我知道了");


                        }

                    }
                }, new DisssmissInterFace() {

                    @Override
                    public void putError(VolleyError error) {
                        promptDialog.dismiss();
                    }
                });
    }

    /**
     * Loads a network's details by id and opens the network details page with the reply. An error
     * only closes the progress dialog.
     */
    private void getNetworkInfoRequestCopy(String networkId) {
        RequestGetNetworkInfo requestBean = new RequestGetNetworkInfo();
        requestBean.networkId = networkId;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean,
                new GetDataInterFace<String>() {

                    @Override
                    public void onResponse(String response) {
                        promptDialog.dismiss();

                        base = JSON.parseObject(response, ResponsePlieNetworkInfo.class);
                        Intent intent = new Intent(MyAppcation.getMyAppcation(), NetWorkDetalsActivity.class);
                        intent.putExtra("bean", base);
                        startActivity(intent);
                    }
                }, new DisssmissInterFace() {

                    @Override
                    public void putError(VolleyError error) {
                        promptDialog.dismiss();
                    }
                });
    }
}
