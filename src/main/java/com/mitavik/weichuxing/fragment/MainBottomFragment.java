/*
 * Bottom bar of the home screen: a tab strip plus buttons for search, scanning, location,
 * messages, the side panel, refresh and starting a rental. Which tabs appear depends on whether
 * the user is a big customer, and tab selections and most buttons are forwarded through the
 * MainActivityInterFace callback. That callback must be set before tabs are rebuilt after
 * creation. On creation, and later when dataChang asks, it compares the message id totals reported
 * by the server with those stored locally to pick a plain or red message icon. Scan, message and
 * help actions send logged-out users to the login screen.
 */
package com.mitavik.weichuxing.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.LoginActivity;
import com.mitavik.weichuxing.MainActivity;
import com.mitavik.weichuxing.MessageActivity;
import com.mitavik.weichuxing.MipcaActivityCapture;
import com.mitavik.weichuxing.PoiKeywordSearchActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.CodeConstant;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.dialog.PersonProblemDialog;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.MainActivityInterFace;
import com.mitavik.weichuxing.request.bean.RequestGetAllMessageId;
import com.mitavik.weichuxing.response.bean.ResponseAllMessageId;
import com.mitavik.weichuxing.tools.AndroidTool;
import com.mitavik.weichuxing.tools.Helper_SharedPreferences;
import com.mitavik.weichuxing.tools.Tools;

/**
 * 首页底部Fragment
 * <p>
 * 有分时、长租、电桩;大客户有企业、电桩
 */

public class MainBottomFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {

    @Bind(R.id.iv_fresh)
    ImageView ivFresh;
    @Bind(R.id.iv_loaction)
    ImageView ivLoaction;
    @Bind(R.id.iv_msg)
    ImageView ivMsg;
    @Bind(R.id.iv_persion)
    ImageView ivPersion;
    @Bind(R.id.iv_person)
    ImageView ivPerson;
    @Bind(R.id.tl_tab)
    TabLayout tlTab;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_scan)
    ImageView ivScan;
    @Bind(R.id.tv_use_car)
    TextView tvUseCar;
    /**
     * Set through setMainActivityInterFace. Most uses are null-checked, but onTabSelected calls it
     * directly.
     */
    MainActivityInterFace mMainInterFaceAble;
    /**
     * Infinite restarting spin for the refresh button, created in onCreateView; startAnimation
     * needs the view to exist first.
     */
    private Animation animation;
    /**
     * Decides how onTabSelected maps tab positions; only initImg changes it.
     */
    private boolean isBigCustomer;// 是否为大客户

    public void setMainActivityInterFace(MainActivityInterFace mainInterFaceAble) {
        mMainInterFaceAble = mainInterFaceAble;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the root element's layout_ attributes have no parent to
        // be resolved against.
        View inflate = inflater.inflate(R.layout.fragment_mainbottom, null, false);
        // Binding must come before initImg and the listener registration, because both use tlTab.
        ButterKnife.bind(this, inflate);
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_round);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        // Regular tabs are built before the listener is attached, so the initial selection of the
        // first tab never reaches onTabSelected, and the callback may still be unset at this
        // point.
        initImg(false);
        tlTab.addOnTabSelectedListener(this);
        // isSuppertLazyLoad and isVisible come from BaseFragment. With lazy loading on, messages
        // are fetched now only if the fragment is already visible.
        if (isSuppertLazyLoad) {
            if (isVisible) {
                initData();
            }
        } else {
            initData();
        }
        return inflate;
    }

    /**
     * Rebuilds the tab strip for the given customer type and records the type. Once the listener
     * is attached, adding the new first tab as selected fires onTabSelected. A call after
     * onCreateView therefore navigates straight to tab 0's mode.
     */
    private void initImg(boolean isBigCustomer) {
        this.isBigCustomer = isBigCustomer;
        if (isBigCustomer) {
            tlTab.removeAllTabs();
            tlTab.addTab(tlTab.newTab().setText("企业"), true);
            tlTab.addTab(tlTab.newTab().setText("电桩"));
            // The indicator margins are set in a posted runnable so they run after the tabs just
            // added are attached. Two tabs get 10dp on each side, three tabs get 5dp.
            tlTab.post(new Runnable() {
                @Override
                public void run() {
                    int marig = Tools.dp2px(10);
                    AndroidTool.setIndicator(tlTab, marig, marig);
                }
            });
        } else {
            tlTab.removeAllTabs();
            tlTab.addTab(tlTab.newTab().setText("分时"), true);
            tlTab.addTab(tlTab.newTab().setText("长租"));
            tlTab.addTab(tlTab.newTab().setText("电桩"));
            tlTab.post(new Runnable() {
                @Override
                public void run() {
                    int marig = Tools.dp2px(5);
                    AndroidTool.setIndicator(tlTab, marig, marig);
                }
            });
        }
    }

    @Override
    public void initData() {
        getMessageId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_search, R.id.iv_scan, R.id.iv_loaction, R.id.tv_use_car, R.id.iv_msg, R.id.iv_persion, R.id.iv_fresh, R.id.iv_person})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_person://点击打开或者关闭侧边
                if (mMainInterFaceAble != null) {
                    mMainInterFaceAble.showLeft();
                }
                break;
            case R.id.iv_search:
                Intent intent = new Intent(MyAppcation.getMyAppcation(), PoiKeywordSearchActivity.class);
                // Started through the activity, so request code 4 comes back to the activity's
                // onActivityResult rather than this fragment's.
                getActivity().startActivityForResult(intent, 4);
                break;
            case R.id.iv_fresh:
                if (mMainInterFaceAble != null) {
                    mMainInterFaceAble.freshBigCustomerCar();
                }
                break;
            case R.id.iv_scan:
                // A logged-out user goes to login. A logged-in user must grant the camera
                // permission before the scanner opens.
                if (MyAppcation.getMyAppcation().getUserBean() == null) {
                    Intent intent2 = new Intent(MyAppcation.getMyAppcation(), LoginActivity.class);
                    startActivity(intent2);
                } else {
                    AndroidTool.callPermissions(getActivity(), null, new AndroidTool.PermissionsCallBack() {
                        @Override
                        public void agree() {
                            startScan();
                        }
                    }, Manifest.permission.CAMERA);
                }
                break;
            case R.id.iv_loaction:
                // Location permission is requested on each tap; the callback is asked for the
                // location only after it is granted.
                AndroidTool.callPermissions(getActivity(), null, new AndroidTool.PermissionsCallBack() {
                    //申请定位权限成功
                    @Override
                    public void agree() {
                        if (mMainInterFaceAble != null) {
                            mMainInterFaceAble.getLocation();
                        }
                    }

                }, Manifest.permission.ACCESS_FINE_LOCATION);
                break;
            case R.id.tv_use_car:
                if (mMainInterFaceAble != null) {
                    mMainInterFaceAble.beginUseCar();
                }
                break;
            case R.id.iv_msg:
                if (MyAppcation.getMyAppcation().getUserBean() != null) {
                    Intent intent1 = new Intent(MyAppcation.getMyAppcation(), MessageActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(MyAppcation.getMyAppcation(), LoginActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.iv_persion:
                if (MyAppcation.getMyAppcation().getUserBean() != null) {
                    PersonProblemDialog personProblemDialog = new PersonProblemDialog(getActivity());
                    personProblemDialog.show();
                } else {
                    Intent intent1 = new Intent(MyAppcation.getMyAppcation(), LoginActivity.class);
                    startActivity(intent1);
                }
                break;
        }
    }

    /**
     * 是否为大客户
     */
    public void setBigCustomer(boolean isBigCustomer) {
        initImg(isBigCustomer);
    }

    /**
     * Opens the QR scanner with a flag chosen from MainActivity.flag_status: 0 for short-time or
     * big-customer mode, 1 for pile mode. Any other mode only shows the long-rent toast. The host
     * must be a MainActivity, and the result returns to it under request code 2.
     */
    private void startScan() {
        Intent openCameraIntent = new Intent(MyAppcation.getMyAppcation(), MipcaActivityCapture.class);// 打开二维码扫描界面
        if (MyAppcation.getMyAppcation().getUserBean() != null) {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity.flag_status == MainActivity.FLAG_SHORT_TIME || mainActivity.flag_status == MainActivity.FLAG_BIGCUSTOME) {
                openCameraIntent.putExtra("flag", 0);
                mainActivity.startActivityForResult(openCameraIntent, 2);
            } else if (mainActivity.flag_status == MainActivity.FLAG_PILE) {
                openCameraIntent.putExtra("flag", 1);
                mainActivity.startActivityForResult(openCameraIntent, 2);
            } else {
                Tools.showMessage("抱歉，该功能暂时不支持长租!");
            }
        } else {
            Intent intent1 = new Intent(MyAppcation.getMyAppcation(), LoginActivity.class);
            startActivity(intent1);
        }
    }

    /**
     * 获取message
     */
    private void getMessageId() {
        // Nothing is requested while logged out, so setMessage is not called from here.
        if (MyAppcation.getMyAppcation().getUserBean() != null) {
            RequestGetAllMessageId requestBean = new RequestGetAllMessageId();
            requestBean.system_message_id = 0;
            MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
                @Override
                public void onResponse(String response) {
                    // The server snapshot is saved under messageServer before the comparison,
                    // which lets dataChang redo the comparison later without a request.
                    ResponseAllMessageId messageServerBean = JSON.parseObject(response, ResponseAllMessageId.class);
                    Helper_SharedPreferences.setObjSp(CodeConstant.messageServer, messageServerBean);
                    ResponseAllMessageId messageClientBean = (ResponseAllMessageId) Helper_SharedPreferences.getObjSp(CodeConstant.messageClient);
                    setMessage(messageServerBean, messageClientBean);
                }
            }, new DisssmissInterFace() {
                @Override
                public void putError(VolleyError error) {

                }
            });
        }
    }

    /**
     * 比较服务端和本地的消息id，更新消息图标
     */
    public void setMessage(ResponseAllMessageId messageServerBean, ResponseAllMessageId messageClientBean) {
        // 最大的id
        int server_max_id = messageServerBean.activity_max_id + messageServerBean.system_message_max_id
                + messageServerBean.user_message_max_id;
        // Only the three-field totals are compared. A missing client snapshot counts as 0, so any
        // positive server total shows red. Example: a server total of 4+7+1 = 12 against a client
        // total of 4+6+1 = 11 gives the red icon, while equal totals of 12 give the plain one.
        // messageServerBean must not be null.
        int client_max_id = 0;
        if (messageClientBean != null) {
            client_max_id = messageClientBean.activity_max_id + messageClientBean.system_message_max_id
                    + messageClientBean.user_message_max_id;
        }
        if (server_max_id > client_max_id) {//有新消息
            ivMsg.setImageResource(R.mipmap.home_icon_news_red);
        } else {
            ivMsg.setImageResource(R.mipmap.home_icon_news);
        }
    }

    /**
     * 设置「更新点」按钮是否显示
     */
    public void setFreshIsVisable(int visible) {
        // Guarded so the callback can call it before the view is created or after it is unbound.
        // visible is a View visibility constant.
        if (ivFresh != null) {
            ivFresh.setVisibility(visible);
        }
    }

    /**
     * ivFresh must be bound and the animation loaded, both of which happen in onCreateView.
     */
    public void startAnimation() {
        ivFresh.startAnimation(animation);
    }

    public void clearAnimation() {
        ivFresh.clearAnimation();
    }

    @Override
    public Object dataChang(int flag, Object data) {

        // Flag 2 re-reads both stored snapshots and refreshes the icon. The server snapshot must
        // already have been stored by getMessageId.
        switch (flag) {
            case 2:
                ResponseAllMessageId messageServerBean = (ResponseAllMessageId) Helper_SharedPreferences.getObjSp(CodeConstant.messageServer);
                ResponseAllMessageId messageClientBean = (ResponseAllMessageId) Helper_SharedPreferences.getObjSp(CodeConstant.messageClient);
                setMessage(messageServerBean, messageClientBean);
                break;
        }

        return super.dataChang(flag, data);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The use-car button is hidden first and shown again only for the first regular tab.
        tvUseCar.setVisibility(View.GONE);
        // Regular tabs pass their position straight through (0, 1, 2). Big-customer tabs map 0 to
        // 3 and 1 to 2, so the pile tab reaches navigation(2) in both modes.
        if (!isBigCustomer) {
            mMainInterFaceAble.navigation(tab.getPosition());
            if (tab.getPosition() == 0) {
                tvUseCar.setVisibility(View.VISIBLE);
            }
        } else {
            if (tab.getPosition() == 0) {//企业
                mMainInterFaceAble.navigation(3);
            } else {//电桩
                mMainInterFaceAble.navigation(2);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Takes a View visibility constant such as View.GONE; tvUseCar must be bound.
     */
    public void setTvUseCarVisible(int invisible) {
        tvUseCar.setVisibility(invisible);
    }

    /**
     * Takes a View visibility constant; ivScan must be bound.
     */
    public void setScanVisable(int invisible) {
        ivScan.setVisibility(invisible);
    }
}
