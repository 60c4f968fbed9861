/*
 * Copies three views from the inflated layout into the activity's fields, and clears them again on
 * unbind. bind looks up each id as a required view, so a layout missing any of them fails here
 * rather than leaving a null field. Each view is then cast to its field's type.
 */
package com.mitavik.weichuxing;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.mitavik.weichuxing.customview.XListView;

public class InvoiceListAccountRecordActivity$$ViewBinder<T extends InvoiceListAccountRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.x_listView, "field 'xListView'");
        target.xListView = (XListView) finder.castView(view, R.id.x_listView, "field 'xListView'");
        view = (View) finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = (ImageView) finder.castView(view, R.id.img, "field 'img'");
        view = (View) finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
        target.rlNoData = (RelativeLayout) finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
    }

    /**
     * Nulls the same three fields so the activity no longer holds its views.
     */
    @Override
    public void unbind(T target) {
        target.xListView = null;
        target.img = null;
        target.rlNoData = null;
    }
}
