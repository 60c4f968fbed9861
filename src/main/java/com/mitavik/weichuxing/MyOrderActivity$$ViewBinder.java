/*
 * Binds the activity's tab and vp fields to the views with matching ids by finding and casting
 * each one, and clears both fields again on unbind.
 */
package com.mitavik.weichuxing;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

public class MyOrderActivity$$ViewBinder<T extends com.mitavik.weichuxing.MyOrderActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
		target.tab = finder.castView(view, R.id.tab, "field 'tab'");
		view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
		target.vp = finder.castView(view, R.id.vp, "field 'vp'");
	}

	@Override public void unbind(T target) {
		target.tab = null;
		target.vp = null;
	}
}
