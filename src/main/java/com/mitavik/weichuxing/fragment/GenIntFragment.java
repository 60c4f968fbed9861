/*
 * Shows the user's GEN balance and the GEN exchange rate. The rate is refreshed on pull-down, on
 * resume, and every 30 seconds while the fragment is started. onResume schedules a TimerTask that
 * posts message 1 to the handler, and the handler calls getExchangeRate on its own thread; onStop
 * cancels the task and the timer. The balance is fetched once per resume behind a loading dialog.
 * Taps on the convert label and the two rows open other activities, and the convert screen
 * receives the balance text.
 */
package com.mitavik.weichuxing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.mitavik.weichuxing.GenExchangeActivity;
import com.mitavik.weichuxing.GenRecordActivity;
import com.mitavik.weichuxing.GenTradeActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.dialog.LoadingDialog;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestExchangeRate;
import com.mitavik.weichuxing.request.bean.RequestUserGenValue;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 查看GEN Fragment
 */
public class GenIntFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Reused for every tap; it holds only the most recently launched intent.
     */
    private Intent intent;

    @Bind(R.id.swipe_refresh_view)
    SwipeRefreshLayout swipeRefreshView;
    @Bind(R.id.tv_exchange_rate)
    TextView tvExchangeRate;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.tv_convert)
    TextView tvConvert;
    @Bind(R.id.rl_gen)
    RelativeLayout rlGen;
    @Bind(R.id.rl_record)
    RelativeLayout rlRecord;
    /**
     * Replaced by a new dialog on every getUserGenValue call.
     */
    private LoadingDialog promptDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gen_int_fragment_layout, null);
        ButterKnife.bind(this, view);
        // initData attaches every listener, so while lazy loading skips it, taps and
        // pull-to-refresh do nothing.
        if (isSuppertLazyLoad) {
            //判断该fragment是否可见
            if (isVisible) {
                initData();
            }
        } else {
            initData();
        }
        return view;
    }

    @Override
    public Object dataChang(int position, Object object) {
        return super.dataChang(position, object);
    }

    @Override
    public void initData() {
        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // 设置进度条的颜色主题
        swipeRefreshView.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary,
                R.color.colorPrimaryDark);
        // 下拉刷新事件回调
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down reloads only the rate, not the balance; both the response and the
                // error callback stop the spinner.
                getExchangeRate();
            }
        });
        initEvent();
    }

    private void initEvent() {
        tvConvert.setOnClickListener(this);
        rlGen.setOnClickListener(this);
        rlRecord.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStop cancels the timer and sets it to null, and a cancelled Timer cannot schedule
        // again, so a new one is made here on each resume after a stop.
        if (timer == null) timer = new Timer();
        // Cancelling the earlier task keeps a single periodic task running; a TimerTask can be
        // scheduled only once, so a new instance is built each time.
        if (task != null) task.cancel();
        // The timer thread must not touch views, so the task only posts message 1 to the handler,
        // which then calls getExchangeRate on the handler's thread.
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        //每30秒刷新一次汇率
        timer.schedule(task, 30 * 1000, 30 * 1000);

        getUserGenValue();
        getExchangeRate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_convert:
                intent = new Intent(getActivity(), GenExchangeActivity.class);
                // The trimmed balance label text is passed as genValue; before the first response
                // it holds whatever the layout shows.
                intent.putExtra("genValue", tvBalance.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.rl_gen:
                intent = new Intent(getActivity(), GenTradeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_record:
                intent = new Intent(getActivity(), GenRecordActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void getUserGenValue() {
        promptDialog = new LoadingDialog(getContext());

        promptDialog.show();
        RequestUserGenValue request = new RequestUserGenValue();
        // The fragment itself is passed here, whereas the password fragments pass getActivity().
        MyAppcation.getMyAppcation().getPostData(this, request, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String str) {
                promptDialog.dismiss();
                // A late response can arrive after unbind has set tvBalance to null; both checks
                // keep a late or null response from failing.
                if (str != null && tvBalance != null) {
                    tvBalance.setText(str);
                }
            }

        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError str) {
                promptDialog.dismiss();
            }
        });
    }

    private void getExchangeRate() {
        RequestExchangeRate request = new RequestExchangeRate();
        MyAppcation.getMyAppcation().getPostData(this, request, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String str) {
                if (str != null && tvExchangeRate != null) {
                    // A response of "0.5" gives the label "1 GEN = 0.5 元".
                    tvExchangeRate.setText("1 GEN = " + str + " 元");
                }

                // Stops the pull-to-refresh spinner whether or not the rate text changed.
                if (swipeRefreshView != null) {
                    swipeRefreshView.setRefreshing(false);
                }
            }

        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError str) {
                if (swipeRefreshView != null) {
                    swipeRefreshView.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Field initializers run before onResume, so the first resume finds this timer and the task
     * below already built; that task is cancelled there without ever being scheduled.
     */
    private Timer timer = new Timer();
    /**
     * Built while the fragment is constructed, so it uses the looper of the thread that constructs
     * it; any message other than 1 is ignored.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    getExchangeRate();
                    break;
                default:
                    break;

            }
            super.handleMessage(msg);
        }
    };
    TimerTask task = new TimerTask() {

        @Override
        public void run() {
            android.os.Message message = new android.os.Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    @Override
    public void onStop() {
        // Cancelling the task and the timer stops rate requests while the fragment is stopped;
        // setting both to null lets onResume build new ones.
        if (timer != null) {
            if (task != null) {
                task.cancel();
                task = null;
            }
            timer.cancel();
            timer = null;
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
