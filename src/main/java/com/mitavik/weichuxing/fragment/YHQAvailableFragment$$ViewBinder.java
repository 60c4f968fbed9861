/*
 * Wires YHQAvailableFragment's view fields to the widgets found by id in the inflated layout, and
 * clears them again later, as ButterKnife's generated binder. bind looks up each id through the
 * Finder, casts it into the matching field, and attaches a click listener on the exchange button
 * that calls onViewClicked. unbind nulls every bound field, so the fragment can no longer reach
 * its old widgets.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;

import com.mitavik.weichuxing.R;

public class YHQAvailableFragment$$ViewBinder<T extends com.mitavik.weichuxing.fragment.YHQAvailableFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
        target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
        target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
        view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
        target.etInput = finder.castView(view, R.id.et_input, "field 'etInput'");
        // findRequiredView fails when an id is absent, so every id listed here must exist in the
        // layout passed as source.
        view = finder.findRequiredView(source, R.id.tv_duihuan, "field 'tvDuihuan' and method 'onViewClicked'");
        target.tvDuihuan = finder.castView(view, R.id.tv_duihuan, "field 'tvDuihuan'");
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid
        // repeated taps do not each run onViewClicked.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
        target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    }

    @Override
    public void unbind(T target) {
        // Because the fields are nulled after the view is destroyed, the fragment's null check on
        // recyclerView can detect a network response that arrives late.
        target.appbar = null;
        target.recyclerView = null;
        target.mainContent = null;
        target.etInput = null;
        target.tvDuihuan = null;
        target.llTop = null;
    }
}
