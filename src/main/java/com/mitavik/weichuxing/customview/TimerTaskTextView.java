/*
 * A TextView that counts down from a number of seconds, showing mm:ss and updating once a second
 * through a Handler. Each start clears pending callbacks, so only one countdown runs at a time. On
 * reaching zero, the view shows 00:00, notifies the listener's stopTimer and drops the listener.
 */
package com.mitavik.weichuxing.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 开启秒表的TextView
 */
public class TimerTaskTextView extends TextView {
    StopTimerTask stopTimerTask;
    int time;

    public TimerTaskTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TimerTaskTextView(Context context) {
        super(context);
    }

    public TimerTaskTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface StopTimerTask {
        void startTimer();

        void stopTimer();
    }

    public StopTimerTask getStopTimerTask() {
        return stopTimerTask;
    }

    public void setStopTimerTask(StopTimerTask stopTimerTask) {
        this.stopTimerTask = stopTimerTask;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Created with the constructing thread's looper, so the ticks run on that thread.
     */
    final Handler handler = new Handler();

    public void startTimerTask(int times) {
        handler.removeCallbacksAndMessages(null);
        this.time = times;
        // Example: 125 seconds shows as 02:05. Minutes above 99 show with more digits.
        String timeTask = "" + (time/60>9?time/60:"0"+time/60) + ":" +
                (time%60>9?time%60:"0"+time%60) ;
        this.setText(timeTask);
        Runnable timer = new Runnable() {

            @Override
            public void run() {
                time--;
                if (time > 0) {
                    String timeTask = "" + (time / 60 > 9 ? time / 60 : "0" + time / 60) + ":" +
                            (time % 60 > 9 ? time % 60 : "0" + time % 60);
                    TimerTaskTextView.this.setText(timeTask);
                    // Re-posts itself each second until time reaches 0.
                    handler.postDelayed(this, 1000);
                } else {
                    stopTimerTask();
                    TimerTaskTextView.this.setText("00:00");
                    //这里用到的是匿名内部类对象，所以时间不断减小的时候，time的值是在改变的。
                }
            }
        };
        handler.postDelayed(timer, 1000);
    }

    public void stopTimerTask() {
        time = 0;
        handler.removeCallbacksAndMessages(null);
        if (stopTimerTask != null) {
            stopTimerTask.stopTimer();
        }
        // The listener is notified once and then cleared, so it must be set again for the next
        // countdown.
        stopTimerTask = null;
    }
}
