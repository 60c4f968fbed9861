/*
 * Shows the rating screen for a long-rent order, either as an editable form for a new comment or
 * as a read-only view of a saved one. The order is always read from the intent extra "bean", and
 * the presence of "commentBean" picks the mode. initView must run before initData and initEvent,
 * because both use the views it looks up. In editable mode, each rating change updates the
 * matching label. Submit then copies every rating bar and the text into one request, posts it,
 * notifies the order list and details screens with flag 1, and closes.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.XLHRatingBar;
import com.mitavik.weichuxing.fragment.LongRentOrderFragment;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestSubmitOrderComment;
import com.mitavik.weichuxing.response.bean.ResponseOrderBean;
import com.mitavik.weichuxing.response.bean.ResponseOrderCommentInfo;
import com.mitavik.weichuxing.tools.ScreenUtils;
import com.mitavik.weichuxing.tools.StringTools;

/**
 *
 * 订单评价界面
 *
 */
public class LongRentOrderCommentActivity extends BaseActivity implements View.OnClickListener
{

    /**
     * orderStar is the overall score, and judgeItem1 to judgeItem5 are per-item scores; each bar
     * is paired by number with the judgeText label that shows its text.
     */
    private XLHRatingBar orderStar;
    private XLHRatingBar judgeItem1;
    private XLHRatingBar judgeItem2;
    private XLHRatingBar judgeItem3;
    private XLHRatingBar judgeItem4;
    private XLHRatingBar judgeItem5;

    private TextView judgeText1;
    private TextView judgeText2;
    private TextView judgeText3;
    private TextView judgeText4;
    private TextView judgeText5;

    private TextView tvReturnTime;//还车时间
    private TextView tvMoney;//合计支付
    private EditText etContent;//评价内容
    private TextView orderStarText;//总体评价
    private TextView submit;//提交
    private TextView carNumber;

    /**
     * A null value selects editable mode, and a non-null value selects read-only display of the
     * saved comment.
     */
    private ResponseOrderCommentInfo commentBean;
    /**
     * Created once and reused: order_id is set in initData, while the scores and content are
     * copied in only when submit is pressed.
     */
    private RequestSubmitOrderComment requestBean=new RequestSubmitOrderComment();

    private ResponseOrderBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_longrentordercomment);
    }

    @Override
    public void initView() {
        orderStar= (XLHRatingBar) findViewById(R.id.order_star);
        judgeItem1= (XLHRatingBar) findViewById(R.id.judge_item1);
        judgeItem2= (XLHRatingBar) findViewById(R.id.judge_item2);
        judgeItem3= (XLHRatingBar) findViewById(R.id.judge_item3);
        judgeItem4= (XLHRatingBar) findViewById(R.id.judge_item4);
        judgeItem5= (XLHRatingBar) findViewById(R.id.judge_item5);

        judgeText1= (TextView) findViewById(R.id.judge_text1);
        judgeText2= (TextView) findViewById(R.id.judge_text2);
        judgeText3= (TextView) findViewById(R.id.judge_text3);
        judgeText4= (TextView) findViewById(R.id.judge_text4);
        judgeText5= (TextView) findViewById(R.id.judge_text5);

        tvReturnTime= (TextView) findViewById(R.id.tv_return_time);
        tvMoney= (TextView) findViewById(R.id.tv_money);
        etContent= (EditText) findViewById(R.id.et_content);
        orderStarText= (TextView) findViewById(R.id.order_star_text);
        submit= (TextView) findViewById(R.id.submit);
        carNumber= (TextView) findViewById(R.id.car_number);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch anywhere in the window first hides the soft keyboard, then dispatch
        // continues through super, so normal touch handling and its result are unchanged.
        ScreenUtils.hideSoftKeyboard(this);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initData() {
        setMyTitle("评价");
        commentBean=getIntent().getParcelableExtra("commentBean");
        // The order is required in both modes; its fields fill the header before the mode is
        // chosen.
        bean=getIntent().getParcelableExtra("bean");
        /**
         * 设置金额
         */
        tvReturnTime.setText(StringTools.getTime(bean.return_time*1000L,"yyyy-MM-dd"));
        tvMoney.setText("￥"+bean.order_total_money);
        carNumber.setText(bean.car_number);
        if (commentBean==null)
        {
            // Only the order id is stored now; every other request field is read at submit time,
            // so later rating changes are captured.
            requestBean.order_id=bean.order_id;

            int initStar=orderStar.getCountSelected();
            orderStarText.setText(StringTools.getCommentText(initStar));

            initStar=judgeItem1.getCountSelected();
            judgeText1.setText(StringTools.getCommentText(initStar));

            initStar=judgeItem2.getCountSelected();
            judgeText2.setText(StringTools.getCommentText(initStar));

            initStar=judgeItem3.getCountSelected();
            judgeText3.setText(StringTools.getCommentText(initStar));
            initStar=judgeItem4.getCountSelected();
            judgeText4.setText(StringTools.getCommentText(initStar));
            initStar=judgeItem5.getCountSelected();
            judgeText5.setText(StringTools.getCommentText(initStar));

        }else
        {
            // Read-only mode disables input and hides the submit area, so the saved values below
            // are only displayed.
            etContent.setEnabled(false);

            findViewById(R.id.submit_layout).setVisibility(View.GONE);

            etContent.setText(commentBean.content);
            orderStar.setCountSelected(commentBean.order_star);
            orderStarText.setText(StringTools.getCommentText(commentBean.order_star));
            // A first item score of 0 is taken to mean the comment has no item scores, so
            // new_layout is hidden and only the overall score and text remain.
            if (commentBean.judge_item1==0)
            {
                findViewById(R.id.new_layout).setVisibility(View.GONE);
            }else
            {
                judgeItem1.setCountSelected(commentBean.judge_item1);
                judgeItem2.setCountSelected(commentBean.judge_item2);
                judgeItem3.setCountSelected(commentBean.judge_item3);
                judgeItem4.setCountSelected(commentBean.judge_item4);
                judgeItem5.setCountSelected(commentBean.judge_item5);

                judgeText1.setText(StringTools.getCommentText(commentBean.judge_item1));
                judgeText2.setText(StringTools.getCommentText(commentBean.judge_item2));
                judgeText3.setText(StringTools.getCommentText(commentBean.judge_item3));
                judgeText4.setText(StringTools.getCommentText(commentBean.judge_item4));
                judgeText5.setText(StringTools.getCommentText(commentBean.judge_item5));
            }
        }
    }

    @Override
    public void initEvent()
    {
        // One listener serves all six bars and picks the label to update from the id of the bar
        // that changed; a bar with any other id updates nothing.
        XLHRatingBar.OnRatingChangeListener listener=new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int countSelected, View v) {

                switch (v.getId())
                {
                    case R.id.order_star:
                        orderStarText.setText(StringTools.getCommentText(countSelected));
                        break;
                    case R.id.judge_item1:
                        judgeText1.setText(StringTools.getCommentText(countSelected));
                        break;
                    case R.id.judge_item2:
                        judgeText2.setText(StringTools.getCommentText(countSelected));
                        break;
                    case R.id.judge_item3:
                        judgeText3.setText(StringTools.getCommentText(countSelected));
                        break;
                    case R.id.judge_item4:
                        judgeText4.setText(StringTools.getCommentText(countSelected));
                        break;
                    case R.id.judge_item5:
                        judgeText5.setText(StringTools.getCommentText(countSelected));
                        break;
                }

            }
        };

        orderStar.setOnRatingChangeListener(listener);
        judgeItem1.setOnRatingChangeListener(listener);
        judgeItem2.setOnRatingChangeListener(listener);
        judgeItem3.setOnRatingChangeListener(listener);
        judgeItem4.setOnRatingChangeListener(listener);
        judgeItem5.setOnRatingChangeListener(listener);

        submit.setOnClickListener(this);

    }

    /**
     * Reads each bar's current count and the typed text at the moment of the tap, so the request
     * reflects the final state of the form.
     */
    private void submitOrderCommentRequest()
    {
        requestBean.order_star=orderStar.getCountSelected();
        requestBean.content=etContent.getText().toString();
        requestBean.judge_item1=judgeItem1.getCountSelected();
        requestBean.judge_item2=judgeItem2.getCountSelected();
        requestBean.judge_item3=judgeItem3.getCountSelected();
        requestBean.judge_item4=judgeItem4.getCountSelected();
        requestBean.judge_item5=judgeItem5.getCountSelected();

        // The dialog is closed in both callbacks, so it never stays open after the request ends.
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response)
            {
                promptDialog.dismiss();
                // Flag 1 is the value that LongRentOrderDetailsActivity.dataChang handles by
                // marking the order as commented and loading the comment.
                MyAppcation.getMyAppcation().notifyDataSetChanged(LongRentOrderFragment.class, 1, null);
                MyAppcation.getMyAppcation().notifyDataSetChanged(LongRentOrderDetailsActivity.class, 1, null);
                // The screen closes only on success.
                finish();
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                // On error, the dialog closes and the screen stays open with the entered ratings
                // and text kept, so the user can submit again.
                promptDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.submit:
                submitOrderCommentRequest();
                break;
        }
    }
}
