/*
 * Holds app-wide settings: a debug switch, photo paths under external storage, a payment appid
 * filled in at run time, preference keys for message id records and minimum top-up amounts.
 * PhotoPath is built from Photo_Path once, when the class loads, so changing Photo_Path later does
 * not move it.
 */
package com.mitavik.weichuxing.app;

import android.os.Environment;

/**
 * 常量类: 调试开关、照片路径、消息记录的本地键、最低充值金额、微信支付appid
 */
public class CodeConstant {
    /**
     * 调试开关：打开时输出日志并保存服务器错误
     */
    public static boolean Test = false;
    /**
     * 拍照保存的目录
     */
    public static String Photo_Path = Environment.getExternalStorageDirectory() + "/weichuxing/photo";
    /**
     * 证件拍照的固定文件（每次拍照覆盖）
     */
    public static String PhotoPath = Photo_Path + "/photo.jpg";
    /**
     * 微信支付appid，下单时由服务器返回
     */
    public static String APPID = "";

    //消息id记录（存放ResponseAllMessageId）
    public static final String messageClient = "messageClient";
    /**
     * Each key below names one stored bound: the highest or lowest id seen for user messages,
     * activities and system messages.
     */
    public static final String messageServer = "messageServer";
    public static final String Max_user_message_id = "Max_user_message_id";
    public static final String Min_user_message_id = "Min_user_message_id";
    public static final String Max_activity_id = "Max_activity_id";
    public static final String Min_activity_id = "Min_activity_id";
    public static final String Max_system_message_id = "Max_system_message_id";
    public static final String Min_system_message_id = "Min_system_message_id";

    //最低充值金额(元)
    public static final int MIN_WALLET_PAY = 1;
    /**
     * Both minimums are the same amount.
     */
    public static final int MIN_CAR_FROZEN_PAY = 1;
}
