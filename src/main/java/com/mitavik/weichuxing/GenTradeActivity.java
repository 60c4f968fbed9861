/*
 * Shows a pager with two fragments, GenReceiverFragment then GenSendFragment, with a TabLayout
 * linked to it. initView binds the views with ButterKnife and initData builds the pages, so
 * initView has to run first: initData calls methods on vp and tab, which stay null until bind.
 * Switching pages hides the soft keyboard.
 */
package com.mitavik.weichuxing;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mitavik.weichuxing.adapter.MyPagerAdapters;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.fragment.GenReceiverFragment;
import com.mitavik.weichuxing.fragment.GenSendFragment;
import com.mitavik.weichuxing.tools.AndroidTool;
import com.mitavik.weichuxing.tools.KeyboardUtil;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;

public class GenTradeActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    ImageView right;
    @Bind(R.id.right_title)
    TextView rightTitle;
    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.vp)
    ViewPager vp;
    private Context context;
    private MyPagerAdapters adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_trade);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        //Fragment
        String[] title = {"接收", "发送"};

        // The adapter starts with an empty fragment list. Both fragments are appended to its
        // fragmentsList before setAdapter, so the pager has two pages when it is attached.
        adapter = new MyPagerAdapters(title, getSupportFragmentManager(), new ArrayList<Fragment>());

        GenReceiverFragment fragment1 = new GenReceiverFragment();
        GenSendFragment fragment2 = new GenSendFragment();

        setMyTitle("接受发送管理");

        // Set before the listener is added, because onPageSelected reads this field on every page
        // change.
        context = this;
        adapter.fragmentsList.add(fragment1);
        adapter.fragmentsList.add(fragment2);
        vp.setAdapter(adapter);

        //Listener
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Runs on each page switch, so a keyboard opened on one tab does not stay up over the
            // other.
            @Override
            public void onPageSelected(int position) {
                //隐藏键盘
                KeyboardUtil.hideKeyboard(context);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //设置缓存页面
        vp.setOffscreenPageLimit(1);

        //关联
        tab.setupWithViewPager(vp);
        //设置indicator间距
        tab.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after the tab strip has been laid out; 18 dp is converted to
                // pixels and passed as both margin arguments.
                int margin = Tools.dp2px(18.0f);
                AndroidTool.setIndicator(tab, margin, margin);
            }

        });
    }


    @Override
    public void initEvent() {

    }
}
