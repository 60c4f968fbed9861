/*
 * Helpers used by screens: restyling TabLayout tab indicators through reflection, requesting
 * runtime permissions with RxPermissions, placing phone calls once the call permission is granted,
 * and opening a navigation dialog between two map points. callPermissions is the core: it tallies
 * each permission result in static counters and then calls agree(), calls the dialog's
 * leftOnclick(), or shows a settings-tip dialog, depending on how the results fall. callPhone
 * builds on callPermissions, so a call starts only after every requested permission comes back
 * granted.
 */
package com.mitavik.weichuxing.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.amap.api.maps.model.LatLng;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.app.PermissionsString;
import com.mitavik.weichuxing.dialog.AppSettingTipDialog;
import com.mitavik.weichuxing.dialog.NaviDialog;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;

public class AndroidTool {

    /**
     * Per-request tallies of granted, ask-again and permanently denied results; shared by all
     * calls and reset to zero at the start of each callPermissions run.
     */
    static int grantedNumber = 0;
    static int deniedNumber = 0;
    static int askAginNumber = 0;

    private static final String TAG = AndroidTool.class.getSimpleName();

    /**
     * Reads TabLayout's private slidingTabIndicator field and gives every tab view equal width
     * (width 0, weight 1) with the given side margins; returns without change if tabs is null or
     * the field does not exist.
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        if (null == tabs) {
            return;
        }
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Dip to pixels with the system display metrics, e.g. 10 dip at density 2.0 gives 20 px;
        // the int cast truncates any fraction.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    public interface PermissionsCallBack {
        void agree();
    }

    public static void callPermissions(Activity activity, final AppSettingTipDialog.Onclick mOnclick, final PermissionsCallBack permissionsCallBack, final String... permissions) {
        grantedNumber = 0;
        deniedNumber = 0;
        askAginNumber = 0;
        AppSettingTipDialog mAppSettingTipDialog = new AppSettingTipDialog(activity, "温馨提示", null, mOnclick, 999);
        RxPermissions rxPermission = new RxPermissions(activity);
        // requestEach emits one Permission per requested name, so the counters' sum reaches
        // permissions.length exactly when the last result arrives.
        rxPermission.requestEach(permissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                Log.d(TAG, permission.toString());
                //权限授权成功
                if (permission.granted) {
                    AndroidTool.grantedNumber++;
                    //权限全部授权成功
                    if (AndroidTool.askAginNumber + AndroidTool.grantedNumber + AndroidTool.deniedNumber == permissions.length) {
                        if (AndroidTool.grantedNumber == permissions.length) {
                            if (null != permissionsCallBack) {
                                permissionsCallBack.agree();
                            }
                        }

                    }
                    //权限授权失败(拒绝时可以进行再询问)
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // Denied, but the system would still show the prompt again: when this is the
                    // last result, leftOnclick() is called instead of agree().
                    AndroidTool.askAginNumber++;
                    //再询问结束后提示开启权限
                    if (AndroidTool.askAginNumber + AndroidTool.grantedNumber + AndroidTool.deniedNumber == permissions.length) {
                        if (null != mOnclick) {
                            mOnclick.leftOnclick();
                        }
                    }
                    //权限授权失败(禁止时需要跳转系统设置页开启)
                } else {
                    // Denied with no re-prompt possible: the shared dialog's text switches to this
                    // permission's message and the dialog is shown once, later denials only update
                    // its content; this branch never checks for completion.
                    AndroidTool.deniedNumber++;
                    mAppSettingTipDialog.setContent(PermissionsString.getString(permission.name));
                    if (!mAppSettingTipDialog.isShowing()) {
                        mAppSettingTipDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Convenience overload with no dialog callback, so ask-again outcomes trigger nothing; a null
     * permissions array is ignored.
     */
    public static void callPermissions(final Activity activity, final PermissionsCallBack permissionsCallBack, String... permissions) {
        if (null == permissions) {
            return;
        }
        callPermissions(activity, null, permissionsCallBack, permissions);
    }

    public static void callPhone(final Activity activity) {
        callPhone(activity, MyAppcation.getMyAppcation().getServiceel());
    }

    /**
     * 打电话
     */
    public static void callPhone(final Activity activity, final String phone) {
        // The call intent fires only after CALL_PHONE is granted; a null phone number falls back
        // to the application's service number.
        callPermissions(activity, new PermissionsCallBack() {
            @Override
            public void agree() {
                Intent intent;
                if (null != phone) {
                    intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                } else {
                    intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + MyAppcation.getMyAppcation().getServiceel()));
                }
                activity.startActivity(intent);
            }
        }, Manifest.permission.CALL_PHONE);

    }

    /**
     * 去导航
     */
    public static void startNaviActivity(Activity activity, LatLng startLatLng, LatLng endLatLng) {
        // Shows the navigation dialog for the route from startLatLng to endLatLng.
        NaviDialog mNaviDialog = new NaviDialog(activity, startLatLng, endLatLng);
        mNaviDialog.show();
    }


}
