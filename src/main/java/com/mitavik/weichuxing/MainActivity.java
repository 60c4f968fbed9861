/*
 * Runs the map home screen in one of four modes held in flag_status: short-term rental, long-term
 * rental, charging piles and big-customer cars. Network points are fetched with a stored sync
 * stamp, cached, split into short and long lists by setNetworkData and drawn through MapOverlay.
 * Marker clicks load detail pages into mViewPage, which sits in the mScrollDownLayout bottom
 * sheet. Per-mode order beans (mShortTimeOrderBean, mLongRentOrderBean, mBigCustomerOrderBean,
 * start_chargeBean) decide whether setOrderDataFragment shows a reservation overlay and whether
 * orderShow puts an in-use order page into the pager. Child fragments call back through
 * mainActivityInterFace, other screens send numbered events to dataChang, and two timers refresh
 * points and count down a reservation.
 */
package com.mitavik.weichuxing;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MyLocationStyle;
import com.android.volley.VolleyError;
import com.nineoldandroids.view.ViewHelper;
import com.pelrevex.bluttoothlibrary.BluetoothHelper;
import com.mitavik.weichuxing.adapter.FragmentStatePagerAdapter;
import com.mitavik.weichuxing.app.CodeConstant;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.MyRelativeLayout;
import com.mitavik.weichuxing.customview.MyViewPager;
import com.mitavik.weichuxing.customview.ScrollDownLayout;
import com.mitavik.weichuxing.customview.ZoomOutPageTransformer;
import com.mitavik.weichuxing.dialog.LongRentTipDialog;
import com.mitavik.weichuxing.dialog.NoticeTipDialog;
import com.mitavik.weichuxing.dialog.PilePasswordDialog;
import com.mitavik.weichuxing.dialog.TipDialog;
import com.mitavik.weichuxing.exception.MyException;
import com.mitavik.weichuxing.fragment.BigCustomerCarInfoFragment;
import com.mitavik.weichuxing.fragment.BigCustomerRentcarFragment;
import com.mitavik.weichuxing.fragment.BigCustomerSubscribeFragment;
import com.mitavik.weichuxing.fragment.LongTimeCarInfoFragment;
import com.mitavik.weichuxing.fragment.LongTimeRentCarFragment;
import com.mitavik.weichuxing.fragment.LongTimeSubscribeFragment;
import com.mitavik.weichuxing.fragment.MainBottomFragment;
import com.mitavik.weichuxing.fragment.MainLeftFragment;
import com.mitavik.weichuxing.fragment.NoCarInfoFragment;
import com.mitavik.weichuxing.fragment.PileInfoFragment;
import com.mitavik.weichuxing.fragment.PileUseFragment;
import com.mitavik.weichuxing.fragment.ShortTimeCarInfoFragment;
import com.mitavik.weichuxing.fragment.ShortTimeRentcarFragment;
import com.mitavik.weichuxing.fragment.ShortTimeSubscribeFragment;
import com.mitavik.weichuxing.map.ClusterClickListener;
import com.mitavik.weichuxing.map.ClusterItem;
import com.mitavik.weichuxing.map.MapOverlay;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFaceCopy;
import com.mitavik.weichuxing.myinterface.MainActivityInterFace;
import com.mitavik.weichuxing.myinterface.MyDialogButton;
import com.mitavik.weichuxing.myinterface.ScrollInterFaceAble;
import com.mitavik.weichuxing.myinterface.ScrollRect;
import com.mitavik.weichuxing.request.bean.Request;
import com.mitavik.weichuxing.request.bean.RequestBigCustomerGetUserCarOrder;
import com.mitavik.weichuxing.request.bean.RequestCarRentCar;
import com.mitavik.weichuxing.request.bean.RequestCheckOrder;
import com.mitavik.weichuxing.request.bean.RequestGetAllNetwork;
import com.mitavik.weichuxing.request.bean.RequestGetAllNetworkCoords;
import com.mitavik.weichuxing.request.bean.RequestGetBigCustomerInviteInfo;
import com.mitavik.weichuxing.request.bean.RequestGetCarList;
import com.mitavik.weichuxing.request.bean.RequestGetDriverLicenseReviewInfo;
import com.mitavik.weichuxing.request.bean.RequestGetLongrentOrderInfo;
import com.mitavik.weichuxing.request.bean.RequestGetNetworkCarGenreList;
import com.mitavik.weichuxing.request.bean.RequestGetNetworkCarListInfo;
import com.mitavik.weichuxing.request.bean.RequestGetNetworkImgs;
import com.mitavik.weichuxing.request.bean.RequestGetNetworkInfo;
import com.mitavik.weichuxing.request.bean.RequestGetNowCarOrder;
import com.mitavik.weichuxing.request.bean.RequestGetUserInformationStatus;
import com.mitavik.weichuxing.request.bean.RequestNotice;
import com.mitavik.weichuxing.request.bean.RequestParseCode;
import com.mitavik.weichuxing.request.bean.RequestPileNetworkInfo;
import com.mitavik.weichuxing.request.bean.RequestQrCar;
import com.mitavik.weichuxing.request.bean.RequestStart;
import com.mitavik.weichuxing.request.bean.RequestStartCharge;
import com.mitavik.weichuxing.response.bean.BigCustomerOrderBean;
import com.mitavik.weichuxing.response.bean.CarInfoBean;
import com.mitavik.weichuxing.response.bean.CheckOrderBean;
import com.mitavik.weichuxing.response.bean.CustomHeightBean;
import com.mitavik.weichuxing.response.bean.DaKeHuYuYueBean;
import com.mitavik.weichuxing.response.bean.JpushNotifactionResponse;
import com.mitavik.weichuxing.response.bean.JpushReceiverResponse;
import com.mitavik.weichuxing.response.bean.LongRentOrderBean;
import com.mitavik.weichuxing.response.bean.LongRentSubscribeBean;
import com.mitavik.weichuxing.response.bean.ResponseAllNetwork;
import com.mitavik.weichuxing.response.bean.ResponseAllNetworkCoords;
import com.mitavik.weichuxing.response.bean.ResponseAppUserOrder;
import com.mitavik.weichuxing.response.bean.ResponseBigCustomerInviteInfo;
import com.mitavik.weichuxing.response.bean.ResponseBigCustomerOrder;
import com.mitavik.weichuxing.response.bean.ResponseCarList;
import com.mitavik.weichuxing.response.bean.ResponseGetDriverLicenseReviewInfo;
import com.mitavik.weichuxing.response.bean.ResponseGetNetworkCarGenreList;
import com.mitavik.weichuxing.response.bean.ResponseGetNetworkCarListInfo;
import com.mitavik.weichuxing.response.bean.ResponseLongRentOrder;
import com.mitavik.weichuxing.response.bean.ResponseNotice;
import com.mitavik.weichuxing.response.bean.ResponseParseCode;
import com.mitavik.weichuxing.response.bean.ResponsePileNetworkInfo;
import com.mitavik.weichuxing.response.bean.ResponsePlieNetworkInfo;
import com.mitavik.weichuxing.response.bean.ResponseSearchHistory;
import com.mitavik.weichuxing.response.bean.ResponseSeekCar;
import com.mitavik.weichuxing.response.bean.ResponseShortTimeOrder;
import com.mitavik.weichuxing.response.bean.ResponseStartApp;
import com.mitavik.weichuxing.response.bean.ResponseStartCharge;
import com.mitavik.weichuxing.response.bean.ResponseUserBean;
import com.mitavik.weichuxing.response.bean.SubscribeOrderInfo;
import com.mitavik.weichuxing.response.bean.UserInformationStatusBean;
import com.mitavik.weichuxing.tools.AndroidTool;
import com.mitavik.weichuxing.tools.Helper_SharedPreferences;
import com.mitavik.weichuxing.tools.MyCache;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.SwapData;
import com.mitavik.weichuxing.tools.TimeUtil;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 主界面
 */
@SuppressLint("InflateParams")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MainActivity extends BaseActivity implements ClusterClickListener, View.OnClickListener,
        ScrollDownLayout.OnScrollChangedListener, AMap.OnMyLocationChangeListener {
    private final static String TAG = "[xiaoming]" + MainActivity.class.getSimpleName();
    /**
     * Mode codes stored in flag_status. setFlag acts only on these four values; any other value
     * just hides ivUsingCar and leaves the mode unchanged.
     */
    public final static int FLAG_PILE = 2;
    public final static int FLAG__LONG_RENT = 1;
    public final static int FLAG_SHORT_TIME = 0;
    public final static int FLAG_BIGCUSTOME = 3;
    /**
     * Read by nearly every refresh path to pick the network list, the order bean and the page to
     * use. After initData sets it, only setFlag changes it, and setFlag also redraws that mode's
     * points and order views.
     */
    public int flag_status;// 当前模式：短租、长租、充电、大客户
    /**
     * Order overlay fragment now shown in the reservation containers, or null. showOrderFragment
     * compares the requested fragment against it to decide what to hide and what to show.
     */
    private Fragment fragment;
    /**
     * Bottom sheet holding mViewPage. Its exit offset hides the detail pages and its min offset
     * brings them up.
     */
    private ScrollDownLayout mScrollDownLayout;
    /**
     * Sheet for the long-rent order overlays. Its max and exit offsets come from
     * initScrollDownLayoutLongRent, and onMapClick always moves it to its max offset.
     */
    private ScrollDownLayout mScrollDownLayoutLongRent;
    private MyViewPager mViewPage;
    /**
     * Pages of mViewPage. Each screen change rebuilds the whole list and then calls
     * setViewPageAdapter. When the list holds car pages, page i matches marker i in mShortCarList
     * or mBigCustomerCarList. The scroll callbacks read index 0, so they assume the list is not
     * empty.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * Reservation action button. Only setOrderDataFragment shows it, for a short-term or
     * big-customer reservation, and its click starts use of the reserved car.
     */
    private TextView mDrawButton;


    /**
     * A new adapter replaces this one every time the pages change.
     */
    private FragmentStatePagerAdapter adapter;
    /**
     * True for two seconds after a back press. A second press inside that window calls
     * reMoveAllBaseInterFace.
     */
    private boolean isExit = false;
    private DrawerLayout mDrawerLayout;
    /**
     * Cleared the first time showLocationAndMarker frames the nearest network, so the camera is
     * fitted only once per activity.
     */
    private boolean isFirst = true;
    /**
     * Cleared after the first successful getOrderInfo, so the long-rent reservation reminder can
     * only appear on that first reply.
     */
    private boolean isFirstInter = true;
    private AMap mAMap;
    private MapOverlay mMapOverlay;
    /**
     * Network the user clicked last. getNetworkCarsInfo, chargingPileGetNetworkInfoRequest and
     * showNoCarInfoFrament read this field, so it must be set before they run.
     */
    private ClusterItem item;
    /**
     * Created lazily by getDaKeHuData to delay showing the refresh button. onDestroy clears its
     * pending callbacks.
     */
    private Handler mHandler;
    private MainLeftFragment mMainLeftFragment;
    /**
     * Callback object built in initmScrollDownLayout and handed to every child fragment and page.
     * It must exist before initOrderFragment and the page builders run.
     */
    private MainActivityInterFace mainActivityInterFace;
    private MapView mMapView;
    private ImageView ivUsingCar;
    private int isFrom; // 来源标记，为1时提示实名认证
    /**
     * Repeating timer whose ticks call getNetworkCoords. onPause cancels it and onResume starts it
     * again.
     */
    private TimeUtil mTask;
    private TimeUtil mTaskTime;// 更新订单倒计时
    /**
     * When true, the next location update moves the camera to the user. startLocation sets it and
     * onMyLocationChange clears it after one move.
     */
    private boolean isMoveMap = true;
    private BigCustomerSubscribeFragment mBigCustomerSubscribeFrament;
    private LongTimeSubscribeFragment mLongTimeSubscribeFrament;
    private LongTimeRentCarFragment mLongTimeRentCarFrament;
    private ShortTimeSubscribeFragment mShortTimeSubscribeFrament;
    private MainBottomFragment mMainBottomFragment;
    /**
     * Charging networks loaded by getAllNetwork. setFlag reuses them when the list is not empty
     * instead of requesting them again.
     */
    private ArrayList<ClusterItem> mPileList = new ArrayList<ClusterItem>();
    /**
     * Short-term order state. orderType 0 means no order, 1 means a reservation (mShortTimeBean is
     * a SubscribeOrderInfo), and 2 means a car in use (mShortTimeBean is a ResponseAppUserOrder).
     * initOrderFragment creates it empty and each getOrderInfo reply replaces it.
     */
    private ResponseShortTimeOrder mShortTimeOrderBean;
    /**
     * Big-customer order state. type 0 means no order, 1 means a car in use (bean is a
     * BigCustomerOrderBean), and 2 means a reservation (bean is a DaKeHuYuYueBean).
     */
    private ResponseBigCustomerOrder mBigCustomerOrderBean;
    /**
     * Long-rent order state. type 0 means no order, 1 a reservation and 2 a car in use;
     * setOrderDataFragment shows the overlay that matches.
     */
    private ResponseLongRentOrder mLongRentOrderBean;
    /**
     * Null means no charging session. onMarkerClick and onMapClick both branch on this field.
     */
    private ResponseStartCharge start_chargeBean;// 充电中的订单
    /**
     * Networks that offer short-term rental, filled by setNetworkData. dataChang also returns this
     * list for flag 12.
     */
    private ArrayList<ClusterItem> mShortList = new ArrayList<ClusterItem>();
    /**
     * Networks that offer long-term rental, filled by setNetworkData.
     */
    private ArrayList<ClusterItem> mLongList = new ArrayList<ClusterItem>();
    /**
     * Cars at the clicked short-term network, kept in the same order as the car pages so that
     * marker index and page index agree.
     */
    private ArrayList<ClusterItem> mShortCarList = new ArrayList<ClusterItem>();
    /**
     * Big-customer cars. With no order, getDaKeHuData rebuilds from a non-empty list instead of
     * fetching again.
     */
    private ArrayList<ClusterItem> mBigCustomerCarList = new ArrayList<ClusterItem>();
    /**
     * Shared error callback whose only action is to dismiss the progress dialog.
     */
    private DisssmissInterFace mDisssmissInterFace;
    /**
     * Runs the five-second retry of getOrderInfo. Both non-error callbacks of that request clear
     * it, so at most the latest retry stays pending.
     */
    private Handler mHandlerOrder;
    /**
     * changBigCustomerAndCommom flips this flag and passes it to the bottom fragment. dataChang
     * flag 10 and the BIGCUSTOMER_OUT message set it back to false.
     */
    private boolean isBigCustomer = false;//是否是大客户模式

    /**
     * Receives numbered events from other screens. Only flag 12 returns a value of its own, the
     * short-term network list; every other path ends with the base class result.
     */
    @Override
    public Object dataChang(int flag, Object data) {
        switch (flag) {
            case 3:
                // Flag 3 carries a JpushReceiverResponse whose type selects which order to
                // refresh.
                JpushReceiverResponse bean = (JpushReceiverResponse) data;
                switch (bean.type) {
                    case JpushReceiverResponse.SHORT_TIME_SUBSCRIBE:
                    case JpushReceiverResponse.SHORT_TIME_ORDER:
                    case JpushReceiverResponse.SHORT_TIME_NO_FROM_SUB:
                    case JpushReceiverResponse.SHORT_TIME_SEND:
                        // A short-term order change is fetched again only when a user bean is
                        // stored.
                        if (MyAppcation.getMyAppcation().getUserBean() != null) {
                            getOrderInfo();
                        }
                        break;
                    // The short-term car ended without a reservation. orderType is reset to 0, the
                    // sheet is hidden, and ShortTimeRentcarFragment is notified with 0 through
                    // notifyDataSetChanged.
                    case JpushReceiverResponse.SHORT_TIME_NO_FROM_ORDER:
                        mShortTimeOrderBean.orderType = 0;
                        mScrollDownLayout.setToExitOffset();
                        MyAppcation.getMyAppcation().notifyDataSetChanged(ShortTimeRentcarFragment.class, 0, null);
                        break;
                    case JpushReceiverResponse.BIGCUSTOMER_SUBSCRIBE:
                    case JpushReceiverResponse.BIGCUSTOMER_ORDER:
                    case JpushReceiverResponse.BIGCUSTOMER_NO_FROM_ORDER:
                    case JpushReceiverResponse.BIGCUSTOMER_NO_FROM_SUB:
                        // Big-customer orders are fetched again only while that mode is showing.
                        // Otherwise setFlag fetches them on the next switch to that mode.
                        if (flag_status == MainActivity.FLAG_BIGCUSTOME) {
                            getBigCustomerOrder();
                        }
                        break;
                    // The user left the big-customer group. The stored user bean is updated and
                    // the drawer refreshed; if big-customer mode was turned on, the screen falls
                    // back to short-term mode.
                    case JpushReceiverResponse.BIGCUSTOMER_OUT:
                        ResponseUserBean userBean = MyAppcation.getMyAppcation().getUserBean();
                        userBean.is_big_customer_user = 0;
                        MyAppcation.getMyAppcation().saveUserBean(userBean);
                        if (mMainLeftFragment != null) {
                            mMainLeftFragment.setData();
                        }
                        if (isBigCustomer) {
                            setFlag(MainActivity.FLAG_SHORT_TIME);
                            // This line is inside the isBigCustomer branch, so the toggle always
                            // yields false.
                            isBigCustomer = isBigCustomer ? false : true;
                        }
                        break;
                    case JpushReceiverResponse.BIGCUSTOMER_IN:
                        if (mMainLeftFragment != null) {
                            // Joining a group only refreshes the invite info in the drawer; the
                            // drawer receives false as its argument.
                            mMainLeftFragment.get_big_customer_invite_info(false);
                        }
                        break;
                    case JpushReceiverResponse.PILE:
                        // A charging message re-checks the charging order, and only when a user
                        // bean is stored.
                        if (MyAppcation.getMyAppcation().getUserBean() != null) {
                            getPileOrder();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 6: // 刷新长租订单
                mScrollDownLayout.setToExitOffset();
                getLongRentOrderInfo();
                break;
            case 12: // 获取短租网点数据
                return mShortList;
            // Refreshes the short-term order when a user bean is stored, then always refreshes the
            // network points.
            case 13:
                if (MyAppcation.getMyAppcation().getUserBean() != null) {
                    getOrderInfo();
                }
                getNetworkCoords();
                break;
            case 14: // 测试环境显示无车网点
                if (CodeConstant.Test) {
                    showNoCarInfoFrament();
                }
                break;
            // Same refresh as flag 13, but it first resets the local short-term order to none and
            // hides the sheet, so the screen stays clear until the new order arrives.
            case 15:
                mShortTimeOrderBean.orderType = 0;
                mScrollDownLayout.setToExitOffset();
                if (MyAppcation.getMyAppcation().getUserBean() != null) {
                    getOrderInfo();//刷新订单数据
                }
                getNetworkCoords();
                break;
            case 16: // 关闭左侧栏
                mDrawerLayout.closeDrawer(Gravity.LEFT, false);
                break;
            // Leaves big-customer mode if it is on. The branch runs only when the flag is true, so
            // the flag always becomes false here.
            case 10:
                if (isBigCustomer) {
                    isBigCustomer = isBigCustomer ? false : true;
                    mMainBottomFragment.setBigCustomer(isBigCustomer);
                }
                break;
            // Flag -1 hands over a charging order, possibly null, which setPileOrder then shows or
            // clears.
            case -1:
                ResponseStartCharge start_chargeBean = (ResponseStartCharge) data;
                setPileOrder(start_chargeBean);
                break;
            default:
                break;
        }
        return super.dataChang(flag, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calls reMoveAllBaseInterFace before the base class runs; onBackPressed makes the same
        // call on a second press.
        MyAppcation.getMyAppcation().reMoveAllBaseInterFace();
        super.onCreate(savedInstanceState);
        // Removing both sync stamps means the first getNetworkCoords and getAllNetwork of this
        // activity do not send a stamp left over from an earlier run.
        Helper_SharedPreferences.clearSharePref("Get_all_network_coords_timev16/");
        Helper_SharedPreferences.clearSharePref("Get_all_network_timev16/");
        setContentView(R.layout.activity_main);
        // mMapView is assigned in initView, which must have run by this point. The map view
        // receives the saved state as well.
        mMapView.onCreate(savedInstanceState);
        // The drawer and location setup run only after the views and the map exist.
        initSlidingMenu();
        startLocation();
    }

    /**
     * Locks the drawer closed for a guest and unlocks it for a logged-in user. Only onCreate calls
     * this method, so the lock is set once.
     */
    private void initSlidingMenu() {
        if (MyAppcation.getMyAppcation().getUserBean() == null) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Child 0 of the drawer layout is taken as the main content that slides.
                View mContent = mDrawerLayout.getChildAt(0);
                View mMenu = drawerView;
                // The content shifts by menu width × slideOffset, because 1 - scale equals
                // slideOffset. For example, a 600 px menu that is half open moves the content 300
                // px to the right. Only a drawer tagged LEFT moves the content.
                float scale = 1 - slideOffset;

                if ("LEFT".equals(drawerView.getTag())) {
                    ViewHelper.setTranslationX(mContent, mMenu.getMeasuredWidth()
                            * (1 - scale));
                    mContent.invalidate();
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }
        });
    }


    /**
     * 充电订单改变
     *
     * @param start_chargeBean
     */
    private void setPileOrder(ResponseStartCharge start_chargeBean) {
        // A null bean ends the charging session. The field is cleared, and the sheet is hidden
        // only when the charging page is the one in the pager.
        if (start_chargeBean == null) {
            this.start_chargeBean = start_chargeBean;
            if (fragmentList.size() > 0 && fragmentList.get(0) instanceof PileUseFragment) {
                mScrollDownLayout.setToExitOffset();
            }
            return;
        }
        // An order number equal to the stored session's is treated as a refresh of the page
        // already open. A different number replaces the stored bean.
        if (fragmentList != null) {
            boolean isSameOrder = false;
            if (this.start_chargeBean != null && start_chargeBean.orderNo.equals(this.start_chargeBean.orderNo)) {
                isSameOrder = true;
            } else {
                this.start_chargeBean = start_chargeBean;
            }
            // If the charging page for this same order is already first in the pager, it is just
            // brought up to min offset. Otherwise the pager is rebuilt with a single new
            // PileUseFragment.
            if (fragmentList.size() > 0 && fragmentList.get(0) instanceof PileUseFragment && isSameOrder) { // 正在使用充电
                mScrollDownLayout.setToMinOffset();
            } else { // 进入充电中状态
                fragmentList.clear();
                PileUseFragment usePileFragment = new PileUseFragment();
                usePileFragment.setStart_chargeBean(start_chargeBean);
                usePileFragment.setMainActivityInterFace(mainActivityInterFace);
                fragmentList.add(usePileFragment);
                setViewPageAdapter();
            }
        } else {
            // When fragmentList has been set to null, the list is rebuilt from scratch with the
            // charging page.
            fragmentList = new ArrayList<Fragment>();
            PileUseFragment usePileFragment = new PileUseFragment();
            usePileFragment.setStart_chargeBean(start_chargeBean);
            usePileFragment.setMainActivityInterFace(mainActivityInterFace);
            fragmentList.add(usePileFragment);
            setViewPageAdapter();
            this.start_chargeBean = start_chargeBean;
        }
    }

    @Override
    public void initView() {
        // Binds the layout views and obtains the AMap only once. initData builds MapOverlay on
        // mAMap, so this method must run first.
        mMapView = (MapView) findViewById(R.id.map);
        mViewPage = (MyViewPager) findViewById(R.id.vp);
        mDrawButton = (TextView) findViewById(R.id.button);
        ivUsingCar = (ImageView) findViewById(R.id.iv_using_car);
        mScrollDownLayout = (ScrollDownLayout) findViewById(R.id.scroll_down_layout);
        mScrollDownLayoutLongRent = (ScrollDownLayout) findViewById(R.id.sdl_longrent);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ivUsingCar = (ImageView) findViewById(R.id.iv_using_car);
        initmScrollDownLayout();
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
    }

    /**
     * 界面相关变量的各方法的接口
     */
    private void initmScrollDownLayout() {
        // Child fragments receive this object and call it to change order state, switch modes,
        // resize the sheets or ask for refreshes.
        mainActivityInterFace = new MainActivityInterFace() {

            @Override
            public void initScrollDownLayoutLongRent(CustomHeightBean mCustomHeightBean) {// 长租车订单页面
                // Null height info leaves the long-rent sheet unchanged.
                if (mCustomHeightBean != null) {
                    mScrollDownLayoutLongRent.setMaxOffset(mCustomHeightBean.maxOffset);
                    mScrollDownLayoutLongRent.setExitOffset(mCustomHeightBean.exitOffset);
                    mScrollDownLayoutLongRent.setToMinOffset();
                }
            }

            @Override
            public void initScrollDownLayout(CustomHeightBean mCustomHeightBean) {// 短租车订单页面
                // Unlike the long-rent version, this also pins the min offset to 0 before
                // collapsing the sheet to it.
                if (mCustomHeightBean != null) {
                    mScrollDownLayout.setMinOffset(0);
                    mScrollDownLayout.setMaxOffset(mCustomHeightBean.maxOffset);
                    mScrollDownLayout.setExitOffset(mCustomHeightBean.exitOffset);
                    mScrollDownLayout.setToMinOffset();
                }
            }

            @Override
            public void stopChanging() {
                setPileOrder(null);// 充电结束，清除充电中的订单
            }

            @Override
            public void bigCustomerSubcaribe(DaKeHuYuYueBean daKeHuYuYueBean) {
                // A big-customer reservation was made. type 2 with the reservation bean lets
                // setOrderDataFragment show the overlay, and the pager sheet is then hidden.
                mBigCustomerOrderBean.type = 2;
                mBigCustomerOrderBean.bean = daKeHuYuYueBean;
                setOrderDataFragment();
                mScrollDownLayout.setToExitOffset();
            }

            @Override
            public void callcleBigCustomerSubscribe() {
                // Reservation cancelled. type 0 makes setOrderDataFragment hide the big-customer
                // overlay.
                mBigCustomerOrderBean.type = 0;
                setOrderDataFragment();
            }

            @Override
            public void startUseBigCustomerCar(BigCustomerOrderBean bean) {
                // Car now in use. type 1 makes orderShow put a BigCustomerRentcarFragment into the
                // pager.
                mBigCustomerOrderBean.type = 1;
                mBigCustomerOrderBean.bean = bean;
                orderShow();
            }

            @Override
            public void stopBigCustomerUseCar() {
                // Use ended. orderShow sees type 0 and hides the sheet, then getDaKeHuData
                // rebuilds the car pages.
                mBigCustomerOrderBean.type = 0;
                orderShow();
                getDaKeHuData();
            }

            @Override
            public void changBigCustomerAndCommom() {
                // Toggles the big-customer flag on the bottom fragment and closes the drawer;
                // turning it off also hides the refresh button. flag_status itself is not changed
                // here.
                isBigCustomer = isBigCustomer ? false : true;
                mMainBottomFragment.setBigCustomer(isBigCustomer);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                if (!isBigCustomer) {
                    mMainBottomFragment.setFreshIsVisable(View.GONE);
                }
            }

            @Override
            public void cancleShortTimeSubscribe() {
                // Reservation cancelled. The bean is dropped so that setPage shows no overlay.
                mShortTimeOrderBean.orderType = 0;
                mShortTimeOrderBean.mShortTimeBean = null;
                setPage();
            }

            @Override
            public void startToUseCar(ResponseAppUserOrder mResponseAppUserOrder) {
                // orderType 2 with the order bean makes setPage put the in-use page into the
                // pager. The points are fetched again as well.
                mShortTimeOrderBean.orderType = 2;
                mShortTimeOrderBean.mShortTimeBean = mResponseAppUserOrder;
                setPage();
                getNetworkCoords();
            }

            @Override
            public void startToSubscribe(SubscribeOrderInfo mSubscribeOrderInfo) {
                // orderType 1 makes setPage show the reservation overlay, whose expiry the
                // mTaskTime ticks then count down.
                mShortTimeOrderBean.orderType = 1;
                mShortTimeOrderBean.mShortTimeBean = mSubscribeOrderInfo;
                setPage();
                getNetworkCoords();
            }

            @Override
            public void navigation(int flag) {
                setFlag(flag);
            }

            @Override
            public void showLeft() {
                // A guest is sent to LoginActivity instead of getting the drawer.
                if (MyAppcation.getMyAppcation().getUserBean() != null) {
                    MainActivity.this.mDrawerLayout.openDrawer(Gravity.LEFT);
                } else {
                    intent = new Intent(MyAppcation.getMyAppcation(), LoginActivity.class);
                    MainActivity.this.startActivity(intent);
                }
            }

            @Override
            public void getLocation() {
                // Turns location on again, which also re-arms the camera move, and fetches points
                // if either network list is still empty.
                startLocation();
                if (mShortList.size() == 0 || mLongList.size() == 0) {
                    getNetworkCoords();
                }
            }

            @Override
            public void freshBigCustomerCar() {
                // Emptying the list forces getDaKeHuData to request cars instead of reusing them.
                if (mBigCustomerCarList != null) {
                    mBigCustomerCarList.clear();
                }
                getDaKeHuData();
            }

            @Override
            public void searchCar(ResponseSeekCar responseSeekCar) {
                mMapOverlay.setMyCar(responseSeekCar);
            }

            @Override
            public void freshShortTimeCar() {
                // Reloads only after a network has been clicked, because getNetworkCarsInfo reads
                // item.
                if (item != null) {
                    getNetworkCarsInfo();
                }
            }

            @Override
            public void beginUseCar() {
                // Picks the nearest network that has cars, within getDistance of the user. For
                // example, with getDistance 3000 and networks at 2500 m (2 cars), 1200 m (0 cars)
                // and 1800 m (1 car): the first sets min to 2500, the second is skipped, and the
                // third wins at 1800. That network is then opened as if its marker were clicked.
                if (MyAppcation.getMyAppcation().getLocation() != null && mShortList != null && mShortList.size() > 0) {
                    int size = mShortList.size();
                    // index is a float only so it can hold -1; it is cast back to int before use.
                    float index = -1;
                    float min = MyAppcation.getMyAppcation().getDistance();
                    LatLng location = MyAppcation.getMyAppcation().getMyLocation();
                    if (location == null) {
                        Tools.showMessage("未获取到您的位置，无法立即用车");
                    } else {
                        for (int i = 0; i < size; i++) {
                            if (mShortList.get(i).getCars(0) > 0 && min > AMapUtils.calculateLineDistance(
                                    location, mShortList.get(i).getLatLng())) {
                                index = i;
                                min = AMapUtils.calculateLineDistance(location, mShortList.get(i).getLatLng());
                            }
                        }
                        // -1 means no network with cars lay inside the getDistance radius.
                        if (index == -1) {
                            Tools.showMessage("附近暂无可用车辆");
                        } else {
                            onMarkerClick(mShortList.get((int) index));
                        }
                    }
                }
            }

            @Override
            public void noOrderUseCar() {
                // Resets only while the in-use page is in the pager, returning the screen to the
                // no-order state.
                if (fragmentList.size() > 0 && (fragmentList.get(0) instanceof ShortTimeRentcarFragment)) {
                    mShortTimeOrderBean.orderType = 0;
                    setPage();
                }
            }

            @Override
            public void freshOrderUser() {
                getOrderInfo();
            }
        };

        mDisssmissInterFace = new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                }
            }
        };
    }

    @Override
    public void initData() {

        // Starts in short-term mode with the reservation button hidden.
        flag_status = MainActivity.FLAG_SHORT_TIME;// 改变状态
        mDrawButton.setVisibility(View.GONE);

        // The handler and the order beans must exist before getOrderInfo runs, because its
        // callbacks use both.
        mHandlerOrder = new Handler();
        initOrderFragment();// 初始化订单相关的Fragment

        // Shown before the order request; that request's callbacks dismiss it.
        promptDialog.show();
        // 获取未完成的订单
        if (MyAppcation.getMyAppcation().getUserBean() != null) {
            getOrderInfo();

            // A user whose data is already confirmed goes straight to the licence check. Otherwise
            // the status is requested first; a status of 1 is saved, so later launches skip this
            // request.
            if (MyAppcation.getMyAppcation().getUserBean().check_data_status == 1) {
                getDrivingLicenseExpire();
            } else {
                RequestGetUserInformationStatus requestBean = new RequestGetUserInformationStatus();
                MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String response) {
                        UserInformationStatusBean statusBean = JSON.parseObject(response, UserInformationStatusBean.class);
                        if (statusBean.user_information_status == 1) { // 用户资料已认证
                            ResponseUserBean bean = MyAppcation.getMyAppcation().getUserBean();
                            bean.check_data_status = 1;
                            MyAppcation.getMyAppcation().saveUserBean(bean);
                            getDrivingLicenseExpire();
                        }
                    }
                }, null);

            }
        }
        // The overlay needs the mAMap obtained in initView. Marker, map and navigation clicks come
        // back to this activity.
        mMapOverlay = new MapOverlay(mAMap);// 初始化地图标记类
        mMapOverlay.setOnClusterClickListener(this);


        // The drawer and bottom fragments come from the layout, and both receive the shared
        // callback object.
        mMainLeftFragment = (MainLeftFragment) getSupportFragmentManager()
                .findFragmentById(R.id.left_drawer);
        mMainLeftFragment.setMainActivityInterFace(mainActivityInterFace);
        mMainLeftFragment.setData();

        // An isFrom extra of 1 opens an identity-verification prompt. Its button starts
        // AuthorizeStartActivity with state -1.
        isFrom = getIntent().getIntExtra("isFrom", 0);
        switch (isFrom) {
            case 1:
                TipDialog tipDialog = new TipDialog(this, "温馨提示", "您需要实名认证后才能用车，去认证?", new MyDialogButton() {

                    @Override
                    public void setTitle(int flag, String str) {
                        intent = new Intent(MyAppcation.getMyAppcation(), AuthorizeStartActivity.class);
                        intent.putExtra("state", -1);
                        startActivity(intent);
                    }
                });
                tipDialog.show();
                tipDialog.setRightText("认证");
                break;
            default:
                break;
        }
        // 首次进入时获取公告
        if (MyAppcation.getMyAppcation().isFirstInter) {
            // A successful notice reply clears the application-wide isFirstInter, so later entries
            // skip this request.
            getNoticeRequest();
        }
        mMainBottomFragment = (MainBottomFragment) getSupportFragmentManager().findFragmentById(R.id.bottom_drawer);
        mMainBottomFragment.setMainActivityInterFace(mainActivityInterFace);
        // The big-customer refresh button stays hidden outside that mode.
        mMainBottomFragment.setFreshIsVisable(View.INVISIBLE);
        initTask();// 初始化定时请求进行刷新
        //极光推送数据
        JpushNotifactionResponse bean = getIntent().getParcelableExtra("bean");
        // A bean extra from the launching intent is passed on, unchanged, to DialogActivity.
        if (bean != null) {
            intent = new Intent(this, DialogActivity.class);
            intent.putExtra("bean", bean);
            startActivity(intent);
        }

    }

    /**
     * 初始化定时请求进行刷新
     */
    private void initTask() {
        // The period comes from getMapUpdateSecond. The timer receives twice that value as its
        // first argument and the value itself as its second, and each tick fetches points.
        int time = MyAppcation.getMyAppcation().getMapUpdateSecond();
        mTask = new TimeUtil(Long.valueOf(time * 2), time);
        TimeUtil.TimeListener timeListener1 = new TimeUtil.TimeListener() {

            @Override
            public void timeOnTick(long ticks) {
                getNetworkCoords();
            }

            @Override
            public void timeFinish() {
                // Cancel and then start, so a finished run is followed by another one.
                if (mTask != null) {
                    mTask.cancel();
                    mTask.start();
                }
            }
        };
        mTask.setTimeListener(timeListener1);
        mTask.start();

        // Built with 600000 (1000 × 60 × 10) and 1000. Each tick subtracts one from the short-term
        // reservation expiry and passes the result to the reservation overlay.
        mTaskTime = new TimeUtil(1000 * 60 * 10, 1000);
        mTaskTime.setTimeListener(new TimeUtil.TimeListener() {

            @Override
            public void timeOnTick(long arg0) {
                Log.d(TAG, "timeOnTick==>" + arg0);
                if (flag_status == FLAG_SHORT_TIME) {//如果是短租模式  //预约状态
                    // Only a short-term reservation (orderType 1) holds a SubscribeOrderInfo, so
                    // the cast is valid only inside this branch.
                    if (mShortTimeOrderBean.orderType == 1) {
                        SubscribeOrderInfo tempBean = (SubscribeOrderInfo) mShortTimeOrderBean.mShortTimeBean;
                        tempBean.subscribeOrderExpire -= 1;
                        mShortTimeOrderBean.mShortTimeBean = tempBean;
                        mShortTimeSubscribeFrament.setTimeText(tempBean.subscribeOrderExpire);
                    }
                } else if (flag_status == FLAG_BIGCUSTOME) {

                }
            }

            @Override
            public void timeFinish() {
                Log.d(TAG, "timeFinish");
                if (mTaskTime != null) {
                    mTaskTime.cancel();
                    mTaskTime.start();
                    Log.d(TAG, "start");
                }
            }
        });
        // Unlike mTask, this timer keeps running through onPause; only onDestroy cancels it.
        mTaskTime.start();
    }

    @Override
    public void initEvent() {
        // Both clickable views are routed to onClick.
        mDrawButton.setOnClickListener(this);
        ivUsingCar.setOnClickListener(this);
        mViewPage.addOnPageChangeListener(new MyViewPager.MyOnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // Highlights the car marker that matches the selected page, but only when the
                // current mode's car list covers that index. A page past the list's end leaves the
                // highlight where it is.
                if (mShortCarList != null && mShortCarList.size() > arg0
                        && flag_status == FLAG_SHORT_TIME) {
                    mMapOverlay.setItemMClustersCar(arg0);
                }
                if (mBigCustomerCarList != null && mBigCustomerCarList.size() > arg0
                        && flag_status == FLAG_BIGCUSTOME) {
                    mMapOverlay.setItemMClustersCar(arg0);
                }
            }
        });
        mScrollDownLayout.setOnScrollChangedListener(this);
    }

    /**
     * Stores the clicked network in item before branching, because the request methods read the
     * field rather than a parameter.
     */
    @Override
    public void onMarkerClick(ClusterItem item) {
        this.item = item;
        switch (flag_status) {
            case FLAG_PILE:// 充电
                // Without a charging session the network's pile info is loaded. During a session
                // the charging page is shown instead.
                if (start_chargeBean == null) { // 未充电过
                    chargingPileGetNetworkInfoRequest(item);
                } else {
                    setPileOrder(start_chargeBean);
                }
                break;
            case FLAG_SHORT_TIME:// 短租
                // While a short-term reservation exists, clicks on other networks are ignored.
                if (mShortTimeOrderBean.orderType == 1) {
                    return;
                }
                // A getCars(0) value of 0 skips the car request and shows the no-car page; any
                // other value loads the cars.
                if (item.getCars(0) == 0) {
                    showNoCarInfoFrament();
                } else {
                    getNetworkCarsInfo();
                }
                break;
            // A long-rent network loads its info page. Big-customer mode ignores network clicks.
            case FLAG__LONG_RENT:
                getNetworkInfo(item);
                break;
            default:
                break;
        }

    }

    /**
     * Car marker clicks move the pager only when it holds car pages. The marker index selects the
     * page, and an index past the last page reports the car as unavailable.
     */
    @Override
    public void onCarMarkerClick(ClusterItem cluster, int item) {// 点击车辆标记
        if (fragmentList.size() > 0 && ((fragmentList.get(0) instanceof ShortTimeCarInfoFragment) || (fragmentList.get(
                0) instanceof BigCustomerCarInfoFragment))) {
            if (item < fragmentList.size()) {
                mViewPage.setCurrentItem(item, false);
                mScrollDownLayout.setToMinOffset();
            } else {
                Tools.showMessage("车辆不可用");
            }
        }
    }

    // 显示附近无车的网点
    private void showNoCarInfoFrament() {
        // Clears the car markers because this network has no cars, then puts the single no-car
        // page into the pager.
        NoCarInfoFragment carInfoFrament = NoCarInfoFragment.newInstance(item, mainActivityInterFace);
        mMapOverlay.setMClustersCar(null);
        if (fragmentList != null) {
            fragmentList.clear();
        } else {
            fragmentList = new ArrayList<Fragment>();
        }
        fragmentList.add(carInfoFrament);
        setViewPageAdapter();
    }

    // 充电
    private void chargingPileGetNetworkInfoRequest(final ClusterItem clusterItem) {
        // The request uses the item field, which onMarkerClick sets just before calling this
        // method.
        RequestPileNetworkInfo requestBean = new RequestPileNetworkInfo();
        requestBean.pileNetworkId = item.getNetworkId();
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {

            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                ResponsePileNetworkInfo bean = JSON.parseObject(response, ResponsePileNetworkInfo.class);
                // The reply replaces the pager content with one pile info page.
                PileInfoFragment pileInfoFrament = PileInfoFragment.newInstance(item, bean, mainActivityInterFace);
                if (fragmentList != null) {
                    fragmentList.clear();
                } else {
                    fragmentList = new ArrayList<Fragment>();
                }
                fragmentList.add(pileInfoFrament);
                setViewPageAdapter();
            }
        }, mDisssmissInterFace);
    }

    // 获取短租网点的车辆列表
    private void getNetworkCarsInfo() {
        // item must be set before this call. Either callback dismisses the progress dialog.
        RequestGetNetworkCarListInfo requestBean = new RequestGetNetworkCarListInfo();
        requestBean.networkId = item.getNetworkId();
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {

            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                ResponseGetNetworkCarListInfo bean = null;
                // A reply that fails to parse is handled the same way as an empty one.
                try {
                    bean = JSON.parseObject(response, ResponseGetNetworkCarListInfo.class);
                } catch (Exception e) {
                    MyException.printStackTrace(e);
                }
                if (bean == null || bean.cars == null || bean.cars.size() == 0) {
                    showNoCarInfoFrament();
                    return;
                }
                if (fragmentList != null) {
                    fragmentList.clear();
                } else {
                    fragmentList = new ArrayList<Fragment>();
                }
                if (mShortCarList != null) {
                    mShortCarList.clear();
                } else {
                    mShortCarList = new ArrayList<ClusterItem>();
                }
                // The list goes through SwapData.getNewListData before pages and markers are
                // built, so both see the same order.
                bean.cars = SwapData.getNewListData(bean.cars);
                // Pages show the renting state when a short-term car is already in use.
                boolean isRent = mShortTimeOrderBean.orderType == 2;
                int size = bean.cars.size();
                for (int i = 0; i < size; i++) {
                    // Each car's billing rules are looked up in billingArr by its billing_id and
                    // parsed into a BillingArr. The reply's nowTime goes to every page.
                    ResponseGetNetworkCarListInfo.BillingArr mBillingArr = JSON.parseObject(
                            bean.billingArr.get(bean.cars.get(i).billing_id),
                            ResponseGetNetworkCarListInfo.BillingArr.class);
                    ShortTimeCarInfoFragment carInfoFrament = ShortTimeCarInfoFragment.newInstance(i,
                            bean.cars.get(i), item, isRent, mainActivityInterFace, mBillingArr, bean.nowTime);
                    // Page i and marker i refer to the same car, which onPageSelected and
                    // onCarMarkerClick rely on.
                    carInfoFrament.setItem(i);
                    mShortCarList.add(bean.cars.get(i));
                    fragmentList.add(carInfoFrament);
                }
                mMapOverlay.setMClustersCar(mShortCarList);
                setViewPageAdapter();
            }
        }, mDisssmissInterFace);
    }

    /**
     * Clears MyRelativeLayout.mRect before swapping pages, then installs a new adapter, starts at
     * page 0, and keeps every page alive by setting the offscreen limit to the page count.
     */
    private void setViewPageAdapter() {
        MyRelativeLayout.mRect.set(0, 0, 0, 0);
        adapter = new FragmentStatePagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPage.setAdapter(adapter);
        mViewPage.setCurrentItem(0);
        mViewPage.setOffscreenPageLimit(fragmentList.size());
        adapter.notifyDataSetChanged();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewPage.getLayoutParams();
        RelativeLayout.LayoutParams lpIvUsingCar = (RelativeLayout.LayoutParams) ivUsingCar.getLayoutParams();
        // A single page gets 15 dp side margins and a 7 dp right margin for the in-use button.
        // Several pages get 30 dp and 22 dp plus the zoom transformer, so neighbouring pages show
        // at the sides; three car pages, for example, get 30 dp margins.
        int marginViewPage = Tools.dp2px(15);
        int marginRight = Tools.dp2px(7);
        if (fragmentList.size() > 1) {
            marginViewPage = Tools.dp2px(30);
            marginRight = Tools.dp2px(22);
            mViewPage.setPageTransformer(true, new ZoomOutPageTransformer());
        }
        lp.setMargins(marginViewPage, 0, marginViewPage, 0);
        mViewPage.setLayoutParams(lp);

        lpIvUsingCar.setMargins(0, 0, marginRight, 0);
        ivUsingCar.setLayoutParams(lpIvUsingCar);

        // The return-to-order button appears only in short-term mode with a car in use while some
        // other page is in the pager. Clicking it calls setPage to bring the in-use page back.
        if (mShortTimeOrderBean.orderType == 2 && flag_status == FLAG_SHORT_TIME
                && !(fragmentList.get(0) instanceof ShortTimeRentcarFragment)) {
            ivUsingCar.setVisibility(View.VISIBLE);
        } else {
            ivUsingCar.setVisibility(View.GONE);
        }
    }

    /**
     * 获取订单
     */
    private void getOrderInfo() { // 短租车获取订单
        // Short-term order fetch. A successful reply replaces mShortTimeOrderBean entirely, and
        // setPage then redraws the screen.
        RequestGetNowCarOrder requestBean = new RequestGetNowCarOrder();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFaceCopy<String>() {

            @Override
            public void onResponseCode(int code, String msg) {
                promptDialog.dismiss();
                // A reply with a code stops any pending retry and leaves the order unchanged.
                mHandlerOrder.removeCallbacksAndMessages(null);
            }

            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                mHandlerOrder.removeCallbacksAndMessages(null);
                // userOrderInfo is parsed a second time into the concrete bean for orderType 1 or
                // 2. Other types leave mShortTimeBean as it was parsed.
                mShortTimeOrderBean = JSON.parseObject(response, ResponseShortTimeOrder.class);
                switch (mShortTimeOrderBean.orderType) {
                    case 1:
                        SubscribeOrderInfo subscribeOrderInfo = JSON.parseObject(mShortTimeOrderBean.userOrderInfo,
                                SubscribeOrderInfo.class);
                        mShortTimeOrderBean.mShortTimeBean = subscribeOrderInfo;
                        break;
                    case 2:
                        ResponseAppUserOrder app_add_user_orderResponse = JSON.parseObject(mShortTimeOrderBean.userOrderInfo,
                                ResponseAppUserOrder.class);
                        mShortTimeOrderBean.mShortTimeBean = app_add_user_orderResponse;
                        break;
                }
                setPage();//设置页面展示

                // A long-rent reservation in the same reply sets the long-rent bean to type 1.
                if (mShortTimeOrderBean.longrentSubscribe != null) {
                    mLongRentOrderBean.type = 1;
                    mLongRentOrderBean.bean = mShortTimeOrderBean.longrentSubscribe;
                    // The reminder appears only on the first reply, and only in short-term mode. A
                    // pay-finish time of 0 selects the unpaid message, and the dialog button loads
                    // the reserved network's car types through getData.
                    if (isFirstInter && flag_status == FLAG_SHORT_TIME) {
                        String tip;
                        if (mLongRentOrderBean.bean.getPayFinishTime() == 0) {
                            tip = "您预约的长租车辆未完成支付";
                        } else {
                            tip = "已预约长租车辆  请到预约网点取车";
                        }
                        LongRentTipDialog longRentTipDialog = new LongRentTipDialog(MainActivity.this, "提示", tip,
                                new MyDialogButton() {

                                    @Override
                                    public void setTitle(int flag, String str) {
                                        getData(mLongRentOrderBean.bean.getSubscribeNetworkId());
                                    }
                                });
                        longRentTipDialog.show();
                    }
                }

                // Cleared on every successful reply, whether or not the dialog was shown.
                isFirstInter = false;
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                // On a network failure the fetch runs again every five seconds until one of the
                // other callbacks fires.
                promptDialog.dismiss();
                // 失败后5秒重试
                mHandlerOrder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getOrderInfo();
                    }
                }, 5000);
            }
        });
    }

    /**
     * The order matters: the overlay is decided first, then orderShow fills the pager with an
     * in-use order. Both steps end by updating the scan button.
     */
    protected void setPage() {
        setOrderDataFragment();// showFragment
        orderShow();
    }

    // 得到网点信息
    private void getNetworkCoords() {
        // Sends the stored sync stamp. The reply carries a new stamp, and is_update is 1 when the
        // points changed.
        RequestGetAllNetworkCoords requestBean = new RequestGetAllNetworkCoords();
        requestBean.times = Helper_SharedPreferences.getIntSp("Get_all_network_coords_timev16/");
        MyAppcation.getMyAppcation().getPostData(this, requestBean,
                new GetDataInterFace<String>() {

                    @Override
                    public void onResponse(String response) {
                        promptDialog.dismiss();
                        ResponseAllNetworkCoords base1 = JSON.parseObject(response, ResponseAllNetworkCoords.class);
                        // The new stamp is stored before the data is handled.
                        Helper_SharedPreferences.setIntSp(
                                "Get_all_network_coords_timev16/",
                                base1.times);
                        // Changed points are cached under the request URL and then applied.
                        if (base1.is_update == 1) {
                            String json = JSON.toJSONString(base1.points);
                            MyCache.getMyCache().putCache(requestBean.getUrl(), json);
                            setNetworkData(base1.points);

                        } else {
                            // Unchanged points are read back from the cache only when neither list
                            // holds anything yet. An empty cache resets the stamp to 0, so the
                            // next tick sends 0.
                            if (mShortList.size() == 0 && mLongList.size() == 0) {
                                String json = MyCache.getMyCache().getCache(requestBean.getUrl());
                                if (json == null || "".equals(json)) {
                                    Helper_SharedPreferences.setIntSp(
                                            "Get_all_network_coords_timev16/", 0);
                                } else {
                                    List<ResponseAllNetworkCoords.Point> listCache = JSON
                                            .parseArray(json,
                                                    ResponseAllNetworkCoords.Point.class);
                                    setNetworkData(listCache);
                                }
                            }
                        }
                    }
                }, new DisssmissInterFace() {

                    @Override
                    public void putError(VolleyError error) {
                        promptDialog.dismiss();
                        // On failure the cache is used if either list is empty. An empty cache
                        // leaves the screen as it is.
                        if (mLongList.size() == 0 || mShortList.size() == 0) {
                            String json = MyCache.getMyCache().getCache(requestBean.getUrl());
                            if (json != null && !"".equals(json)) {
                                List<ResponseAllNetworkCoords.Point> listCache = JSON.parseArray(json, ResponseAllNetworkCoords.Point.class);
                                setNetworkData(listCache);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches notices and shows them in a NoticeTipDialog; a reply with a code only dismisses the
     * progress dialog.
     */
    private void getNoticeRequest() {
        RequestNotice requestBean = new RequestNotice();
        MyAppcation.getMyAppcation().getPostData(this, requestBean,
                new GetDataInterFaceCopy<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Cleared on any successful reply, even one with no notices, so the
                        // request is not repeated on later entries.
                        MyAppcation.getMyAppcation().isFirstInter = false;
                        promptDialog.dismiss();
                        ResponseNotice bean = JSON.parseObject(response,
                                ResponseNotice.class);
                        // An empty or missing list shows no dialog.
                        if (bean.list == null || bean.list.size() == 0) {
                            return;
                        }
                        NoticeTipDialog noticeTipDialog = new NoticeTipDialog(
                                MainActivity.this, bean);
                        noticeTipDialog.show();
                    }

                    @Override
                    public void onResponseCode(int code, String msg) {
                        promptDialog.dismiss();
                    }
                }, mDisssmissInterFace);

    }

    // 获取驾驶证到期时间
    private void getDrivingLicenseExpire() {
        // Fetches the start data, stores it app-wide, and passes its expire_date on to the licence
        // check.
        RequestStart requestBean = new RequestStart();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                ResponseStartApp mResponseStartApp = JSON.parseObject(response, ResponseStartApp.class);
                MyAppcation.getMyAppcation().setmResponseStartApp(mResponseStartApp);
                getDrivingLicenseExpireStatus(mResponseStartApp.expire_date);
            }
        }, null);
    }

    // 驾驶证有效期不足30天时提示更换
    private void getDrivingLicenseExpireStatus(long expireDate) {
        // Seconds left on the licence: expire_date is compared with currentTimeMillis / 1000, so
        // it is read as seconds. Only under 30 days (2,592,000 s = 30 × 86,400) is the licence
        // record requested.
        final long time = expireDate - System.currentTimeMillis() / 1000L;
        long minTime = 2592000L;// 30天（秒）
        if (time < minTime) {
            RequestGetDriverLicenseReviewInfo requestBean = new RequestGetDriverLicenseReviewInfo();
            MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
                @Override
                public void onResponse(String response) {
                    // A reply that starts with "[" is an array and is handled as having no record.
                    // Otherwise the record is parsed and passed to AuthorizeDriverActivity from
                    // the dialog button.
                    if (!response.startsWith("[")) {
                        final ResponseGetDriverLicenseReviewInfo bean = JSON.parseObject(response,
                                ResponseGetDriverLicenseReviewInfo.class);
                        // The dialog is built with empty text, and setContent fills in the message
                        // after show.
                        String content = "";
                        TipDialog tipDialog = new TipDialog(MainActivity.this, "温馨提示", content,
                                new MyDialogButton() {
                                    @Override
                                    public void setTitle(int flag, String str) {
                                        intent = new Intent(getApplicationContext(), AuthorizeDriverActivity.class);
                                        intent.putExtra("bean", bean);
                                        startActivity(intent);
                                    }
                                });
                        // Status 0 picks the message by time left: below 0 is the expired text,
                        // below 604,800 s (7 × 86,400) the 7-day warning, and otherwise the 30-day
                        // warning. For example, 432,000 s (5 days) gives the 7-day text. Status 3
                        // shows the rejected-upload text, and any other status shows nothing.
                        switch (bean.status) {
                            case 0:
                                if (time < 0L) {
                                    content = "您的驾驶证已过期，请尽快更换。我们将暂时取消您的用车资格，谢谢配合！";
                                    tipDialog.show();
                                    tipDialog.setContent(content);
                                    break;
                                }
                                if (time < 604800L) {// 7天（秒）
                                    content = "您的驾驶证有效期不足7天，请尽快更换。如驾驶证过期，将暂时取消您的用车资格。";
                                    tipDialog.show();
                                    tipDialog.setContent(content);
                                    break;
                                }
                                content = "您的驾驶证有效期不足30天，请尽快更换。以免影响您的用车。";
                                tipDialog.show();
                                tipDialog.setContent(content);
                                break;
                            case 3:
                                content = "您提交的驾驶证未通过审核，请重新上传有效的驾驶证图片，谢谢！";
                                tipDialog.show();
                                tipDialog.setContent(content);
                                break;
                            default:
                                break;
                        }
                    } else {
                        String content = "";
                        TipDialog tipDialog = new TipDialog(MainActivity.this, "温馨提示", content,
                                new MyDialogButton() {
                                    @Override
                                    public void setTitle(int flag, String str) {
                                        intent = new Intent(getApplicationContext(), AuthorizeDriverActivity.class);
                                        startActivity(intent);
                                    }
                                });
                        // Same time thresholds as status 0 above, but the button opens
                        // AuthorizeDriverActivity without a bean.
                        if (time < 0L) {
                            content = "您的驾驶证已过期，请尽快更换。我们将暂时取消您的用车资格，谢谢配合！";
                            tipDialog.show();
                            tipDialog.setContent(content);
                        } else if (time < 604800L) {
                            content = "您的驾驶证有效期不足7天，请尽快更换。如驾驶证过期，将暂时取消您的用车资格。";
                            tipDialog.show();
                            tipDialog.setContent(content);
                        } else {
                            content = "您的驾驶证有效期不足30天，请尽快更换。以免影响您的用车。";
                            tipDialog.show();
                            tipDialog.setContent(content);
                        }
                    }
                }
            }, new DisssmissInterFace() {
                @Override
                public void putError(VolleyError error) {
                    promptDialog.dismiss();
                }
            });
        }
    }

    // 开启地图定位
    public void startLocation() {
        // Does nothing until initView has obtained the map.
        if (mAMap != null) {
            // Re-arms the one-time camera move done by onMyLocationChange.
            isMoveMap = true;
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.daohang));
            myLocationStyle.strokeColor(16777215);
            myLocationStyle.radiusFillColor(16777215);
            // Location updates are requested every 60,000 ms, that is once a minute.
            myLocationStyle.interval(60000L);
            myLocationStyle.myLocationType(5);
            mAMap.setMyLocationStyle(myLocationStyle);
            UiSettings mUiSettings = mAMap.getUiSettings();
            mUiSettings.setMyLocationButtonEnabled(false);
            mUiSettings.setMyLocationButtonEnabled(false);
            // Tilt and rotate gestures and the zoom buttons are turned off, keeping the map flat
            // and north-up, and the built-in location button is hidden.
            mUiSettings.setTiltGesturesEnabled(false);
            mUiSettings.setRotateGesturesEnabled(false);
            mUiSettings.setZoomControlsEnabled(false);
            mAMap.setMyLocationEnabled(true);
            // Location updates arrive in onMyLocationChange.
            mAMap.setOnMyLocationChangeListener(this);
        }
    }

    // 设置网点数据
    public void setNetworkData(List<ResponseAllNetworkCoords.Point> points) {
        // Rebuilds both lists from scratch. network_rent_type 1 is short-term only, 3 is long-term
        // only, and 2 is both. Type 0 and any other value go to the short-term list, and also to
        // the long-term list when handle_long_rent is 1; a type-0 point with handle_long_rent 1,
        // for example, lands in both.
        mLongList.clear();
        mShortList.clear();
        for (ResponseAllNetworkCoords.Point bean : points) {
            switch (bean.network_rent_type) {
                case 0:
                    if (bean.handle_long_rent == 1) {
                        mLongList.add(bean);
                    }
                    mShortList.add(bean);
                    break;
                case 1:
                    mShortList.add(bean);
                    break;
                case 2:
                    mLongList.add(bean);
                    mShortList.add(bean);
                    break;
                case 3:
                    mLongList.add(bean);
                    break;
                default:
                    if (bean.handle_long_rent == 1) {
                        mLongList.add(bean);
                    }
                    mShortList.add(bean);
                    break;
            }
        }
        // Only the current mode's list is redrawn; charging and big-customer modes keep their
        // markers.
        if (flag_status == FLAG_SHORT_TIME) {
            setPoints(mShortList);
        } else if (flag_status == FLAG__LONG_RENT) {
            setPoints(mLongList);
        }
    }

    // 设置点
    protected void setPoints(List<ClusterItem> points) {
        try {
            // Markers are set before showLocationAndMarker, so the first load can frame the
            // nearest network.
            mMapOverlay.setMarkerListall(points, flag_status);// 设置List
            showLocationAndMarker();
            // The user's own-car marker is removed unless the current mode has a car in use:
            // short-term orderType 2, long-rent type 2 or big-customer type 1. Charging mode
            // always removes it.
            switch (flag_status) {
                case FLAG_SHORT_TIME:
                    if (mShortTimeOrderBean.orderType != 2) {
                        mMapOverlay.setMyCar(null);
                    }
                    break;
                case FLAG__LONG_RENT:
                    if (mLongRentOrderBean.type != 2) {
                        mMapOverlay.setMyCar(null);
                    }
                    break;
                case FLAG_PILE:
                    mMapOverlay.setMyCar(null);
                    break;
                case FLAG_BIGCUSTOME:
                    if (mBigCustomerOrderBean.type != 1) {
                        mMapOverlay.setMyCar(null);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any failure while drawing is logged, and the screen stays as it was.
            MyException.printStackTrace(e);
        }
    }

    @Override
    public void onClickGo(ClusterItem cluster) {
        LatLng latLng = cluster.getLatLng();
        // Navigation needs the user's position; without it only a message is shown.
        if (MyAppcation.getMyAppcation().getMyLocation() != null) {
            AndroidTool.startNaviActivity(MainActivity.this,
                    MyAppcation.getMyAppcation().getMyLocation(), latLng);
        } else {
            Tools.showMessage("未获取到您的位置信息");
        }
    }

    /**
     * 网点图片
     *
     * @param cluster
     */
    @Override
    public void PanoramaVisible(ClusterItem cluster) {
        // Network photos: a non-empty list opens PanoramaActivity, and an empty one shows a
        // message.
        RequestGetNetworkImgs reuqestBean = new RequestGetNetworkImgs();
        reuqestBean.networkId = cluster.getNetworkId();
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, reuqestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                ArrayList<String> imgs = (ArrayList<String>) JSON.parseArray(response, String.class);
                if (imgs != null && imgs.size() > 0) {
                    intent = new Intent(MyAppcation.getMyAppcation(), PanoramaActivity.class);
                    intent.putExtra("title", "网点照片");
                    intent.putExtra("imgs", imgs);
                    startActivity(intent);
                } else {
                    Tools.showMessage("当前网点无照片");
                }
            }
        }, mDisssmissInterFace);
    }

    /**
     * 点击mapView
     */
    @Override
    public void onMapClick() {
        // A map tap collapses the sheet according to the mode. Charging mode keeps it at min
        // offset during a session, short-term mode with a car in use rebuilds the in-use page
        // through orderShow, and big-customer mode keeps it up while a car is in use. Long-rent
        // mode has no case here.
        switch (flag_status) {
            case FLAG_PILE:
                if (start_chargeBean == null) {
                    mScrollDownLayout.setToExitOffset();
                } else {
                    mScrollDownLayout.setToMinOffset();
                }
                break;
            case FLAG_SHORT_TIME:
                if (mShortTimeOrderBean.orderType != 2) {
                    mScrollDownLayout.setToExitOffset();
                } else {
                    orderShow();
                }
                break;
            case FLAG_BIGCUSTOME:
                if (mBigCustomerOrderBean.type == 1) {
                    mScrollDownLayout.setToMinOffset();
                } else {
                    mScrollDownLayout.setToExitOffset();
                }
                break;
        }
        // The long-rent sheet is moved to its max offset on every tap, whatever the mode.
        mScrollDownLayoutLongRent.setToMaxOffset();
    }

    @Override
    protected void onResume() {
        // The map view follows the activity lifecycle, and the points timer runs only while the
        // activity is resumed.
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
        if (mTask != null) {
            mTask.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
        if (mTask != null) {
            mTask.cancel();
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        // A latitude of exactly 0 is treated as having no position and is ignored.
        if (location.getLatitude() != 0.00) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // The camera jumps to the position at zoom 12, once per startLocation.
            if (isMoveMap) {
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));// 移动到当前位置
                isMoveMap = false;
            }
            // The first location ever stored triggers framing of the nearest network; later
            // updates only replace the stored location.
            if (MyAppcation.getMyAppcation().getLocation() == null) {
                MyAppcation.getMyAppcation().setLocation(location);
                showLocationAndMarker();
            } else {
                MyAppcation.getMyAppcation().setLocation(location);
            }
        }
    }

    private void showLocationAndMarker() {
        // Runs once per activity, and only when both a location and short-term networks exist.
        // setPoints and onMyLocationChange both call it, so whichever of the two arrives second
        // does the framing.
        if (isFirst) {
            if (MyAppcation.getMyAppcation().getLocation() != null) {
                if (mShortList != null && mShortList.size() > 0) {
                    isFirst = false;
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    int size = mShortList.size();
                    int index = 0;
                    // Linear search for the closest short-term network, whatever its car count.
                    // Because the test is >=, a tie goes to the later index: distances of 800, 500
                    // and 500 m pick index 2.
                    float min = AMapUtils.calculateLineDistance(MyAppcation.getMyAppcation().getMyLocation(), mShortList.get(0).getLatLng());
                    for (int i = 0; i < size; i++) {
                        if (min >= AMapUtils.calculateLineDistance(MyAppcation.getMyAppcation().getMyLocation(), mShortList.get(i).getLatLng())) {
                            index = i;
                            min = AMapUtils.calculateLineDistance(MyAppcation.getMyAppcation().getMyLocation(), mShortList.get(i).getLatLng());
                        }

                    }
                    // The camera fits both the user and that network, with 200 px of padding.
                    builder.include(mShortList.get(index).getLatLng());
                    builder.include(MyAppcation.getMyAppcation().getMyLocation());
                    LatLngBounds bounds = builder.build();
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode. RESULT_OK of the scanner (request 2) carries a scan or typed
        // code (a page's own RESULT_OK, e.g. Bluetooth turned on, is not a failed scan), 1
        // asks for a full order refresh, and 4 carries a search history pick.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode != 2) {
                    break;
                }
                if (data == null) {
                    Tools.showMessage("扫码失败!");
                } else {
                    Bundle bundle = data.getExtras();
                    // 扫描到的内容
                    String result = bundle.getString("result");
                    // isedit marks a code typed by hand rather than scanned.
                    boolean isedit = bundle.getBoolean("isedit", false);
                    try {
                        // In charging mode a typed code arrives with charging already started, its
                        // session in startChargeBean. A scanned code is sent for parsing, and its
                        // connector id leads to the PIN dialog.
                        if (flag_status == MainActivity.FLAG_PILE) {
                            if (isedit) {
                                ResponseStartCharge startChargeBean = bundle.getParcelable("startChargeBean");
                                setPileOrder(startChargeBean);
                            } else {
                                RequestParseCode requestParseCode = new RequestParseCode();
                                requestParseCode.code = result;
                                MyAppcation.getMyAppcation().getPostData(MainActivity.this, requestParseCode,
                                        new GetDataInterFace<String>() {
                                            @Override
                                            public void onResponse(String response) {
                                                ResponseParseCode mResponseParseCode = JSON.parseObject(response, ResponseParseCode.class);
                                                startGetPileInfoFromScan(mResponseParseCode.getConnectorId());
                                            }
                                        }, mDisssmissInterFace);
                            }
                        } else {
                            // In other modes a typed code is a car number. A scanned code is
                            // parsed by StringTools.getObject: field t of 1 sends field y as
                            // car_id, 2 asks the user to switch to charging scan, and anything
                            // else is reported as a bad code.
                            if (isedit) {
                                RequestCarRentCar mRequestCarRentCar = new RequestCarRentCar();
                                mRequestCarRentCar.car_number = result;
                                startGetCarInfoFromScan(mRequestCarRentCar);
                            } else {
                                JSONObject htmlResponse = StringTools.getObject(result);
                                if (htmlResponse.getInt("t") == 1) {
                                    RequestQrCar mRequestQrCar = new RequestQrCar();
                                    mRequestQrCar.car_id = htmlResponse.getInt("y");
                                    startGetCarInfoFromScan(mRequestQrCar);
                                } else if (htmlResponse.getInt("t") == 2) {
                                    Tools.showMessage("请切换至扫码充电");
                                } else {
                                    Tools.showMessage("二维码错误!");
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Parse failures and missing fields end in the same bad-code message.
                        MyException.printStackTrace(e);
                        Tools.showMessage("二维码错误");
                    }
                }
                break;
            case 1:
                // Result 1 clears the local short-term order and fetches both the order and the
                // points again, as dataChang flag 15 does.
                mShortTimeOrderBean.orderType = 0;
                mScrollDownLayout.setToExitOffset();
                if (MyAppcation.getMyAppcation().getUserBean() != null) {
                    getOrderInfo();
                }
                getNetworkCoords();
                break;
            case 4:
                // Result 4 turns the picked history entry into a single marker and pans the camera
                // to it.
                if (data != null) {
                    ResponseSearchHistory t = (ResponseSearchHistory) data.getSerializableExtra("bean");
                    mMapOverlay.addSingleClusterItem(t);
                    mAMap.animateCamera(CameraUpdateFactory.changeLatLng(t.getLatLng()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads the car behind a scanned or typed code and shows it as one page. In big-customer mode
     * the request first gets the group id through getBigCustomerInviteInfo, which shows the result
     * in its own way.
     */
    private void startGetCarInfoFromScan(Request requestBean) {
        GetDataInterFace<String> listen = new GetDataInterFace<String>() {
            @Override
            public void onResponse(String result) {
                promptDialog.dismiss();
                List<CarInfoBean> carInfoBean = JSON.parseArray(result,
                        CarInfoBean.class);
                // An empty reply shows a message and leaves the pager alone.
                if (carInfoBean == null || carInfoBean.size() == 0) {
                    Tools.showMessage("暂无车辆");
                    return;
                }
                if (fragmentList != null) {
                    fragmentList.clear();
                } else {
                    fragmentList = new ArrayList<Fragment>();
                }
                if (mShortCarList != null) {
                    mShortCarList.clear();
                } else {
                    mShortCarList = new ArrayList<ClusterItem>();
                }
                // Only the first returned car gets a page, built with no network, not renting and
                // time 0; every returned car is added as a marker.
                ResponseGetNetworkCarListInfo.BillingArr mBillingArr = JSON.parseObject(
                        carInfoBean.get(0).carBillingConfig, ResponseGetNetworkCarListInfo.BillingArr.class);
                ShortTimeCarInfoFragment carInfoFrament = ShortTimeCarInfoFragment
                        .newInstance(0, carInfoBean.get(0), null, false,
                                mainActivityInterFace, mBillingArr, 0L);
                carInfoFrament.setItem(0);
                mShortCarList.addAll(carInfoBean);
                fragmentList.add(carInfoFrament);
                mMapOverlay.setMClustersCar(mShortCarList);
                setViewPageAdapter();
            }
        };
        if (flag_status == MainActivity.FLAG_BIGCUSTOME) {
            //主动申请获取到长连的ID
            getBigCustomerInviteInfo(requestBean);
        } else {
            promptDialog.show();
            MyAppcation.getMyAppcation().getPostData(this, requestBean, listen, mDisssmissInterFace);
        }
    }

    private void startGetPileInfoFromScan(final String connectorId) {
        // Charging start: the PIN from the dialog is sent with the connector id and chargeType 1.
        // Success closes both dialogs and shows the session; failure clears the PIN and keeps the
        // dialog open for another try.
        final PilePasswordDialog passwordDialog = new PilePasswordDialog(this);
        PilePasswordDialog.DissMissable mDissMissable = new PilePasswordDialog.DissMissable() {
            @Override
            public void getPsw(String pwd) {
                RequestStartCharge start_chargeRequest = new RequestStartCharge();
                start_chargeRequest.chargeType = 1;
                start_chargeRequest.connectorId = connectorId;
                start_chargeRequest.userPin = pwd;
                promptDialog.show();
                GetDataInterFace<String> listener = new GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String result) {
                        promptDialog.dismiss();
                        passwordDialog.dismiss();
                        ResponseStartCharge start_chargeBean = JSON.parseObject(result, ResponseStartCharge.class);
                        setPileOrder(start_chargeBean);
                    }
                };
                MyAppcation.getMyAppcation().getPostData(MainActivity.this, start_chargeRequest, listener, new DisssmissInterFace() {
                    @Override
                    public void putError(VolleyError error) {
                        passwordDialog.clearPassword();
                        promptDialog.dismiss();
                    }
                });
            }
        };
        passwordDialog.setmDissMissable(mDissMissable);
        passwordDialog.show();
    }

    /***
     * 获取公共的长链ID
     */
    public void getBigCustomerInviteInfo(final Request request) {
        // Two-step request. First the group id is fetched and set on a RequestQrCar or
        // RequestCarRentCar; any other request type stops after this first step.
        promptDialog.show();
        RequestGetBigCustomerInviteInfo requestBean = new RequestGetBigCustomerInviteInfo();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                ResponseBigCustomerInviteInfo bean = JSON.parseObject(response, ResponseBigCustomerInviteInfo.class);
                if (request instanceof RequestQrCar) {
                    ((RequestQrCar) request).bigCustomerId = bean.big_customer_id;
                } else if (request instanceof RequestCarRentCar) {
                    ((RequestCarRentCar) request).bigCustomerId = bean.big_customer_id;
                } else {
                    return;
                }
                // The car reply replaces mBigCustomerCarList, shows a page for its first car, and
                // adds markers for all of them.
                MyAppcation.getMyAppcation().getPostData(MainActivity.this, request, new GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String response) {
                        promptDialog.dismiss();
                        List<CarInfoBean> carInfoBean = JSON.parseArray(response, CarInfoBean.class);
                        if (fragmentList != null) {
                            fragmentList.clear();
                        } else {
                            fragmentList = new ArrayList<Fragment>();
                        }
                        if (mBigCustomerCarList != null) {
                            mBigCustomerCarList.clear();
                        } else {
                            mBigCustomerCarList = new ArrayList<ClusterItem>();
                        }
                        mBigCustomerCarList.addAll(carInfoBean);
                        BigCustomerCarInfoFragment mBigCustomerCarInfoFragment = BigCustomerCarInfoFragment.newInstance(0, mBigCustomerCarList.get(0), mainActivityInterFace);
                        mBigCustomerCarInfoFragment.setItem(0);
                        fragmentList.add(mBigCustomerCarInfoFragment);
                        mMapOverlay.setMClustersCar(mBigCustomerCarList);
                        setViewPageAdapter();
                    }
                }, mDisssmissInterFace);
            }
        }, mDisssmissInterFace);
    }

    @Override
    public void onClick(View arg0) {
        // The in-use button rebuilds the order page. The reservation button starts use of the car
        // reserved in short-term or big-customer mode, whichever matches the current mode.
        switch (arg0.getId()) {
            case R.id.iv_using_car: // 返回租车界面
                setPage();
                break;
            case R.id.button:
                if (mShortTimeOrderBean.orderType == 1 && flag_status == FLAG_SHORT_TIME) {//短租预约页面
                    mShortTimeSubscribeFrament.startUser();
                }
                if (mBigCustomerOrderBean.type == 2 && flag_status == FLAG_BIGCUSTOME) {//长连预约页面
                    mBigCustomerSubscribeFrament.startUser();
                }
            default:
                break;
        }
    }

    // 得到大客户界面
    private void getDaKeHuData() {
        // With no order and cars already loaded, pages and markers are rebuilt from the stored
        // list without a request. Otherwise cars are fetched while the bottom spinner runs.
        if (mBigCustomerOrderBean != null && mBigCustomerOrderBean.type == 0
                && mBigCustomerCarList != null && mBigCustomerCarList.size() > 0) {
            if (fragmentList != null) {
                fragmentList.clear();
            } else {
                fragmentList = new ArrayList<Fragment>();
            }
            int size = mBigCustomerCarList.size();
            for (int i = 0; i < size; i++) {
                BigCustomerCarInfoFragment carInfoFrament = BigCustomerCarInfoFragment.newInstance(i, mBigCustomerCarList.get(i), mainActivityInterFace);
                carInfoFrament.setItem(i);
                fragmentList.add(carInfoFrament);
            }
            mMapOverlay.setMClustersCar(mBigCustomerCarList);
            setViewPageAdapter();
        } else {
            RequestGetCarList requestBean = new RequestGetCarList();
            mMainBottomFragment.startAnimation();// 转圈
            promptDialog.show();
            MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
                @Override
                public void onResponse(String response) {
                    promptDialog.dismiss();
                    mMainBottomFragment.clearAnimation();
                    // The refresh button is hidden once a reply arrives and shown again after 5 s,
                    // but only if the user is still in big-customer mode.
                    mMainBottomFragment.setFreshIsVisable(View.INVISIBLE);
                    ResponseCarList get_car_list_Response = JSON.parseObject(response, ResponseCarList.class);
                    // 延迟显示刷新按钮
                    if (mHandler == null) {
                        mHandler = new Handler();
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (flag_status == FLAG_BIGCUSTOME) {
                                mMainBottomFragment.setFreshIsVisable(View.VISIBLE);
                            }
                        }
                    }, 5000);
                    // An empty list shows a message and keeps the old markers and pages.
                    if (get_car_list_Response.list == null || get_car_list_Response.list.size() == 0) {
                        Tools.showMessage("暂无车辆");
                        return;
                    }
                    if (mBigCustomerCarList != null) {
                        mBigCustomerCarList.clear();
                    } else {
                        mBigCustomerCarList = new ArrayList<ClusterItem>();
                    }
                    get_car_list_Response.list = SwapData.getNewListData(get_car_list_Response.list);
                    mBigCustomerCarList.addAll(get_car_list_Response.list);

                    // Markers are updated even when there is an order. Car pages are built only
                    // when there is none (type 0), so an order page is not replaced.
                    mMapOverlay.setMClustersCar(mBigCustomerCarList);

                    if (mBigCustomerOrderBean.type == 0) {
                        if (fragmentList != null) {
                            fragmentList.clear();
                        } else {
                            fragmentList = new ArrayList<Fragment>();
                        }
                        int size = get_car_list_Response.list.size();
                        for (int i = 0; i < size; i++) {
                            BigCustomerCarInfoFragment carInfoFrament = BigCustomerCarInfoFragment.newInstance(i, get_car_list_Response.list.get(i), mainActivityInterFace);
                            carInfoFrament.setItem(i);
                            fragmentList.add(carInfoFrament);
                        }
                        setViewPageAdapter();
                    }

                }
            }, new DisssmissInterFace() {
                @Override
                public void putError(VolleyError error) {
                    if (promptDialog != null) {
                        promptDialog.dismiss();
                    }
                    // A failure only stops the spinner and the dialog.
                    mMainBottomFragment.clearAnimation();
                }
            });
        }
    }

    // 长租车请求
    private void getNetworkInfo(final ClusterItem item) {
        // Loads a long-rent network's info. The page also receives the current long-rent order
        // bean.
        RequestGetNetworkInfo requestBean = new RequestGetNetworkInfo();
        requestBean.networkId = item.getNetworkId();
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                ResponsePlieNetworkInfo base = JSON.parseObject(response, ResponsePlieNetworkInfo.class);
                LongTimeCarInfoFragment carInfoFrament = LongTimeCarInfoFragment.newInstance(mLongRentOrderBean, item, base, mainActivityInterFace);
                if (fragmentList != null) {
                    fragmentList.clear();
                } else {
                    fragmentList = new ArrayList<Fragment>();
                }
                fragmentList.add(carInfoFrament);
                setViewPageAdapter();
            }
        }, mDisssmissInterFace);
    }

    // 长租车订单信息
    private void getLongRentOrderInfo() {
        RequestGetLongrentOrderInfo requestBean = new RequestGetLongrentOrderInfo();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                // type 0 shows no order and hides the overlay. Types 1 and 2 parse data into the
                // reservation or in-use bean for the overlay.
                mLongRentOrderBean = JSON.parseObject(response, ResponseLongRentOrder.class);
                if (mLongRentOrderBean != null) {
                    switch (mLongRentOrderBean.type) {
                        case 0:
                            orderShow();// 显示租车相关的订单界面
                            setOrderDataFragment();// 显示相关租车订单状态下的设置界面
                            break;
                        case 1:
                            mLongRentOrderBean.bean = JSON.parseObject(mLongRentOrderBean.data, LongRentSubscribeBean.class);
                            setOrderDataFragment();
                            break;
                        case 2:
                            mLongRentOrderBean.bean = JSON.parseObject(mLongRentOrderBean.data, LongRentOrderBean.class);
                            setOrderDataFragment();
                            break;
                        default:
                            break;
                    }
                } else {
                    // A reply that parses to null is replaced by an empty bean, so later reads of
                    // the type do not fail.
                    mLongRentOrderBean = new ResponseLongRentOrder();
                    setOrderDataFragment();
                }
            }
        }, mDisssmissInterFace);
    }

    /**
     * Loads the car types of a long-rent network. With none, a message is shown; otherwise
     * LongRentOrderYuyueActivity opens with the list and the current long-rent bean as JSON
     * strings.
     */
    private void getData(String network_id) {
        RequestGetNetworkCarGenreList requestBean = new RequestGetNetworkCarGenreList();
        requestBean.network_id = network_id;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                ResponseGetNetworkCarGenreList bean = JSON.parseObject(response, ResponseGetNetworkCarGenreList.class);
                if (bean.carGenreList == null || bean.carGenreList.size() == 0) {
                    Tools.showMessage("该网点暂无车型");
                    return;
                }
                Intent intent = new Intent(MyAppcation.getMyAppcation(), LongRentOrderYuyueActivity.class);
                intent.putExtra("bean", JSON.toJSONString(bean));
                intent.putExtra("JSONString", JSON.toJSONString(mLongRentOrderBean.bean));
                startActivity(intent);
            }
        }, mDisssmissInterFace);
    }


    // 大客户车订单获取
    private void getBigCustomerOrder() {
        // type 2 parses content as a reservation and type 1 as a car in use; any other type loads
        // the car list. setPage redraws in every case, including after a failure, when the car
        // list is loaded too.
        promptDialog.show();
        RequestBigCustomerGetUserCarOrder requestBean = new RequestBigCustomerGetUserCarOrder();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {

            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                mBigCustomerOrderBean = JSON.parseObject(response, ResponseBigCustomerOrder.class);
                if (mBigCustomerOrderBean.type == 2) {
                    DaKeHuYuYueBean daKeHuYuYueBean = JSON.parseObject(mBigCustomerOrderBean.content, DaKeHuYuYueBean.class);
                    mBigCustomerOrderBean.bean = daKeHuYuYueBean;
                } else if (mBigCustomerOrderBean.type == 1) {
                    BigCustomerOrderBean daKeHuOrderBean = JSON.parseObject(mBigCustomerOrderBean.content, BigCustomerOrderBean.class);
                    mBigCustomerOrderBean.bean = daKeHuOrderBean;
                } else {
                    getDaKeHuData();
                }
                setPage();
            }

        }, new DisssmissInterFace() {

            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
                getDaKeHuData();
                setPage();
            }
        });

    }

    // 显示用车中的订单
    protected void orderShow() {
        // An in-use page is shown only for short-term orderType 2 or big-customer type 1, each in
        // its own mode; every other state hides the sheet. The scan button is updated at the end.
        boolean isHaveOrder = false;
        if ((mShortTimeOrderBean.orderType == 2 && flag_status == FLAG_SHORT_TIME)
                || (mBigCustomerOrderBean.type == 1 && flag_status == FLAG_BIGCUSTOME)) {
            isHaveOrder = true;
        }
        if (isHaveOrder) {
            if (flag_status == FLAG_SHORT_TIME) {
                if (fragmentList.size() > 0) {
                    fragmentList.clear();
                }
                ShortTimeRentcarFragment carInfoFrament = new ShortTimeRentcarFragment();
                carInfoFrament.setInitData(mShortTimeOrderBean.mShortTimeBean);
                carInfoFrament.setMainActivityInterFace(mainActivityInterFace);
                fragmentList.add(carInfoFrament);
                setViewPageAdapter();
            } else {
                if (fragmentList.size() > 0) {
                    fragmentList.clear();
                }
                Fragment carInfoFrament;
                carInfoFrament = BigCustomerRentcarFragment.newInstance(mBigCustomerOrderBean.bean, mainActivityInterFace);
                fragmentList.add(carInfoFrament);
                setViewPageAdapter();
            }
        } else {
            mScrollDownLayout.setToExitOffset();
        }
        setScanVisiableAndText();
    }

    // 初始化订单相关的Fragment
    private void initOrderFragment() {
        // The three order beans are created here, so later code can read them without null checks.
        mShortTimeOrderBean = new ResponseShortTimeOrder();
        mBigCustomerOrderBean = new ResponseBigCustomerOrder();
        mLongRentOrderBean = new ResponseLongRentOrder();

        // The four order overlays are added, hidden, to their containers in one transaction. Only
        // showOrderFragment shows them afterwards, one at a time.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (mBigCustomerSubscribeFrament == null) {
            mBigCustomerSubscribeFrament = BigCustomerSubscribeFragment.newInstance(mBigCustomerOrderBean.bean, mainActivityInterFace);
        }
        transaction.add(R.id.yuyue, mBigCustomerSubscribeFrament);
        transaction.hide(mBigCustomerSubscribeFrament);

        // 短租预约车辆
        if (mShortTimeSubscribeFrament == null) {
            mShortTimeSubscribeFrament = ShortTimeSubscribeFragment.newInstance(mShortTimeOrderBean.mShortTimeBean, mainActivityInterFace);
        }
        transaction.add(R.id.yuyue, mShortTimeSubscribeFrament);
        transaction.hide(mShortTimeSubscribeFrament);

        // 长租预约车辆
        if (mLongTimeSubscribeFrament == null) {
            mLongTimeSubscribeFrament = LongTimeSubscribeFragment.newInstance(mLongRentOrderBean.bean);
        }
        transaction.add(R.id.frameLayout, mLongTimeSubscribeFrament);
        transaction.hide(mLongTimeSubscribeFrament);

        // 长租使用车辆
        if (mLongTimeRentCarFrament == null) {
            mLongTimeRentCarFrament = LongTimeRentCarFragment.newInstance(mLongRentOrderBean.bean, mainActivityInterFace);
        }
        transaction.add(R.id.frameLayout, mLongTimeRentCarFrament);
        transaction.hide(mLongTimeRentCarFrament);

        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onScrollProgressChanged(float currentProgress) {// 滑动过程中
        // Only the end points are passed on: 0 calls onScrollToTop and 1 calls onScrollToBottom,
        // and only when the first page implements ScrollRect.
        if ((currentProgress == 0.0f || currentProgress == 1.0f)
                && fragmentList.get(0) instanceof ScrollRect) {
            ScrollRect mScrollRect = (ScrollRect) fragmentList.get(0);
            if (currentProgress == 0.0f) {
                mScrollRect.onScrollToTop();
            } else {
                mScrollRect.onScrollToBottom();
            }
        }
    }

    @Override
    public void onScrollProgressChanged(int offoxt) {
        // If the first page implements ScrollInterFaceAble, every page is cast and given the
        // offset, so all pages in the list must implement it.
        if (fragmentList.get(0) instanceof ScrollInterFaceAble) {
            for (Fragment mFragment : fragmentList) {
                ScrollInterFaceAble mShortTimeCarInfoFragment = (ScrollInterFaceAble) mFragment;
                mShortTimeCarInfoFragment.setOffext(offoxt);
            }

        }
    }

    @Override
    public void onScrollFinished(ScrollDownLayout.Status currentStatus) {
        // Once the sheet has left the screen, mRect is reset and orderShow runs; with a car in
        // use, this puts the order page back.
        if (currentStatus == ScrollDownLayout.Status.EXIT) {
            MyRelativeLayout.mRect.set(0, 0, 0, 0);
            orderShow();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops both timers and drops pending handler work so no delayed callback runs after
        // destruction. BluetoothHelper's static activity reference is set to null.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (mTask != null) {
            mTask.cancel();
        }
        if (mTaskTime != null) {
            mTaskTime.cancel();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHandlerOrder != null) {
            mHandlerOrder.removeCallbacksAndMessages(null);
        }
        BluetoothHelper.activity = null;
        super.onDestroy();
    }

    /**
     * 根据当前模式和订单状态控制订单Fragment显示
     */
    private void setOrderDataFragment() {
        // Hides the reservation button first; only a short-term or big-customer reservation turns
        // it back on. The overlay follows the mode and the order state, and charging mode never
        // shows one. A type without a case leaves the overlay unchanged.
        mDrawButton.setVisibility(View.GONE);
        switch (flag_status) {
            case FLAG_SHORT_TIME:
                switch (mShortTimeOrderBean.orderType) {
                    case 0://无订单
                        showOrderFragment(null);
                        // The use-car text on the bottom bar shows only when there is no
                        // short-term order.
                        mMainBottomFragment.setTvUseCarVisible(View.VISIBLE);
                        break;
                    case 1://短租预约中
                        mDrawButton.setVisibility(View.VISIBLE);
                        mShortTimeSubscribeFrament.setData(mShortTimeOrderBean.mShortTimeBean);
                        showOrderFragment(mShortTimeSubscribeFrament);
                        mMainBottomFragment.setTvUseCarVisible(View.INVISIBLE);
                        break;
                    case 2://短租用车中
                        showOrderFragment(null);
                        mMainBottomFragment.setTvUseCarVisible(View.INVISIBLE);
                        break;
                }
                break;
            case FLAG__LONG_RENT:
                mDrawButton.setVisibility(View.GONE);
                switch (mLongRentOrderBean.type) {
                    case 0:
                        showOrderFragment(null);
                        break;
                    case 1://长租预约
                        mLongTimeSubscribeFrament.setBean(mLongRentOrderBean.bean);
                        showOrderFragment(mLongTimeSubscribeFrament);
                        break;
                    case 2://长租用车
                        mLongTimeRentCarFrament.setBean(mLongRentOrderBean.bean);
                        showOrderFragment(mLongTimeRentCarFrament);
                        break;
                }
                break;
            case FLAG_PILE:
                showOrderFragment(null);
                break;
            case FLAG_BIGCUSTOME:
                switch (mBigCustomerOrderBean.type) {
                    case 0:
                        showOrderFragment(null);
                        break;
                    case 1:
                        showOrderFragment(null);
                        break;
                    case 2:
                        mDrawButton.setVisibility(View.VISIBLE);
                        mBigCustomerSubscribeFrament.setData(mBigCustomerOrderBean.bean);
                        showOrderFragment(mBigCustomerSubscribeFrament);
                        break;
                }
                break;
        }
        setScanVisiableAndText();
    }

    // 切换显示的订单Fragment，传null时隐藏当前的
    private void showOrderFragment(Fragment fragment) {
        // Builds one transaction. The previous overlay is hidden if it differs from the new one or
        // null is passed, and the new one is shown if it differs. Passing the fragment already
        // shown commits nothing; passing null hides it and clears the field.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        boolean isCommit = false;
        if (this.fragment != null && (this.fragment != fragment || fragment == null)) {
            transaction.hide(this.fragment);
            isCommit = true;
        }
        if (fragment != null && this.fragment != fragment) {
            transaction.show(fragment);
            isCommit = true;
        }
        if (isCommit) {
            transaction.commitAllowingStateLoss();
        }
        this.fragment = fragment;
    }


    /**
     * Switches the mode. Each case sets flag_status, hides the sheet, redraws that mode's points
     * and loads that mode's order.
     */
    public void setFlag(int flag) {
        ivUsingCar.setVisibility(View.GONE);
        switch (flag) {
            case FLAG_SHORT_TIME:
                mMainBottomFragment.setFreshIsVisable(View.INVISIBLE);
                flag_status = FLAG_SHORT_TIME;
                setPoints(mShortList);
                mScrollDownLayout.setToExitOffset();
                setPage();
                break;
            case FLAG_PILE:
                mMainBottomFragment.setFreshIsVisable(View.INVISIBLE);
                mScrollDownLayout.setToExitOffset();
                flag_status = FLAG_PILE;
                setOrderDataFragment();// showFragment
                // Charging points are reused when already loaded; otherwise the map points are
                // cleared and getAllNetwork fetches them. The charging order is checked only for a
                // logged-in user.
                if (mPileList != null && mPileList.size() > 0) {
                    setPoints(mPileList);
                } else {
                    setPoints(null);
                    getAllNetwork();
                }
                if (MyAppcation.getMyAppcation().getUserBean() != null) {
                    getPileOrder();
                }
                break;
            case FLAG__LONG_RENT:
                mMainBottomFragment.setFreshIsVisable(View.INVISIBLE);
                mScrollDownLayout.setToExitOffset();
                flag_status = FLAG__LONG_RENT;
                setPoints(mLongList);
                if (MyAppcation.getMyAppcation().getUserBean() != null) {
                    getLongRentOrderInfo();
                }
                setScanVisiableAndText();
                break;
            // Big-customer mode shows the refresh button, clears the network points, and lets
            // getBigCustomerOrder choose between the car list and the order.
            case FLAG_BIGCUSTOME:
                flag_status = FLAG_BIGCUSTOME;
                mScrollDownLayout.setToExitOffset();
                mMainBottomFragment.setFreshIsVisable(View.VISIBLE);
                setPoints(null);
                getBigCustomerOrder();
                break;
            default:
                break;
        }
    }

    private void setScanVisiableAndText() {
        // The scan button is visible when there is no order in short-term or big-customer mode,
        // and always in charging mode. Long-rent mode and any active order hide it.
        if ((mShortTimeOrderBean.orderType == 0 && flag_status == FLAG_SHORT_TIME)
                || (mBigCustomerOrderBean.type == 0 && flag_status == FLAG_BIGCUSTOME)) {
            mMainBottomFragment.setScanVisable(View.VISIBLE);
        } else if (flag_status == FLAG_PILE) {
            mMainBottomFragment.setScanVisable(View.VISIBLE);
        } else {
            mMainBottomFragment.setScanVisable(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The first press collapses the views as a map tap would and opens a two-second window. A
        // second press inside that window calls reMoveAllBaseInterFace; the base back handling is
        // never called.
        if (!isExit) {
            isExit = true;
            onMapClick();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            MyAppcation.getMyAppcation().reMoveAllBaseInterFace();
        }
    }

    /**
     * 检查充电订单
     */
    private void getPileOrder() {
        RequestCheckOrder requestBean = new RequestCheckOrder();
        GetDataInterFace<String> listener = new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                // Cleared first, so no session remains when the reply holds none. A reply that
                // starts with "[" carries no order object, and handling ends here.
                start_chargeBean = null;//预先清除里面的数据
                if (response.startsWith("["))
                    return;
                final CheckOrderBean check_orderBean = JSON.parseObject(response, CheckOrderBean.class);
                // A charging order opens the charging page and is stored, so network clicks show
                // it instead of pile info. An unpaid order instead offers PileOrderDetailActivity
                // with its order number and a status of true.
                if (check_orderBean.charging_order != null) {// 充电中 直接进入充电页面
                    mScrollDownLayout.setToExitOffset();
                    setPileOrder(check_orderBean.charging_order);
                    start_chargeBean = check_orderBean.charging_order;// 赋值表示订单正在进行中 避免点击网点就会刷新数据
                } else if (check_orderBean.no_pay_order != null) {// 有未支付订单
                    TipDialog tipDialog = new TipDialog(MainActivity.this,
                            "温馨提示", "您有未支付的订单，去支付？",
                            new MyDialogButton() {
                                @Override
                                public void setTitle(int flag, String str) {
                                    intent = new Intent(getApplicationContext(),
                                            PileOrderDetailActivity.class);
                                    intent.putExtra("orderId",
                                            check_orderBean.no_pay_order.orderNo);
                                    intent.putExtra("status", true);
                                    startActivity(intent);
                                }
                            });
                    tipDialog.show();
                }
            }
        };
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, listener, mDisssmissInterFace);
    }

    /**
     * 获取所有充电网点
     */
    public void getAllNetwork() {
        final RequestGetAllNetwork requestBean = new RequestGetAllNetwork();
        // Same stamp and cache scheme as getNetworkCoords, under its own key. A changed list
        // replaces mPileList, and an unchanged one is rebuilt from the cache.
        requestBean.times = Helper_SharedPreferences.getIntSp("Get_all_network_timev16/");
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String response) {
                        promptDialog.dismiss();
                        ResponseAllNetwork get_all_networkResponse = JSON.parseObject(response, ResponseAllNetwork.class);
                        Helper_SharedPreferences.setIntSp("Get_all_network_timev16/", get_all_networkResponse.times);

                        if (get_all_networkResponse.is_update == 1) {
                            String json = JSON.toJSONString(get_all_networkResponse.points);
                            MyCache.getMyCache().putCache(requestBean.getUrl(), json);

                            if (mPileList == null) {
                                mPileList = new ArrayList<ClusterItem>();
                            } else {
                                mPileList.clear();
                            }
                            mPileList.addAll(get_all_networkResponse.points);
                            setPoints(mPileList);
                        } else {
                            String json = MyCache.getMyCache().getCache(requestBean.getUrl());
                            List<ResponseAllNetwork.PileNetWork> listCache = JSON.parseArray(json, ResponseAllNetwork.PileNetWork.class);
                            if (mPileList == null) {
                                mPileList = new ArrayList<ClusterItem>();
                            }
                            mPileList.clear();
                            mPileList.addAll(listCache);
                            setPoints(mPileList);
                        }

                    }
                }
                , new DisssmissInterFace() {
                    @Override
                    public void putError(VolleyError error) {
                        promptDialog.dismiss();
                        // On failure a non-empty cache is loaded into mPileList and drawn.
                        String json = MyCache.getMyCache().getCache(requestBean.getUrl());
                        if (!TextUtils.isEmpty(json)) {
                            List<ResponseAllNetwork.PileNetWork> listCache = JSON.parseArray(json, ResponseAllNetwork.PileNetWork.class);
                            if (mPileList == null) {
                                mPileList = new ArrayList<ClusterItem>();
                            }
                            mPileList.clear();
                            for (ResponseAllNetwork.PileNetWork bean : listCache) {
                                mPileList.add(bean);
                            }
                            setPoints(mPileList);
                        }
                    }
                });
    }

}
