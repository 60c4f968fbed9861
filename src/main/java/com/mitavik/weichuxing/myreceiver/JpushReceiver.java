/*
 * Turns JPush broadcasts into in-app actions. onReceive branches on the intent action and uses
 * fastjson to parse the JSON under the extras key into a response bean. It then does one or more
 * of these: notifies open screens through MyAppcation.notifyDataSetChanged, starts MusicService,
 * shows a violation dialog over the top activity, or launches a screen in a new task. Custom
 * messages refresh screens, received notifications can play a voice or open a dialog, and opened
 * notifications navigate by message type. The isGetData flag, shared by onReceive and a delayed
 * Runnable, throttles one group of refreshes, and isForeground decides whether an opened
 * notification must bring up a screen.
 */
package com.mitavik.weichuxing.myreceiver;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.mitavik.weichuxing.ActivityListDetailsActivity;
import com.mitavik.weichuxing.BigCustomerActivity;
import com.mitavik.weichuxing.CarViolationAvtivity;
import com.mitavik.weichuxing.CompanyUserActivity;
import com.mitavik.weichuxing.DialogActivity;
import com.mitavik.weichuxing.MainActivity;
import com.mitavik.weichuxing.MessageDetailsActivity;
import com.mitavik.weichuxing.MyAssetDetailsActivity;
import com.mitavik.weichuxing.StartActivity;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.dialog.VarviolationTipDialog;
import com.mitavik.weichuxing.myinterface.MyDialogButton;
import com.mitavik.weichuxing.response.bean.JpushNotifactionResponse;
import com.mitavik.weichuxing.response.bean.JpushReceiverResponse;
import com.mitavik.weichuxing.response.bean.ResponseUserBean;
import com.mitavik.weichuxing.service.MusicService;
import com.mitavik.weichuxing.tools.Tools;

public class JpushReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
	/**
	 * Gate for the short-time refresh: it stays false for 10 seconds after a refresh is sent and
	 * is set back to true by a Handler callback. It is an instance field, so it only throttles
	 * broadcasts delivered to this same receiver object.
	 */
	private boolean isGetData = true;
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// A missing extras bundle skips every action branch and only shows the message at the
		// bottom.
		if (null != bundle) {
			if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
				String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
				Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
			} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
				Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
				// The extras key carries the server's JSON payload, and its type field picks the
				// branch below.
				JpushReceiverResponse bean = JSON.parseObject(bundle.getString(JPushInterface.EXTRA_EXTRA),JpushReceiverResponse.class);
				switch (bean.type) {
				case JpushReceiverResponse.SHORT_TIME_SUBSCRIBE:
				case JpushReceiverResponse.SHORT_TIME_ORDER:
				case JpushReceiverResponse.SHORT_TIME_NO_FROM_ORDER:
				case JpushReceiverResponse.SHORT_TIME_NO_FROM_SUB:
				case JpushReceiverResponse.SHORT_TIME_SEND:
					// notify at most once every 10 seconds
					if(isGetData){
						isGetData = false;
						MyAppcation.getMyAppcation().notifyDataSetChanged(MainActivity.class, 3, bean);
						// The Handler binds to the looper of the thread running onReceive, so the
						// reset runs on that same thread 10000 ms later.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								isGetData = true;
							}
						}, 10000);
					}
					break;
				case JpushReceiverResponse.BIGCUSTOMER_IN:
					MyAppcation.getMyAppcation().notifyDataSetChanged(MainActivity.class, 3, bean);
					MyAppcation.getMyAppcation().notifyDataSetChanged(CompanyUserActivity.class, 1, bean);
					break;
				case JpushReceiverResponse.BIGCUSTOMER_OUT:
					// Clears the big-customer flag on the stored user and saves it before the
					// screens are notified; with no stored user, only the notifications go out.
					ResponseUserBean userBean = MyAppcation.getMyAppcation().getUserBean();
					if(userBean!=null){
						userBean.is_big_customer_user=0;
						MyAppcation.getMyAppcation().saveUserBean(userBean);
					}
					MyAppcation.getMyAppcation().notifyDataSetChanged(MainActivity.class, 3, bean);
					MyAppcation.getMyAppcation().notifyDataSetChanged(BigCustomerActivity.class, 1, bean);
					break;
				case JpushReceiverResponse.BIGCUSTOMER_SUBSCRIBE:
				case JpushReceiverResponse.BIGCUSTOMER_ORDER:
				case JpushReceiverResponse.BIGCUSTOMER_NO_FROM_ORDER:
				case JpushReceiverResponse.BIGCUSTOMER_NO_FROM_SUB:
					MyAppcation.getMyAppcation().notifyDataSetChanged(MainActivity.class, 3, bean);
					break;
				// Sends the same MainActivity notification as the group above, matched by a
				// literal type value.
				case 5001:
					MyAppcation.getMyAppcation().notifyDataSetChanged(MainActivity.class, 3, bean);
			    break;
			    default:
				break;
				}
			} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
				String jsonFormat = bundle.getString(JPushInterface.EXTRA_EXTRA);
				final JpushNotifactionResponse bean = JSON.parseObject(jsonFormat,JpushNotifactionResponse.class);
				// Type 4 plays a voice, and only other types can open DialogActivity.
				if(bean.messageType==4){
					// only play the voice within 10 minutes of the push time
					long lastServiceTime = bean.pushServiceTime * 1000L + 600000L;
					if (System.currentTimeMillis() <= lastServiceTime) {
						// After a 1 second delay, bean.data is parsed again as a Voice object and
						// its voice value is handed to MusicService under the "type" extra.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								JpushNotifactionResponse.Voice voice = JSON.parseObject(bean.data,JpushNotifactionResponse.Voice.class);
								Intent intentSV = new Intent(MyAppcation.getMyAppcation(),MusicService.class);
								intentSV.putExtra("type", voice.voice);
								MyAppcation.getMyAppcation().startService(intentSV);
							}
						}, 1000);
					}
				}else{
					// DialogActivity opens only when the message has a nonzero id, is type 5 and
					// the app has a tracked top activity. FLAG_ACTIVITY_NEW_TASK is needed because
					// the receiver's context is not an activity.
					if(bean.messageId!=0&&bean.messageType==5&&MyAppcation.getMyAppcation().getTopActivity()!=null){
						Intent myIntent = new Intent(context,DialogActivity.class);
						myIntent.putExtra("bean", bean);
						myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(myIntent);
					}
				}
				// This check runs after the messageType branch above and independently of it, so a
				// type-4 or type-5 notification whose type is "2006" also shows the violation
				// dialog.
				if(bean.type!=null&&"2006".equals(bean.type)){
					final Activity topActivity = MyAppcation.getMyAppcation().getTopActivity();
					if(topActivity!=null){
						// Shown only over a tracked top activity; the dialog's button callback
						// opens the violation screen from that activity, so no new-task flag is
						// needed there.
						VarviolationTipDialog longRentTipDialog = new VarviolationTipDialog(topActivity,"提示" , bean.content,
								new MyDialogButton() {
							@Override
							public void setTitle(int flag, String str) {
								Intent myIntent = new Intent(topActivity,CarViolationAvtivity.class);
								topActivity.startActivity(myIntent);
							}
						});
						longRentTipDialog.show();
					}
				}
			} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
				String jsonFormat = bundle.getString(JPushInterface.EXTRA_EXTRA);
				final JpushNotifactionResponse bean = JSON.parseObject(jsonFormat,JpushNotifactionResponse.class);
				if(bean.messageId!=0){
					// Mapping null to an empty string keeps the string switch from throwing, and
					// both fall to the default case.
					switch (bean.type == null ? "" : bean.type) {
					case "message":
						// Types 1, 2 and 3 open a detail screen with messageId passed as a string,
						// so 42 becomes "42".
						switch (bean.messageType) {
						case 1:
							Intent myIntent = new Intent(context, MessageDetailsActivity.class);
							myIntent.putExtra("id", ""+bean.messageId);
							myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(myIntent);
							break;
						case 2:
							Intent myIntent1 = new Intent(context, ActivityListDetailsActivity.class);
							myIntent1.putExtra("id", ""+bean.messageId);
							myIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(myIntent1);
							break;
						case 3:
							Intent myIntent2 = new Intent(context, MyAssetDetailsActivity.class);
							myIntent2.putExtra("id", ""+bean.messageId);
							myIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(myIntent2);
							break;
						// With a top activity the dialog opens directly; otherwise the app starts
						// through StartActivity, which receives the same bean.
						case 5:
							if(MyAppcation.getMyAppcation().getTopActivity()!=null){
								Intent myIntent3 = new Intent(context, DialogActivity.class);
								myIntent3.putExtra("bean", bean);
								myIntent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(myIntent3);
							}else  {
								Intent myIntent3 = new Intent(context, StartActivity.class);
								myIntent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								myIntent3.putExtra("bean", bean);
								context.startActivity(myIntent3);
							}
							break;
						default:
							break;
						}
						break;
					default:
						break;
					}
				}else if(bean.messageType==4&&!isForeground(context)){
					Intent myIntent3 = new Intent(context, StartActivity.class);
					myIntent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(myIntent3);
				}
				// Unlike the received case, this runs only when the app is in the background. It
				// starts the violation screen in a new task when no top activity is tracked.
				if(bean.type!=null&&"2006".equals(bean.type)&&!isForeground(context)){
					final Activity topActivity = MyAppcation.getMyAppcation().getTopActivity();
					if(topActivity!=null){
						VarviolationTipDialog longRentTipDialog = new VarviolationTipDialog(topActivity,"提示" , bean.content,
								new MyDialogButton() {
							@Override
							public void setTitle(int flag, String str) {
								Intent myIntent = new Intent(topActivity,CarViolationAvtivity.class);
								topActivity.startActivity(myIntent);
							}
						});
						longRentTipDialog.show();
					}else {
						Intent myIntent = new Intent(context,CarViolationAvtivity.class);
						myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(myIntent);
					}
				}
			} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
				Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
			} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
				// Connection changes are only logged, and false is the default when the extra is
				// absent.
				boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
				Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to "+connected);
			} else {
				Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		}else{
			Tools.showMessage("推送消息为空");
		}
	}
	/**
	 * Checks whether this app's process, named after its package, runs with foreground importance.
	 * A null context counts as background.
	 */
	private boolean isForeground(Context context) {
		if (context != null) {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// A null process list counts as background.
			List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
			if (processes != null) {
				for (ActivityManager.RunningAppProcessInfo info : processes) {
					if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
							&& !TextUtils.isEmpty(info.processName) && info.processName.equals(context.getPackageName())) {
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * Launches another installed app by package name in a new task. getLaunchIntentForPackage
	 * returns null for a package without a launch activity, so the caller must pass one that has
	 * it.
	 */
	public static void startActivityForPackage(Context context,  String packName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packName);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
