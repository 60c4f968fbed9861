/*
 * Wires the invoice-selection screen's views into the fields of a SeclectToInvoiceActivity and
 * routes some of their clicks to its onClick. bind looks up each view by id in source, casts it to
 * the field's type and stores it on target. Three of the views (the right title, the select-all
 * icon and the next button) also get a listener that forwards the click to target.onClick. unbind
 * clears every field that bind set, so the activity stops holding the views after teardown.
 */
package com.mitavik.weichuxing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SeclectToInvoiceActivity$$ViewBinder<T extends SeclectToInvoiceActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails rather than returning null when the id is absent, so every id
		// here must exist in the layout behind source. The description string names the field and
		// method for that failure.
		view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onClick'");
		target.rightTitle = (TextView) finder.castView(view, R.id.right_title, "field 'rightTitle'");
		// DebouncingOnClickListener collapses rapid repeated taps before calling doClick, so
		// onClick sees at most one of a burst.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
		target.recyclerView = (XRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.iv_all, "field 'ivAll' and method 'onClick'");
		target.ivAll = (ImageView) finder.castView(view, R.id.iv_all, "field 'ivAll'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
		target.tvAll = (TextView) finder.castView(view, R.id.tv_all, "field 'tvAll'");
		view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
		target.tvMoney = (TextView) finder.castView(view, R.id.tv_money, "field 'tvMoney'");
		view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
		target.tvTip = (TextView) finder.castView(view, R.id.tv_tip, "field 'tvTip'");
		view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
		target.tvNext = (TextView) finder.castView(view, R.id.tv_next, "field 'tvNext'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
		target.llBottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
	}

	@Override
	public void unbind(T target) {
		// Nulls exactly the eight fields assigned in bind.
		target.rightTitle = null;
		target.recyclerView = null;
		target.ivAll = null;
		target.tvAll = null;
		target.tvMoney = null;
		target.tvTip = null;
		target.tvNext = null;
		target.llBottom = null;
	}
}
