/*
 * Shows a long-term rental booking screen and sends booking or cancel requests for it. initData
 * reads the car-genre list from the "bean" intent extra, and in edit mode also an existing booking
 * from "JSONString". getData fills urlList and a RollViewPager carousel from that list, and
 * initImage refreshes the arrows, prices and request fields for the car at index page. The shared
 * requestBean gathers the chosen car, the duration from UseTimeActivity (result code 6), the
 * pickup date from the picker dialog and the salesman code. Clicking lin1 posts requestBean and
 * opens the payment screen; clicking lin2 posts a cancel request for bean1's subscribe_id.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.adapter.RollViewPager;
import com.mitavik.weichuxing.app.Constants;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.dialog.LongRentDateTimePickDialog;
import com.mitavik.weichuxing.dialog.TipDialog;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.MyDialogButton;
import com.mitavik.weichuxing.request.bean.RequestCancelLongrentSubscribe;
import com.mitavik.weichuxing.request.bean.RequestSubmitLongrentSubscribe;
import com.mitavik.weichuxing.response.bean.LongRentMoneyBean;
import com.mitavik.weichuxing.response.bean.LongRentSubscribeBean;
import com.mitavik.weichuxing.response.bean.ResponseGetNetworkCarGenreList;
import com.mitavik.weichuxing.response.bean.ResponseLongRentSubscribe;
import com.mitavik.weichuxing.response.bean.UserTimeBean;
import com.mitavik.weichuxing.tools.AndroidTool;
import com.mitavik.weichuxing.tools.ScreenUtils;
import com.mitavik.weichuxing.tools.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 长租预约
 */
public class LongRentOrderYuyueActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private ImageView leftButton, rightButton;
    private ImageView phone;
    private TextView title;
    private TextView chexing, time, yajin, name, userTime, userTime2, userMoney, yuYajin, dingjin;
    private LinearLayout sceneAd;// 滚动轮播
    private LinearLayout lin1, lin2;// 确定预约、取消预约
    private RelativeLayout userTimeRel;
    private EditText salesman_code;
    private String network_id;
    /**
     * Index of the selected car genre, used alike for urlList, bean.carGenreList, the carousel
     * position and the picker's maximum days, so all of them must stay the same length and order.
     */
    private int page;
    /**
     * One image URL per car genre, added in list order by getData; its size sets the arrow limits
     * in initImage, onClick and initEvent.
     */
    private ArrayList<String> urlList = new ArrayList<String>();
    // 弹出时间选择
    private LongRentDateTimePickDialog dateTimePickDialog;

    /**
     * Car-genre list for the network, parsed from the "bean" extra; each entry holds per-duration
     * deposit and rent maps and the maximum number of pickup days.
     */
    private ResponseGetNetworkCarGenreList bean;
    /**
     * Built in initData and updated by the date callback, initImage and submit; it is the body
     * posted on submit.
     */
    private RequestSubmitLongrentSubscribe requestBean;
    private RollViewPager viewPager;// 车辆展示

    /**
     * Existing booking, non-null only in edit mode; it supplies subscribe_id, car genre, duration,
     * date, amounts and payment state.
     */
    private LongRentSubscribeBean bean1;
    private TextView rightTitle;
    /**
     * Starts true and becomes false when the booking already has a pay_finish_time; while false,
     * carousel paging, arrows, date, duration and submit clicks do nothing.
     */
    private boolean isOnclick = true;
    private String network_name;

    /**
     * Chosen duration in months with its display label; it selects the key into the per-genre
     * deposit and rent maps.
     */
    private UserTimeBean userTimeBean;
    /**
     * Amounts currently shown; only diJin is passed on to the payment screen after a successful
     * submit.
     */
    private LongRentMoneyBean longRentMoneyBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_longrent_order_subscribe);
    }

    @Override
    public void initView() {
        leftButton = (ImageView) findViewById(R.id.left_button);
        rightButton = (ImageView) findViewById(R.id.right_button);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        chexing = (TextView) findViewById(R.id.chexing);
        phone = (ImageView) findViewById(R.id.phone);
        time = (TextView) findViewById(R.id.time);// 自提日期
        userTime = (TextView) findViewById(R.id.userTime);// 时长
        name = (TextView) findViewById(R.id.name);
        yajin = (TextView) findViewById(R.id.yajin);// 押金
        userTime2 = (TextView) findViewById(R.id.userTime2);// 时长
        userMoney = (TextView) findViewById(R.id.userMoney);// 月租金费用
        yuYajin = (TextView) findViewById(R.id.yuYajin);
        dingjin = (TextView) findViewById(R.id.dingjin);

        rightTitle = (TextView) findViewById(R.id.right_title);
        lin1 = (LinearLayout) findViewById(R.id.lin1);
        lin2 = (LinearLayout) findViewById(R.id.lin2);

        sceneAd = (LinearLayout) findViewById(R.id.scene_ad);// 滚动轮播

        userTimeRel = (RelativeLayout) findViewById(R.id.userTimeRel);
        salesman_code = (EditText) findViewById(R.id.salesman_code);
    }

    @Override
    public void initData() {
        rightTitle.setText("了解更多");
        ViewGroup.LayoutParams laParams = sceneAd.getLayoutParams();
        // Sizes the carousel from the screen width, e.g. a 1080 px screen gives 1080*7/11 = 687 px
        // wide and 687*2/3 = 458 px high with integer division.
        laParams.width = ScreenUtils.getScreenWidth(this) * 7 / 11;
        laParams.height = laParams.width * 2 / 3;
        sceneAd.setLayoutParams(laParams);

        longRentMoneyBean = new LongRentMoneyBean();
        title.setText("长租预约");
        String str = getIntent().getStringExtra("bean");
        bean = JSON.parseObject(str, ResponseGetNetworkCarGenreList.class);
        // 不为null就是修改，为null就是新增
        String JSONString = getIntent().getStringExtra("JSONString");
        if (JSONString == null || "".equals(JSONString)) {
            network_id = getIntent().getStringExtra("network_id");
            network_name = getIntent().getStringExtra("network_name");
        } else {
            bean1 = JSON.parseObject(JSONString, LongRentSubscribeBean.class);
            network_id = bean1.getSubscribeNetworkId();
            network_name = bean1.getNetworkName();
        }
        name.setText(network_name);
        // 创建dialog，就是选择时间的模块
        dateTimePickDialog = new LongRentDateTimePickDialog(
                this,// 当前activity
                new MyDialogButton() {

                    @Override
                    public void setTitle(int flag, String str) {
                        // The flag argument is ignored; the picked date string goes both to the
                        // label and to the request body.
                        time.setText(str);
                        requestBean.take_date = str;
                    }
                });

        // 初始化一个实体类
        requestBean = new RequestSubmitLongrentSubscribe();
        requestBean.network_id = network_id;
        // Captures only the field's text at this moment; submit_longrent_subscribeRequest reads
        // the field again, so later edits are still sent.
        requestBean.salesman_code = salesman_code.getText().toString();// 代理人手机号
        if (bean1 != null) {// 把预约信息里面原本有的信息填进请求实体中
            lin2.setVisibility(View.VISIBLE);
            requestBean.subscribe_id = bean1.subscribe_id;
            requestBean.salesman_code = bean1.salesman_code;
            salesman_code.setText("" + bean1.salesman_code);
            // A non-zero pay_finish_time marks a paid booking: editing is locked, the submit
            // button is hidden, the paid amount is shown, and the salesman row is hidden for code
            // "0" or made read-only otherwise.
            if (bean1.pay_finish_time != 0) {
                // 已经预约
                isOnclick = false;
                userTime.setCompoundDrawables(null, null, null, null);
                lin1.setVisibility(View.GONE);
                findViewById(R.id.rel).setVisibility(View.VISIBLE);
                dingjin.setText(bean1.pay_money + "元");
                if ("0".equals(bean1.salesman_code)) {
                    findViewById(R.id.lin).setVisibility(View.GONE);
                } else {
                    salesman_code.setEnabled(false);
                }
            }
        } else {
            lin2.setVisibility(View.GONE);
        }
        // getData may call finish() when there are no car genres, but finish() does not stop this
        // method, so the same check follows to avoid get(page) on an empty list.
        getData();
        // 没有车型时页面已关闭
        if (bean.carGenreList == null || bean.carGenreList.size() == 0) {
            return;
        }

        // In edit mode the duration comes from the booking's tenancy_type with a readable label,
        // e.g. 3 gives "3个月", 6 gives "半年", 12 gives "一年"; a new booking starts at one month.
        if (bean1 != null) {
            // 修改
            if (userTimeBean == null) userTimeBean = new UserTimeBean();
            userTimeBean.time = bean1.tenancy_type;
            userTimeBean.name = bean1.tenancy_type + "个月";
            if (userTimeBean.time == 6) {
                userTimeBean.name = "半年";
            }
            if (userTimeBean.time == 12) {
                userTimeBean.name = "一年";
            }
        } else {
            if (userTimeBean == null)
                userTimeBean = new UserTimeBean();
            userTimeBean.time = 1;
            userTimeBean.name = "1个月";
        }
        // Runs after userTimeBean is set, so deposit and rent are read with the chosen duration's
        // key and not the fallback "1".
        initImage();

        // In edit mode the stored deposit and rent replace the values initImage just read from the
        // genre maps, so the screen shows what was booked.
        if (bean1 != null) {
            yajin.setText(bean1.deposit_money + "元");
            longRentMoneyBean.yaJing = bean1.deposit_money;
            userMoney.setText(bean1.rentcar_money + "元");
            longRentMoneyBean.zuJin = bean1.rentcar_money;
        }

        Date dt = new Date();
        SimpleDateFormat matter1 = new SimpleDateFormat("yyyy-MM-dd");
        // 等于空就是新增
        if (bean1 != null) {
            try {
                // 判断日期是否过去
                Date date1 = matter1.parse(bean1.take_date);
                // Formatting then parsing today drops the time of day, so both dates are midnight
                // values and a pickup date equal to today does not count as past.
                Date date2 = matter1.parse(matter1.format(dt));
                // A past pickup date is replaced by today, and the picker opens on today with the
                // genre's maximum days; a current or future date is kept as is.
                if (date1.getTime() < date2.getTime()) {
                    // 过去时间
                    time.setText(matter1.format(dt));
                    requestBean.take_date = matter1.format(dt);
                    dateTimePickDialog.setMaxCalendar(bean.carGenreList
                            .get(page).car_longrent_subscribe_days);

                    time.setText(matter1.format(dt));
                    dateTimePickDialog.setInitDateTime(matter1.format(dt));
                    Tools.showMessage("取车时间已过");
                } else {
                    // 未过去时间
                    requestBean.take_date = bean1.take_date;
                    time.setText(bean1.take_date);
                    dateTimePickDialog.setInitDateTime(bean1.take_date);
                    dateTimePickDialog.setMaxCalendar(bean.carGenreList
                            .get(page).car_longrent_subscribe_days);
                }
            } catch (Exception e) {

            }
        } else {
            // 当前时间的第二天
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dt);
            calendar.add(Calendar.DATE, 1);
            dt = calendar.getTime();
            // 去掉系统时间
            time.setText(matter1.format(dt));
            requestBean.take_date = matter1.format(dt);
            dateTimePickDialog.setMaxCalendar(bean.carGenreList.get(page).car_longrent_subscribe_days);
        }
    }

    /**
     * Builds the carousel and picks the starting page; in edit mode page becomes the index whose
     * car_genre_id matches the booking, otherwise it stays 0.
     */
    private void getData() {
        if (bean.carGenreList == null || bean.carGenreList.size() == 0) {
            Tools.showMessage("该网点暂无车型");
            finish();
            return;
        }
        int size = bean.carGenreList.size();
        for (int i = 0; i < size; i++) {
            urlList.add(bean.carGenreList.get(i).car_genre_url);
            // 修改拿车
            if (bean1 != null) {
                // If several genres matched, the last match would win, since the loop does not
                // stop early.
                if (bean1.car_genre_id.equals(bean.carGenreList.get(i).car_genre_id)) {
                    this.page = i;
                }
            }
        }
        viewPager = new RollViewPager(this, null, R.mipmap.home_news_icon_new,
                R.mipmap.home_news_icon_new, new RollViewPager.OnPagerClickCallback() {

            @Override
            public void onPagerClick(int position) {
            }
        });
        viewPager.setUriList(urlList);
        viewPager.startRoll();
        // Sets a default car image on the carousel; urlList still holds the per-genre URLs set
        // just above.
        viewPager.setDrawble(R.mipmap.longtime_img_car_default);
        // Clears the container first so only one carousel is ever shown in it.
        sceneAd.removeAllViews();
        sceneAd.addView(viewPager);
        viewPager.setCurrentItem(page);

        // 车辆切换 isOnclick
        viewPager.setNoScroll(!isOnclick);
        if (isOnclick) {
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int arg0) {
                    // Swipes and arrow taps both end here through setCurrentItem, so page and
                    // every price field follow the visible car.
                    page = arg0;
                    initImage();
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });
        } else {
            leftButton.setVisibility(View.INVISIBLE);
            rightButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Refreshes arrow icons, then copies the current genre and duration into requestBean and shows
     * deposit, monthly rent and booking deposit; the deposit and rent maps are keyed by month
     * count as a string, e.g. 12 months reads key "12".
     */
    private void initImage() {
        // 左右点击
        if (page == 0) {
            leftButton.setImageResource(R.mipmap.longtime_choosecar_icon_left);
        } else {
            leftButton
                    .setImageResource(R.mipmap.longtime_choosecar_icon_left_blak);
        }
        // The right arrow takes its other icon on the last page or when there are no URLs; e.g.
        // with 3 genres, page 2 is the last.
        if ((page == urlList.size() - 1) || urlList.size() == 0) {
            rightButton
                    .setImageResource(R.mipmap.longtime_choosecar_icon_right_gray);
        } else {
            rightButton
                    .setImageResource(R.mipmap.longtime_choosecar_icon_right);
        }

        // 初始化数据
        if (bean == null || bean.carGenreList == null || bean.carGenreList.size() <= 0)
            return;
        requestBean.car_genre_id = bean.carGenreList.get(page).car_genre_id;
        if (userTimeBean != null) {
            requestBean.tenancy_type = userTimeBean.time;
        }
        // 车型
        chexing.setText(bean.carGenreList.get(page).car_genre_name);

        // 保证金
        if (userTimeBean == null) {
            yajin.setText(bean.carGenreList.get(page).deposit_money_array
                    .getString("1")
                    + "元");
            longRentMoneyBean.yaJing = bean.carGenreList.get(page).deposit_money_array
                    .getString("1");
        } else {
            yajin.setText(bean.carGenreList.get(page).deposit_money_array
                    .getString(userTimeBean.time + "")
                    + "元");
            longRentMoneyBean.yaJing = bean.carGenreList.get(page).deposit_money_array
                    .getString(userTimeBean.time + "");
        }
        if (userTimeBean != null) {
            userTime.setText(userTimeBean.name);
            userTime2.setText(userTimeBean.name);
        }

        // 月租金
        if (userTimeBean == null) {
            userMoney
                    .setText(bean.carGenreList.get(page).rentcar_money_array
                            .getString("1") + "元");
            longRentMoneyBean.zuJin = bean.carGenreList.get(page).rentcar_money_array
                    .getString("1");
        } else {
            userMoney.setText(bean.carGenreList.get(page).rentcar_money_array
                    .getString(userTimeBean.time + "")
                    + "元");
            longRentMoneyBean.zuJin = bean.carGenreList.get(page).rentcar_money_array
                    .getString(userTimeBean.time + "");
        }
        // 预约金（定金）
        yuYajin.setText("确定支付"
                + bean.carGenreList.get(page).longrent_subscribe_deposit
                + "元订金");
        // diJin is the amount later passed to LongRentOrderPayActivity.
        longRentMoneyBean.diJin = bean.carGenreList.get(page).longrent_subscribe_deposit;
    }

    @Override
    public void initEvent() {
        // With zero or one car there is nothing to page through, so both arrows are hidden,
        // overriding the visibility set in getData.
        if (urlList == null || urlList.size() == 0 || urlList.size() == 1) {
            leftButton.setVisibility(View.INVISIBLE);
            rightButton.setVisibility(View.INVISIBLE);
        }
        back.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        lin1.setOnClickListener(this);
        userTimeRel.setOnClickListener(this);
        time.setOnClickListener(this);
        lin2.setOnClickListener(this);
        phone.setOnClickListener(this);
        rightTitle.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code, not the request code; only result 6 from the duration
        // screen updates userTimeBean and recomputes prices.
        switch (resultCode) {
            case 6:
                // 使用时长
                userTimeBean = data.getParcelableExtra("bean");
                initImage();
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // 返回
                finish();
                break;

            // 控制左移动
            case R.id.left_button:
                if (isOnclick) {
                    // Moves only when not already at the first car; the page listener then
                    // refreshes the fields.
                    if (page != 0) {
                        page -= 1;
                        viewPager.setCurrentItem(page);
                    }
                }
                break;
            // 控制右移动
            case R.id.right_button:
                if (isOnclick) {
                    if (urlList != null && urlList.size() > 0) {
                        // Stops at the last index, urlList.size() - 1, so the carousel never gets
                        // an out-of-range page.
                        if (page != urlList.size() - 1) {
                            page += 1;
                            viewPager.setCurrentItem(page);
                        }
                    }
                }
                break;
            // 取车时间
            case R.id.time:
                if (isOnclick) {
                    dateTimePickDialog.show();
                    // The title shows the current genre's maximum pickup days; initData also gave
                    // it to the dialog through setMaxCalendar.
                    dateTimePickDialog.setStrTitle("最长预约取车天数:"
                            + bean.carGenreList.get(page).car_longrent_subscribe_days
                            + "天");
                }
                break;
            // 使用时长
            case R.id.userTimeRel:
                if (isOnclick) {
                    // 使用时长
                    intent = new Intent(MyAppcation.getMyAppcation(),
                            UseTimeActivity.class);
                    // Request code 6 matches the result code handled in onActivityResult.
                    startActivityForResult(intent, 6);
                }
                break;
            // 确定预约
            case R.id.lin1:
                if (isOnclick) {
                    submit_longrent_subscribeRequest();
                }
                break;
            // 取消预约
            case R.id.lin2:
                // Cancelling stays available for paid bookings; then the prompt names the paid
                // amount bean1.pay_money that goes back to the long-rent deposit.
                String str;
                if (isOnclick) {
                    str = "确定取消预约吗？";
                } else {
                    str = "取消预约后，您支付的订金" + bean1.pay_money + "元将会退回到您的长租押金中，确定要取消吗？";
                }
                TipDialog tipDialog = new TipDialog(this, "温馨提示", str,
                        new MyDialogButton() {

                            @Override
                            public void setTitle(int flag, String str) {
                                // Only the confirm callback sends the cancel request; closing the
                                // dialog otherwise sends nothing.
                                cancel_longrent_subscribeRequest();
                            }
                        });
                tipDialog.show();
                break;
            // 了解更多
            case R.id.right_title:
                intent = new Intent(MyAppcation.getMyAppcation(), ShowURLGetActivity.class);
                intent.putExtra("url", Constants.LONG_RENT_URL);
                intent.putExtra("title", "产品信息");
                startActivity(intent);
                break;
            // 呼叫客服
            case R.id.phone:
                // 添加提示框
                TipDialog tipDialog1 = new TipDialog(this, "温馨提示",
                        MyAppcation.getMyAppcation().getServiceel(),
                        new MyDialogButton() {

                            @Override
                            public void setTitle(int flag, String str) {
                                // 呼叫电话
                                AndroidTool.callPhone(LongRentOrderYuyueActivity.this);

                            }
                        });
                tipDialog1.show();
                tipDialog1.setRightText("呼叫");
                // Hides the view from getView when the dialog supplies one, leaving the service
                // phone text and the "呼叫" button.
                if (tipDialog1.getView() != null) {
                    tipDialog1.getView().setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
    }

    /**
     * <p/>
     * 取消预约
     */
    private void cancel_longrent_subscribeRequest() {
        // A local request object that shadows the requestBean field; only the booking id is sent.
        RequestCancelLongrentSubscribe requestBean = new RequestCancelLongrentSubscribe();
        requestBean.subscribe_id = bean1.subscribe_id;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean,
                new GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String response) {

                        promptDialog.dismiss();

                        // On success MainActivity.class and code 6 are passed to the app's
                        // notifyDataSetChanged before this screen closes; on error only the
                        // progress dialog is dismissed and the screen stays open.
                        MyAppcation.getMyAppcation().notifyDataSetChanged(
                                MainActivity.class, 6, null);

                        finish();
                    }
                }, new DisssmissInterFace() {

                    @Override
                    public void putError(VolleyError error) {
                        promptDialog.dismiss();
                    }
                });
    }

    /**
     * <p/>
     * 预约
     */
    private void submit_longrent_subscribeRequest() {
        // Reads the salesman code as typed at submit time, overwriting the value stored in
        // initData.
        requestBean.salesman_code = salesman_code.getText().toString();
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean,
                new GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String response) {
                        promptDialog.dismiss();

                        // The new booking's subscribe_id becomes the payment screen's order_id,
                        // and longRentMoneyBean.diJin its amount.
                        ResponseLongRentSubscribe bean = JSON
                                .parseObject(
                                        response,
                                        ResponseLongRentSubscribe.class);
                        // 预约成功，跳转支付页面
                        intent = new Intent(MyAppcation.getMyAppcation(), LongRentOrderPayActivity.class);
                        intent.putExtra("order_id", bean.subscribe_id);
                        intent.putExtra("longRentMoney", longRentMoneyBean.diJin);
                        startActivity(intent);

                        MyAppcation.getMyAppcation().notifyDataSetChanged(MainActivity.class, 6, null);

                        finish();
                    }
                }, new DisssmissInterFace() {

                    // On a network error the progress dialog is closed and the screen stays open,
                    // so the user can submit again.
                    @Override
                    public void putError(VolleyError error) {
                        promptDialog.dismiss();
                    }
                });
    }

}
