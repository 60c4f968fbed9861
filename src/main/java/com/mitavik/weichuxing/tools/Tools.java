/*
 * Static helpers built on the application context from MyAppcation. They show toasts, one kind
 * throttled; convert dp to pixels; read the package version, manifest meta-data and device
 * strings; open the market page or a URI view intent; check whether package "cmb.pb" is installed;
 * append error text to time-stamped files in app-specific external storage; and close streams
 * quietly. The methods are independent of each other except showNetMessage, which shares the
 * isdanchu flag with its own delayed reset task.
 */
package com.mitavik.weichuxing.tools;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.exception.MyException;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Tools {

    /**
     * Gate for showNetMessage: true lets the next call show a toast. It is cleared after showing
     * and set back to true by a delayed task on the calling thread's looper.
     */
    public static boolean isdanchu = true;

    /**
     * 展示消息
     *
     * @param obj
     */
    public static void showMessage(Object obj) {

        // Null falls back to a fixed text so toString never runs on null.
        if (obj == null) obj = "提示消息为null";
        Toast.makeText(MyAppcation.getMyAppcation(), obj.toString(), 3000).show();
    }

    /**
     * 展示消息
     *
     * @param obj
     */
    public static void showNetMessage(Object obj) {
        // Throttle example: calls at 0 ms and 1000 ms show a single toast, and the reset posted by
        // the first call reopens the gate at 2000 ms.
        if (isdanchu) {
            if (obj == null) obj = "提示消息为null";
            Toast.makeText(MyAppcation.getMyAppcation(), obj.toString(), Toast.LENGTH_SHORT).show();
            isdanchu = false;
        }
        // Every call posts a reset, even when nothing was shown. new Handler() binds to the
        // calling thread's looper, so callers must be on a looper thread such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                isdanchu = true;

            }
        }, 2000);
    }

    public static int dp2px(float dpVal) {// dp 转 px
        float scale = MyAppcation.getMyAppcation().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest: at density 2.0, 10.3
        // dp gives 20.6 + 0.5 = 21.1, which truncates to 21.
        return (int) (dpVal * scale + 0.5F);
    }

    /**
     * 获取版本信息
     *
     * @return
     */
    public static String getVersion() {
        String version = null;
        try {
            PackageManager pm = MyAppcation.getMyAppcation().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(MyAppcation.getMyAppcation().getPackageName(), 0);
            version = pi.versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
            // If the lookup fails in any way, a fixed message is returned instead of a version
            // name.
            version = "为获取到版本信息";
        }
        return version;
    }


    /**
     * 获取版本信息
     *
     * @return
     */
    public static int getVersionCode() {
        // The result stays 1 if the package lookup throws.
        int version = 1;
        try {
            PackageManager pm = MyAppcation.getMyAppcation().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(MyAppcation.getMyAppcation().getPackageName(), 0);
            version = pi.versionCode;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return version;
    }


    /**
     * 获取手机型号
     *
     * @return
     */
    public static String getMODEL() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取手机系统版本
     *
     * @return
     */
    public static String getSYSTEM_MODEL() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 评价后台引导
     */
    public static void startPinjia() {
        try {
            Uri uri = Uri.parse("market://details?id=" + MyAppcation.getMyAppcation().getPackageName());
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // Starting an activity from the application context rather than from an Activity
            // requires the new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            MyAppcation.getMyAppcation().startActivity(intent);

        } catch (ActivityNotFoundException e) {
            showMessage("跳转应用市场失败!");
        }

    }

    public static String getMetaInt(String name) {
        ApplicationInfo info = null;
        try {
            info = MyAppcation.getMyAppcation().getPackageManager().getApplicationInfo(MyAppcation.getMyAppcation().getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The bundle is the application's manifest meta-data; Bundle.getString returns null when
        // the key is absent or its value is not a String.
        Bundle bundle = info.metaData;
        String msg = bundle.getString(name);
        return msg;
    }


    /**
     * 保存错误日志到本地保留
     *
     * @param json
     */
    public static void saveServerError(String json) {

        saveError(json, null);
    }

    /**
     * 保存错误日志到本地保留
     *
     * @param json
     * @param flieName
     */
    public static void saveError(String json, String flieName) {
        // A null or empty name selects the default directory.
        if (flieName == null || flieName.equals(""))
            //        目录名
            flieName = "ServerLogDir";


        StringBuffer jsonLog = new StringBuffer();
        jsonLog.append(json);


        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String curtime = formatter.format(curDate);
        // The name changes once per second, so calls within the same second append to the same
        // file, because the stream opens in append mode.
        String fileCurName = curtime + "Error.log";

        Calendar mCalendar = Calendar.getInstance();
        //            一个月前的日期
        mCalendar.add(Calendar.DAY_OF_MONTH, -30);

        //判断外部存储是否可用
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            // 设置文件输出流  // 获取存储卡的目录  

            try {

                File sdCardDir = null;
                // getExternalFilesDir(type) gives an app-specific subdirectory named by flieName.
                sdCardDir = MyAppcation.getMyAppcation().getExternalFilesDir(flieName);
                //    如果目录不中存在，创建这个目录
                if (!sdCardDir.exists())

                    sdCardDir.mkdir();

                FileOutputStream fos2 = new FileOutputStream(sdCardDir + "/" + fileCurName, true);
                // The finally block closes the stream even when write fails, and that IOException
                // then reaches the outer catch.
                try {
                    fos2.write(jsonLog.toString().getBytes());
                } finally {
                    fos2.close();
                }


            } catch (FileNotFoundException e) {

                e.printStackTrace();


            } catch (IOException e) {

                e.printStackTrace();

            }

        }

    }

    public static boolean isCMBAppInstalled() {

        PackageInfo packageInfo = null;
        try {
            // NameNotFoundException from this lookup means the package is not installed.
            packageInfo = MyAppcation.getMyAppcation().getPackageManager().getPackageInfo("cmb.pb", 0);
        } catch (PackageManager.NameNotFoundException e) {
            // 本地没有安装该APP
            packageInfo = null;
        }
        if (packageInfo == null) return false;
        else return true;
    }

    public static void callCMBApp(String cmburl, Context context) {
        try {
            Intent intent = new Intent();
            Uri uri = Uri.parse(cmburl);
            intent.setData(uri);
            intent.setAction(Intent.ACTION_VIEW);
            // Any failure, including no activity to handle the URI, is silently swallowed.
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Closes the stream if there is one; a failure to close is only logged.
     */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                MyException.printStackTrace(e);
            }
        }
    }
}
