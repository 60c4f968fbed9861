/*
 * Copies six views of a GenTradeActivity into its fields and clears them again. bind looks up each
 * id in source with findRequiredView. castView then casts the view to the field's declared type,
 * so a missing id or a view of the wrong type fails during bind and not later. unbind sets the
 * same six fields to null, so the activity stops holding the views.
 */
package com.mitavik.weichuxing;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class GenTradeActivity$$ViewBinder<T extends GenTradeActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.right, "field 'right'");
        target.right = finder.castView(view, R.id.right, "field 'right'");
        view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle'");
        target.rightTitle = finder.castView(view, R.id.right_title, "field 'rightTitle'");
        view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = finder.castView(view, R.id.tab, "field 'tab'");
        view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    }

    /**
     * Must clear every field that bind sets; a field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.back = null;
        target.title = null;
        target.right = null;
        target.rightTitle = null;
        target.tab = null;
        target.vp = null;
    }
}
