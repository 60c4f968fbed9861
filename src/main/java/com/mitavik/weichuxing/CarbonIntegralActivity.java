/*
 * Shows a two-tab page for carbon credit and GEN, with each tab a fragment in a pager. initData
 * reads the credit value and a flag from the intent, passes the value to the first fragment, and
 * opens on the second tab when the flag is set. initEvent makes the question icon open a help page
 * in ShowURLGetActivity for whichever tab is selected.
 */
package com.mitavik.weichuxing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mitavik.weichuxing.adapter.MyPagerAdapters;
import com.mitavik.weichuxing.app.Constants;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.fragment.CarbonIntFragment;
import com.mitavik.weichuxing.fragment.GenIntFragment;
import com.mitavik.weichuxing.tools.AndroidTool;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;

public class CarbonIntegralActivity extends BaseActivity {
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
    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    /**
     * Set in initData and used by the click listener to build the help intent.
     */
    private Context context;
    private String carbonIntegral;
    private MyPagerAdapters adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carbon_integral);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        carbonIntegral = getIntent().getStringExtra("c_integral");
        boolean is_gen_go = getIntent().getBooleanExtra("is_gen_go", false);
        String[] title = new String[]{"碳积分", "GEN"};
        // The adapter starts with an empty fragment list that is filled below, and the fill order
        // must match the titles: carbon credit first, then GEN.
        adapter = new MyPagerAdapters(title, getSupportFragmentManager(),
                new ArrayList<Fragment>());

        CarbonIntFragment carbonIntFragment = new CarbonIntFragment();

        Bundle bundle = new Bundle();
        // A missing extra is passed on as an empty string rather than null.
        if (carbonIntegral == null) {
            bundle.putString("c_integral", "");
        } else {
            bundle.putString("c_integral", carbonIntegral);
        }
        carbonIntFragment.setArguments(bundle);

        GenIntFragment genIntFragment = new GenIntFragment();
        setMyTitle("碳积分交易");
        context = this;

        right.setVisibility(View.VISIBLE);
        right.setImageResource(R.mipmap.carbon_icon_question);

        adapter.fragmentsList.add(carbonIntFragment);
        adapter.fragmentsList.add(genIntFragment);

        vp.setAdapter(adapter);
        // With only two pages, a limit of 1 keeps the other page alive.
        vp.setOffscreenPageLimit(1);
        // Set before setupWithViewPager so that the tab strip selects the second tab when it
        // attaches.
        if (is_gen_go) vp.setCurrentItem(1);

        tab.setupWithViewPager(vp);
        // Posted so that the 16 dp indicator margin is applied after the tab strip is laid out.
        tab.post(new Runnable() {
            @Override
            public void run() {
                int marig = Tools.dp2px(16);
                AndroidTool.setIndicator(tab, marig, marig);
            }
        });
    }

    @Override
    public void initEvent() {
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the selected tab rather than the pager to pick the help page: position 0
                // gives the carbon credit page and position 1 the GEN page.
                int mPosition = tab.getSelectedTabPosition();
                Intent intent = new Intent(context, ShowURLGetActivity.class);
                if (mPosition == 0) {
                    intent.putExtra("url", Constants.CARBONINTEGRAL);
                    intent.putExtra("title", "碳积分说明");
                    intent.putExtra("go_back_wab", true);
                } else if (mPosition == 1) {
                    intent.putExtra("url", Constants.GENINTEGRAL);
                    intent.putExtra("title", "GEN说明");
                    intent.putExtra("go_back_wab", true);
                }
                startActivity(intent);
            }
        });
    }

}
