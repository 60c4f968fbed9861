/*
 * Shows one long-rent order, its fees, dates and payment type, with a progress ring built from
 * pay_money, and routes the status button to renewal or commenting. The order comes first from the
 * intent extra "orderbean" and can later be replaced by a server copy. dataChang lets other
 * screens drive the page: flag 0 reloads the order, and flag 1 marks it as commented and loads the
 * saved comment. initData must run before initEvent, because initEvent reads orderbean and the
 * ring that setData creates. The loaded comment is kept so "go_detail" can open it in the comment
 * screen.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.CircleTextView;
import com.mitavik.weichuxing.customview.CustomLayout;
import com.mitavik.weichuxing.customview.XLHRatingBar;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestGetOrderCommentInfo;
import com.mitavik.weichuxing.request.bean.RequestGetOrderInfoById;
import com.mitavik.weichuxing.response.bean.ResponseOrderBean;
import com.mitavik.weichuxing.response.bean.ResponseOrderCommentInfo;
import com.mitavik.weichuxing.response.bean.ResponseOrderInfoById;
import com.mitavik.weichuxing.tools.StringTools;

/**
 * 长租订单详情界面
 */
public class LongRentOrderDetailsActivity extends BaseActivity implements View.OnClickListener
{

   private CustomLayout clOrderNumber;//订单编号
   private CustomLayout clOrderPaytype;//支付类型
   private CustomLayout clReturnOrderTime;//还车时间
   private CustomLayout clMaxOrderTime;//最晚还车时间

   private TextView tvFrozenMoney;//压金
   private TextView tvCarFrozenMoney;//车损压金
   /**
    * Normally shows the order date, but for status 2 setData overwrites it with the days left
    * until the repay date or the days overdue.
    */
   private TextView tvAddorderTime;//订单时间(也是 如果是续租，显示剩余天数的)
   private TextView tvOrderTotalMoney;//车辆租赁费用

   private TextView goDetail;//查看详情



    private ImageView back;
    private TextView status;
    private TextView name;
    private TextView miaoshu;
    private TextView mycomment;
    private TextView title;
    private LinearLayout lin1;
    private LinearLayout pinjia;
    private LinearLayout lin;
    /**
     * Comes from the intent at first and is replaced by the server copy in getData; every method
     * here reads it, so it must be non-null before initEvent.
     */
    private ResponseOrderBean orderbean;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_longrentorderdetails);
    }

    /**
     * Displays the saved overall score once comment info arrives, and miaoshu shows its text.
     */
    private XLHRatingBar orderStar;
    private View view8;
    @Override
    public void initView()
    {
        clOrderNumber= (CustomLayout) findViewById(R.id.cl_order_number);
        clOrderPaytype= (CustomLayout) findViewById(R.id.cl_order_paytype);
        clReturnOrderTime= (CustomLayout) findViewById(R.id.cl_return_order_time);
        clMaxOrderTime= (CustomLayout) findViewById(R.id.cl_max_order_time);

        tvFrozenMoney= (TextView) findViewById(R.id.tv_frozen_money);
        tvCarFrozenMoney= (TextView) findViewById(R.id.tv_car_frozen_money);
        tvAddorderTime= (TextView) findViewById(R.id.tv_addorder_time);
        tvOrderTotalMoney= (TextView) findViewById(R.id.tv_order_total_money);

        goDetail= (TextView) findViewById(R.id.go_detail);

        title=(TextView) findViewById(R.id.title);
        status=(TextView) findViewById(R.id.status);
        name=(TextView) findViewById(R.id.name);
        miaoshu=(TextView) findViewById(R.id.miaoshu);
        mycomment=(TextView) findViewById(R.id.mycomment);
        lin1=(LinearLayout) findViewById(R.id.lin1);
        pinjia=(LinearLayout) findViewById(R.id.pinjia);
        lin=(LinearLayout) findViewById(R.id.lin);
        back=(ImageView) findViewById(R.id.back);
        view8=findViewById(R.id.view8);
        orderStar= (XLHRatingBar) findViewById(R.id.order_star);
    }

    @Override
    public void initData()
    {
        title.setText("订单详情");
        orderbean=getIntent().getParcelableExtra("orderbean");
        setData();
    }

    private void setData()
    {
        // With no order, nothing is filled and the views keep their layout defaults.
        if (orderbean!=null)
        {
            name.setText(orderbean.car_number);
            // A new ring is built on each call and lin1 is emptied first, so after a reload it
            // holds exactly one ring, the latest one.
            circleTextView=new CircleTextView(LongRentOrderDetailsActivity.this,orderbean.pay_money);
            lin1.removeAllViews();
            lin1.addView(circleTextView);

            tvAddorderTime.setText(StringTools.getTime(orderbean.add_time * 1000L, "yyyy-MM-dd"));
            clOrderNumber.setText2(orderbean.order_sn);
            clOrderPaytype.setText2(StringTools.getPayWay(orderbean.pay_way_type));
            // A return_time of 0 means no return date: the row and its divider view8 are hidden
            // instead of showing a date near 1970.
            if (orderbean.return_time != 0) {
                clReturnOrderTime.setText2(StringTools.getTime(orderbean.return_time * 1000L, "yyyy-MM-dd"));
            } else {
                view8.setVisibility(View.GONE);
                clReturnOrderTime.setVisibility(View.GONE);
            }
            tvOrderTotalMoney.setText(orderbean.order_total_money);
            clMaxOrderTime.setText2(StringTools.getLongTime(orderbean.long_rent_repay_date));

            tvFrozenMoney.setText(orderbean.frozen_money);
            tvCarFrozenMoney.setText(orderbean.car_frozen_money);

            // Status 2 turns the status button into renewal ("续用") and shows a countdown to
            // long_rent_repay_date instead of the order date.
            if (orderbean.order_status == 2)
            {
                pinjia.setVisibility(View.VISIBLE);
                status.setText("续用");
                // The reference date comes from the starting intent as a "yyyy-MM-dd" string, and
                // the repay date is formatted the same way so the two can be compared.
                String nowDate=getIntent().getStringExtra("nowDate");
               int day= StringTools.getLongDay(nowDate,"yyyy-MM-dd",StringTools.getLongTime(orderbean.long_rent_repay_date),"yyyy-MM-dd");
               // A positive result is days remaining, 0 means the contract is due today, and a
               // negative result is days overdue.
               if (day>0)
               {
                   String days=day+"";
                   String strText="距到期剩"+days+"天";
                   SpannableStringBuilder style=new SpannableStringBuilder(strText);
                   // The prefix "距到期剩" is 4 characters, so the digits start at index 4: day=12
                   // gives days="12", and red covers indexes 4 to 6.
                   style.setSpan(new ForegroundColorSpan(Color.RED),4,4+days.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                   tvAddorderTime.setText(style);
               }else if (day==0)
               {
                   tvAddorderTime.setText("当前合约已到期");
               }else
               {
                   // The sign is dropped for display: day=-5 gives "5", and red covers indexes 3
                   // to 4 after the 3-character prefix "已过期".
                   String days=(0-day)+"";
                   String strText="已过期"+days+"天";
                   SpannableStringBuilder style=new SpannableStringBuilder(strText);
                   style.setSpan(new ForegroundColorSpan(Color.RED),3,3+days.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                   tvAddorderTime.setText(style);
               }


                lin.setVisibility(View.GONE);
            } else
            {
                // For other statuses, the comment entry is offered only while is_comment is not 1.
                if (orderbean.is_comment == 1)
                {
                    pinjia.setVisibility(View.GONE);
                } else {
                    pinjia.setVisibility(View.VISIBLE);
                }
                // lin stays hidden in both branches until getOrderCommentInfoRequest receives a
                // reply.
                lin.setVisibility(View.GONE);

            }
        }
    }



    /**
     * Assigned only in setData; both the layout listener and getData call startCanvas on it.
     */
    private CircleTextView circleTextView;
    @Override
    public void initEvent()
    {
        back.setOnClickListener(this);
        status.setOnClickListener(this);
        goDetail.setOnClickListener(this);
        ViewTreeObserver vto2 = lin1.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // The listener removes itself first, so startCanvas runs once, on the first layout
                // pass after lin1 has its size. Rings rebuilt later by setData are started by
                // getData.
                lin1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                circleTextView.startCanvas();
            }
        });
        // If the intent order is already commented, the saved comment is fetched right away.
        setStatus();
    }

    private void setStatus() {
        if (orderbean.is_comment == 1) {
            getOrderCommentInfoRequest();
        }
    }

    @Override
    public Object dataChang(int flag, Object data) {
        switch (flag)
        {
            case 0:
                getData();
                break;
            case 1:
                orderbean.is_comment = 1;
                orderbean.order_status = 3;
                setStatus();
                break;
        }

        return super.dataChang(flag, data);
    }

    private void getData()
    {
        promptDialog.show();
        RequestGetOrderInfoById requestBean=new RequestGetOrderInfoById();
        requestBean.order_id=orderbean.order_id;
        MyAppcation.getMyAppcation().getPostData(this,requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                ResponseOrderInfoById base= JSON.parseObject(response,ResponseOrderInfoById.class);
                // The server copy replaces the intent copy, and the views are redrawn from it. The
                // first layout has passed, so the new ring is started here.
                orderbean=base.info;
                setData();
                circleTextView.startCanvas();
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }

    private void getOrderCommentInfoRequest()
    {
        RequestGetOrderCommentInfo requestBean=new RequestGetOrderCommentInfo();
        requestBean.order_id=orderbean.order_id;

        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                // Once the comment arrives, the comment entry is replaced by the area that shows
                // the saved comment.
                pinjia.setVisibility(View.GONE);
                lin.setVisibility(View.VISIBLE);
                promptDialog.dismiss();
                ResponseOrderCommentInfo base= JSON.parseObject(response,ResponseOrderCommentInfo.class);
               setImg(base);
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error)
            {
                promptDialog.dismiss();
            }
        });

    }

    /**
     * Holds the last loaded comment. It stays null until a reply arrives, and "go_detail" passes
     * it as "commentBean", which makes the comment screen read-only when it is non-null.
     */
    private ResponseOrderCommentInfo bean;
    private void setImg(ResponseOrderCommentInfo base)
    {
        bean=base;
        orderStar.setCountSelected(base.order_star);
        miaoshu.setText(StringTools.getCommentText(base.order_star));
        mycomment.setText(base.content);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back:
                finish();
                break;
            case R.id.status:
                // Status 2 opens renewal with just the order id; any other status opens the
                // comment screen without "commentBean", which is its editable mode.
                if (orderbean.order_status==2)
                {
                    Intent intent=new Intent(MyAppcation.getMyAppcation(),LongReRentOrderActivity.class);
                    intent.putExtra("order_id",orderbean.order_id);
                    startActivity(intent);
                }else
                {
                    Intent intent=new Intent(MyAppcation.getMyAppcation(),LongRentOrderCommentActivity.class);
                    intent.putExtra("bean",orderbean);
                    startActivity(intent);
                }

                break;
            case R.id.go_detail:
                Intent intent=new Intent(MyAppcation.getMyAppcation(),LongRentOrderCommentActivity.class);
                intent.putExtra("bean",orderbean);
                // If the comment has not loaded yet, this extra is null and the comment screen
                // opens in editable mode.
                intent.putExtra("commentBean",bean);
                startActivity(intent);
                break;
        }
    }
}
