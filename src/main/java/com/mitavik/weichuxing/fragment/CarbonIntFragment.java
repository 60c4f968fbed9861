/*
 * Shows the user's carbon integral balance in a header view above a paged history list in an
 * XRecyclerView, and lets the user convert integral. initData sets up the adapter, the header and
 * the refresh/load-more listener, then loads the first page. Each response from getData updates
 * the shared list, the header texts, the balance string, the rule text and the conversion rate.
 * Converting checks the typed amount against the balance, posts it, and on success reloads page 1
 * and shows a dialog with amount times rate. The fragment's arguments must carry "c_integral".
 */
package com.mitavik.weichuxing.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.ShowURLGetActivity;
import com.mitavik.weichuxing.adapter.CarbonIntegralAdapter;
import com.mitavik.weichuxing.app.Constants;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.customview.SpacesItemDecoration;
import com.mitavik.weichuxing.dialog.CarbonIntegralInputDialog;
import com.mitavik.weichuxing.dialog.LoadingDialog;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.MyDialogButton;
import com.mitavik.weichuxing.request.bean.RequestCarbonIntegral;
import com.mitavik.weichuxing.request.bean.RequestCarbonIntegralList;
import com.mitavik.weichuxing.response.bean.CarbonIntegralBean;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;

public class CarbonIntFragment extends BaseFragment {
    /**
     * The adapter holds this same list, so getData changes it in place and then notifies the
     * adapter.
     */
    private ArrayList<CarbonIntegralBean.ListBean> arrayList;
    private CarbonIntegralAdapter adapter;
    private int page = 1;
    /**
     * Result of the last conversion, computed as amount times rate and shown in the result dialog.
     */
    private Double kilo;
    /**
     * Gen per integral, from the last response's rule. It stays null until a response arrives.
     */
    private Double rate;

    /**
     * true clears the list on the next response and false appends to it. It is set before each
     * getData.
     */
    private boolean isRefresh = true;
    /**
     * Built on the first conversion and reused by later ones.
     */
    private AlertDialog showDialog;
    /**
     * Balance as a string. It starts from the "c_integral" argument, is replaced on every
     * response, and is the upper bound when checking a conversion.
     */
    private String carbonIntegral;
    /**
     * Stays empty until the first response, and the convert click does nothing while it is empty.
     */
    private String rule = "";


    @Bind(R.id.recyclerView)
    XRecyclerView recyclerView;


    /**
     * Header views, looked up in initHead. getData writes the balance and kilo values into them.
     */
    private TextView tvIntegral, tvDescribe, tvConvert, tvKilo;
    @Bind(R.id.ll_carbon_parent)
    LinearLayout llCarbonParent;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.carbon_int_fragment_layout, null);
        ButterKnife.bind(this, view);
        // With lazy loading on and the fragment not visible, initData is skipped here.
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
    public Object dataChang(int flag, Object data) {
        return super.dataChang(flag, data);
    }

    @Override
    public void initData() {

        // context and promptDialog are set here because getData and initHead use both, so initData
        // must run before any request.
        context = getActivity();
        arrayList = new ArrayList<>();
        promptDialog = new LoadingDialog(context);
        adapter = new CarbonIntegralAdapter(arrayList, R.layout.item_carbon_integral);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter.setNoDataText("暂无数据").setNoDataImg(R.mipmap.coupon_img_nocertificate);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.dp5)));
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        // The header must exist before the first getData, because its response writes into
        // tvIntegral and tvKilo.
        initHead();
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                                            @Override
                                            public void onRefresh() {
                                                page = 1;
                                                // Makes the next response replace the list.
                                                // onLoadMore sets false so the next page is
                                                // appended.
                                                isRefresh = true;
                                                getData();
                                            }

                                            @Override
                                            public void onLoadMore() {
                                                page++;
                                                isRefresh = false;
                                                getData();
                                            }
                                        }

        );
        initEvent();

    }

    private void initEvent() {
        getData();
    }

    private void initHead() {
        // getArguments must not be null here. The argument value is shown until the first response
        // replaces it.
        carbonIntegral = getArguments().getString("c_integral");
        // llCarbonParent supplies layout params only; attachToRoot is false because the view is
        // added as a recycler header.
        View view = LayoutInflater.from(context).inflate(R.layout.headview_carbon_integral, llCarbonParent, false);
        recyclerView.addHeaderView(view);
        tvIntegral = (TextView) view.findViewById(R.id.tv_integral);
        tvDescribe = (TextView) view.findViewById(R.id.tv_describe);
        tvConvert = (TextView) view.findViewById(R.id.tv_convert);
        tvKilo = (TextView) view.findViewById(R.id.tv_kilo);
        tvIntegral.setText(carbonIntegral);
        tvDescribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowURLGetActivity.class);
                intent.putExtra("url", Constants.CARBONINTEGRAL);
                intent.putExtra("title", "碳积分说明");
                intent.putExtra("go_back_wab", true);
                startActivity(intent);

            }
        });
        tvConvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(rule)) {
                    CarbonIntegralInputDialog sexAndNameDialog = new CarbonIntegralInputDialog(context, "请输入您需要兑换的碳积分", new MyDialogButton() {
                        @Override
                        public void setTitle(int flag, String str) {
                            try {
                                // parseDouble throws on empty or non-numeric text, which the catch
                                // turns into a message. With a balance of "120.5", typing "200"
                                // hits the balance check and "50" is sent for conversion.
                                double c_integral = Double.parseDouble(str);
                                if (TextUtils.isEmpty(str)) {
                                    Tools.showMessage("请输入需要兑换的碳积分");
                                } else if (c_integral == 0) {
                                    Tools.showMessage("请输入正确的碳积分数目");
                                } else if (c_integral > Double.parseDouble(carbonIntegral)) {
                                    Tools.showMessage("剩余可兑换碳积分不足");
                                } else {
                                    convertCarbonIntegral(str);
                                }
                            } catch (Exception e) {
                                Tools.showMessage("请输入需要兑换的碳积分");
                            }
                        }
                    }, 2, rule);
                    sexAndNameDialog.show();
                }
            }
        });
    }

    private void getData() {
        promptDialog.show();
        RequestCarbonIntegralList request = new RequestCarbonIntegralList();
        // A new request is built each call and carries only the page number.
        request.page = page;

        MyAppcation.getMyAppcation().getPostData(this, request, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                recyclerView.refreshComplete();
                CarbonIntegralBean base = JSON.parseObject(response, new TypeReference<CarbonIntegralBean>() {
                });
                if (base != null) {

                    // isRefresh decides between replace and append. It is set by the listener or
                    // by showCommonDiaglog before each call.
                    if (isRefresh) {
                        arrayList.clear();
                    }
                    if (base.getList() != null) {
                        arrayList.addAll(base.getList());
                    }
                    // An empty page stops load-more, and any non-empty page turns it back on.
                    if (base.getList() == null || base.getList().size() == 0) {
                        recyclerView.setLoadingMoreEnabled(false);
                    } else {
                        recyclerView.setLoadingMoreEnabled(true);
                    }
                    tvIntegral.setText(StringTools.getPriceFormat(base.getUser_c_integral()));
                    tvKilo.setText(StringTools.getPriceFormat(base.getC_integral_kilo()));
                    // Keeps the balance string current for the next conversion check.
                    carbonIntegral = base.getUser_c_integral() + "";
                    adapter.notifyDataSetChanged();
                    rule = base.getRule().getIntegral_gen() + "碳积分=" + base.getRule().getGen() + "GEN";
                    // With gen "1" and integral_gen "10", rate is 0.1, so converting "50" later
                    // gives kilo 5.0.
                    rate = Double.valueOf(base.getRule().getGen()) / Double.valueOf(base.getRule().getIntegral_gen());
                }

            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
                recyclerView.refreshComplete();
                // A failed load-more steps the page back, so the same page is asked for again. A
                // failed refresh leaves page at 1.
                if (!isRefresh) {
                    page--;
                }
            }
        });
    }

    private void convertCarbonIntegral(final String integral) {
        RequestCarbonIntegral request = new RequestCarbonIntegral();
        request.c_integral = integral;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, request, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();

                // The dialog is shown only after the server accepts the conversion.
                showCommonDiaglog(integral);
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }

    private void showCommonDiaglog(String str) {
        // Reloads page 1 so the header balance reflects the conversion. The reload runs
        // asynchronously, so kilo below still uses the rate from the previous response.
        page = 1;
        isRefresh = true;
        getData();
        kilo = Double.valueOf(str) * rate;
        if (showDialog == null) {
            showDialog = new AlertDialog.Builder(getActivity(), R.style.Translucent_NoTitle).create();
        }

        // The content view is set after show(), so the custom layout replaces the one the
        // AlertDialog installs when it is first shown.
        showDialog.show();
        showDialog.setCancelable(true);
        showDialog.setCanceledOnTouchOutside(true);
        Window window = showDialog.getWindow();
        window.setContentView(R.layout.dialog_common);
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This local lookup finds the dialog's text view, not the header field of the same name.
        TextView tvIntegral = (TextView) window.findViewById(R.id.tv_integral);
        tvIntegral.setText(StringTools.getPriceFormat(kilo));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes the loading dialog, which may still be showing if a request is in flight when the
        // fragment is destroyed.
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views to match the bind in onCreateView.
        ButterKnife.unbind(this);
    }
}
