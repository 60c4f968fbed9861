/*
 * Shows paged GEN trade records in an XRecyclerView. Pull-to-refresh resets page to 1 and replaces
 * the list; load-more increments page and appends to it. The listener and the response callbacks
 * share page and isRefresh, so the callback knows whether to clear the list first. On a failed
 * load-more the page number is stepped back.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mitavik.weichuxing.adapter.GenRecordAdapter;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.SpacesItemDecoration;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.ListViewOnclickInterFace;
import com.mitavik.weichuxing.request.bean.RequestGenRecordList;
import com.mitavik.weichuxing.response.bean.GenTradeRecordItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * GEN积分交易记录
 */
public class GenRecordActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    ImageView right;
    @Bind(R.id.right_title)
    TextView rightTitle;
    @Bind(R.id.recyclerView)
    XRecyclerView recyclerView;
    private GenRecordAdapter adapter;
    /**
     * The adapter gets this same list object, so the list is only changed in place and then
     * notifyDataSetChanged is called.
     */
    private ArrayList<GenTradeRecordItemBean> list = new ArrayList<>(1);
    /**
     * Starts at 1 with isRefresh true, so the first getData from initData fills an empty list.
     */
    private int page = 1;
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_record);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setMyTitle("交易记录");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        adapter = new GenRecordAdapter(this, list, R.layout.gen_trade_record_item_layout);
        list.clear();
        adapter.notifyDataSetChanged();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp1)));
        // Enabled here, then switched per response in getData according to whether the last page
        // had items.
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                isRefresh = true;
                getData();

            }

            @Override
            public void onLoadMore() {
                // Example: after page 3, load-more requests page 4; if that request fails,
                // putError puts page back to 3, so the next attempt asks for page 4 again.
                page++;
                isRefresh = false;
                getData();
            }

        });
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initEvent() {
        adapter.setIn(new ListViewOnclickInterFace() {
            @Override
            public Object doSomeThing(Object data) {
                // Item clicks are handled by a callback that does nothing and returns null.
                return null;
            }
        });
    }

    private void getData() {
        // The loading dialog and the list spinner are stopped in both the success and the error
        // callback.
        promptDialog.show();
        RequestGenRecordList request = new RequestGenRecordList();
        request.page = page;
        MyAppcation.getMyAppcation().getPostData(this, request, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                recyclerView.refreshComplete();
                // Reads the reply as a JSON array of records. A null result adds nothing, and on
                // refresh the list is still cleared.
                List<GenTradeRecordItemBean> base = JSON.parseObject(response, new TypeReference<List<GenTradeRecordItemBean>>() {
                });
                if (isRefresh)
                    list.clear();
                if (base != null)
                    list.addAll(base);
                // The empty-state text and image are set only when the combined list is empty, not
                // when a later page alone is empty.
                if (list == null || list.size() == 0)
                    adapter.setNoDataText("暂无数据").setNoDataImg(R.mipmap.coupon_img_nocertificate);
                // A page with no items turns load-more off, and any page with items turns it back
                // on. Example: page 2 returns 0 items, so the user cannot load more until a
                // refresh returns records.
                if (base == null || base.size() == 0) {
                    recyclerView.setLoadingMoreEnabled(false);
                } else
                    recyclerView.setLoadingMoreEnabled(true);
                adapter.notifyDataSetChanged();
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
                // The page is rolled back only for load-more; a failed refresh stays on page 1.
                if (!isRefresh)
                    page--;
                recyclerView.refreshComplete();
            }
        });
    }

}
