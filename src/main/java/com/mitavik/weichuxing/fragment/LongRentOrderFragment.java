/*
 * Shows a paged list of the user's long-rent orders of the kind given by setType, with
 * pull-to-refresh and load-more. initData builds the request, the adapter and the click callbacks,
 * then getData posts the request for the current page. Its response callback replaces or appends
 * to list and switches between the list and the empty-state layout rel. page is shared state
 * changed by the refresh listeners, dataChang and the error callback. bean remembers the last
 * order opened, so dataChang flag 1 can mark it commented without reloading.
 */
package com.mitavik.weichuxing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.mitavik.weichuxing.LongReRentOrderActivity;
import com.mitavik.weichuxing.LongRentOrderCommentActivity;
import com.mitavik.weichuxing.LongRentOrderDetailsActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.adapter.LongRentOrderListAdapter;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.customview.XListView;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.ListViewOnclickInterFace;
import com.mitavik.weichuxing.myinterface.PinJiaInterFace;
import com.mitavik.weichuxing.request.bean.RequestGetUserOrderList;
import com.mitavik.weichuxing.response.bean.ResponseOrderBean;
import com.mitavik.weichuxing.response.bean.ResponseUserOrderList;

import java.util.ArrayList;

public class LongRentOrderFragment extends BaseFragment {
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
    private RequestGetUserOrderList requestBean;
    private LongRentOrderListAdapter adapter;
    private ArrayList<ResponseOrderBean> list;
    /**
     * Copied into the request only inside initData, so setType must be called before the data is
     * first loaded.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    private int page;
    String nowDate;

    public LongRentOrderFragment() {
        super();
        // With lazy loading on, onCreateView loads data only when the fragment is already visible.
        isSuppertLazyLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // 加载布局资源
        View view = inflater.inflate(R.layout.fragment_order, null);
        // 绑定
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

    @Override
    public void initData() {
        interFace = new PinJiaInterFace() {

            @Override
            public void setTextView(View v, int positon) {
                // Status 2 opens the re-rent screen with just the order id. Any other status opens
                // the comment screen with the whole order, which the cast requires to be
                // Parcelable at runtime, and stores it in bean for dataChang flag 1.
                if (list.get(positon).order_status == 2) {
                    Intent intent = new Intent(MyAppcation.getMyAppcation(),
                            LongReRentOrderActivity.class);
                    intent.putExtra("order_id", list.get(positon).order_id);
                    startActivity(intent);
                } else {
                    bean = list.get(positon);
                    Intent intent = new Intent(MyAppcation.getMyAppcation(),
                            LongRentOrderCommentActivity.class);
                    intent.putExtra("bean", (Parcelable) list.get(positon));

                    startActivity(intent);

                }

            }
        };
        // 数据初始化
        requestBean = new RequestGetUserOrderList();
        requestBean.type = type;
        // Paging starts at page 1 with 10 rows per request; getData copies page into the request
        // on every call.
        page = 1;
        requestBean.pagesize = 10;
        // The adapter holds this same list, so clearing or appending and then calling
        // notifyDataSetChanged updates the rows without building a new adapter.
        list = new ArrayList<ResponseOrderBean>();
        adapter = new LongRentOrderListAdapter(list, getActivity(),
                R.layout.item_longrent_order);
        adapter.setIn(new ListViewOnclickInterFace() {

            @Override
            public Object doSomeThing(Object data) {
                ResponseOrderBean t = (ResponseOrderBean) data;
                Intent intent = new Intent(MyAppcation.getMyAppcation(),
                        LongRentOrderDetailsActivity.class);
                // nowDate comes from the latest response and is still null if no response has
                // arrived yet.
                intent.putExtra("orderbean", t);
                intent.putExtra("nowDate", nowDate);

                startActivity(intent);

                bean = t;

                return null;
            }

        });
        adapter.setInterFace(interFace);
        xListView.setAdapter(adapter);
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        // 先展示加载框
        promptDialog.show();
        // 加载数据
        getData();
        // 设置监听器
        xListView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // Re-enables load-more, which getData turns off after an empty page, and resets to
                // page 1 so the response clears the list.
                xListView.setPullLoadEnable(true);
                page = 1;
                getData();

            }

            @Override
            public void onLoadMore() {
                // page is raised before the request. If it fails, putError lowers it again: page 3
                // failing goes back to 2, so the next load-more asks for 3 again.
                page++;
                getData();

            }
        });
    }

    /**
     * MODIFIES: list REQUIRES: None. EFFECTS: This method on getDatas and show
     * the getdatas.
     */
    private void getData() {
        requestBean.page = page;
        MyAppcation.getMyAppcation().getPostData(LongRentOrderFragment.this,requestBean,new GetDataInterFace<String>() {

            @Override
            public void onResponse(String response) {
                // Stops both pull states and the dialog before parsing, so a parse failure still
                // leaves the list idle.
                xListView.stopRefresh();
                xListView.stopLoadMore();
                promptDialog.dismiss();
                try {
                    ResponseUserOrderList base=JSON.parseObject(response, ResponseUserOrderList.class);
                    nowDate=base.nowDate;
                    // Page 1 replaces the list and later pages append. A refresh returning 10
                    // orders gives 10 rows. A load-more returning 4 gives 14, and load-more stays
                    // on because 4 is not zero. The next empty page turns it off.
                    if (page == 1)
                        list.clear();
                    if (base.list != null)
                        list.addAll(base.list);
                    if (base.list == null || base.list.size() == 0) {
                        xListView.setPullLoadEnable(false);
                    }
                    // The empty state depends on the whole list, not on this page, so an empty
                    // later page keeps the rows already shown.
                    if (list.size() > 0) {
                        xListView.setVisibility(View.VISIBLE);
                        rel.setVisibility(View.GONE);
                    } else {
                        xListView.setVisibility(View.GONE);
                        rel.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new DisssmissInterFace(){

            @Override
            public void putError(VolleyError error) {
                // Page 1 is never lowered, so a failed refresh or first load keeps page at 1.
                if (page > 1)
                    page--;
                promptDialog.dismiss();
                xListView.stopRefresh();
                xListView.stopLoadMore();
            }
            
        });
        
    }

    private PinJiaInterFace interFace;
    /**
     * The last order opened from either the details click or the comment click; null until one is
     * opened.
     */
    private ResponseOrderBean bean;

    @Override
    public Object dataChang(int flag, Object data) {
        // Flag 0 reloads from page 1 behind the dialog. Flag 1 sets is_comment on the remembered
        // order locally without a request. Every flag then also goes to the base class.
        switch (flag) {
            case 0:
                page = 1;
                promptDialog.show();
                getData();

                break;
         
            case 1:
                if (bean != null) {
                    bean.is_comment=1;
                    adapter.notifyDataSetChanged();
                }
                break;
        }
        return super.dataChang(flag, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone.
        ButterKnife.unbind(this);
    }

}
