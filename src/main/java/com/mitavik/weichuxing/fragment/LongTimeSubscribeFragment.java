/*
 * Shows one long-rent reservation as a card with its network name, payment state, pickup date and
 * rental term. Tapping the button fetches the car types for the reservation's network and opens
 * LongRentOrderYuyueActivity with them. The bean comes in as a Parcelable argument through
 * newInstance and is read back in getData, or it is replaced later through setBean. initData
 * copies the bean into the bound views and needs both the bean and the views to exist.
 */
package com.mitavik.weichuxing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.LongRentOrderYuyueActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.exception.MyException;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestGetNetworkCarGenreList;
import com.mitavik.weichuxing.response.bean.InterFaceLongRentOrderAble;
import com.mitavik.weichuxing.response.bean.LongRentSubscribeBean;
import com.mitavik.weichuxing.response.bean.ResponseGetNetworkCarGenreList;
import com.mitavik.weichuxing.tools.Tools;

public class LongTimeSubscribeFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.tv_car_genre_name)
    TextView tvCarGenreName;
    @Bind(R.id.iv_pay)
    ImageView ivPay;
    @Bind(R.id.tv_opening_hours)
    TextView tvOpeningHours;
    @Bind(R.id.tv_btn)
    TextView tvBtn;
    @Bind(R.id.rl_btn)
    RelativeLayout rlBtn;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.layout)
    LinearLayout layout;


    private LongRentSubscribeBean bean;


    public static LongTimeSubscribeFragment newInstance(InterFaceLongRentOrderAble bean) {

        LongTimeSubscribeFragment mLongTimeSubscribeFragment = new LongTimeSubscribeFragment();
        Bundle                    bundle                     = new Bundle();
        // The cast throws ClassCastException for any InterFaceLongRentOrderAble that is not a
        // LongRentSubscribeBean.
        bundle.putParcelable("bean", (LongRentSubscribeBean) bean);
        mLongTimeSubscribeFragment.setArguments(bundle);
        return mLongTimeSubscribeFragment;
    }


    @Override
    public void getData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // With no arguments, bean keeps its current value, which may be null.
        if (null != bundle) {
            bean = bundle.getParcelable("bean");

        }

    }

    private void setData(InterFaceLongRentOrderAble newBean) {
        bean = (LongRentSubscribeBean) newBean;
    }

    public void setBean(InterFaceLongRentOrderAble bean) {
        this.bean = (LongRentSubscribeBean) bean;
        // layout is null before onCreateView and after onDestroyView unbinds. In that case only
        // the bean is stored, and onCreateView fills the views later.
        if (this.bean != null && layout != null) {
            initData();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_longrent_subscribe, null);
        ButterKnife.bind(this, rootView);
        // With lazy loading on, the views are filled here only if the fragment is already visible.
        // Otherwise they are filled at once.
        if (isSuppertLazyLoad) {
            if (isVisible) {
                initData();
            }
        } else {
            initData();

        }


        return rootView;
    }


    @Override
    public void initData() {
        if (bean != null) {
            tvCarGenreName.setText(bean.network_name);
            // A nonzero pay_finish_time counts as paid: the pay icon is hidden and the button
            // reads "go take a look". Zero shows the icon and reads "go pay".
            if (bean.pay_finish_time != 0) {
                ivPay.setVisibility(View.INVISIBLE);
                tvBtn.setText("去看看");
            } else {
                ivPay.setVisibility(View.VISIBLE);
                tvBtn.setText("去支付");
            }

            tvOpeningHours.setText("取车时间:" + bean.take_date);
            // A term of 6 shows as half a year and 12 as one year. Any other value shows as a
            // number of months, so 3 becomes "3个月".
            if (bean.tenancy_type == 6 || bean.tenancy_type == 12) {
                if (bean.tenancy_type == 6) {
                    tvTenancyType.setText("用车期限:" + "半年");
                } else {
                    tvTenancyType.setText("用车期限:" + "一年");
                }
            } else {
                tvTenancyType.setText("用车期限:" + bean.tenancy_type + "个月");
            }

            // swallow touches so they don't reach views underneath
            layout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    @Override
    @OnClick(R.id.rl_btn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_btn:
                // Calls the private no-argument getData that does the network request, not the
                // lifecycle getData(Bundle).
                getData();
                break;
        }
    }

    @Bind(R.id.tv_tenancy_type)
    TextView tvTenancyType;

    private void getData() {
        RequestGetNetworkCarGenreList requestBean = new RequestGetNetworkCarGenreList();
        // bean must be non-null here, or this line throws before the dialog is shown.
        requestBean.network_id = bean.subscribe_network_id;
        // The dialog is dismissed on both the response path and the error path.
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, new GetDataInterFace<String>() {


            @Override
            public void onResponse(String response) {
                try {
                    promptDialog.dismiss();

                    ResponseGetNetworkCarGenreList responseBean = JSON.parseObject(response, ResponseGetNetworkCarGenreList.class);
                    // A null or empty car-type list shows a message and does not navigate.
                    if (responseBean.carGenreList != null && responseBean.carGenreList.size() != 0) {
                        Intent intent = new Intent(MyAppcation.getMyAppcation(), LongRentOrderYuyueActivity.class);
                        // Both objects travel as JSON strings, under the keys "bean" and
                        // "JSONString".
                        intent.putExtra("bean", JSON.toJSONString(responseBean));
                        intent.putExtra("JSONString", JSON.toJSONString(bean));

                        startActivity(intent);
                    } else {
                        Tools.showMessage("该网点暂无车型");
                    }
                } catch (Exception e) {
                    // The dialog was already dismissed before parsing, so a parse failure is only
                    // logged.
                    MyException.printStackTrace(e);
                }
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bound views makes setBean skip initData until the view is created again.
        ButterKnife.unbind(this);
    }


}
