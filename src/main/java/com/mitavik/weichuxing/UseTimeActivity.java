/*
 * Shows a fixed list of twelve term choices, from one to twelve months, and returns the one the
 * user taps. The chosen bean goes back in the launching intent under "bean", with result code 6,
 * and the screen closes.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.mitavik.weichuxing.adapter.ListUserTimeAdapter;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.XListView;
import com.mitavik.weichuxing.response.bean.CustomItemTextBean;
import com.mitavik.weichuxing.response.bean.UserTimeBean;

import java.util.ArrayList;

public class UseTimeActivity extends BaseActivity {

    private XListView xListView;
    private ArrayList<CustomItemTextBean> list;
    private ListUserTimeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
    }

    @Override
    public void initView() {
        xListView = (XListView) findViewById(R.id.xListView);
    }

    @Override
    public void initData() {
        setMyTitle("选择期限");
        list = new ArrayList<>();
        // time holds the month count and name the label, e.g. 3 gives "3个月", while 6 and 12 are
        // relabelled "半年" and "1年".
        for (int i = 1; i <= 12; i++) {
            UserTimeBean bean = new UserTimeBean();
            bean.time = i;
            bean.name = i + "个月";
            if (i == 6) {
                bean.name = "半年";
            }
            if (i == 12) {
                bean.name = "1年";
            }
            list.add(bean);
        }
        adapter = new ListUserTimeAdapter(list, this, R.layout.item_listactivity);
        xListView.setAdapter(adapter);
        // Pull-to-refresh and load-more are turned off because the list is built locally and never
        // changes.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);
    }

    @Override
    public void initEvent() {
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = getIntent();
                // Item positions are offset by one: a tap at position 1 returns list.get(0), the
                // one-month entry. The cast to Parcelable is needed because the list holds
                // CustomItemTextBean.
                intent.putExtra("bean", (Parcelable) list.get(position - 1));
                // Result code 6 is how the calling screen tells this answer apart; the launching
                // intent is reused to carry it back.
                setResult(6, intent);
                finish();
            }
        });
    }
}
