/*
 * Binds the views of CarPayFragment's layout into the fragment's fields and detaches them again,
 * in the ButterKnife binder form. bind looks up each id in the source, casts it to the field's
 * type and stores it on the target. For the four clickable views (rel1, rel2, tv_pay, tv_go) it
 * also installs a listener that forwards to target.onClick. unbind clears the same eleven fields
 * so the fragment stops holding views after its view is torn down.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitavik.weichuxing.R;

/**
 * The generic bound lets the same binder fill fields on CarPayFragment or any subclass of it.
 */
public class CarPayFragment$$ViewBinder<T extends com.mitavik.weichuxing.fragment.CarPayFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, since each found view is only needed until it is
        // cast into its field and given any listener.
        View view;
        // findRequiredView fails with an error if the id is absent from the source. The quoted
        // text names the field so that error message points at it.
        view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
        target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
        view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.img1_1, "field 'img11'");
        target.img11 = finder.castView(view, R.id.img1_1, "field 'img11'");
        view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
        target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
        view = finder.findRequiredView(source, R.id.rel1, "field 'rel1' and method 'onClick'");
        target.rel1 = finder.castView(view, R.id.rel1, "field 'rel1'");
        // ButterKnife's debouncing listener drops a click that arrives before a previous one has
        // finished being handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view routes to the single onClick, which tells the views apart
                // by id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img2_2, "field 'img22'");
        target.img22 = finder.castView(view, R.id.img2_2, "field 'img22'");
        view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
        target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
        view = finder.findRequiredView(source, R.id.rel2, "field 'rel2' and method 'onClick'");
        target.rel2 = finder.castView(view, R.id.rel2, "field 'rel2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
        target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onClick'");
        target.tvGo = finder.castView(view, R.id.tv_go, "field 'tvGo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_zhima, "field 'llZhima'");
        target.llZhima = finder.castView(view, R.id.ll_zhima, "field 'llZhima'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field releases the view hierarchy; the fragment calls this through
        // ButterKnife.unbind in onDestroyView.
        target.tvText = null;
        target.gridView = null;
        target.img11 = null;
        target.img1 = null;
        target.rel1 = null;
        target.img22 = null;
        target.img2 = null;
        target.rel2 = null;
        target.tvPay = null;
        target.tvGo = null;
        target.llZhima = null;
    }
}
