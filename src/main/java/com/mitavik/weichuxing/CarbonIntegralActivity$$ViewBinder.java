/*
 * Binds the carbon-credit page's header controls (back, title, right icon and right title), its
 * tab strip, pager and root layout to the activity's fields by id, and nulls them on unbind.
 */
package com.mitavik.weichuxing;

import android.view.View;

public class CarbonIntegralActivity$$ViewBinder<T extends com.mitavik.weichuxing.CarbonIntegralActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Every view here is required, so a layout missing any of the seven ids makes binding fail
     * with the quoted field name in its message. No listeners are attached here, so the activity
     * wires its own clicks.
     */
    @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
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
        view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
        target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    }

    /**
     * Clears all seven references.
     */
    @Override public void unbind(T target) {
        target.back = null;
        target.title = null;
        target.right = null;
        target.rightTitle = null;
        target.tab = null;
        target.vp = null;
        target.llParent = null;
    }
}
