/*
 * Loading dialog with a message and a MyProgressBar. Its view is inflated in the constructor, so
 * setLoadingText works before the first show. isDismiss decides whether the back key and outside
 * touches close it. onCreate forces outside touches off after applying it, until
 * setBackKeyDownIsDismiss reapplies the flag. show() and dismiss() are guarded against repeat
 * calls, start and stop the progress bar, and dismiss() resets the message to its default.
 */
package com.mitavik.weichuxing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.customview.MyProgressBar;

public class LoadingDialog extends Dialog
{
    private LayoutInflater inflater;
    private View view;
    private TextView tvMsg;
    /**
     * Defaults to true, so the back key dismisses the dialog unless setBackKeyDownIsDismiss(false)
     * is called.
     */
    private boolean isDismiss = true;
    private WindowManager.LayoutParams lp;
    private MyProgressBar myprogressbar;

    public LoadingDialog(Context context)
    {
        super(context,R.style.Dialog);
        inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.dialog_loading, null);
        tvMsg = (TextView) view.findViewById(R.id.loading_tv_msg);
        myprogressbar = (MyProgressBar) view.findViewById(R.id.myprogressbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        setOutIsClick();
        // Runs after setOutIsClick and overrides it, so outside touches never close a freshly
        // created dialog even when isDismiss is true.
        setCanceledOnTouchOutside(false);
    }

    public LoadingDialog setOutIsClick()
    {
        try
        {
            setCanceledOnTouchOutside(isDismiss);
            // Centres the window with no background dim and full opacity; any exception is
            // swallowed, leaving the earlier attributes in place.
            lp = getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0.0f;
            lp.alpha = 1.0f;
            getWindow().setAttributes(lp);
        }
        catch (Exception e)
        {
        }
        return this;
    }

    public void setLoadingText(String text)
    {
        if (!TextUtils.isEmpty(text))
        {
            tvMsg.setText(text);
        }
    }
    
    public LoadingDialog setBackKeyDownIsDismiss(boolean isDismiss)
    {
        this.isDismiss = isDismiss;
        setOutIsClick();
        return this;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            if (event.getAction() == KeyEvent.ACTION_DOWN)
            {
                // Consumes the back key-down only when isDismiss is false; otherwise the default
                // handling cancels the dialog.
                if (!isDismiss)
                {
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void dismiss()
    {
    	if(isShowing()){
    		super.dismiss();
    	}
        // Runs even when the dialog was not showing, so each dismiss restores the default text and
        // cancels the progress bar.
        setLoadingText("加载中...");
        myprogressbar.cancel();
    }

    @Override
    public void show()
    {
        // Repeated show() calls while visible neither re-show the window nor restart the progress
        // bar.
        if (!isShowing())
        {
            super.show();
            myprogressbar.show();
        }
    }
}
