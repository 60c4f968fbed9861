/*
 * Wires the fragment's layout into its fields and click handling. bind looks up each required view
 * by id in the source, casts it into the target's field, and puts a debouncing click listener on
 * the search-car and cancel views that forwards to the target's onClick. unbind clears the three
 * view fields so the target no longer holds the views.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.customview.TimerTaskTextView;

public class BigCustomerSubscribeFragment$$ViewBinder<T extends com.mitavik.weichuxing.fragment.BigCustomerSubscribeFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView throws instead of returning null, so the layout must contain every one of
    // these ids.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tttv_time, "field 'tttvTime'");
    target.tttvTime = (TimerTaskTextView) finder.castView(view, R.id.tttv_time, "field 'tttvTime'");
    view = finder.findRequiredView(source, R.id.framelayout, "field 'framelayout'");
    target.framelayout = (LinearLayout) finder.castView(view, R.id.framelayout, "field 'framelayout'");
    // Both clickable views share the target's single onClick, which tells them apart by id. The
    // debouncing listener drops a click that arrives too soon after the previous one.
    view = finder.findRequiredView(source, R.id.ll_search_car, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_quxiao, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {

    // Only the field references are released here; the listeners set in bind stay on the views.
    target.tvName = null;
    target.tttvTime = null;
    target.framelayout = null;
  }
}
