/*
 * Shows one network passed in the intent as a swipeable photo pager with a row of dot indicators,
 * plus its name, address, contact, hours, tip and optional encouragement-fund and charge rows.
 * initView binds the views, and initData reads the parcelable "bean" extra and fills them. The
 * pager listener keeps the dots in step with the visible photo. onClick opens a rule web page, but
 * only rows that initData gave a click listener can reach it.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mitavik.weichuxing.adapter.ViewPagerAdapter;
import com.mitavik.weichuxing.app.Constants;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.response.bean.ResponsePlieNetworkInfo;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;

public class NetWorkDetalsActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_network_name)
    TextView tvNetworkName;
    @Bind(R.id.tv_guli_money_right)
    TextView tvGuliMoneyRight;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_network_money)
    TextView tvNetworkMoney;
    @Bind(R.id.tv_send_car_service_tel)
    TextView tvSendCarServiceTel;
    @Bind(R.id.tv_people)
    TextView tvPeople;
    @Bind(R.id.textView7)
    TextView textView7;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    /**
     * Network data from the intent's "bean" extra; it is set in initData and read by everything
     * after it.
     */
    private ResponsePlieNetworkInfo bean;
    @Bind(R.id.ll_layout)
    LinearLayout llLayout;
    @Bind(R.id.ll_network_money)
    LinearLayout llNetworkMoney;
    @Bind(R.id.iv_no_img)
    ImageView ivNoImg;
    @Bind(R.id.ll_network_name)
    LinearLayout llNetworkName;
    @Bind(R.id.guide_dialog_viewpager)
    ViewPager viewPager;
    @Bind(R.id.dots_ll)
    LinearLayout dotsLl;
    /**
     * Dot views in page order, so index i here matches pager position i in onPageSelected.
     */
    private ArrayList<View> dotList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_detals);
    }

    @Override
    public void initView() {
        // Fills the @Bind fields; initData dereferences them, so it only works after this has run.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setMyTitle("网点详情");
        // Callers must put a ResponsePlieNetworkInfo with a non-null img_list under "bean",
        // because the next lines dereference both without checks.
        bean = getIntent().getParcelableExtra("bean");
        dotList = new ArrayList<>();
        dotsLl.removeAllViews();
        int size = bean.img_list.size();
        if (size != 0) {
            viewPager.setVisibility(View.VISIBLE);
            ivNoImg.setVisibility(View.GONE);
            ArrayList<View> views = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // Each dot is 25dp by 10dp with 5dp on either side. The first dot starts as
                // pressed because the pager opens on item 0.
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(Tools.dp2px(25), Tools.dp2px(10));
                mParams.setMargins(Tools.dp2px(5), 0, Tools.dp2px(5), 0);
                View dotView = new View(this);
                if (i == 0) {
                    dotView.setBackgroundResource(R.mipmap.panoramicview_icon_press);
                } else {
                    dotView.setBackgroundResource(R.mipmap.panoramicview_icon_normal);
                }
                dotView.setLayoutParams(mParams);
                dotsLl.addView(dotView);
                dotList.add(dotView);

                ImageView view = new ImageView(this);
                // Glide loads the photo asynchronously into the page view and caches it on disk.
                // It shows the placeholder photo if loading fails.
                Glide.with(this).load(bean.img_list.get(i)).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.netpoint_img_photo).into(view);
                views.add(view);
            }
            // 设置当前viewpager显示item
            viewPager.setCurrentItem(0);
            ViewPagerAdapter adapter = new ViewPagerAdapter(views);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < dotList.size(); i++) {
                        if (i == position) {
                            dotList.get(i).setBackgroundResource(R.mipmap.panoramicview_icon_press);
                        } else {
                            dotList.get(i).setBackgroundResource(R.mipmap.panoramicview_icon_normal);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // With no photos, the dots row stays empty from removeAllViews and the placeholder
            // image shows instead.
            viewPager.setVisibility(View.GONE);
            ivNoImg.setVisibility(View.VISIBLE);
        }
        tvNetworkName.setText(bean.network_name);
        if (bean.isOpenNetworkReturnDiscount()) {
            tvGuliMoneyRight.setVisibility(View.VISIBLE);
            // Only here does the name row get a listener, so the rule page opens only when the
            // return discount is on. INVISIBLE in the else branch keeps the label's space in the
            // row.
            llNetworkName.setOnClickListener(this);
        } else {
            tvGuliMoneyRight.setVisibility(View.INVISIBLE);
        }
        if (bean.isOpenNetworkCharge()) {
            llNetworkMoney.setVisibility(View.VISIBLE);
            // Wraps the fee formatted by StringTools.getPriceFormat as a return service fee in
            // yuan. The whole row is removed with GONE when the network does not charge.
            tvNetworkMoney.setText("还车服务费" + StringTools.getPriceFormat(bean.network_money) + "元");
            llNetworkMoney.setOnClickListener(this);
        } else {
            llNetworkMoney.setVisibility(View.GONE);
        }
        tvAddress.setText(bean.address);
        // A null or empty principal or phone shows 暂无 instead of a blank field.
        if (TextUtils.isEmpty(bean.network_principal)) {
            tvPeople.setText("暂无");
        } else {
            tvPeople.setText(bean.network_principal);
        }
        if (TextUtils.isEmpty(bean.network_phone)) {
            tvSendCarServiceTel.setText("暂无");
        } else {
            tvSendCarServiceTel.setText(bean.network_phone);
        }
        // An is_all_day of exactly 1 shows 全天. Any other value shows the range, for example a
        // start of 08:00 and an end of 20:00 give 08:00-20:00.
        if (bean.is_all_day == 1) {
            tvTime.setText("全天");
        } else {
            tvTime.setText(bean.start_time + "-" + bean.end_time);
        }
        tvTip.setText(bean.tip);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onClick(View v) {
        // intent is inherited from BaseActivity. Both cases open ShowURLGetActivity with a url and
        // a title extra, built from the application context.
        switch (v.getId()) {
            case R.id.ll_network_name://鼓励金规则说明
                intent = new Intent(MyAppcation.getMyAppcation(), ShowURLGetActivity.class);
                intent.putExtra("url", Constants.GULI_MONEY_RULE);
                intent.putExtra("title", "鼓励金规则");
                startActivity(intent);
                break;
            case R.id.ll_network_money://收费网点说明
                intent = new Intent(MyAppcation.getMyAppcation(), ShowURLGetActivity.class);
                intent.putExtra("url", Constants.NETWORK_CHARGE);
                intent.putExtra("title", "收费网点");
                startActivity(intent);
                break;
        }
    }
}
