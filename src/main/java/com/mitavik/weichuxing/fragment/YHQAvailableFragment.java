/*
 * Shows a paged list of the user's coupons and lets the user redeem an electronic code for new
 * ones. setData stores the query filters before the view is created, and onCreateView binds the
 * views and runs initData either at once or, with lazy loading on, only if the fragment is
 * visible. initData builds the request, the list and the adapter, then loads page 1. getData posts
 * the request for the current page and merges the results into the shared list, while
 * pull-to-refresh and load-more only change page before calling it. A successful redemption
 * reloads page 1 and opens ShowDHQActivity with the redeemed coupons.
 */
package com.mitavik.weichuxing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.ShowDHQActivity;
import com.mitavik.weichuxing.adapter.YHQAvailableAdapter;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.customview.SpacesItemDecoration;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestGetUserCouponsList;
import com.mitavik.weichuxing.request.bean.RequestRedeemElectronicCoupons;
import com.mitavik.weichuxing.response.bean.BaseListResponse;
import com.mitavik.weichuxing.response.bean.ResponseUserCouponsList;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;

/**
 * @describe 可用优惠  Fragment
 */
public class YHQAvailableFragment extends BaseFragment {

    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.recyclerView)
    XRecyclerView recyclerView;
    @Bind(R.id.main_content)
    CoordinatorLayout mainContent;
    @Bind(R.id.et_input)
    EditText etInput;
    @Bind(R.id.tv_duihuan)
    TextView tvDuihuan;
    @Bind(R.id.ll_top)
    LinearLayout llTop;

    /**
     * Current page number, starting at 1; getData sends it, and a failed load-more steps it back.
     */
    private int page;
    private int type;
    private int flag;
    private ResponseUserCouponsList bean;
    private RecyclerView.LayoutManager mLayoutManager;
    private RequestGetUserCouponsList requestBean = new RequestGetUserCouponsList();
    private YHQAvailableAdapter adapter;
    /**
     * The fragment owns this backing list and shares it with the adapter, so it is changed in
     * place and followed by notifyDataSetChanged rather than replaced.
     */
    private ArrayList<ResponseUserCouponsList> list = new ArrayList<>();
    private String money;
    private int car_id;

    /**
     * initData copies these values into the request and adapter once, so values given after
     * initData has run are not used. Any type other than 1 turns lazy loading on; type 1 loads as
     * soon as the view is built.
     */
    public void setData(int type, int flag, ResponseUserCouponsList bean, String money, int car_id) {
        this.type = type;
        this.flag = flag;
        this.bean = bean;
        this.money = money;
        this.car_id = car_id;
        if (type != 1) {
            isSuppertLazyLoad = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_yhq_available, null);
        ButterKnife.bind(this, v);
        // With lazy loading on, initData runs here only if the fragment is already visible.
        if (isSuppertLazyLoad) {
            if (isVisible) {
                initData();
            }
        } else {
            initData();
        }
        return v;
    }

    @Override
    public void initData() {
        page = 1;
        // The page size is 10, but only an empty page ends load-more in getData. With 25 coupons,
        // pages 1 to 3 return 10, 10 and 5 items, and load-more stays enabled until page 4 returns
        // none.
        requestBean.pagesize = 10;
        requestBean.type = type;
        requestBean.money = money;
        requestBean.car_id = car_id;
        promptDialog.show();

        // The redeem-code bar at the top shows only when flag is 0 and type is 1.
        if (flag == 0 && type == 1) {
            llTop.setVisibility(View.VISIBLE);
        } else {
            llTop.setVisibility(View.GONE);
        }

        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new YHQAvailableAdapter(list, flag, type, bean, R.layout.item_fragment_yhq_available);
        adapter.setNoDataText("暂无优惠券").setNoDataImg(R.mipmap.coupon_img_nocertificate);

        if (car_id == 0) {
            adapter.setIsUnable(false);
        } else {
            adapter.setIsUnable(true);
        }

        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new SpacesItemDecoration(getActivity().getResources().getDimensionPixelSize(R.dimen.dp5)));

        // Loads page 1 before the listener is set; afterwards the listener only resets or advances
        // page and reuses getData.
        getData();

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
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
        // requestBean is reused across calls; only page changes here, and the other fields come
        // from initData.
        requestBean.page = page;
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                // The view may already be unbound when the response arrives, which sets
                // recyclerView to null, so the callback stops after dismissing the dialog.
                if (recyclerView == null) {
                    return;
                }
                recyclerView.refreshComplete();
                BaseListResponse<ResponseUserCouponsList> base = JSON.parseObject(response, new TypeReference<BaseListResponse<ResponseUserCouponsList>>() {
                });
                // Page 1 (the first load, a refresh, or a reload after redeeming) replaces the
                // list; later pages append to it.
                if (page == 1) {
                    list.clear();
                }
                if (base.list != null) {
                    list.addAll(base.list);
                }
                recyclerView.setLoadingMoreEnabled(true);
                // A missing or empty page disables load-more and shows a message; the line above
                // re-enables it first, so a refresh that returns data turns it back on.
                if (base.list == null || base.list.size() == 0) {
                    Tools.showMessage("没有更多数据");
                    recyclerView.setLoadingMoreEnabled(false);
                }
                adapter.notifyDataSetChanged();
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                // A failed load-more steps page back, so the next onLoadMore asks for the same
                // page again; page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                recyclerView.refreshComplete();
                promptDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_duihuan)
    public void onViewClicked() {

        // An empty code shows a prompt and sends nothing.
        if (TextUtils.isEmpty(etInput.getText().toString())) {
            Tools.showMessage("请输入电子兑换码");
        } else {
            RequestRedeemElectronicCoupons requestBean = new RequestRedeemElectronicCoupons();
            requestBean.redeem_code = etInput.getText().toString();
            promptDialog.show();
            MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
                @Override
                public void onResponse(String response) {
                    promptDialog.dismiss();
                    // Reloads page 1, then parses the response as an array of coupons that is
                    // passed to ShowDHQActivity.
                    page = 1;
                    getData();
                    ArrayList<ResponseUserCouponsList> list = (ArrayList) JSON.parseArray(response, ResponseUserCouponsList.class);
                    Intent intent = new Intent(getActivity(), ShowDHQActivity.class);
                    intent.putExtra("list", list);
                    // The code is read before the field is cleared on the next line, so the intent
                    // carries what the user typed.
                    intent.putExtra("redeem_code", etInput.getText().toString());
                    etInput.setText("");
                    startActivity(intent);
                }
            }, new DisssmissInterFace() {
                @Override
                public void putError(VolleyError error) {
                    promptDialog.dismiss();
                }
            });
        }
    }
}
