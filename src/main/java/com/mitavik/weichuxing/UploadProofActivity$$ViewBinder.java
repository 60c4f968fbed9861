/*
 * Connects UploadProofActivity to its layout: three views found by id are cast into the activity's
 * fields, and clicks on tv_submit call onViewClicked through ButterKnife's
 * DebouncingOnClickListener. unbind clears the fields afterwards.
 */
package com.mitavik.weichuxing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class UploadProofActivity$$ViewBinder<T extends com.mitavik.weichuxing.UploadProofActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at bind time when the id is missing, so each field can be used
        // without a null check once bind returns.
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
        view = finder.findRequiredView(source, R.id.mGridView, "field 'mGridView'");
        target.mGridView = finder.castView(view, R.id.mGridView, "field 'mGridView'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views.
        target.tvTip = null;
        target.mGridView = null;
        target.tvSubmit = null;
    }
}
