/*
 * Hosts the login and register screens as two pages of a pager, with two text labels above it
 * acting as tabs. Tapping a label moves the pager. Any page change, by tap or swipe, runs setBg
 * through the page listener, so the chosen label's look follows the visible page. Page index 0 is
 * login and 1 is register throughout.
 */
package com.mitavik.weichuxing;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitavik.weichuxing.adapter.FragmentStatePagerAdapter;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.CustomViewPage;
import com.mitavik.weichuxing.fragment.LoginFragment;
import com.mitavik.weichuxing.fragment.RegisterFragment;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private CustomViewPage cViewPage;
    private RelativeLayout rlTop;
    private TextView tvLogin;
    private TextView tvRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initView() {
        cViewPage = (CustomViewPage) findViewById(R.id.c_viewPage);
        rlTop = (RelativeLayout) findViewById(R.id.rl_top);
        tvLogin = (TextView) findViewById(R.id.tv_login);
        tvRegister = (TextView) findViewById(R.id.tv_register);
    }

    @Override
    public void initData() {
        setMyTitle("");
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        LoginFragment mLoginFragment = new LoginFragment();
        fragmentList.add(mLoginFragment);
        RegisterFragment mRegisterFragment = new RegisterFragment();
        fragmentList.add(mRegisterFragment);
        cViewPage.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), fragmentList));
        cViewPage.setCurrentItem(0);
        // With only two pages, a limit of 1 also keeps the page that is off screen alive.
        cViewPage.setOffscreenPageLimit(1);
        // Sets the starting highlight directly instead of waiting for a page-change event.
        setBg(0);
    }


    /**
     * 设置选中时的背景色
     */
    private void setBg(int page) {
        // Only 0 counts as the login page; any other index highlights register. The selected label
        // gets the triangle under it, white text and 18dp text. The other label gets no drawable,
        // 0xFFF3F3F3 text and 16dp text.
        if (page == 0) {
            Drawable drawable = getResources().getDrawable(R.mipmap.login_img_triangle_bg);
            // setCompoundDrawables draws with the drawable's own bounds, so without this call the
            // triangle would have zero size and not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLogin.setCompoundDrawables(null, null, null, drawable);
            tvLogin.setTextColor(ContextCompat.getColor(this, R.color.white_text_color));
            // COMPLEX_UNIT_PX applies the value from Tools.dp2px without any further scaling, so
            // the system font scale does not change it.
            tvLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dp2px(18));

            tvRegister.setCompoundDrawables(null, null, null, null);
            tvRegister.setTextColor(0xFFF3F3F3);
            tvRegister.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dp2px(16));

        } else {
            tvLogin.setCompoundDrawables(null, null, null, null);
            tvLogin.setTextColor(0xFFF3F3F3);
            tvLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dp2px(16));

            Drawable drawable = getResources().getDrawable(R.mipmap.login_img_triangle_bg);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvRegister.setCompoundDrawables(null, null, null, drawable);
            tvRegister.setTextColor(ContextCompat.getColor(this, R.color.white_text_color));
            tvRegister.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dp2px(18));
        }
    }

    @Override
    public void initEvent() {
        cViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs both for swipes and for the label taps in onClick, keeping the highlight
                // matched to the visible page.
                setBg(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tvLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Taps only move the pager; the restyling happens in the page listener.
        switch (view.getId()) {
            case R.id.tv_login:
                cViewPage.setCurrentItem(0);
                break;
            case R.id.tv_register:
                cViewPage.setCurrentItem(1);
                break;
        }
    }
}
