/*
 * Lists charging orders in a paged pull-to-refresh list. initData builds the request, the adapter
 * and the item click handler, shows the progress dialog and loads page 1. A refresh or dataChang
 * code 0 reloads page 1, while load-more asks for the next page. getData posts the request and its
 * callbacks replace or extend the shared list, stop the list's indicators and switch between the
 * list and the empty view. The shared page field decides whether a reply is still wanted.
 */
package com.mitavik.weichuxing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.PileOrderDetailActivity;
import com.mitavik.weichuxing.PileUsingOrderDetailActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.adapter.PileOrderListAdapter;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.customview.XListView;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.ListViewOnclickInterFace;
import com.mitavik.weichuxing.request.bean.RequestGetPileOrderList;
import com.mitavik.weichuxing.response.bean.ResponsePileOrderList;
import com.mitavik.weichuxing.response.bean.ResponsePileOrderListBean;

import java.util.ArrayList;

public class PileOrderFragment extends BaseFragment {
    @Bind(R.id.xListView)
    XListView xListView;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.goyuyue)
    TextView goyuyue;
    @Bind(R.id.rel)
    RelativeLayout rel;
    /**
     * The page currently wanted, counted from 1: load-more steps it up and a refresh resets it.
     */
    private int page;
    private PileOrderListAdapter adapter;
    private RequestGetPileOrderList requestBean;
    private ArrayList<ResponsePileOrderList> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_order, null);
        ButterKnife.bind(this, view);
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
     * Turns on lazy loading, so onCreateView loads data only if isVisible is already set.
     */
    public PileOrderFragment() {
        this.isSuppertLazyLoad = true;
    }

    @Override
    public void initData() {
        requestBean = new RequestGetPileOrderList();
        page = 1;
        requestBean.pagesize = 10;
        list = new ArrayList<>();
        adapter = new PileOrderListAdapter(list, getActivity(),
                R.layout.item_pile_order);
        adapter.setIn(new ListViewOnclickInterFace() {

            @Override
            public Object doSomeThing(Object data) {
                ResponsePileOrderList t = (ResponsePileOrderList) data;
                Intent intent = null;
                // Status 2 opens PileUsingOrderDetailActivity. Any other status opens
                // PileOrderDetailActivity, adding "status" true only when order_status is 0.
                if (t.charging_order_status == 2) {
                    intent = new Intent(MyAppcation.getMyAppcation(),
                            PileUsingOrderDetailActivity.class);
                } else {
                    intent = new Intent(MyAppcation.getMyAppcation(),
                            PileOrderDetailActivity.class);
                    if (t.order_status == 0) {
                        intent.putExtra("status", true);
                    }
                }
                intent.putExtra("orderId", t.charging_order_no);
                startActivity(intent);
                return null;
            }
        });
        xListView.setAdapter(adapter);
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        promptDialog.show();
        getData();
        xListView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // Turns load-more back on, since an earlier empty page may have switched it off.
                xListView.setPullLoadEnable(true);
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                page++;
                getData();
            }
        });
    }

    private void getData() {
        requestBean.page = page;
        // Copies the page so the callbacks can tell whether a newer request has changed page
        // since.
        final int requestPage = page;
        MyAppcation.getMyAppcation().getPostData(this, requestBean,
                new GetDataInterFace<String>() {

                    @Override
                    public void onResponse(String response) {
                        // Drops a stale reply. If page 3 is in flight and a refresh sets page to
                        // 1, the page-3 reply sees 3 != 1 and is ignored rather than appended to
                        // the fresh list.
                        if (requestPage != page) {
                            return;
                        }
                        xListView.stopRefresh();
                        xListView.stopLoadMore();
                        promptDialog.dismiss();
                        ResponsePileOrderListBean base = JSON.parseObject(
                                response, ResponsePileOrderListBean.class);
                        // Page 1 replaces the list and later pages append to it.
                        if (page == 1) {
                            list.clear();
                        }
                        if (base.list != null) {
                            list.addAll(base.list);
                        }
                        // A missing or empty page means no more data, so load-more stays off until
                        // the next refresh.
                        if (base.list == null || base.list.size() == 0) {
                            xListView.setPullLoadEnable(false);
                        }
                        if (list.size() > 0) {
                            xListView.setVisibility(View.VISIBLE);
                            rel.setVisibility(View.GONE);
                        } else {
                            xListView.setVisibility(View.GONE);
                            rel.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new DisssmissInterFace() {

                    @Override
                    public void putError(VolleyError arg0) {
                        // Rolls page back only for a request that is still current, so the next
                        // load-more retries it. If page 2 fails, page returns to 1 and the next
                        // pull asks for 2 again. Page 1 is never lowered.
                        if (requestPage == page && page > 1) {
                            page--;
                        }
                        promptDialog.dismiss();
                        xListView.stopRefresh();
                        xListView.stopLoadMore();
                    }
                });
    }

    /**
     * Code 0 reloads from page 1 without the progress dialog, and every code also reaches the base
     * method.
     */
    @Override
    public Object dataChang(int i, Object object) {
        switch (i) {
            case 0:
                page = 1;
                getData();
                break;

            default:
                break;
        }
        return super.dataChang(i, object);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
