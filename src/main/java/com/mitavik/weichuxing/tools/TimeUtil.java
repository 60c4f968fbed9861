/*
 * Wraps CountDownTimer so a caller receives ticks and the finish event through a TimeListener
 * instead of subclassing. It can also start the countdown after a fixed five-second delay.
 */
package com.mitavik.weichuxing.tools;

import android.os.CountDownTimer;
import android.os.Handler;

public class TimeUtil extends CountDownTimer {
	
	
	private TimeListener timeListener;

	/**
	 * 
	 * @param millisInFuture
	 *            单位是毫秒
	 * @param countDownInterval
	 *            表示间隔时间 单位是毫秒
	 */
	public TimeUtil(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);

	}

	public interface TimeListener {
		void timeFinish();

		void timeOnTick(long millisUntilFinished);
	}

	@Override
	public void onFinish() {
		// With no listener set, the timer still runs but reports nothing.
		if (timeListener != null) {
			timeListener.timeFinish();
		}

	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (timeListener != null) {
			timeListener.timeOnTick(millisUntilFinished);
		}
	}

	public TimeListener getTimeListener() {
		return timeListener;
	}

	public void setTimeListener(TimeListener timeListener) {
		this.timeListener = timeListener;
	}
	
	/***
	 * 延时5秒开始
	 */
	public void startTark(){
		// new Handler() binds to the calling thread's Looper, so startTark must be called on a
		// thread that has one, such as the main thread. start then runs there after 5000 ms.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				start();
			}
		}, 5*1000);
	}
	

}
