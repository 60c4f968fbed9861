/*
 * Screen where the user converts GEN. It shows a GEN balance received through the intent and an
 * exchange rate that is fetched on every resume and then every 30 seconds until the screen stops.
 * A Timer thread only posts message 1 to a Handler, and the Handler calls getExchangeRate on the
 * thread that created it. Converting runs in a fixed order: an amount dialog checked against
 * genValue, then a user status request, then a PIN dialog, then the conversion request, and
 * finally a balance re-fetch. The balance shown on screen and the upper bound for the amount check
 * share the genValue field.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.Constants;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.dialog.GenIntegralInputDialog;
import com.mitavik.weichuxing.dialog.PasswordDialog;
import com.mitavik.weichuxing.http.ChangDataTools;
import com.mitavik.weichuxing.myinterface.BaseDataInterFace;
import com.mitavik.weichuxing.myinterface.DialogInterFace;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.MyDialogButton;
import com.mitavik.weichuxing.request.bean.RequestExchangeRate;
import com.mitavik.weichuxing.request.bean.RequestGenConvert;
import com.mitavik.weichuxing.request.bean.RequestUserGenValue;
import com.mitavik.weichuxing.response.bean.ResponseUserBean;
import com.mitavik.weichuxing.tools.Des4;
import com.mitavik.weichuxing.tools.Tools;

import java.util.Timer;
import java.util.TimerTask;

/**
 * gen积分兑换
 */
public class GenExchangeActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    ImageView right;
    @Bind(R.id.right_title)
    TextView rightTitle;
    @Bind(R.id.tv_exchange_rate)
    TextView tvExchangeRate;
    @Bind(R.id.tv_gen_value)
    TextView tvGenValue;
    @Bind(R.id.tv_gen_convert)
    TextView tvGenConvert;
    /**
     * Balance as the raw string from the "genValue" extra, later replaced by getUserGenValue. The
     * amount check parses it with Double.parseDouble. When it is null or empty, the convert button
     * does nothing.
     */
    private String genValue;
    /**
     * Reloaded from the application object on every showPinDialog call, so the status request
     * always uses the current user.
     */
    private ResponseUserBean userBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_exchange);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Null when the intent carries no "genValue" extra; onClick then ignores tvGenConvert.
        genValue=getIntent().getStringExtra("genValue");
        tvGenValue.setText(genValue);
        setMyTitle("兑换");
        // The right-hand header icon acts as a help button; onClick opens the GEN explanation page
        // from it.
        right.setVisibility(View.VISIBLE);
        right.setImageResource(R.mipmap.carbon_icon_question);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStop cancels and nulls both, so after a stop a fresh Timer is built here. A
        // cancelled or already scheduled TimerTask cannot be scheduled again, so a new one is made.
        if(timer==null){
            timer = new Timer();
        }
        if(task!=null){
            task.cancel();
        }
        task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, so it only posts what=1; the label update
                // happens later in handler.handleMessage.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        timer.schedule(task, 30000, 30000); // 30s后启动任务，之后每30s执行一次
        // Fetches at once so the rate label is filled on resume, without waiting 30 seconds for
        // the first timer tick.
        getExchangeRate();
    }

    @Override
    public void initEvent() {
        right.setOnClickListener(this);
        tvGenConvert.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right:
                intent=new Intent(this,ShowURLGetActivity.class);
                intent.putExtra("url",Constants.GENINTEGRAL);
                intent.putExtra("title","GEN说明");
                // Opens ShowURLGetActivity with the GEN explanation address, a title and the
                // go_back_wab flag set to true.
                intent.putExtra("go_back_wab",true);
                startActivity(intent);
                break;
            case R.id.tv_gen_convert:
                // The amount dialog opens only when a balance is known, because the check below
                // compares the input against genValue.
                if(!TextUtils.isEmpty(genValue)) {
                    final GenIntegralInputDialog sexAndNameDialog = new GenIntegralInputDialog(this, "请输入您需要兑换的GEN", new MyDialogButton() {
                        @Override
                        public void setTitle(int type, String title) {
                            try{
                                // Any text that Double.parseDouble rejects goes to the catch
                                // below. Example with genValue "10.5": input "12" gives 12 > 10.5,
                                // so the user is told the balance is short; input "0" gets the
                                // invalid-number message; input "3" reaches showPinDialog("3").
                                // The typed string is passed on as it is, not the parsed double.
                                double c_integral=Double.parseDouble(title);
                                if(TextUtils.isEmpty(title))
                                    Tools.showMessage("请输入需要兑换的GEN数目");
                                else if(c_integral==0)
                                    Tools.showMessage("请输入正确的GEN数目");
                                else if(c_integral>Double.parseDouble(genValue))
                                    Tools.showMessage("剩余可兑换GEN不足");
                                else
                                    //发送兑换请求
                                    showPinDialog(title);

                            }catch (Exception e){
                                // Also reached if genValue itself fails to parse, which shows the
                                // same prompt.
                                Tools.showMessage("请输入需要兑换的GEN");
                            }


                        }
                    }, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,genValue);
                    sexAndNameDialog.show();
                }
                break;
        }

    }

    /**
     * Shows the loading dialog and asks ChangDataTools to check the user's status. The PIN dialog
     * appears only if that succeeds, and the loading dialog is closed on both outcomes. The PIN
     * dialog's right button passes the entered value as the PIN, together with the amount, to
     * convertGenIntegral; the left button only closes the dialog.
     */
    private void showPinDialog(final String gen){
        userBean= MyAppcation.getMyAppcation().getUserBean();
        promptDialog.show();
        ChangDataTools.getUserInformationStatusRequest(userBean, this, new BaseDataInterFace() {
            @Override
            public void success() {
                promptDialog.dismiss();
                final PasswordDialog mydialog = new PasswordDialog(GenExchangeActivity.this);//业务窗口
                mydialog.setHideTitle(true);
                mydialog.setDialogInterFace("取消", new DialogInterFace() {
                    @Override
                    public void right(int i, Object o) {
                        mydialog.dismiss();
                        // The PIN is whatever object the dialog hands back, turned into text with
                        // toString.
                        convertGenIntegral(o.toString(),gen);
                    }

                    @Override
                    public void left(int m, Object o) {
                        mydialog.dismiss();
                    }


                }).show();
            }

            @Override
            public void fail() {
                promptDialog.dismiss();
            }
        });

    }

    /**
     * 发送兑换请求
     */
    private void convertGenIntegral(String pin,String gen){
        // Sends the amount as the user typed it and runs the PIN through Des4.encode, not as
        // typed. On success the server's reply string is shown and the balance is fetched again.
        // The error callback is empty, so a failed conversion shows nothing and leaves the balance
        // as it was.
        RequestGenConvert request=new RequestGenConvert();
        request.gen_num=gen;
        request.user_pin= Des4.encode(pin);
        MyAppcation.getMyAppcation().getPostData(this, request, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                Tools.showMessage(response);
                getUserGenValue();
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {

            }
        });
    }

    /**
     * Writes the new balance into both genValue and the label, so the next amount check uses the
     * refreshed figure. A null response keeps the old value.
     */
    private void getUserGenValue(){
        promptDialog.show();

        RequestUserGenValue requestUserGenValue=new RequestUserGenValue();
        MyAppcation.getMyAppcation().getPostData(this, requestUserGenValue, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                if(response!=null){
                    genValue=response;
                    tvGenValue.setText(response);
                }
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }

    /**
     * Formats the rate reply; for example, a response "0.35" shows "1 GEN = 0.35 元". A null
     * response or an error leaves the previous text in place.
     */
    private void getExchangeRate(){
        RequestExchangeRate request=new RequestExchangeRate();
        MyAppcation.getMyAppcation().getPostData(this, request, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                if(response!=null)
                    tvExchangeRate.setText("1 GEN = "+response+" 元");
            }

        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {

            }
        });
    }

    /**
     * Created while the activity is being constructed, so it handles messages on that thread's
     * looper. Only what == 1 does anything.
     */
    Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //定时获取兑换比例
                    getExchangeRate();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Used by the first onResume. After onStop the field is null and onResume creates a
     * replacement.
     */
    private Timer timer = new Timer();
    /**
     * This first task is never scheduled: onResume cancels it and schedules a new one.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };
    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the task and then the timer, and nulls both, so polling stops while the screen
        // is not visible. A cancelled Timer throws IllegalStateException on schedule, which is why
        // it cannot be reused.
        if(timer!=null){
            if(task!=null){
                task.cancel();
                task=null;
            }
            timer.cancel();
            timer=null;
        }
    }

    @Override
    protected void onDestroy() {
        // Does nothing beyond super; polling is already stopped in onStop.
        super.onDestroy();
    }
}
