/*
 * A base activity that removes the title bar, locks portrait orientation, registers itself with
 * the application object and wraps every subclass layout inside the content FrameLayout of
 * activity_base. Subclasses call setContentView(layoutId), which inflates their layout into that
 * frame, binds ButterKnife views, and then runs initView, initData and initEvent in that order
 * unless isTestMemory is set. A one-shot global layout listener calls viewTreeObserver once view
 * sizes are known. State passes through the saveData and getLastData hooks, the analytics agent is
 * told of resume and pause, and onDestroy unregisters the activity and dismisses the loading
 * dialog.
 */
package com.mitavik.weichuxing.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.dialog.LoadingDialog;
import com.mitavik.weichuxing.tools.AndtoidRomUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 类描述：自定义基类
 */
public abstract class BaseActivity extends FragmentActivity implements BaseInterFace{
    private FrameLayout flContent;
    /**
     * 数据提示对话框(加载中)
     */
    public LoadingDialog promptDialog;
    public boolean isTestMemory =false;//是否是测试内存泄漏
    public Intent  intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added to the window, so this
        // runs before anything else.
        requestWindowFeature(Window.FEATURE_NO_TITLE );
        super.onCreate(savedInstanceState);
        /**
         * 锁定竖屏
         */
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // savedInstanceState is null on a first launch, so overrides that restore what saveData
        // wrote must handle null.
        getLastData(savedInstanceState);
        promptDialog = new LoadingDialog(this);
        // Paired with reMoveBaseInterFace in onDestroy, so the application's registry holds this
        // activity only while it is alive.
        MyAppcation.getMyAppcation().addBaseInterFace(this);//添加activity

        /**
         *Miui 状态栏深色模式
         */
        if (AndtoidRomUtil.isMIUI()) {
            Class<? extends Window> clazz = getWindow().getClass();
            // On MIUI the dark status bar flag is read from a ROM-specific class and applied by
            // reflection; any exception from a missing class, field or method is printed and
            // creation continues.
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // The flag is passed as both value and mask, which sets just that bit.
                extraFlagField.invoke(getWindow(), darkModeFlag, darkModeFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The superclass version is called because the overridden setContentView(int) adds into
        // flContent, which is still null at this point.
        super.setContentView(R.layout.activity_base);
        flContent = (FrameLayout) findViewById(R.id.content);
    }

    public void getLastData(Bundle savedInstanceState) {
    }


    /**
     * 异常中断（App被回收）的时候快速保存当前数据
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Delegates entirely to saveData.
        saveData(outState);
    }

    public void saveData(Bundle outState) {
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the root's own layout params are dropped and replaced by
        // MATCH_PARENT on both axes below.
        View content = getLayoutInflater().inflate(layoutResID, null);
        // Clearing the frame first means a second setContentView call replaces the earlier layout
        // instead of stacking on it.
        flContent.removeAllViews();
        flContent.addView(content, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        //使用butterKnife注解
        ButterKnife.bind(this);
        //界面绘制完毕的回调接口，可以取到view的宽高,
        ViewTreeObserver vto2 = flContent.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires on every layout pass, so the listener removes itself first
                // to make viewTreeObserver run only once.
                flContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                viewTreeObserver();
            }
        });
        // With isTestMemory true the layout is shown and bound but none of the three init hooks
        // run.
        if(!isTestMemory) {
            initView();
            initData();
            initEvent();
        }
    }

    /**
     *  界面绘制完毕的回调接口，可以取到view的宽高
     */
    protected void viewTreeObserver() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        // Passes this activity to the application's reMoveRequest when it leaves the screen.
        super.onStop();
        // 取消请求
        MyAppcation.getMyAppcation().reMoveRequest(this);
    }

    @Override
    protected void onDestroy() {
        MyAppcation.getMyAppcation().reMoveBaseInterFace(this);//移除ACTIVITY
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        super.onDestroy();
    }
    public abstract void initView();

    public abstract void initData();

    public abstract void initEvent();


    /**
     * The title and back views are looked up in the current layout and either may be absent; a
     * back view, if present, finishes the activity on click.
     */
    public void setMyTitle(String text) {
        TextView t = (TextView) findViewById(R.id.title);
        if (t != null) {
            t.setText(text);
        }
        View v = findViewById(R.id.back);
        if (v != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
    /**
     * 移除处理 方法
     */
    @Override
    public void finishActivity() {
        // Reached through BaseInterFace, so code holding only the interface can close this
        // activity.
        finish();
    }

    @Override
    public Object dataChang(int flag, Object data) {
        // Default handling returns the incoming data unchanged; subclasses override to react to a
        // flag.
        return data;
    }

}
