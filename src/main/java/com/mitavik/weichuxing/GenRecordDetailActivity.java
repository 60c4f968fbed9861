/*
 * Shows one GEN trade record that arrives serialized under "transactions_bean". initView reads the
 * record and initData fills the labels from it, so initView has to run first; if the record is
 * null, initData leaves every label as the layout defines it. An empty amount or time shows "---",
 * while an empty address hides its whole row.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.response.bean.GenTradeRecordItemBean;

/**
 * gen交易详情
 */

public class GenRecordDetailActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    ImageView right;
    @Bind(R.id.right_title)
    TextView rightTitle;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_value)
    TextView tvValue;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.tv_receive)
    TextView tvReceive;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.rl_send)
    RelativeLayout rlSend;
    @Bind(R.id.rl_receive)
    RelativeLayout rlReceive;
    /**
     * Null when the intent has no "transactions_bean" extra; initData then fills nothing.
     */
    private GenTradeRecordItemBean transactionsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_record_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setMyTitle("交易详情");
        transactionsBean = (GenTradeRecordItemBean) getIntent().getSerializableExtra("transactions_bean");
    }

    @Override
    public void initData() {
        try {
            if (transactionsBean != null) {
                // Codes 1 to 4 map to transfer out, transfer in, conversion to wallet balance and
                // carbon points to GEN. Any other code leaves tvType unchanged.
                switch (transactionsBean.getType()) {
                    case 1:
                        tvType.setText("转出");
                        break;
                    case 2:
                        tvType.setText("转入");
                        break;
                    case 3:
                        tvType.setText("兑换钱包余额");
                        break;
                    case 4:
                        tvType.setText("碳积分兑换GEN");
                        break;
                }

                // Example: an amount of "12.5" shows "12.5GEN"; a null or empty amount shows
                // "---".
                if (!TextUtils.isEmpty(transactionsBean.getAmount())) {
                    tvValue.setText(transactionsBean.getAmount() + "GEN");
                }else
                    tvValue.setText("---");
                // An empty sender address hides the sender row (rl_send) rather than showing a
                // placeholder; the receiver check below works the same way.
                if (!TextUtils.isEmpty(transactionsBean.getSend_user_addr())) {
                    tvSend.setText(transactionsBean.getSend_user_addr());
                } else
                    rlSend.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(transactionsBean.getAccept_user_addr())) {
                    tvReceive.setText(transactionsBean.getAccept_user_addr());
                }else
                    rlReceive.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(transactionsBean.getAdd_time())){
                    tvTime.setText(transactionsBean.getAdd_time());
                }else
                    tvTime.setText("---");

            }
        } catch (Exception e) {

        }

    }

    /**
     * Registers no listeners; the screen only displays data.
     */
    @Override
    public void initEvent() {

    }
}
