package com.mitavik.weichuxing;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.fragment.BuyBigRedFlowerPayFragment;
import com.mitavik.weichuxing.fragment.CarPayFragment;
import com.mitavik.weichuxing.wxapi.WXPayEntryActivity;

/**
 * 充值 / 交纳押金: extra "flag" true hosts the wallet top-up (BuyBigRedFlowerPayFragment), false the
 * long-rent deposit (CarPayFragment, preset with extra "initMoney").
 */
public class BuyBigRedFlowerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_big_red_flower);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        boolean flag = getIntent().getBooleanExtra("flag", true);
        // LongReRentOrderActivity sets status 5 and sends "initMoney"; the wallet screens set
        // nothing, so status 4 routes their payment result back here.
        if (!getIntent().hasExtra("initMoney")) {
            WXPayEntryActivity.currentStatus = 4;
        }
        Fragment fragment;
        if (flag) {
            setMyTitle("充值");
            fragment = new BuyBigRedFlowerPayFragment();
        } else {
            setMyTitle("交纳押金");
            CarPayFragment carPayFragment = new CarPayFragment();
            carPayFragment.setInitMoney(getIntent().getStringExtra("initMoney"));
            fragment = carPayFragment;
        }
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commitAllowingStateLoss();
    }

    @Override
    public void initEvent() {

    }

    /**
     * 0: the payment went through (PayUitl.afterPayMoney), so the screen closes.
     */
    @Override
    public Object dataChang(int flag, Object data) {
        if (flag == 0) {
            finish();
        }
        return super.dataChang(flag, data);
    }
}
