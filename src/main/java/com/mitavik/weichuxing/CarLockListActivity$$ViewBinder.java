/*
 * Copies the four views of the parking-space page into the activity's fields by id, and clears
 * those fields again on unbind.
 */
package com.mitavik.weichuxing;

import android.view.View;

public class CarLockListActivity$$ViewBinder<T extends com.mitavik.weichuxing.CarLockListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a layout without one of these ids makes binding fail, and the
     * quoted field name appears in the error.
     */
    @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.x_listView, "field 'xListView'");
        target.xListView = finder.castView(view, R.id.x_listView, "field 'xListView'");
        view = finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = finder.castView(view, R.id.img, "field 'img'");
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = finder.castView(view, R.id.text, "field 'text'");
        view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
        target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
    }

    /**
     * Drops the view references so the activity no longer holds them.
     */
    @Override public void unbind(T target) {
        target.xListView = null;
        target.img = null;
        target.text = null;
        target.textView5 = null;
    }
}
