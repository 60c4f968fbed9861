/*
 * Lets the user pick a top-up amount and a payment channel, then runs a payment or starts a Zhima
 * credit authorization. initData fills a grid with three fixed amounts plus one passed in through
 * setInitMoney, so that setter must run before the view is created. Pressing pay creates a pay
 * order on the server, then asks for an Alipay or WeChat signature, depending on flag, and hands
 * the result to PayUitl. Each step is an asynchronous post through MyAppcation. The shared
 * promptDialog and tvPay's clickable state are set before a step and restored in its success or
 * error callback. The authorize button fetches an authorization URL, opens it in
 * ShowURLGetActivity and closes the host activity.
 */
package com.mitavik.weichuxing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.ShowURLGetActivity;
import com.mitavik.weichuxing.adapter.CarGridViewAdapter;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.customview.CustomGridView;
import com.mitavik.weichuxing.exception.MyException;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.ZFBInterFace;
import com.mitavik.weichuxing.request.bean.RequestAddPayOrder;
import com.mitavik.weichuxing.request.bean.RequestGetAliPaySign;
import com.mitavik.weichuxing.request.bean.RequestGetWeixinPaySign;
import com.mitavik.weichuxing.request.bean.RequestZhimaAuthorize;
import com.mitavik.weichuxing.response.bean.ResponseALIpaysign;
import com.mitavik.weichuxing.response.bean.ResponseAddPayOrder;
import com.mitavik.weichuxing.response.bean.ResponseWXpaysign;
import com.mitavik.weichuxing.response.bean.ResponseZhimaAuthorize;
import com.mitavik.weichuxing.tools.PayUitl;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;

/**
 * The inherited promptDialog, isSuppertLazyLoad and isVisible come from BaseFragment and are used
 * across the request callbacks and onCreateView.
 */
public class CarPayFragment extends BaseFragment implements View.OnClickListener {


    @Bind(R.id.tv_text)
    TextView tvText;

    @Bind(R.id.gridView)
    CustomGridView gridView;
    @Bind(R.id.img1_1)
    ImageView img11;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.rel1)
    RelativeLayout rel1;
    @Bind(R.id.img2_2)
    ImageView img22;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.rel2)
    RelativeLayout rel2;

    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.tv_go)
    TextView tvGo;

    /**
     * Each entry is a two-slot array; only slot 0, the amount as text, is filled or read here. The
     * grid's selected index refers into this list.
     */
    private ArrayList<String[]> list = new ArrayList<>();

    /**
     * Created in initData, so getData and onClick need initData to have run first.
     */
    private CarGridViewAdapter adapter;
    @Bind(R.id.ll_zhima)
    LinearLayout llZhima;

    private int flag;//选中的支付方式 1支付宝 2微信
    /**
     * Amount parsed from the selected grid entry in onClick and sent as the order price.
     */
    private double  paymoney;


    /**
     * Extra amount shown as the last grid entry and selected by default when it is non-empty.
     */
    String initMoney;
    boolean isAuthorize;//是否芝麻信用授权

    public void setAuthorize(boolean authorize) {
        isAuthorize = authorize;
    }

    /**
     * Must be called before the view is created, because getData reads it when building the list.
     */
    public void setInitMoney(String initMoney) {
        this.initMoney = initMoney;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets up the dialog and lazy-load state from BaseFragment.
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the layout's root layout parameters are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_long_rent_car_frozen_money_pay, null);
        // Binds the fields before initData, which uses gridView and tvText right away.
        ButterKnife.bind(this,view);
        // With lazy loading on, data is only filled here if the fragment is already visible.
        if(isSuppertLazyLoad){
            if(isVisible){
                initData();
            }
        }else{
            initData();
        }
        return view;
    }

    /**
     * Resets the channel to 1 (Alipay) and builds a fresh adapter over the shared list each time
     * it runs.
     */
    @Override
    public void initData() {
        flag = 1;
            gridView.setVisibility(View.VISIBLE);
            tvText.setVisibility(View.VISIBLE);

            adapter = new CarGridViewAdapter(list,getActivity(), R.layout.item_privilege);
            gridView.setAdapter(adapter);
            adapter.setContent(getActivity());
            getData();
    }

    /**
     * Clearing first makes each size check below true in turn, so the list always ends as 1000,
     * 2000, 3000, then initMoney: four entries.
     */
    private void getData() {
        if(list!=null){
            list.clear();
        }
        if(list.size()==0){
            String[] ss = new String[2];
            ss[0] = "1000";
            list.add(ss);
        }

        if(list.size()==1){
            String[] ss = new String[2];
            ss[0] = "2000";
            list.add(ss);
        }

        if(list.size()==2){
            String[] ss = new String[2];
            ss[0] = "3000";
            list.add(ss);
        }

        // The fourth entry is added even when initMoney is null or empty. In that case its amount
        // slot is null or empty, and onClick rejects it if it is selected.
        String[] ss = new String[2];
        ss[0] = initMoney;
        list.add(ss);


        // Example: initMoney "500" gives 1000, 2000, 3000, 500 and selects index 3. With no
        // initMoney, the adapter's own selection is left as it is.
        if(initMoney!=null&&!"".equals(initMoney)){
            adapter.setSelect(list.size()-1);//默认选中传入的金额
        }

        // Redraws the grid, because the list was changed in place under the adapter.
        adapter.notifyDataSetChanged();

    }


    /**
     * Second step of an Alipay payment: the order number from addPayOrderRequest is exchanged for
     * a sign string.
     */
    private void getAliPaySignRequest(String orderId) {
        RequestGetAliPaySign requestBean = new RequestGetAliPaySign();
        requestBean.pay_order_number = orderId;
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean,
                new GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Re-enables pay and closes the dialog opened in addPayOrderRequest before
                        // the SDK takes over, so a parse failure below still leaves the screen
                        // usable.
                        tvPay.setClickable(true);
                        promptDialog.dismiss();
                        try {
                            ResponseALIpaysign base = JSON
                                    .parseObject(response,
                                            ResponseALIpaysign.class);
                            // The signed string goes to PayUitl's Alipay call; only its success
                            // callback triggers afterPayMoney.
                            PayUitl.getInstence().zfb(getActivity(), new ZFBInterFace() {
                                @Override
                                public void success() {
                                    PayUitl.getInstence().afterPayMoney();
                                }
                            }, base.sign_string);
                        } catch (Exception e) {
                            // A malformed response is only logged; the user gets no message on
                            // this path.
                            MyException.printStackTrace(e);
                        }
                    }
                }, new DisssmissInterFace() {
                    @Override
                    public void putError(VolleyError error) {
                        // On a network error the button and dialog are restored, and nothing else
                        // happens.
                        tvPay.setClickable(true);
                        promptDialog.dismiss();
                    }
                });
    }


    @Override
    @OnClick({R.id.tv_pay,R.id.rel1,R.id.rel2,R.id.tv_go})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_pay://立即充值
                // Reads the amount text of the adapter's selected entry; null or empty shows the
                // enter-amount prompt.
                if(list.get(adapter.getSelect())[0]!=null&&!"".equals(list.get(adapter.getSelect())[0])){
                    try {
                        // Example: the "2000" entry gives 2000.0. Text that does not parse lands
                        // in the catch, shows the same prompt and leaves the button clickable.
                        paymoney =  Double.parseDouble(list.get( adapter.getSelect())[0]);
                        addPayOrderRequest();//充值
                        // Blocks repeat orders while the request is in flight; the order or sign
                        // callbacks set it clickable again.
                        tvPay.setClickable(false);
                    }catch (Exception e){
                        MyException.printStackTrace(e);
                        Tools.showMessage("请输入充值金额!");
                    }
                }else{
                    Tools.showMessage("请输入充值金额!");
                }
                break;
            case R.id.rel1:
                // Only the channel flag and the two check images change; nothing is sent until pay
                // is pressed.
                flag = 1;
                setImg();
                break;
            case R.id.rel2:
                flag = 2;
                setImg();
                break;
            case R.id.tv_go://去芝麻信用授权
                // The dialog stays up until the authorization request answers or fails.
                promptDialog.show();
                RequestZhimaAuthorize requestBean = new RequestZhimaAuthorize();
                MyAppcation.getMyAppcation().getPostData(getActivity(),
                        requestBean, new GetDataInterFace<String>() {
                            @Override
                            public void onResponse(String response) {
                                promptDialog.dismiss();
                                ResponseZhimaAuthorize bean = JSON
                                        .parseObject(response,
                                                ResponseZhimaAuthorize.class);
                                // The URL page is started from the application context, and the
                                // host activity is finished right after, so this screen does not
                                // stay on the back stack.
                                Intent intent = new Intent(
                                        MyAppcation.getMyAppcation(),
                                        ShowURLGetActivity.class);
                                intent.putExtra("url", bean.authorize_url);
                                intent.putExtra("title", "芝麻信用");
                                startActivity(intent);
                                getActivity().finish();
                            }
                        }, new DisssmissInterFace() {
                            @Override
                            public void putError(VolleyError error) {
                                promptDialog.dismiss();
                            }
                        });
                break;
        }
    }

    /**
     * Shows the chosen image on the selected channel and the unselected image on the other; any
     * flag other than 1 counts as channel 2.
     */
    private void setImg() {
        if(flag==1){
            img1.setImageResource(R.mipmap.coupon_icon_certificate_choose);
            img2.setImageResource(R.mipmap.coupon_img_certificate_unselected);
        }else{
            img1.setImageResource(R.mipmap.coupon_img_certificate_unselected);
            img2.setImageResource(R.mipmap.coupon_icon_certificate_choose);
        }
    }


    /**
     * First step of a payment: creates a server-side order with fixed type 13 and the parsed
     * amount, then chains to the sign request for the chosen channel.
     */
    private void addPayOrderRequest() {
        RequestAddPayOrder requestBean = new RequestAddPayOrder();
        requestBean.type = 13;
        requestBean.price = paymoney;


        // flag 1 is sent as payType 2; any other flag is sent as 6.
        if(flag==1){//支付宝
            requestBean.payType = 2;
        }else{
            requestBean.payType = 6;
        }
        // Shown here but not dismissed on success: the sign request that follows closes it.
        promptDialog.show();



        MyAppcation.getMyAppcation().getPostData(this,
                requestBean, new GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            ResponseAddPayOrder base = JSON
                                    .parseObject(response,
                                            ResponseAddPayOrder.class);
                            // flag is read again when the response arrives, so switching the
                            // channel while the order is pending changes which sign request is
                            // made.
                            if(flag==1){//支付宝
                                getAliPaySignRequest(base.pay_order_number);
                            }else{//微信
                                getWeixinPaySignRequest(base.pay_order_number);
                            }
                        } catch (Exception e) {
                            // A bad order response ends the chain: the dialog closes, pay is
                            // re-enabled and the retry message is shown.
                            MyException.printStackTrace(e);
                            promptDialog.dismiss();
                            tvPay.setClickable(true);
                            Tools.showMessage("下单失败,请重试!");
                        }
                    }
                }, new DisssmissInterFace() {
                    @Override
                    public void putError(VolleyError error) {
                        // The null check guards the dismiss only; tvPay is re-enabled whether or
                        // not a dialog exists.
                        if(promptDialog!=null)
                            promptDialog.dismiss();
                        tvPay.setClickable(true);
                    }
                });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Closes any dialog left open by a pending request when the fragment leaves the
        // foreground.
        if(promptDialog!=null){
            promptDialog.dismiss();
        }
    }

    /**
     * Second step of a WeChat payment: exchanges the order number for the parameters the WeChat
     * SDK needs.
     */
    protected void getWeixinPaySignRequest(String orderId) {
        RequestGetWeixinPaySign requestBean = new RequestGetWeixinPaySign();
        requestBean.pay_order_number = orderId;
        MyAppcation.getMyAppcation().getPostData(this,
                requestBean, new GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String response) {
                        promptDialog.dismiss();
                        tvPay.setClickable(true);
                        try {
                            // The response is parsed twice, because "package" is a Java keyword
                            // and cannot be a bean field. Its value is copied by hand into
                            // package_str.
                            JSONObject obj = JSONObject.parseObject(response);
                            ResponseWXpaysign base = JSON
                                    .parseObject(response, ResponseWXpaysign.class);
                            base.package_str = obj.getString("package");
                            // The dialog is passed on so PayUitl can use it during the WeChat
                            // call, even though it was dismissed above.
                            PayUitl.getInstence().genWxPay(getActivity(), base,promptDialog);
                        } catch (Exception e) {
                            MyException.printStackTrace(e);
                        }
                    }
                }, new DisssmissInterFace() {
                    @Override
                    public void putError(VolleyError error) {
                        tvPay.setClickable(true);
                        promptDialog.dismiss();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, clearing every view field so the fragment does not hold the
        // destroyed view hierarchy.
        ButterKnife.unbind(this);
    }
}
