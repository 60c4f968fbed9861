/*
 * Wires a MainBottomFragment to its inflated layout. bind looks up each view by id, casts it into
 * the matching field of the target and, for every view except the tab layout, installs a click
 * listener that forwards to target.onClick. unbind clears those same nine fields. bind must run
 * before the target touches any bound field, and unbind runs after the view is gone so the
 * fragment stops holding its views.
 */
package com.mitavik.weichuxing.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitavik.weichuxing.R;

public class MainBottomFragment$$ViewBinder<T extends com.mitavik.weichuxing.fragment.MainBottomFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view. finder.findRequiredView throws with the given description if
   * an id is absent, so a layout lacking any of these ids fails at bind time instead of leaving a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_fresh, "field 'ivFresh' and method 'onClick'");
    target.ivFresh = finder.castView(view, R.id.iv_fresh, "field 'ivFresh'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
    // handled, then calls doClick. All eight click targets share one fragment handler, which tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_loaction, "field 'ivLoaction' and method 'onClick'");
    target.ivLoaction = finder.castView(view, R.id.iv_loaction, "field 'ivLoaction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onClick'");
    target.ivMsg = finder.castView(view, R.id.iv_msg, "field 'ivMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_persion, "field 'ivPersion' and method 'onClick'");
    target.ivPersion = finder.castView(view, R.id.iv_persion, "field 'ivPersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_person, "field 'ivPerson' and method 'onClick'");
    target.ivPerson = finder.castView(view, R.id.iv_person, "field 'ivPerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tab layout only gets a field here; the fragment hooks up its selection events itself.
    view = finder.findRequiredView(source, R.id.tl_tab, "field 'tlTab'");
    target.tlTab = finder.castView(view, R.id.tl_tab, "field 'tlTab'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClick'");
    target.ivScan = finder.castView(view, R.id.iv_scan, "field 'ivScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_use_car, "field 'tvUseCar' and method 'onClick'");
    target.tvUseCar = finder.castView(view, R.id.tv_use_car, "field 'tvUseCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivFresh = null;
    target.ivLoaction = null;
    target.ivMsg = null;
    target.ivPersion = null;
    target.ivPerson = null;
    target.tlTab = null;
    target.ivSearch = null;
    target.ivScan = null;
    target.tvUseCar = null;
  }
}
