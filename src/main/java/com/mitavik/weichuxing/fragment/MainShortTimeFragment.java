/*
 * Runs the short-rental panel of the map screen, switching on the shared state orderType (0 none,
 * 1 reservation, 2 active rental). init builds a callback that card pages use to resize the panel,
 * reserve a car or rent one, starts a one-second timer that counts down a reservation, and queries
 * the current order for a logged-in user. Marker clicks load a station's cars into ViewPager
 * pages, and scroll callbacks forward the panel position to those pages. Renting goes from the
 * price popup to a PIN dialog to userCar. Each path that changes orderType calls orderShow, which
 * shows the reservation panel or swaps the pages for a rental page.
 */
package com.mitavik.weichuxing.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.adapter.FragmentStatePagerAdapter;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.customview.MyRelativeLayout;
import com.mitavik.weichuxing.customview.MyViewPager;
import com.mitavik.weichuxing.customview.ScrollDownLayout;
import com.mitavik.weichuxing.customview.TimerTaskTextView;
import com.mitavik.weichuxing.customview.ZoomOutPageTransformer;
import com.mitavik.weichuxing.dialog.PasswordDialog;
import com.mitavik.weichuxing.dialog.TipLeftRightDialog;
import com.mitavik.weichuxing.map.ClusterItem;
import com.mitavik.weichuxing.myinterface.DialogInterFace;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFaceCopy;
import com.mitavik.weichuxing.myinterface.ScrollInterFaceAble;
import com.mitavik.weichuxing.myinterface.ScrollRect;
import com.mitavik.weichuxing.order.SimpleMainActivityInterFace;
import com.mitavik.weichuxing.popupwindow.ShortTimePricePopupWindow;
import com.mitavik.weichuxing.request.bean.RequestAppAddUserOrder;
import com.mitavik.weichuxing.request.bean.RequestCancelSubscribeCarOrder;
import com.mitavik.weichuxing.request.bean.RequestGetCarTimeShareBilling;
import com.mitavik.weichuxing.request.bean.RequestGetNetworkCarListInfo;
import com.mitavik.weichuxing.request.bean.RequestGetNowCarOrder;
import com.mitavik.weichuxing.response.bean.CarInfoBean;
import com.mitavik.weichuxing.response.bean.CustomHeightBean;
import com.mitavik.weichuxing.response.bean.ResponseAppUserOrder;
import com.mitavik.weichuxing.response.bean.ResponseGetCarTimeShareBilling;
import com.mitavik.weichuxing.response.bean.ResponseGetNetworkCarListInfo;
import com.mitavik.weichuxing.response.bean.ResponseShortTimeOrder;
import com.mitavik.weichuxing.response.bean.SubscribeOrderInfo;
import com.mitavik.weichuxing.tools.Des4;
import com.mitavik.weichuxing.tools.SwapData;
import com.mitavik.weichuxing.tools.TimeUtil;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;

public class MainShortTimeFragment extends BaseMainFragment implements ScrollDownLayout.OnScrollChangedListener, View.OnClickListener {

    @Bind(R.id.iv_using_car)
    ImageView ivUsingCar;
    @Bind(R.id.vp)
    MyViewPager vp;
    @Bind(R.id.scroll_down_layout)
    ScrollDownLayout mScrollDownLayout;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.ll_search_car)
    LinearLayout llSearchCar;
    @Bind(R.id.ttt_time)
    TimerTaskTextView tttTime;
    @Bind(R.id.tv_quxiao)
    TextView tvQuxiao;
    @Bind(R.id.framelayout)
    LinearLayout framelayout;
    @Bind(R.id.rl_main)
    RelativeLayout rlMain;
    /**
     * Pager pages are cleared and refilled in place by getNetworkCarsInfo, showNoCarInfoFrament
     * and orderShow. The scroll callbacks decide how to treat the pages from the type at index 0.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Cars of the last loaded station, in the same order as their pages, passed to the map
     * overlay.
     */
    private ArrayList<ClusterItem> mShortCarList = new ArrayList<>();
    private FragmentStatePagerAdapter adapter;

    /**
     * Handed to every card page so a page can set the panel offsets, start a reservation or start
     * a direct rental.
     */
    SimpleMainActivityInterFace mMainActivityInterFace;
    private ShortTimePricePopupWindow mPopupWindow;//租金

    /**
     * Car picked for a direct rental; userCar reads its car_id whenever orderType is not 1.
     */
    CarInfoBean mCarInfoBean;
    ResponseAppUserOrder responseAppUserOrder;//短租订单信息
    SubscribeOrderInfo subscribeOrderInfo;//预约订单信息
    /**
     * Last clicked station marker, or null until one is clicked; it supplies the network id for
     * the car list request and for userCar.
     */
    private ClusterItem item;
    /**
     * subscribeOrderInfo must be set whenever this is 1, and responseAppUserOrder whenever it is
     * 2, because the timer, orderShow and userCar read them in those cases.
     */
    @ResponseShortTimeOrder.OrderType
    int orderType;//1预约订单信息 2是否生成短租订单

    @Override
    View getViewChild(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_short_time, null);
        return view;
    }

    /**
     * Sends mClusterItems to the overlay only once the overlay exists.
     */
    @Override
    void setNetWorkData() {
        if (mMapOverlay != null) {
            mMapOverlay.setMarkerListall(mClusterItems, 0);
        }
    }

    /**
     * Built with a 600000 ms total and a 1000 ms step; timeFinish restarts it, so it keeps ticking
     * until onDestroyView cancels it.
     */
    private TimeUtil mTaskTime;
    private TimeUtil.TimeListener mTimeListener;

    /**
     * Sets up the callbacks, timer, popup and listeners; the bound views must already exist, since
     * framelayout, tvQuxiao and mScrollDownLayout are used here.
     */
    @Override
    void init() {
        mMainActivityInterFace = new SimpleMainActivityInterFace() {
            @Override
            public void initScrollDownLayout(CustomHeightBean mCustomHeightBean) {
                // A null bean leaves the panel as it was; otherwise the minimum offset is 0, the
                // max and exit offsets come from the bean, and the panel collapses to the minimum.
                if (mCustomHeightBean != null) {
                    mScrollDownLayout.setMinOffset(0);
                    mScrollDownLayout.setMaxOffset(mCustomHeightBean.maxOffset);
                    mScrollDownLayout.setExitOffset(mCustomHeightBean.exitOffset);
                    mScrollDownLayout.setToMinOffset();
                }
            }

            @Override
            public void startToSubscribe(SubscribeOrderInfo mSubscribeOrderInfo) {//开始预约

                // orderType is set before orderShow so orderShow takes the reservation branch and
                // shows the panel with this car's number and station.
                orderType = 1;
                subscribeOrderInfo = mSubscribeOrderInfo;
                orderShow();
                mScrollDownLayout.setToExitOffset();


            }

            @Override
            public void startToUseCar(CarInfoBean bean) {//开始租车
                // Stored before the price request, so userCar can still read car_id after the
                // popup and the PIN dialog.
                mCarInfoBean = bean;
                setPopupWindowData(mCarInfoBean.car_id);
            }
        };
        mTimeListener = new TimeUtil.TimeListener() {
            @Override
            public void timeFinish() {
                // Cancel then start restarts the countdown from the full duration.
                mTaskTime.cancel();
                mTaskTime.start();
            }

            @Override
            public void timeOnTick(long times) {
                // Only a reservation counts down; other order types ignore the ticks.
                if (orderType == 1) {
                    if (subscribeOrderInfo.subscribeOrderExpire > 0) {
                        subscribeOrderInfo.subscribeOrderExpire--;
                        int time = subscribeOrderInfo.subscribeOrderExpire;
                        // Takes one second off the expiry each tick and shows it as mm:ss with
                        // zero padding. For example 125 becomes 124, which gives 124/60 = 2 and
                        // 124%60 = 4, shown as "02:04".
                        String timeText = "" + (time / 60 > 9 ? (time / 60) : "0" + (time / 60)) + ":" + ((time % 60 > 9 ? (time % 60) : "0" + time % 60));
                        tttTime.setText(timeText);
                    } else {
                        // When the expiry reaches 0 the reservation is dropped locally, and
                        // orderShow hides the panel.
                        orderType = 0;
                        orderShow();
                    }
                }
            }
        };
        mTaskTime = new TimeUtil(60 * 10 * 1000, 1000);
        mTaskTime.setTimeListener(mTimeListener);
        mTaskTime.start();
        // Returning true takes every touch on the reservation panel, so taps don't reach the views
        // under it.
        framelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mScrollDownLayout.setOnScrollChangedListener(this);
        // Starts hidden; only orderShow with orderType 1 makes it visible.
        framelayout.setVisibility(View.GONE);
        tvQuxiao.setOnClickListener(this);
        tvUseCar.setOnClickListener(this);
        mPopupWindow = new ShortTimePricePopupWindow(getActivity());
        // Without a logged-in user no order is fetched and orderType stays 0.
        if (MyAppcation.getMyAppcation().getUserBean() != null) {
            getOrderInfo();//查询订单
        }

        // After a price choice the loading dialog opens under a PIN dialog. The right button
        // passes the entered value to userCar with the chosen options. The left button closes both
        // dialogs.
        mPopupWindow.setmStartUsingCar(new ShortTimePricePopupWindow.StartUsingCar() {
            @Override
            public void putDataOut(final int isBuySdew, final String packagePriceId) {
                promptDialog.show();
                final PasswordDialog mydialog = new PasswordDialog(getActivity());
                mydialog.setDialogInterFace("取消",
                        new DialogInterFace() {
                            @Override
                            public void right(int flag, Object t) {
                                mydialog.dismiss();
                                userCar(t.toString(), isBuySdew, packagePriceId);
                            }

                            @Override
                            public void left(int flag, Object t) {
                                mydialog.dismiss();
                                promptDialog.dismiss();
                            }
                        }).show();
            }
        });
        ivFresh.setVisibility(View.GONE);
    }

    /**
     * Fetches the user's current order. The response's orderType picks which bean userOrderInfo is
     * parsed into, and orderShow then draws it. An unknown type leaves all state as it was. The
     * loading dialog is dismissed on success, on a non-success code and on a network error.
     */
    private void getOrderInfo() {
        RequestGetNowCarOrder requestBean = new RequestGetNowCarOrder();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFaceCopy<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                ResponseShortTimeOrder mShortTimeOrderBean = JSON.parseObject(response, ResponseShortTimeOrder.class);
                switch (mShortTimeOrderBean.orderType) {
                    case 0: //无订单
                        orderType = 0;
                        orderShow();//操作按钮

                        break;
                    case 1: //预约过车订单
                        orderType = 1;
                        subscribeOrderInfo = JSON.parseObject(mShortTimeOrderBean.userOrderInfo, SubscribeOrderInfo.class);
                        orderShow();
                        break;
                    case 2: //含租车订单
                        orderType = 2;
                        responseAppUserOrder = JSON.parseObject(mShortTimeOrderBean.userOrderInfo, ResponseAppUserOrder.class);
                        orderShow();
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onResponseCode(int code, String msg) {
                promptDialog.dismiss();
            }


        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {

                promptDialog.dismiss();
            }
        });
    }

    @Override
    public void onMarkerClick(ClusterItem cluster) {


        item = cluster;

        // A nonzero getCars(0) means the station has cars to list; otherwise a single empty-state
        // page is shown.
        if (cluster.getCars(0) != 0) {
            getNetworkCarsInfo();//点击marker
        } else {
            showNoCarInfoFrament();
        }

    }

    @Override
    public void onCarMarkerClick(ClusterItem cluster, int item) {
    }

    @Override
    public void onMapClick() {
        // During a rental, orderShow rebuilds the rental page over any station cards; otherwise
        // the panel slides out.
        if (orderType == 2) {//地图点击
            orderShow();
        } else {
            mScrollDownLayout.setToExitOffset();
        }
    }

    @Override
    public void onClickGo(ClusterItem cluster) {
    }

    @Override
    public void PanoramaVisible(ClusterItem cluster) {
    }

    /**
     * Loads the cars of the clicked station and makes one card page per car. A parse failure is
     * swallowed and leaves bean null, so a bad body, a null list or an empty list all fall back to
     * the empty-state page.
     */
    private void getNetworkCarsInfo() {//点击可以租短租车走
        RequestGetNetworkCarListInfo requestBean = new RequestGetNetworkCarListInfo();
        requestBean.networkId = item.getNetworkId();
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                ResponseGetNetworkCarListInfo bean = null;
                try {
                    bean = JSON.parseObject(response, ResponseGetNetworkCarListInfo.class);

                } catch (Exception e) {

                }
                if (bean != null && bean.cars != null && bean.cars.size() != 0) {

                    if (fragmentList != null) {
                        fragmentList.clear();
                    } else {
                        fragmentList = new ArrayList<Fragment>();
                    }
                    if (mShortCarList != null) {
                        mShortCarList.clear();
                    } else {
                        mShortCarList = new ArrayList<>();

                    }
                    // The list returned by SwapData replaces bean.cars, so pages, mShortCarList
                    // and the billing lookups all follow its order.
                    bean.cars = SwapData.getNewListData(bean.cars);

                    boolean isRent = false;
                    // Cards are told whether a rental is already running, so they can treat this
                    // station's cars accordingly.
                    if (orderType == 2) {
                        isRent = true;
                    }
                    int size = bean.cars.size();

                    for (int i = 0; i < size; i++) {
                        // Each car's billing entry is fetched from billingArr by its billing_id
                        // and parsed on its own.
                        ResponseGetNetworkCarListInfo.BillingArr mBillingArr = JSON.parseObject(bean.billingArr.get(bean.cars.get(i).billing_id), ResponseGetNetworkCarListInfo.BillingArr.class);
                        ShortTimeCarInfoFragmentCopy carInfoFrament = ShortTimeCarInfoFragmentCopy.newInstance(i, bean.cars.get(i), item, isRent, mMainActivityInterFace, mBillingArr, bean.nowTime);

                        carInfoFrament.setItem(i);
                        mShortCarList.add(bean.cars.get(i));

                        fragmentList.add(carInfoFrament);
                    }
                    // The overlay gets the same cars, in the same order, as the pages.
                    mMapOverlay.setMClustersCar(mShortCarList);
                    setViewPageAdapter();//viewpage数据处理

                } else {//无车数据
                    showNoCarInfoFrament();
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
     * Shows one placeholder page for item and clears the car markers by passing null.
     */
    private void showNoCarInfoFrament() {
        NoCarInfoFragment carInfoFrament = NoCarInfoFragment.newInstance(item, mMainActivityInterFace);
        mMapOverlay.setMClustersCar(null);
        if (fragmentList != null) {
            fragmentList.clear();
        } else {
            fragmentList = new ArrayList<Fragment>();
        }
        fragmentList.add(carInfoFrament);

        setViewPageAdapter();
    }

    /**
     * Attaches fragmentList to a new adapter each time, so the old pages are dropped, and resets
     * the pager to page 0.
     */
    private void setViewPageAdapter() {
        // Clears the shared static rect before the new pages attach.
        MyRelativeLayout.mRect.set(0, 0, 0, 0);//滚动高度
        adapter = new FragmentStatePagerAdapter(getChildFragmentManager(), fragmentList);
        vp.setAdapter(adapter);
        vp.setCurrentItem(0);
        // An offscreen limit equal to the page count keeps every page alive, so
        // onScrollProgressChanged reaches all of them.
        vp.setOffscreenPageLimit(fragmentList.size());
        adapter.notifyDataSetChanged();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vp.getLayoutParams();
        RelativeLayout.LayoutParams lpIvUsingCar = (RelativeLayout.LayoutParams) ivUsingCar.getLayoutParams();
        int marginViewPage = Tools.dp2px(15);
        int marginRight = Tools.dp2px(7);
        // With more than one page, the pager's side margins grow from 15 dp to 30 dp and the
        // icon's right margin from 7 dp to 22 dp, and the zoom transformer is set.
        if (fragmentList.size() > 1) {
            marginViewPage = Tools.dp2px(30);
            marginRight = Tools.dp2px(22);
            vp.setPageTransformer(true, new ZoomOutPageTransformer());
        }

        lp.setMargins(marginViewPage, 0, marginViewPage, 0);

        vp.setLayoutParams(lp);
        lpIvUsingCar.setMargins(0, 0, marginRight, 0);
        ivUsingCar.setLayoutParams(lpIvUsingCar);

    }

    /**
     * Both timers stop before ButterKnife.unbind because the tick handler writes to tttTime, which
     * unbind sets to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTaskTime != null) {
            mTaskTime.cancel();
        }
        if (tttTime != null) {
            tttTime.stopTimerTask();

        }
        ButterKnife.unbind(this);

    }

    @Override
    public void onScrollProgressChanged(float currentProgress) {//可以里面滑动时候，滚动高度处理
        // Only the end positions 0 and 1 are handled, and only the first page is told, if it
        // implements ScrollRect.
        if (currentProgress == 0 || currentProgress == 1) {
            if (!fragmentList.isEmpty() && fragmentList.get(0) instanceof ScrollRect) {


                ScrollRect mScrollRect = (ScrollRect) fragmentList.get(0);
                if (currentProgress == 0) {
                    mScrollRect.onScrollToTop();

                } else {
                    mScrollRect.onScrollToBottom();
                }

            }

        }
    }

    @Override
    public void onScrollProgressChanged(int offoxt) {//可以里面滑动时候，滚动高度处理
        // The type check looks at page 0 alone but every page is cast, so when the first page
        // implements ScrollInterFaceAble all pages must.
        if (!fragmentList.isEmpty() && fragmentList.get(0) instanceof ScrollInterFaceAble) {
            for (Fragment mFragment : fragmentList) {
                ScrollInterFaceAble mShortTimeCarInfoFragment = (ScrollInterFaceAble) mFragment;
                mShortTimeCarInfoFragment.setOffext(offoxt);
            }
        }
    }


    @Override
    public void onScrollFinished(ScrollDownLayout.Status currentStatus) {//滚动停下处理
        // Reaching EXIT runs orderShow, which restores the reservation panel or the rental page
        // for the current orderType.
        if (currentStatus == ScrollDownLayout.Status.EXIT) {
            orderShow();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancelling a reservation needs confirming in a two-button dialog; only the right
            // button sends the request.
            case R.id.tv_quxiao://取消预约
                final TipLeftRightDialog mydialog = new TipLeftRightDialog(
                        getActivity(), "温馨提示", "确定取消预约吗？", 1);

                mydialog.setDialogInterFace("取消", "确定",
                        new DialogInterFace() {
                            @Override
                            public void right(int flag, Object t) {
                                mydialog.dismiss();
                                cancelyuyue();
                            }

                            @Override
                            public void left(int flag, Object t) {

                                mydialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.tv_use_car://租车
                // Renting from a reservation uses the reserved car's id; in other states this
                // button does nothing here.
                if (orderType == 1) {
                    setPopupWindowData(subscribeOrderInfo.car_id + "");
                }

                break;
        }
    }

    /**
     * Cancels the current reservation. Any response counts as success: orderType goes to 0 without
     * reading the body, and orderShow hides the panel.
     */
    private void cancelyuyue() {
        RequestCancelSubscribeCarOrder requestBean = new RequestCancelSubscribeCarOrder();
        requestBean.subscribe_order_id = subscribeOrderInfo.subscribe_order_id;
        promptDialog.show();

        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                orderType = 0;
                orderShow();

            }


        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }

    /**
     * Fetches time-share billing for carId. It opens the popup with its animation only if it is
     * not already showing, then fills it with the billing and carId.
     */
    private void setPopupWindowData(final String carId) {//获取rent金
        RequestGetCarTimeShareBilling mRequestGetCarTimeShareBilling = new RequestGetCarTimeShareBilling();
        mRequestGetCarTimeShareBilling.car_id = carId;
        promptDialog.show();

        MyAppcation.getMyAppcation().getPostData(getActivity(), mRequestGetCarTimeShareBilling, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                ResponseGetCarTimeShareBilling mResponseGetCarTimeShareBilling = JSON.parseObject(response, ResponseGetCarTimeShareBilling.class);
                if (!mPopupWindow.isShow()) {
                    mPopupWindow.showAnimation();
                }
                mPopupWindow.initData(mResponseGetCarTimeShareBilling, carId);
            }


        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });


    }

    /**
     * Places the rental order. When orderType is 1 it takes the order id and car from the
     * reservation; otherwise it sends a 0 order id with mCarInfoBean's car.
     */
    protected void userCar(String userPin, int isBuySdew, String packagePriceId) {//是否购买驾乘保障
        RequestAppAddUserOrder requestBean = new RequestAppAddUserOrder();
        // The PIN is sent only after passing through Des4.encode.
        requestBean.user_pin = Des4.encode(userPin);
        if (orderType == 1) {//预约租车
            requestBean.subscribe_order_id = subscribeOrderInfo.subscribe_order_id;
            requestBean.car_id = subscribeOrderInfo.car_id;
        } else {//直接租车
            requestBean.subscribe_order_id = 0;
            requestBean.car_id = mCarInfoBean.car_id;
        }
        requestBean.is_buy_sdew = isBuySdew;
        requestBean.package_price_id = packagePriceId;
        // network_id is set only once a marker has been clicked; otherwise the request keeps its
        // default value.
        if (item != null) {
            requestBean.network_id = item.getNetworkId();
        }
        requestBean.use_car_type = 0;

        GetDataInterFaceCopy<String> listener = new GetDataInterFaceCopy<String>() {


            @Override
            public void onResponse(final String response) {
                promptDialog.dismiss();
                // If the popup is showing, the order is parsed and shown only after its dismiss
                // finishes, so the rental page replaces the cards once the popup has closed.
                if (mPopupWindow != null && mPopupWindow.isShow()) {

                    mPopupWindow.dismiss(new ShortTimePricePopupWindow.DismissLintener() {
                        @Override
                        public void dismissFinish() {
                            responseAppUserOrder = JSON.parseObject(response, ResponseAppUserOrder.class);
                            orderType = 2;
                            orderShow();

                        }
                    });
                } else {
                    responseAppUserOrder = JSON.parseObject(response, ResponseAppUserOrder.class);
                    orderType = 2;
                    orderShow();
                }


            }

            @Override
            public void onResponseCode(int code, String msg) {
                promptDialog.dismiss();
            }


        };
        // Shown again although the popup callback already showed it; every outcome below dismisses
        // it.
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, listener, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }


    /**
     * Draws the screen for orderType; callers set orderType and its order bean before calling.
     */
    private void orderShow() {//订单处理

        // Hidden first, so only the reservation branch leaves the panel visible.
        framelayout.setVisibility(View.GONE);
        if (orderType == 1) {//预约订单
            framelayout.setVisibility(View.VISIBLE);
            tvName.setText(subscribeOrderInfo.car_number);
            tvAddress.setText(subscribeOrderInfo.subscribe_network_name);


        } else if (orderType == 2) {//短租订单
            // A rental replaces all pages with one ShortTimeRentcarFragment built from
            // responseAppUserOrder.
            if (fragmentList.size() > 0) {
                fragmentList.clear();
            }
            ShortTimeRentcarFragment carInfoFrament = new ShortTimeRentcarFragment();
            carInfoFrament.setInitData(responseAppUserOrder);
            carInfoFrament.setMainActivityInterFace(mMainActivityInterFace);
            fragmentList.add(carInfoFrament);
            setViewPageAdapter();

        } else {
            // With no order, the panel slides out only if the pager still holds the rental page;
            // station cards are left in place.
            if (fragmentList.size() > 0 && (fragmentList.get(0) instanceof ShortTimeRentcarFragment)) {
                mScrollDownLayout.setToExitOffset();
            }
        }
    }
}
