/*
 * Shows one charging station's address, fast and slow pile counts, parking fee and opening hours
 * in a panel whose button bar moves with a scroll. newInstance hands in the station data and a
 * host callback, and onCreateView binds the views and fills them through initData. The panel then
 * waits for the first layout pass to measure heights, which it reports to the host through
 * initScrollDownLayout. It also records the button bar's starting rectangle, so setOffext can
 * later shift the bar by the scroll offset. Clicks open a fee dialog, PileSelectActivity or
 * MipcaActivityCapture.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitavik.weichuxing.MipcaActivityCapture;
import com.mitavik.weichuxing.PileSelectActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.dialog.PileTipDialog;
import com.mitavik.weichuxing.map.ClusterItem;
import com.mitavik.weichuxing.myinterface.MainActivityInterFace;
import com.mitavik.weichuxing.myinterface.ScrollInterFaceAble;
import com.mitavik.weichuxing.response.bean.CustomHeightBean;
import com.mitavik.weichuxing.response.bean.ResponsePileNetworkInfo;

public class PileInfoFragment extends BaseFragment implements
        View.OnClickListener, ScrollInterFaceAble {
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_cost)
    TextView tvCost;
    @Bind(R.id.tv_fast)
    TextView tvFast;
    @Bind(R.id.tv_slow)
    TextView tvSlow;
    @Bind(R.id.tv_open_time)
    TextView tvOpenTime;
    @Bind(R.id.rel_subscribe)
    RelativeLayout relSubscribe;
    @Bind(R.id.v_line)
    View vLine;
    @Bind(R.id.rel_usecar)
    RelativeLayout relUsecar;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.ll_btn)
    LinearLayout llBtn;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.layout)
    RelativeLayout layout;
    @Bind(R.id.ll_res_offest)
    LinearLayout llResOffest;
    private ClusterItem item;
    private MainActivityInterFace mainActivityInterFace;
    private ResponsePileNetworkInfo bean;
    private CustomHeightBean mCustomHeightBean;
    /**
     * Request code for the MipcaActivityCapture launch in onClick.
     */
    public static final int SCANNIN_GREQUEST_CODE = 2;

    public void setMainActivityInterFace(
            MainActivityInterFace mainActivityInterFace) {
        this.mainActivityInterFace = mainActivityInterFace;
    }

    public void setData(ClusterItem item, ResponsePileNetworkInfo bean) {
        this.bean = bean;
        this.item = item;
    }

    /**
     * item, bean and the callback are kept as plain fields, and the arguments bundle is attached
     * empty.
     */
    public static PileInfoFragment newInstance(ClusterItem item,
                                               ResponsePileNetworkInfo bean, MainActivityInterFace in) {
        PileInfoFragment myFragment = new PileInfoFragment();
        Bundle data = new Bundle();
        myFragment.setArguments(data);
        myFragment.setData(item, bean);
        myFragment.setMainActivityInterFace(in);
        return myFragment;
    }

    /**
     * Runs from the one-shot layout listener, once heights are real; initRect is called after it
     * for the same reason. Example: layout 600 px, llResOffest 100 and llBtn 80 give exitOffset
     * 600 and maxOffset 420. The bean is built only on the first call, so later calls pass the
     * same offsets.
     */
    @Override
    public void viewTreeObserver() {
        super.viewTreeObserver();
        if (mCustomHeightBean == null) {
            mCustomHeightBean = new CustomHeightBean();
            mCustomHeightBean.exitOffset = layout.getHeight();
            mCustomHeightBean.maxOffset = layout.getHeight()
                    - llResOffest.getHeight() - llBtn.getHeight();
        }
        mainActivityInterFace.initScrollDownLayout(mCustomHeightBean);
        initRect();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_pile_info, null);
        ButterKnife.bind(this, view);
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so viewTreeObserver does not run again on
                // each later layout pass.
                view.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
                viewTreeObserver();
            }
        });

        // initData runs now unless lazy loading is on and isVisible is not set.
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
     * Needs bean set and the views bound. When showSelectCharging is 1, the counts include
     * availability: 4 fast piles with 2 free read "快充 4个  可用2个". Any other value shows totals
     * only, hides the subscribe row, the use-car row and the divider, and shows the no-piles
     * status text.
     */
    @Override
    public void initData() {
        tvFast.setText("快充 " + bean.fast_charging_pile_num
                + "个"
                + (bean.showSelectCharging == 1 ? ("  可用" + bean.availableFastChargingNum + "个")
                : ""));
        tvSlow.setText("慢充 " + bean.slow_charging_pile_num
                + "个"
                + (bean.showSelectCharging == 1 ? ("  可用" + bean.availableSlowChargingNum + "个")
                : ""));
        // A null or empty fee hides tvCost with INVISIBLE rather than GONE, so it still keeps its
        // space in the layout.
        if (bean.parking_fee == null || "".equals(bean.parking_fee)) {
            tvCost.setVisibility(View.INVISIBLE);
        } else {
            tvCost.setVisibility(View.VISIBLE);
            tvCost.setText(bean.parking_fee);
        }
        if (TextUtils.isEmpty(bean.open_time)) {
            tvOpenTime.setText("24小时 营业时间");
        } else {
            tvOpenTime.setText(bean.open_time);
        }

        tvAddress.setText(bean.address);
        if (bean.showSelectCharging == 1) {
            tvStatus.setVisibility(View.GONE);
            relSubscribe.setVisibility(View.VISIBLE);
            relUsecar.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
            relSubscribe.setVisibility(View.GONE);
            relUsecar.setVisibility(View.GONE);
            tvStatus.setText("暂无可用充电桩");
            vLine.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_cost, R.id.rel_subscribe, R.id.rel_usecar})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cost:
                new PileTipDialog(getActivity(), bean.parking_fee).show();
                break;
            case R.id.rel_subscribe:// 预约充电
                Intent intent = new Intent(MyAppcation.getMyAppcation(),
                        PileSelectActivity.class);
                // Passes the clicked map item's network id under "id".
                intent.putExtra("id", item.getNetworkId());
                startActivity(intent);
                break;
            case R.id.rel_usecar: // 用车服务
                Intent intent1 = new Intent(MyAppcation.getMyAppcation(),
                        MipcaActivityCapture.class);
                intent1.putExtra("flag", 1);
                // Launching through the activity delivers the result to the activity's
                // onActivityResult with request code 2, not to this fragment.
                getActivity().startActivityForResult(intent1, SCANNIN_GREQUEST_CODE);
                break;
            default:
                break;
        }
    }

    int currentProgress;

    /**
     * 设置滑动距离
     *
     * @param offext
     */
    @Override
    public void setOffext(int offext) {
        if (llBtn != null && mRect != null) {
            // 得到当前的偏移量
            currentProgress = offext;
            llBtn.layout(mRect.left, -offext + mRect.top, mRect.right,
                    mRect.bottom - offext);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llBtn
                    .getLayoutParams();
            lp.setMargins(0, 0, 0, offext);
            llBtn.setLayoutParams(lp);
        }
    }


    private Rect mRect;

    /**
     * 初始化最初始的矩形
     */
    @Override
    public void initRect() {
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
        // Nulls the bound fields, which makes setOffext a no-op once the view is gone.
        ButterKnife.unbind(this);
    }
}
