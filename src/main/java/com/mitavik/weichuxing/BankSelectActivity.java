/*
 * Copies the bank list from the "bean" extra into a local list and shows each entry's text in an
 * XListView with both pulls turned off. A tap puts the chosen entry back on the launching intent
 * as "bean" and finishes. The caller has to check for result code 6, not RESULT_OK.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.base.MyBaseAdapter;
import com.mitavik.weichuxing.base.ViewHolder;
import com.mitavik.weichuxing.customview.CustomLayout;
import com.mitavik.weichuxing.customview.XListView;
import com.mitavik.weichuxing.response.bean.ResponseBankListBean;

import java.util.ArrayList;

/**
 * 选择银行: lists the banks of the "bean" extra and returns the tapped one as "bean" with result
 * code 6, like UseTimeActivity.
 */
public class BankSelectActivity extends BaseActivity {

    private XListView xListView;
    /**
     * Filled once in initData; a missing extra or list leaves it empty, with nothing to tap.
     */
    private ArrayList<ResponseBankListBean.T> list = new ArrayList<>();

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
        setMyTitle("选择银行");
        ResponseBankListBean bean = getIntent().getParcelableExtra("bean");
        if (bean != null && bean.list != null) {
            list.addAll(bean.list);
        }
        xListView.setAdapter(new MyBaseAdapter<ResponseBankListBean.T>(list, this, R.layout.item_listactivity) {
            @Override
            public void setValues(ViewHolder holder, ResponseBankListBean.T t, int position) {
                CustomLayout name = (CustomLayout) holder.getView(R.id.name);
                name.setText1(t.getText());
                // Only the entry's text is shown; the row's first image is hidden.
                name.setImg1Gone();
            }
        });
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);
    }

    @Override
    public void initEvent() {
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the list's header row, as in UseTimeActivity.
                intent = getIntent();
                // E.g. tapping the first bank gives position 1, which is list index 0; the cast
                // requires the entry type to be Parcelable.
                intent.putExtra("bean", (Parcelable) list.get(position - 1));
                // The reply reuses the launching intent, so any extras the caller sent come back
                // alongside "bean".
                setResult(6, intent);
                finish();
            }
        });
    }
}
