/*
 * Connects FeedbackActivity's right_title, tab and vp fields to their views and makes a click on
 * right_title call onViewClicked, dropping rapid repeat taps. Each lookup fails with its quoted
 * description if the id is missing from source. unbind sets all three fields to null.
 */
package com.mitavik.weichuxing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FeedbackActivity$$ViewBinder<T extends com.mitavik.weichuxing.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
        target.rightTitle = finder.castView(view, R.id.right_title, "field 'rightTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on, since onViewClicked takes no argument.
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = finder.castView(view, R.id.tab, "field 'tab'");
        view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    }

    @Override
    public void unbind(T target) {
        target.rightTitle = null;
        target.tab = null;
        target.vp = null;
    }
}
