/*
 * Connects the fragment's view fields to the views in its inflated layout and sends clicks on
 * three of those views to the fragment's onClick. bind looks up each id with findRequiredView,
 * casts the view to the field's type and stores it on the target. unbind sets the same seven
 * fields back to null. ButterKnife runs bind when the fragment calls ButterKnife.bind in
 * onCreateView, and runs unbind when it calls ButterKnife.unbind in onDestroyView.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.customview.TimerTaskTextView;

public class ShortTimeSubscribeFragment$$ViewBinder<T extends com.mitavik.weichuxing.fragment.ShortTimeSubscribeFragment> implements ButterKnife.ViewBinder<T> {
    public ShortTimeSubscribeFragment$$ViewBinder() {
    }

    /**
     * Every id here is required. findRequiredView fails with the quoted field description if the
     * layout lacks the id, and castView fails the same way if the widget has the wrong type. The
     * local view variable is reused, so each listener goes onto the view that was looked up just
     * before it.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.tv_address, "field \'tvAddress\'");
        target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field \'tvAddress\'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field \'tvName\'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field \'tvName\'");
        view = (View) finder.findRequiredView(source, R.id.rl_search_car, "field \'rlSearchCar\' and method \'onClick\'");
        target.rlSearchCar = (RelativeLayout) finder.castView(view, R.id.rl_search_car, "field \'rlSearchCar\'");
        // DebouncingOnClickListener ignores a click that arrives before the previous click's reset
        // has run. A quick double tap therefore reaches target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ttt_time, "field \'tttTime\'");
        target.tttTime = (TimerTaskTextView) finder.castView(view, R.id.ttt_time, "field \'tttTime\'");
        view = (View) finder.findRequiredView(source, R.id.tv_quxiao, "field \'tvQuxiao\' and method \'onClick\'");
        target.tvQuxiao = (TextView) finder.castView(view, R.id.tv_quxiao, "field \'tvQuxiao\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.framelayout, "field \'framelayout\'");
        target.framelayout = (LinearLayout) finder.castView(view, R.id.framelayout, "field \'framelayout\'");
        view = (View) finder.findRequiredView(source, R.id.tv_car_address, "field \'tvCarAddress\' and method \'onClick\'");
        target.tvCarAddress = (TextView) finder.castView(view, R.id.tv_car_address, "field \'tvCarAddress\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are cleared. The click listeners set in bind stay attached to
     * their views.
     */
    public void unbind(T target) {
        target.tvAddress = null;
        target.tvName = null;
        target.rlSearchCar = null;
        target.tttTime = null;
        target.tvQuxiao = null;
        target.framelayout = null;
        target.tvCarAddress = null;
    }
}
