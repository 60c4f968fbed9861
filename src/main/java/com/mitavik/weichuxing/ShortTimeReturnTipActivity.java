package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.response.bean.ResponseGetUserTimeShareOrderMoney;
import com.mitavik.weichuxing.tools.Helper_SharedPreferences;

/**
 * 还车须知, shown once: "我知道了" stores "HCTIP" and goes on the way ShortTimeRentcarFragment does
 * once the tip has been seen, passing the same "bean" and "orderBeanMoney" extras on.
 */
public class ShortTimeReturnTipActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_time_return_tip);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        setMyTitle("还车须知");
    }

    @Override
    public void initEvent() {
        findViewById(R.id.tv_know).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Helper_SharedPreferences.setBoolSp("HCTIP", true);
        ResponseGetUserTimeShareOrderMoney orderBeanMoney = getIntent().getParcelableExtra("orderBeanMoney");
        Intent next;
        if (orderBeanMoney != null && orderBeanMoney.isNeedUploadImg()) {
            next = new Intent(this, ShortTimeStopCarUpImgActivity.class);
        } else {
            next = new Intent(this, ShortTimeOrderPayActivity.class);
        }
        next.putExtras(getIntent());
        // The fragment started this screen for a result; the next screen answers it instead.
        next.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(next);
        finish();
    }
}
