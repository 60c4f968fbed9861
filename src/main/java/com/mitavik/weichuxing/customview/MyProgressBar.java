/*
 * A LinearLayout that inflates its own content, takes its background from an attribute or a
 * default image, and starts an endlessly repeating rotation as soon as it is constructed. The
 * styled attributes are read only inside the constructor and recycled there, so drawProgressBar
 * must run before the recycle.
 */
package com.mitavik.weichuxing.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.mitavik.weichuxing.R;

/**
 * 带旋转动画的ProgressBar
 */
public class MyProgressBar extends LinearLayout{
    private static final int NO_VALUE = -1;

    private TypedArray mArray;
    private Animation animation;

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_progressbar, this);
        mArray = context.obtainStyledAttributes(attrs, R.styleable.MyProgressBar);
        drawProgressBar();
        show();
        //释放资源
        mArray.recycle();
    }

    public void show(){
        rotate();
    }

    private void rotate(){
        if (animation == null){
            animation = AnimationUtils.loadAnimation(getContext(),R.anim.loading_dialog_round);
            // −1 is Animation.INFINITE, so the rotation never ends by itself.
            animation.setRepeatCount(-1);
            animation.setRepeatMode(Animation.RESTART);
        }

        // The loaded animation is cached, so calling show again restarts the same instance.
        startAnimation(animation);
    }

    private void drawProgressBar(){
        // When index 0 is unset, -1 is returned, which matches NO_VALUE, and the default image is
        // used.
        int imgResId = mArray.getResourceId(0, -1);
        if (imgResId != NO_VALUE){
            setBackgroundResource(imgResId);
        }else {
            setBackgroundResource(R.mipmap.loading_black);
        }
    }
    /**
     * Stops the rotation. Calling show afterwards starts it again.
     */
    public void cancel(){
        clearAnimation();
        if (null!=animation)
        animation.cancel();
    }
}
