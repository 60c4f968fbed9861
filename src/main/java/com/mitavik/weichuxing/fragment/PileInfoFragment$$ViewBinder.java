/*
 * Connects PileInfoFragment's view fields and click handling to an inflated layout, and later
 * releases them. bind looks up each view by id in source, casts it to the field's type and stores
 * it on target. The cost text, the subscribe row and the use-car row also get click listeners that
 * forward to target.onClick. unbind nulls the same thirteen fields, so the fragment holds no
 * references to a destroyed view hierarchy.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitavik.weichuxing.R;

public class PileInfoFragment$$ViewBinder<T extends com.mitavik.weichuxing.fragment.PileInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted description if its id is absent from source, so every one of
   * these views must exist in the layout being bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_cost, "field 'tvCost' and method 'onClick'");
    target.tvCost = finder.castView(view, R.id.tv_cost, "field 'tvCost'");
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap on the cost text opens one dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fast, "field 'tvFast'");
    target.tvFast = finder.castView(view, R.id.tv_fast, "field 'tvFast'");
    view = finder.findRequiredView(source, R.id.tv_slow, "field 'tvSlow'");
    target.tvSlow = finder.castView(view, R.id.tv_slow, "field 'tvSlow'");
    view = finder.findRequiredView(source, R.id.tv_open_time, "field 'tvOpenTime'");
    target.tvOpenTime = finder.castView(view, R.id.tv_open_time, "field 'tvOpenTime'");
    view = finder.findRequiredView(source, R.id.rel_subscribe, "field 'relSubscribe' and method 'onClick'");
    target.relSubscribe = finder.castView(view, R.id.rel_subscribe, "field 'relSubscribe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // vLine is declared as a plain View, so the found view is stored without a cast.
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.rel_usecar, "field 'relUsecar' and method 'onClick'");
    target.relUsecar = finder.castView(view, R.id.rel_usecar, "field 'relUsecar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.ll_btn, "field 'llBtn'");
    target.llBtn = finder.castView(view, R.id.ll_btn, "field 'llBtn'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.ll_res_offest, "field 'llResOffest'");
    target.llResOffest = finder.castView(view, R.id.ll_res_offest, "field 'llResOffest'");
  }

  /**
   * Runs when the fragment calls ButterKnife.unbind in onDestroyView; any code that reads these
   * fields afterwards must allow for null.
   */
  @Override public void unbind(T target) {
    target.tvAddress = null;
    target.tvCost = null;
    target.tvFast = null;
    target.tvSlow = null;
    target.tvOpenTime = null;
    target.relSubscribe = null;
    target.vLine = null;
    target.relUsecar = null;
    target.tvStatus = null;
    target.llBtn = null;
    target.bottom = null;
    target.layout = null;
    target.llResOffest = null;
  }
}
