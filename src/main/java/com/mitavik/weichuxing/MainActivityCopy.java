/*
 * Builds a main screen with three tabs over one container, fl_content, plus a drawer whose slide
 * moves the content. Map points come from a POST request and are sorted into short-time and
 * long-rent lists, which go to two of the fragments. CurrntFragment records which fragment is
 * currently visible, and onTabSelected shows or hides fragments based on it. setNetworkData uses
 * the fragments created in initView, so initView must have run before any response or error
 * callback arrives. Every response, and every error where a list is empty, may rebuild the two
 * lists from the cached copy kept under the request URL.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.nineoldandroids.view.ViewHelper;
import com.pelrevex.bluttoothlibrary.BluetoothHelper;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.fragment.MainLongRentFragment;
import com.mitavik.weichuxing.fragment.MainPileFragment;
import com.mitavik.weichuxing.fragment.MainShortTimeFragment;
import com.mitavik.weichuxing.map.ClusterItem;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestGetAllNetworkCoords;
import com.mitavik.weichuxing.response.bean.ResponseAllNetworkCoords;
import com.mitavik.weichuxing.tools.AndroidTool;
import com.mitavik.weichuxing.tools.Helper_SharedPreferences;
import com.mitavik.weichuxing.tools.MyCache;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class MainActivityCopy extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @Bind(R.id.fl_content)
    FrameLayout flContent;
    @Bind(R.id.iv_person)
    ImageView ivPerson;
    @Bind(R.id.tl_tab)
    TabLayout tlTab;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.content_frame)
    FrameLayout contentFrame;
    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    MainShortTimeFragment mainShortTimeFragment;
    MainLongRentFragment mainLongRentFragment;
    MainPileFragment mainPileFragment;


    /**
     * The fragment currently visible in fl_content. onTabSelected hides it when it shows another
     * fragment, then updates this field.
     */
    Fragment CurrntFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound later, in initView, so the @Bind fields stay null until that runs.
        setContentView(R.layout.activity_main_copy);

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Tabs declared in the layout are cleared first, so there are exactly three. The first is
        // selected before the listener is registered, so onTabSelected does not fire for it; its
        // fragment is added by hand below.
        tlTab.removeAllTabs();
        tlTab.addTab(tlTab.newTab().setText("分时"), true);
        tlTab.addTab(tlTab.newTab().setText("长租"));
        tlTab.addTab(tlTab.newTab().setText("电桩"));
        // Posting defers the indicator change until after the tab strip has been laid out. It then
        // gets a 5dp margin on each side.
        tlTab.post(new Runnable() {
            @Override
            public void run() {
                int marig = Tools.dp2px(5);
                AndroidTool.setIndicator(tlTab, marig, marig);
            }
        });
        mainShortTimeFragment = new MainShortTimeFragment();
        mainLongRentFragment = new MainLongRentFragment();
        mainPileFragment = new MainPileFragment();

        tlTab.addOnTabSelectedListener(this);
        // Only the short-time fragment is added here. The long-rent and pile fragments are added
        // the first time their tab is selected.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_content, mainShortTimeFragment);
        CurrntFragment = mainShortTimeFragment;
        transaction.commitAllowingStateLoss();

        initSlidingMenu();
    }

    private void initSlidingMenu() {


        // The lock mode is chosen once, from whether a user bean exists when the view is set up.
        // With no user, the drawer stays locked closed.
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
                // Child 0 of the DrawerLayout is taken to be the main content view.
                View mContent = mDrawerLayout.getChildAt(0);
                View mMenu = drawerView;
                float scale = 1 - slideOffset;
                // Shift the content along with the left drawer
                if ("LEFT".equals(drawerView.getTag())) {
                    // Because 1 - scale equals slideOffset, the content moves by menu width ×
                    // offset. For example, a 600px menu at offset 0.5 shifts the content by 300px,
                    // so it follows the drawer's edge.
                    ViewHelper.setTranslationX(mContent, mMenu.getMeasuredWidth() * (1 - scale));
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
     * Shows the prompt dialog and posts the request. Both callbacks dismiss the dialog, then
     * either store and show fresh points or fall back to the cached JSON for the request URL.
     */
    private void getNetworkCoords() {

        final RequestGetAllNetworkCoords requestBean = new RequestGetAllNetworkCoords();

        promptDialog.show();

        // The request is always sent with times 0. The value stored in preferences is not read
        // here.
        requestBean.times = 0;

        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String object) {
                promptDialog.dismiss();
                ResponseAllNetworkCoords responseBean = JSON.parseObject(object, ResponseAllNetworkCoords.class);
                // The server's times value is saved on every successful response, whether or not
                // is_update is 1.
                Helper_SharedPreferences.setIntSp("Get_all_network_coords_timev16/", responseBean.times);
                // When is_update is 1, the points are serialized and cached under the request URL
                // before being displayed, so later calls can fall back to them.
                if (responseBean.is_update == 1) {
                    // 更新数据，并缓存
                    MyCache.getMyCache().putCache(requestBean.getUrl(), JSON.toJSONString(responseBean.points));

                    setNetworkData(responseBean.points);           //更新数据
                } else {
                    // Without an update, the cache is used only when both lists are still empty.
                    // If no cache exists, the stored time is reset to 0.
                    if (mShortList.size() == 0 && mLongList.size() == 0) {
                        String cache = MyCache.getMyCache().getCache(requestBean.getUrl());
                        if (!TextUtils.isEmpty(cache)) {
                            List<ResponseAllNetworkCoords.Point> listCache = JSON.parseArray(cache, ResponseAllNetworkCoords.Point.class);
                            setNetworkData(listCache);
                        } else {
                            Helper_SharedPreferences.setIntSp("Get_all_network_coords_timev16/", 0);
                        }
                    }
                }
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
                // On error, the cache is reloaded if either list is empty. The success path
                // requires both lists to be empty.
                if (mLongList.size() == 0 || mShortList.size() == 0) {
                    String cache = MyCache.getMyCache().getCache(requestBean.getUrl());
                    if (!TextUtils.isEmpty(cache)) {
                        List<ResponseAllNetworkCoords.Point> listCache = JSON.parseArray(cache, ResponseAllNetworkCoords.Point.class);
                        setNetworkData(listCache);
                    }
                }
            }
        });
    }

    /**
     * These two list instances are kept for the activity's lifetime. setNetworkData clears and
     * refills them, and hands the same instances to the fragments each time.
     */
    ArrayList<ClusterItem> mShortList = new ArrayList<>();   // 分时集合
    ArrayList<ClusterItem> mLongList = new ArrayList<>();    //     长租 集合


    /**
     * Sorts each point by network_rent_type: 1 goes to short only, 3 to long only, 2 to both. Type
     * 0 and any other value go to short, and also to long when handle_long_rent is 1. For example,
     * type 5 with handle_long_rent 1 lands in both lists, and type 0 with 0 lands in short only.
     * The pile fragment receives neither list.
     */
    public void setNetworkData(List<ResponseAllNetworkCoords.Point> points) {
        mLongList.clear();
        mShortList.clear();
        for (ResponseAllNetworkCoords.Point bean : points) {
            switch (bean.network_rent_type) {
                case 0:
                    if (bean.handle_long_rent == 1) {    // 该网点提供长租
                        mLongList.add(bean);
                    }
                    mShortList.add(bean);
                    break;
                case 1:
                    mShortList.add(bean);   // 该网点只提供短租
                    break;
                case 2:
                    mLongList.add(bean);
                    mShortList.add(bean);
                    break;
                case 3:
                    mLongList.add(bean);
                    break;
                default:
                    if (bean.handle_long_rent == 1) {    // 该网点提供长租
                        mLongList.add(bean);
                    }
                    mShortList.add(bean);
                    break;
            }
        }
        mainShortTimeFragment.setmClusterItems(mShortList);
        mainLongRentFragment.setmClusterItems(mLongList);
    }

    @Override
    public void initData() {
        this.getNetworkCoords();
    }

    @Override
    public void initEvent() {

    }

    /**
     * Position 0 only ever needs show and hide, since that fragment is added in initView.
     * Positions 1 and 2 add their fragment the first time they are chosen, then reuse it. For
     * example, starting on short-time and selecting pile adds the pile fragment and hides
     * short-time; selecting long-rent next adds it and hides pile.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (tab.getPosition() == 0) {
            // Selecting the fragment that is already current commits nothing, so a fragment is
            // never hidden and shown in the same transaction.
            if (CurrntFragment != mainShortTimeFragment) {
                transaction.show(mainShortTimeFragment).hide(CurrntFragment);
                CurrntFragment = mainShortTimeFragment;
                transaction.commitAllowingStateLoss();
            }
        } else if (tab.getPosition() == 1) {
            if (mainLongRentFragment.isAdded()) {
                if (CurrntFragment != mainLongRentFragment) {
                    transaction.show(mainLongRentFragment).hide(CurrntFragment);
                    CurrntFragment = mainLongRentFragment;
                    transaction.commitAllowingStateLoss();
                }
            } else {
                transaction.add(R.id.fl_content, mainLongRentFragment);
                // The null check only matters if no fragment has been recorded as current yet.
                if (CurrntFragment != null) {
                    transaction.show(mainLongRentFragment).hide(CurrntFragment);
                }
                CurrntFragment = mainLongRentFragment;
                transaction.commitAllowingStateLoss();
            }
        } else {
            if (mainPileFragment.isAdded()) {
                if (CurrntFragment != mainPileFragment) {
                    transaction.show(mainPileFragment).hide(CurrntFragment);
                    CurrntFragment = mainPileFragment;
                    transaction.commitAllowingStateLoss();
                }
            } else {
                transaction.add(R.id.fl_content, mainPileFragment);
                if (CurrntFragment != null) {
                    transaction.show(mainPileFragment).hide(CurrntFragment);
                }
                CurrntFragment = mainPileFragment;
                transaction.commitAllowingStateLoss();
            }

        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onDestroy() {
        // Clears the static activity reference held by BluetoothHelper before the normal destroy
        // steps run.
        BluetoothHelper.activity = null;
        super.onDestroy();
    }

}
