/*
 * Row of five star ImageViews used as a rating input. Tapping star n while the bar is enabled
 * selects stars 1 to n through setCountSelected, then tells the listener. setCountSelected only
 * swaps each star between the pressed and normal images, so calling it from code changes the
 * display without calling the listener. The bar starts with all five stars selected.
 */
package com.mitavik.weichuxing.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mitavik.weichuxing.R;

/**
 * 五星评分条，点击第n颗星选中1到n颗并回调OnRatingChangeListener
 */
public class XLHRatingBar extends LinearLayout {
    private static final int STAR_NUM = 5;
    private ImageView[] stars = new ImageView[STAR_NUM];
    /**
     * The value is not range-checked: anything above 5 shows all five stars, and 0 or less shows
     * none.
     */
    private int countSelected = STAR_NUM;
    private OnRatingChangeListener onRatingChangeListener;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_NUM; i++) {
            // A final copy of i + 1 for the click handler; the star at index 2 reports 3.
            final int count = i + 1;
            stars[i] = new ImageView(context);
            stars[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A disabled bar only shows its value.
                    if (!isEnabled()) {
                        return;
                    }
                    setCountSelected(count);
                    if (onRatingChangeListener != null) {
                        // Called after the images change, so getCountSelected already returns the
                        // new value inside the listener.
                        onRatingChangeListener.onChange(count, XLHRatingBar.this);
                    }
                }
            });
            addView(stars[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Gives the new ImageViews their first images, with all five selected.
        setCountSelected(countSelected);
    }

    public int getCountSelected() {
        return countSelected;
    }

    public void setCountSelected(int countSelected) {
        this.countSelected = countSelected;
        for (int i = 0; i < STAR_NUM; i++) {
            stars[i].setImageResource(i < countSelected ? R.mipmap.order_img_start_press : R.mipmap.order_img_start_normal);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public interface OnRatingChangeListener {
        void onChange(int countSelected, View v);
    }
}
