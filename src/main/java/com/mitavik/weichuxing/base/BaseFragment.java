/*
 * A base fragment that registers with the application object when its view is created and
 * unregisters on destroy, owns a loading dialog, supports optional lazy loading and keeps view
 * state across view destruction in its arguments. onSaveInstanceState and onDestroyView both
 * snapshot state through the onSaveState hook and store it under "myStatus" in the arguments;
 * onActivityCreated reads it back into onRestoreState, or calls onFirstTimeLaunched when nothing
 * is stored. With isSuppertLazyLoad set, initData runs at the first visible hint after each
 * onCreateView has marked the fragment prepared.
 */
package com.mitavik.weichuxing.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.dialog.LoadingDialog;
import com.mitavik.weichuxing.tools.Log;

/**
 * 类描述：自定义基类
 */
public abstract class BaseFragment extends Fragment implements BaseInterFace{
    public LoadingDialog promptDialog;//菊花对话框
    public boolean isSuppertLazyLoad =false;//是否支持懒加载
    protected boolean isPrepared;
    public boolean isVisible;
    public Context context;
    Bundle savedState;//状态

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null on first creation, so overrides must handle null.
        getData(savedInstanceState);
        Log.d("FragmentLife", getClass().getSimpleName() + "==>onCreate");
    }

    /**
     * 获取数据
     */
    public void getData(Bundle savedInstanceState){}

    /**
     * 此法在 第一次启动fragment的时候也调用
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restoring reports true only when arguments exist and hold a "myStatus" bundle; otherwise
        // the first-launch hook runs instead.
        if (!restoreStateFromArguments()) {//在getView()调用之前,和onCreate方法之后调用
            onFirstTimeLaunched();//第一次启动的时候的相关初始化
        }
        Log.d("FragmentLife", getClass().getSimpleName() + "==>onActivityCreated");
    }

    /**
     * 第一次启动的初始化工作
     * 最好不要在状态变化的回调方法中处理业务代码，比如onCreate等。可以在这些方法中进行一些简单的初始化，具体的业务逻辑，可以放到这里来实现
     */
    protected void onFirstTimeLaunched() {
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The state goes into the arguments bundle, which the fragment manager keeps with the
        // fragment instance.
        saveStateToArguments();
        Log.d("FragmentLife", getClass().getSimpleName() + "==>onSaveInstanceState");
    }
    /**
     * 在onDestroyView的时候，Fragment中的View实例已经被销毁了，如果我们继续持有其中的view，会存在内存泄漏的问题。
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Also saved here because a fragment kept in the back stack loses its view without getting
        // onSaveInstanceState.
        saveStateToArguments();
        Log.d("FragmentLife", getClass().getSimpleName() + "==>onDestroyView");
    }


    /**
     * 利用Arguments，存取view中一些状态
     */
    private void saveStateToArguments() {
        // A fresh snapshot is taken only while a view exists; otherwise the previous savedState is
        // written again.
        if (getView() != null)
            savedState = saveState();
        if (savedState != null) {
            Bundle b = getArguments();//直接找bundle的中用key标记的需要的值
            // A fragment created without arguments persists nothing, and restoring then always
            // returns false.
            if (b != null)
                b.putBundle("myStatus", savedState);
        }
    }

    /**
     * 利用Arguments，返回view中一些状态
     * @return
     */
    private boolean restoreStateFromArguments() {
        Bundle b = getArguments();
        if (b != null) {
            savedState = b.getBundle("myStatus");
            if (savedState != null) {
                restoreState();
                return true;
            }
        }
        return false;
    }

    private void restoreState() {
        if (savedState != null) {
            onRestoreState(savedState);
        }
    }

    /**
     * 恢复状态
     * @param savedInstanceState
     */
    protected void onRestoreState(Bundle savedInstanceState) {
    }

    /**
     * 获取view状态
     * @return
     */
    private Bundle saveState() {
        Bundle state = new Bundle();
        onSaveState(state);
        return state;
    }
    protected void onSaveState(Bundle outState) {
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyAppcation.getMyAppcation().addBaseInterFace(this);//添加interface
        // context is set here, so it stays null until the first onCreateView.
        context =getActivity();
        promptDialog =new LoadingDialog(context);
        // Marks the view as created so the lazy-load path may call initData.
        isPrepared =true;
        Log.d("FragmentLife", getClass().getSimpleName() + "==>onCreateView");
        // Subclasses that call super get registration, context, the dialog and isPrepared set, and
        // then return their own view.
        return null;
    }

    /**
     * 触摸事件处理，默认不消费
     */
    protected boolean OnTouchListener(View view,MotionEvent event) {
        return false;
    }
    /**
     * 监听界面完成的事件处理过程
     */
    public void viewTreeObserver() {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before the fragment leaves the application's registry and its
        // requests are passed to reMoveRequest.
        if (promptDialog!=null){
            promptDialog.dismiss();
        }
        MyAppcation.getMyAppcation().reMoveBaseInterFace(this);//移除interface
        MyAppcation.getMyAppcation().reMoveRequest(this);
        Log.d("FragmentLife",getClass().getSimpleName()+"==>onDestroy");
    }
    /**
     * 设置初始数据,懒加载模式则在setUserVisibleHint中调用
     */
    public abstract void initData();
    /**
     * 当切换到状态Fragment改变为Visible状态时调用
     * Fragment中有一个用于设置是否展示给用户的方法，在ViewPager中使用Fragment时非常实用
     *
     * @param isVisibleToUser true 用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isSuppertLazyLoad) {//懒加载模式
            // Reads back the value just set by super.
            if (getUserVisibleHint()) {
                isVisible = true;
                // If the hint arrives before onCreateView, isPrepared is still false and initData
                // is not called at that point.
                if (isPrepared) {
                    initData();//Fragment切换到前端时才加载
                    // Clearing isPrepared stops repeat loads: visible, hidden, visible again calls
                    // initData once until the next onCreateView.
                    isPrepared = false;
                }
            } else {
                isVisible = false;
            }
        }
    }
    /**
     * 移除处理 方法
     */
    @Override
    public void finishActivity() {
        // Only unregisters from the application; unlike the activity version it finishes nothing.
        MyAppcation.getMyAppcation().reMoveBaseInterFace(this);
    }

    @Override
    public Object dataChang(int flag, Object data) {
        // Default handling returns the incoming data unchanged.
        return data;
    }
}
