/*
 * Shows a parking space's photos in a swipeable pager with dot indicators, along with its car
 * number, location remark, provider and an auth badge, all taken from a NetworkReturnParkInfo
 * passed as the "bean" extra. Without a bean, it works as a plain photo viewer over the string
 * URLs in the intent. Views are bound in onCreate, and initData builds the pager and fills the
 * text. The page listener keeps the dots in step with the visible photo.
 */
package com.mitavik.weichuxing;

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
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.response.bean.NetworkReturnParkInfo;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;

public class PanoramaActivity extends BaseActivity {
    @Bind(R.id.iv_no_img)
    ImageView ivNoImg;
    @Bind(R.id.dots_ll)
    LinearLayout dotsLl;
    @Bind(R.id.tv_car_number)
    TextView tvCarNumber;
    @Bind(R.id.tv_car_address)
    TextView tvCarAddress;
    @Bind(R.id.textView7)
    TextView textView7;
    @Bind(R.id.tv_from_people)
    TextView tvFromPeople;
    @Bind(R.id.ll_layout)
    LinearLayout llLayout;
    @Bind(R.id.iv_is_auth)
    ImageView ivIsAuth;
    /**
     * Dot views in page order; index i matches pager position i.
     */
    private ArrayList<View> dotList;
    private NetworkReturnParkInfo bean;
    @Bind(R.id.guide_dialog_viewpager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panorama);
        // Binds the fields as soon as the layout exists, because initData dereferences them.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setMyTitle("车位详情");
        bean = getIntent().getParcelableExtra("bean");
        // Callers that show photos only (a network's, a violation's proof) pass "title" and "imgs"
        // instead of a bean.
        ArrayList<String> imgs = bean != null ? bean.getImg() : getIntent().getStringArrayListExtra("imgs");
        // Without a bean, the intent's "title" replaces the default title set just above.
        if (bean == null) {
            setMyTitle(getIntent().getStringExtra("title"));
        }
        dotList = new ArrayList<>();
        dotsLl.removeAllViews();
        // size stays 0 for both a null list and an empty one, so either case falls through to the
        // placeholder image and builds no pages.
        int size = 0;
        if (imgs != null && imgs.size() != 0) {
            size = imgs.size();
        }
        if (size != 0) {
            viewPager.setVisibility(View.VISIBLE);
            ivNoImg.setVisibility(View.GONE);
            ArrayList<View> views = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // Dots are 25dp by 10dp with 5dp side margins. The first starts pressed to match
                // the pager's opening item 0.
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
                // Loads each URL asynchronously with full disk caching and shows the placeholder
                // photo on failure.
                Glide.with(this).load(imgs.get(i)).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.netpoint_img_photo).into(view);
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
                    // Resets all dots on every selection. For example, with four photos, landing
                    // on position 2 marks dot 2 pressed and dots 0, 1 and 3 normal.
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
            viewPager.setVisibility(View.GONE);
            ivNoImg.setVisibility(View.VISIBLE);
        }
        // Photo-only callers stop here, so the car number, address, provider and auth views keep
        // whatever the layout defines.
        if (bean == null) {
            return;
        }
        // Each text falls back to 暂无 when its value is null or empty.
        if (TextUtils.isEmpty(bean.getCarNumber())) {
            tvCarNumber.setText("暂无");
        } else {
            tvCarNumber.setText(bean.getCarNumber());
        }
        if (TextUtils.isEmpty(bean.getNetworkReturnParkRemark())) {
            tvCarAddress.setText("暂无");
        } else {
            tvCarAddress.setText(bean.getNetworkReturnParkRemark());
        }
        if (TextUtils.isEmpty(bean.getProvideUser())) {
            tvFromPeople.setText("暂无");
        } else {
            tvFromPeople.setText(bean.getProvideUser());
        }
        // Only an isAuth of exactly 1 shows the auth badge. Any other value removes it from the
        // layout with GONE.
        if (bean.getIsAuth() == 1) {
            ivIsAuth.setVisibility(View.VISIBLE);
        } else {
            ivIsAuth.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {

    }
}
