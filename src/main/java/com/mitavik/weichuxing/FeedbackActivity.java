/*
 * Feedback page with three swipeable tabs, one each for vehicle, charging-pile and suggestion
 * feedback, each backed by its own fragment. A right-hand title link opens the list of replies.
 * initData builds the fragments, hands them and the tab titles to MyPagerAdapters and attaches the
 * pager to the TabLayout. It then adjusts the tab indicator once layout has run. Any touch on the
 * screen first hides the soft keyboard.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitavik.weichuxing.adapter.MyPagerAdapters;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.fragment.AppFeedbackFragment;
import com.mitavik.weichuxing.fragment.CarFeedBackFragment;
import com.mitavik.weichuxing.fragment.PileFeedBackFragment;
import com.mitavik.weichuxing.tools.AndroidTool;
import com.mitavik.weichuxing.tools.ScreenUtils;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;

/**
 * @class describe 问题反馈页面
 */

public class FeedbackActivity extends BaseActivity {

    @Bind(R.id.right_title)
    android.widget.TextView rightTitle;
    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.vp)
    ViewPager vp;
    private MyPagerAdapters adapter;
    private CarFeedBackFragment carFeedBackFragment;
    private PileFeedBackFragment pileFeedBackFragment;
    private AppFeedbackFragment appFeedbackFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        setMyTitle("问题反馈");
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText("查看回复");
        rightTitle.setTextColor(ContextCompat.getColor(this, R.color.black_text_color));
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        carFeedBackFragment = new CarFeedBackFragment();
        // The vehicle and pile fragments get problem types 1 and 2, while the suggestion fragment
        // is given none here.
        carFeedBackFragment.setProblemType(1);
        pileFeedBackFragment = new PileFeedBackFragment();
        pileFeedBackFragment.setProblem_type(2);
        appFeedbackFragment = new AppFeedbackFragment();
        fragmentList.add(carFeedBackFragment);
        fragmentList.add(pileFeedBackFragment);
        fragmentList.add(appFeedbackFragment);
        // Titles are matched to fragments by position, so their order must follow the order in
        // which the fragments were added to fragmentList.
        String[] title = {"车辆", "电桩", "建议反馈"};
        adapter = new MyPagerAdapters(title, getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adapter);
        vp.setCurrentItem(0);
        // With a limit of 3 and only three pages, no page's fragment is torn down while swiping,
        // so all three keep their views when the user switches tabs.
        vp.setOffscreenPageLimit(3);
        tab.setupWithViewPager(vp);
        // Posting delays the indicator change until the TabLayout has been laid out with the tabs
        // that setupWithViewPager created. The value of Tools.dp2px(5) is passed as both margins.
        tab.post(new Runnable() {
            @Override
            public void run() {
                int marig = Tools.dp2px(5);
                AndroidTool.setIndicator(tab, marig, marig);
            }
        });
    }


    /**
     * 触摸时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard is hidden before dispatch, and the event is still passed on unchanged so
        // that taps on fields and buttons keep working.
        ScreenUtils.hideSoftKeyboard(this);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initEvent() {

    }

    @OnClick(R.id.right_title)
    public void onViewClicked() {
        intent = new Intent(this, AppFeedbackListActivity.class);
        startActivity(intent);
    }
}
