/*
 * Binds the violation page's tab strip, pager and right-hand icon to the activity's fields, and
 * routes clicks on that icon to onViewClicked.
 */
package com.mitavik.weichuxing;

import android.view.View;

public class CarViolationAvtivity$$ViewBinder<T extends com.mitavik.weichuxing.CarViolationAvtivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = finder.castView(view, R.id.tab, "field 'tab'");
        view = finder.findRequiredView(source, R.id.vp_list, "field 'vpList'");
        target.vpList = finder.castView(view, R.id.vp_list, "field 'vpList'");
        view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
        target.right = finder.castView(view, R.id.right, "field 'right'");
        // The debouncing listener ignores rapid repeat taps, so a quick double tap opens the help
        // dialog only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Only the fields are cleared here, and the click listener stays on the view.
     */
    @Override public void unbind(T target) {
        target.tab = null;
        target.vpList = null;
        target.right = null;
    }
}
