/*
 * Shows one rentable car in a panel and lets the user navigate to it, reserve it or start using
 * it. newInstance stores the car and an item index as arguments, getData reads them back, and
 * onCreateView binds the views and fills them through initData and setStatus. After the first
 * layout, an item-0 instance reports its panel height to the host and writes a touch area into the
 * static MyRelativeLayout.mRect, which the scroll callbacks later reset. The reserve and use
 * actions first check the user status, then post through MyAppcation.getPostData and pass parsed
 * results or refresh requests back to the host.
 */
package com.mitavik.weichuxing.fragment;

import android.graphics.Rect;
import android.os.Bundle;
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
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.customview.MyRelativeLayout;
import com.mitavik.weichuxing.customview.MyTextView;
import com.mitavik.weichuxing.dialog.PasswordDialog;
import com.mitavik.weichuxing.dialog.TipDialog;
import com.mitavik.weichuxing.http.ChangDataTools;
import com.mitavik.weichuxing.map.ClusterItem;
import com.mitavik.weichuxing.myinterface.BaseDataInterFace;
import com.mitavik.weichuxing.myinterface.DialogInterFace;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFaceCopy;
import com.mitavik.weichuxing.myinterface.MainActivityInterFace;
import com.mitavik.weichuxing.myinterface.MyDialogButton;
import com.mitavik.weichuxing.myinterface.ScrollInterFaceAble;
import com.mitavik.weichuxing.myinterface.ScrollRect;
import com.mitavik.weichuxing.request.bean.RequestBigCustomerRentCar;
import com.mitavik.weichuxing.request.bean.RequestBigCustomerSubscribe;
import com.mitavik.weichuxing.response.bean.BigCustomerOrderBean;
import com.mitavik.weichuxing.response.bean.CarInfoBean;
import com.mitavik.weichuxing.response.bean.CustomHeightBean;
import com.mitavik.weichuxing.response.bean.DaKeHuYuYueBean;
import com.mitavik.weichuxing.response.bean.ResponseUserBean;
import com.mitavik.weichuxing.tools.AndroidTool;
import com.mitavik.weichuxing.tools.Des4;
import com.mitavik.weichuxing.tools.ScreenUtils;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.Tools;

/**
 * Serves as its own click handler and as the scroll callbacks that the host uses to move the
 * button bar and the touch area.
 */
public class BigCustomerCarInfoFragment extends BaseFragment implements View.OnClickListener, ScrollInterFaceAble, ScrollRect {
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
    /**
     * Holds the car being shown. It stays null when no arguments were supplied, and initData then
     * leaves the views empty.
     */
    private CarInfoBean bean;
    private ResponseUserBean userbean;
    private DisssmissInterFace disssmissInterFace;
    /**
     * Created on the first showBuilder call and reused after that.
     */
    private PasswordDialog mydialog;
    /**
     * Set only through newInstance or this setter and not stored in the arguments; every result
     * the fragment reports goes through it.
     */
    private MainActivityInterFace mMainActivityInterFace;
    /**
     * Created only when item is 0. It is handed to the host through initScrollDownLayout and read
     * again in onScrollToBottom.
     */
    private CustomHeightBean mCustomHeightBean;

    public void setmMainActivityInterFace(MainActivityInterFace mMainActivityInterFace) {
        this.mMainActivityInterFace = mMainActivityInterFace;
    }
    /**
     * Index passed to newInstance; only the value 0 triggers the scroll layout setup and the
     * touch-area rectangle.
     */
    private int item;

    public void setItem(int item) {
        this.item = item;
    }

    public static BigCustomerCarInfoFragment newInstance(int item, ClusterItem bean, MainActivityInterFace mMainActivityInterFace) {
        BigCustomerCarInfoFragment newFragment = new BigCustomerCarInfoFragment();
        Bundle bundle = new Bundle();
        // The cast requires the ClusterItem to be a CarInfoBean; any other implementation fails
        // here with a ClassCastException.
        bundle.putParcelable("bean", (CarInfoBean) bean);
        bundle.putInt("item", item);
        newFragment.setArguments(bundle);
        newFragment.setmMainActivityInterFace(mMainActivityInterFace);
        return newFragment;
    }
    /**
     * Touch area in screen coordinates. It is computed once after the first layout, only when item
     * is 0, and stays null otherwise.
     */
    public Rect mRectMyRelativeLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_bigcustomer_carinfo, null);
        ButterKnife.bind(this, view);
        // View sizes are zero until layout has run, so the measurements wait for the first global
        // layout callback.
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the measurements and host callbacks run
                // once rather than on every later layout.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                viewTreeObserver();
                if (item == 0) {
                    int[] location = new int[2];
                    ivCarGenreImg.getLocationOnScreen(location);
                    // Left and top come from the car image's screen position, right adds the image
                    // width, and bottom is the screen height minus the heights of the top bar and
                    // the button bar. For example, location (0, 600), width 300, screen height
                    // 1920, llTop 200 and llBtn 150 give Rect(0, 600, 300, 1570).
                    mRectMyRelativeLayout = new Rect(location[0], location[1], location[0] + ivCarGenreImg.getWidth(), ScreenUtils.getScreenHeight(MyAppcation.getMyAppcation()) - llTop.getHeight() - llBtn.getHeight());
                    // MyRelativeLayout.mRect is static, so all instances share it and the last
                    // item-0 fragment to lay out decides its value.
                    MyRelativeLayout.mRect.set(mRectMyRelativeLayout.left, mRectMyRelativeLayout.top, mRectMyRelativeLayout.right, mRectMyRelativeLayout.bottom);
                }
            }
        });
        // With lazy loading on, the views are filled now only if the fragment is already visible;
        // with lazy loading off, they are always filled now.
        if (isSuppertLazyLoad) {
            if (isVisible) {
                initData();
            }
        } else {
            initData();
        }
        return view;
    }

    @Override
    public void viewTreeObserver() {
        super.viewTreeObserver();
        // The host receives the panel's full height as exitOffset and 0 as maxOffset, in the same
        // bean object this fragment keeps.
        if (item == 0) {
            mCustomHeightBean = new CustomHeightBean();
            mCustomHeightBean.exitOffset = layout.getHeight();
            mCustomHeightBean.maxOffset = 0;
            mMainActivityInterFace.initScrollDownLayout(mCustomHeightBean);
        }
        // Runs after the sizes above are known, so the button bar bounds that initRect captures
        // are real.
        initRect();
    }

    @Override
    public void onScrollToTop() {
        // Restores the touch area exactly as it was computed after the first layout.
        MyRelativeLayout.mRect.set(mRectMyRelativeLayout.left, mRectMyRelativeLayout.top, mRectMyRelativeLayout.right, mRectMyRelativeLayout.bottom);
    }

    @Override
    public void onScrollToBottom() {
        // Shifts the touch area down by maxOffset; while maxOffset stays 0, the rectangle is
        // unchanged unless the host alters the shared bean. The null checks skip fragments that
        // never computed the rectangle.
        if (mRectMyRelativeLayout != null && mCustomHeightBean != null)
            MyRelativeLayout.mRect.set(mRectMyRelativeLayout.left, mRectMyRelativeLayout.top + mCustomHeightBean.maxOffset, mRectMyRelativeLayout.right, mRectMyRelativeLayout.bottom + mCustomHeightBean.maxOffset);
    }


    @Override
    public void initData() {
        // Does nothing while bean is null, which also leaves disssmissInterFace unset.
        if (bean != null) {
            tvCarNumber.setText(bean.car_number);
            tvEndurance.setText(bean.getEndurance() + "km");
            tvDianliang.setText(bean.getDianLiang() + "%");

            Glide.with(context)
                    .load(bean.car_genre_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.longtime_img_car_default)
                    .into(ivCarGenreImg);
            // Power below 30 shows the low icon, 30 to 70 shows power_3, above 70 shows power_1,
            // and exactly 100 shows the full icon. For example, 50 gives power_3 and 85 gives
            // power_1.
            if (bean.getDianLiang() < 30) {
                ivDianliang.setImageResource(R.mipmap.home_icon_power_low);
            } else {
                if (bean.getDianLiang() > 70) {
                    if (bean.getDianLiang() != 100) {
                        ivDianliang.setImageResource(R.mipmap.home_icon_power_1);
                    } else {
                        ivDianliang.setImageResource(R.mipmap.home_icon_power_full);

                    }
                } else {
                    ivDianliang.setImageResource(R.mipmap.home_icon_power_3);
                }
            }
            tvGenreName.setText(bean.car_genre_name);
            tvCarSeat.setText(bean.car_seat + "座");
            // Passed as the error callback of both post requests, so a failed request still hides
            // the progress dialog.
            disssmissInterFace = new DisssmissInterFace() {
                @Override
                public void putError(VolleyError error) {
                    promptDialog.dismiss();
                }
            };
            setStatus();
        }
    }

    private void setStatus() {
        // When is_rent is 0, disabled_reason replaces both action buttons and their divider; any
        // other value shows the buttons and hides the status text.
        if (bean.is_rent == 0) {
            tvStatus.setVisibility(View.VISIBLE);
            relSubscribe.setVisibility(View.GONE);
            relUsecar.setVisibility(View.GONE);
            tvStatus.setText(bean.disabled_reason);
            vLine.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.GONE);
            relSubscribe.setVisibility(View.VISIBLE);
            relUsecar.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick({R.id.tv_car_address, R.id.rel_subscribe, R.id.rel_usecar})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_car_address:
                if (MyAppcation.getMyAppcation().getMyLocation() != null) {
                    // Coordinates of exactly 0,0 are treated as the car having no position, so
                    // navigation is not started.
                    if (bean.car_latitude == 0 && bean.car_longitude == 0) {
                        Tools.showMessage("车辆掉线");
                        return;
                    }
                    LatLng startLatLng = MyAppcation.getMyAppcation().getMyLocation();
                    LatLng endLatLng = new LatLng(bean.car_latitude, bean.car_longitude);
                    AndroidTool.startNaviActivity(getActivity(), startLatLng, endLatLng);
                } else {
                    Tools.showMessage("导航失败，未获取到您的位置信息!");
                }
                break;
            case R.id.rel_subscribe:
                userbean = MyAppcation.getMyAppcation().getUserBean();
                promptDialog.show();
                // Both outcomes of the user status check dismiss the progress dialog shown above
                // before doing anything else.
                ChangDataTools.getUserInformationStatusRequest(userbean, getActivity(), new BaseDataInterFace() {
                    @Override
                    public void success() {
                        promptDialog.dismiss();
                        // If either the location or the car is missing, nothing follows a
                        // successful check, unlike in the use-car branch.
                        if (MyAppcation.getMyAppcation().getMyLocation() != null && bean != null) {
                            // Straight-line distance in metres between the user and the car.
                            float desence = AMapUtils.calculateLineDistance(MyAppcation.getMyAppcation().getMyLocation(), new LatLng(bean.car_latitude, bean.car_longitude));
                            // Only when the car is farther than the configured reminder distance
                            // does the prompt include the distance. Dividing by 1000 turns metres
                            // into kilometres, so 2500 m passes 2.5 to getDestenceString.
                            if (MyAppcation.getMyAppcation().getDistanceRemind() < desence) {
                                TipDialog tipDialog = new TipDialog(getActivity(), "温馨提示", "距您" + StringTools.getDestenceString(desence / 1000) + "公里，是否立即预约?", new MyDialogButton() {
                                    @Override
                                    public void setTitle(int flag, String str) {
                                        // The callback ignores flag and str and always goes on to
                                        // the reservation request.
                                        yuyue();
                                    }
                                });
                                tipDialog.show();
                            } else {
                                TipDialog tipDialog = new TipDialog(getActivity(), "温馨提示", "是否立即预约?", new MyDialogButton() {
                                    @Override
                                    public void setTitle(int flag, String str) {
                                        yuyue();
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
                break;
            case R.id.rel_usecar:
                userbean = MyAppcation.getMyAppcation().getUserBean();
                promptDialog.show();
                ChangDataTools.getUserInformationStatusRequest(userbean, getActivity(), new BaseDataInterFace() {
                    @Override
                    public void success() {
                        promptDialog.dismiss();
                        // Unlike reserving, confirmation is asked only when the car is beyond the
                        // reminder distance. Within that distance, or with no location, the PIN
                        // dialog opens directly.
                        if (MyAppcation.getMyAppcation().getMyLocation() != null && bean != null) {
                            float desence = AMapUtils.calculateLineDistance(MyAppcation.getMyAppcation().getMyLocation(), new LatLng(bean.car_latitude, bean.car_longitude));
                            if (MyAppcation.getMyAppcation().getDistanceRemind() < desence) {
                                TipDialog tipDialog = new TipDialog(getActivity(), "温馨提示", "距您" + StringTools.getDestenceString(desence / 1000) + "公里，是否立即用车?", new MyDialogButton() {
                                    @Override
                                    public void setTitle(int flag, String str) {
                                        showBuilder();
                                    }
                                });
                                tipDialog.show();
                            } else {
                                showBuilder();
                            }
                        } else {
                            showBuilder();
                        }
                    }

                    @Override
                    public void fail() {
                        promptDialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    private void yuyue() {
        RequestBigCustomerSubscribe requestBean = new RequestBigCustomerSubscribe();
        // A reservation sends only the car id.
        requestBean.car_id = bean.car_id;
        GetDataInterFaceCopy<String> listener = new GetDataInterFaceCopy<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                // The response text is parsed into DaKeHuYuYueBean and handed to the host, which
                // takes over from here.
                DaKeHuYuYueBean daKeHuYuYueBean = JSON.parseObject(response, DaKeHuYuYueBean.class);
                mMainActivityInterFace.bigCustomerSubcaribe(daKeHuYuYueBean);
            }

            @Override
            public void onResponseCode(int code, String msg) {
                promptDialog.dismiss();
                // Codes 3001 and 10002 both ask the host to refresh the car list; any other code
                // only hides the progress dialog.
                if (code == 3001) {
                    mMainActivityInterFace.freshBigCustomerCar();
                } else if (code == 10002) {
                    mMainActivityInterFace.freshBigCustomerCar();
                }
            }
        };
        // The progress dialog is shown before posting and hidden by onResponse, by onResponseCode
        // or by disssmissInterFace.
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, listener, disssmissInterFace);
    }

    protected void showBuilder() {
        // The dialog and its button handlers are built once and reused on later clicks.
        if (mydialog == null) {
            mydialog = new PasswordDialog(getActivity());
            mydialog.setDialogInterFace("取消", new DialogInterFace() {
                @Override
                public void right(int flag, Object t) {
                    mydialog.dismiss();
                    // The right button passes the entered value, as text, on to the rent request.
                    userCar(t.toString());
                }

                @Override
                public void left(int flag, Object t) {
                    mydialog.dismiss();
                }
            });
        }
        // This guard stops a second click from showing the same dialog twice.
        if (!mydialog.isShowing()) {
            mydialog.show();
        }
    }

    protected void userCar(String string) {
        RequestBigCustomerRentCar requestBean = new RequestBigCustomerRentCar();
        // The entered PIN goes through Des4.encode before it is placed in the request.
        requestBean.user_pin = Des4.encode(string);
        requestBean.car_id = bean.car_id;
        GetDataInterFaceCopy<String> listener = new GetDataInterFaceCopy<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                // The PIN dialog is dismissed again here as well as in the button handler. The
                // local bean shadows the car field and holds the order data passed to the host.
                mydialog.dismiss();
                BigCustomerOrderBean bean = JSON.parseObject(response, BigCustomerOrderBean.class);
                mMainActivityInterFace.startUseBigCustomerCar(bean);
            }

            @Override
            public void onResponseCode(int code, String msg) {
                promptDialog.dismiss();
                if (code == 3001) {
                    mMainActivityInterFace.freshBigCustomerCar();
                } else if (code == 10002) {
                    mMainActivityInterFace.freshBigCustomerCar();
                }
            }
        };
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, listener, disssmissInterFace);
    }

    @Override
    public void getData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bean = bundle.getParcelable("bean");
            // item defaults to 0 when the argument is missing.
            item = bundle.getInt("item", 0);
        }
    }

    @Override
    public void setOffext(int currentProgress) {
        // Skipped until the views are bound and initRect has captured the bar's bounds.
        if (llBtn != null && mRect != null) {
            // Moves the button bar up by currentProgress from its original bounds, and the bottom
            // margin keeps that offset through later layout passes. With top 1700, bottom 1850 and
            // progress 100, the bar is laid out from 1600 to 1750 with a 100-pixel margin.
            llBtn.layout(mRect.left, -currentProgress + mRect.top, mRect.right, mRect.bottom - currentProgress);
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) llBtn.getLayoutParams();
            params.setMargins(0, 0, 0, currentProgress);
            llBtn.setLayoutParams(params);
        }
    }

    /**
     * Original bounds of the button bar, relative to its parent.
     */
    private Rect mRect;

    @Override
    public void initRect() {
        // Captured only once, so setOffext always offsets from the first position rather than from
        // wherever the bar was last moved.
        if (mRect == null) {
            int left = llBtn.getLeft();
            int top = llBtn.getTop();
            int right = llBtn.getRight();
            int bottom = llBtn.getBottom();
            mRect = new Rect(left, top, right, bottom);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; after this, the null check on llBtn in setOffext keeps it
        // from touching the old view.
        ButterKnife.unbind(this);
    }

}
