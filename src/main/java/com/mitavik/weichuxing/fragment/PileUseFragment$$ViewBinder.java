/*
 * Wires up the charging-status fragment's views. bind looks up each of nine view ids in source
 * through the finder, casts each one to its field's type and stores it on the target. The rl_btn
 * view also gets a debouncing click listener that forwards to the target's onClick. unbind clears
 * the same nine fields, so the fragment stops holding its views.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitavik.weichuxing.R;

public class PileUseFragment$$ViewBinder<T extends PileUseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, and for rl_btn also the click method, so a missing
    // id is reported against the member that needed it.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_cost, "field 'tvCost'");
    target.tvCost = finder.castView(view, R.id.tv_cost, "field 'tvCost'");
    view = finder.findRequiredView(source, R.id.tv_power, "field 'tvPower'");
    target.tvPower = finder.castView(view, R.id.tv_power, "field 'tvPower'");
    view = finder.findRequiredView(source, R.id.tv_chargin_time, "field 'tvCharginTime'");
    target.tvCharginTime = finder.castView(view, R.id.tv_chargin_time, "field 'tvCharginTime'");
    view = finder.findRequiredView(source, R.id.tv_charging_number, "field 'tvChargingNumber'");
    target.tvChargingNumber = finder.castView(view, R.id.tv_charging_number, "field 'tvChargingNumber'");
    view = finder.findRequiredView(source, R.id.rl_btn, "field 'rlBtn' and method 'onClick'");
    target.rlBtn = finder.castView(view, R.id.rl_btn, "field 'rlBtn'");
    // Debouncing drops a second tap that arrives before the first has been handled, so one quick
    // double press does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
  }

  /**
   * Runs from the fragment's onDestroyView. It nulls every bound field, so rlBtn and the text
   * views stay null until the next bind.
   */
  @Override public void unbind(T target) {
    target.tvAddress = null;
    target.tvCost = null;
    target.tvPower = null;
    target.tvCharginTime = null;
    target.tvChargingNumber = null;
    target.rlBtn = null;
    target.bottom = null;
    target.llTop = null;
    target.layout = null;
  }
}
