/*
 * Auto-advancing image carousel. setUriList installs an inner adapter that builds one Glide-loaded
 * ImageView per URI. startRoll posts rollTask, which moves one page forward every four seconds,
 * wraps to the first and reposts itself. dispatchTouchEvent pauses the roll while a finger is
 * down, and window attach and detach repost and drop the task. Page changes repaint the optional
 * dots. noScroll blocks both swiping and the automatic step.
 */
package com.mitavik.weichuxing.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的图片ViewPager。图片来自setUriList的地址，dotList（可为null）是指示点，
 * 点击图片回调OnPagerClickCallback，setNoScroll(true)后不能滑动也不自动轮播
 */
public class RollViewPager extends ViewPager {
    /**
     * Milliseconds, since it is passed to postDelayed.
     */
    private static final long ROLL_DELAY = 4000;
    private List<View> dotList;
    /**
     * Background resource ids for the selected dot and the other dots.
     */
    private int focusedDot, normalDot;
    private OnPagerClickCallback onPagerClickCallback;
    private ArrayList<String> uriList = new ArrayList<>();
    private int drawble;
    /**
     * isRolling is set only by startRoll and never cleared; it gates the touch and attach
     * restarts, so a carousel that was never started stays still.
     */
    private boolean noScroll, isRolling;

    private Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            // The step is skipped for zero or one page. With 3 pages at index 2, (2 + 1) % 3 = 0
            // wraps to the first page.
            if (!noScroll && getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            }
            // Reposted even when the step was skipped, so rolling resumes on its own once noScroll
            // is cleared or pages arrive.
            postDelayed(this, ROLL_DELAY);
        }
    };

    public RollViewPager(Context context, List<View> dotList, int focusedDot, int normalDot, OnPagerClickCallback onPagerClickCallback) {
        super(context);
        this.dotList = dotList;
        this.focusedDot = focusedDot;
        this.normalDot = normalDot;
        this.onPagerClickCallback = onPagerClickCallback;
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots(position);
            }
        });
    }

    public void setUriList(ArrayList<String> uriList) {
        this.uriList = uriList;
        // A fresh adapter rebuilds all pages; showDots is called directly because onPageSelected
        // may not fire for the current item.
        setAdapter(new RollAdapter());
        showDots(getCurrentItem());
    }

    /**
     * 图片加载中和加载失败时显示的图片
     */
    public void setDrawble(int drawble) {
        this.drawble = drawble;
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public void startRoll() {
        isRolling = true;
        // Removing first keeps repeated startRoll calls from stacking several loops.
        removeCallbacks(rollTask);
        postDelayed(rollTask, ROLL_DELAY);
    }

    private void showDots(int position) {
        if (dotList == null) {
            return;
        }
        for (int i = 0; i < dotList.size(); i++) {
            // Dot i is focused only when i equals the page index; extra dots stay normal, and
            // pages without a dot leave all dots normal.
            dotList.get(i).setBackgroundResource(i == position ? focusedDot : normalDot);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With noScroll the result is false without asking super, so the pager never takes over a
        // gesture from its children.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Rolling pauses while a finger is down.
        if (isRolling) {
            // Every event cancels the pending step; only finger up or cancel posts a new one, so
            // the next step comes a full delay after release.
            removeCallbacks(rollTask);
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                postDelayed(rollTask, ROLL_DELAY);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reposts on reattach, since onDetachedFromWindow dropped the task.
        if (isRolling) {
            removeCallbacks(rollTask);
            postDelayed(rollTask, ROLL_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending step so it does not fire while the view is off the window.
        removeCallbacks(rollTask);
        super.onDetachedFromWindow();
    }

    private class RollAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return uriList == null ? 0 : uriList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // drawble is read when each page is built, so setDrawble affects pages built after it
            // is called.
            Glide.with(getContext()).load(uriList.get(position)).placeholder(drawble).error(drawble).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPagerClickCallback != null) {
                        // position is this page's index in uriList.
                        onPagerClickCallback.onPagerClick(position);
                    }
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnPagerClickCallback {
        void onPagerClick(int position);
    }
}
