/*
 * Binds the views of a LongTimeRentCarFragment's layout to its fields, and sends clicks on seven
 * of them to the fragment's single onClick method. bind looks up each id in the inflated source
 * through the Finder, casts the view to the field's type and stores it on the target. unbind
 * clears the same seventeen fields. bind has to run before the fragment reads any of these fields,
 * and unbind runs once the fragment is done with its view.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitavik.weichuxing.R;

public class LongTimeRentCarFragment$$ViewBinder<T extends LongTimeRentCarFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The target is final so the anonymous listeners below can call back into it. findRequiredView
   * fails when an id is missing from source. The description strings are only used in that failure
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view variable is reused for every lookup. Each view is fetched and cast before it
    // gets a listener, so the field and the listener always refer to the same view.
    view = finder.findRequiredView(source, R.id.long_rent_alert, "field 'longRentAlert' and method 'onClick'");
    target.longRentAlert = finder.castView(view, R.id.long_rent_alert, "field 'longRentAlert'");
    // DebouncingOnClickListener ignores a click that arrives before the previous click's reset has
    // run, so a fast double tap reaches onClick only once. Every clickable view here forwards to
    // the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go_long_rent, "field 'goLongRent' and method 'onClick'");
    target.goLongRent = finder.castView(view, R.id.go_long_rent, "field 'goLongRent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cha, "field 'cha' and method 'onClick'");
    target.cha = finder.castView(view, R.id.cha, "field 'cha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here to tvPay are display-only and get no click listener.
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = finder.castView(view, R.id.top, "field 'top'");
    view = finder.findRequiredView(source, R.id.tv_car_number, "field 'tvCarNumber'");
    target.tvCarNumber = finder.castView(view, R.id.tv_car_number, "field 'tvCarNumber'");
    view = finder.findRequiredView(source, R.id.tv_dianliang, "field 'tvDianliang'");
    target.tvDianliang = finder.castView(view, R.id.tv_dianliang, "field 'tvDianliang'");
    view = finder.findRequiredView(source, R.id.iv_dianliang, "field 'ivDianliang'");
    target.ivDianliang = finder.castView(view, R.id.iv_dianliang, "field 'ivDianliang'");
    view = finder.findRequiredView(source, R.id.tv_car_genre_name, "field 'tvCarGenreName'");
    target.tvCarGenreName = finder.castView(view, R.id.tv_car_genre_name, "field 'tvCarGenreName'");
    view = finder.findRequiredView(source, R.id.tv_car_seat, "field 'tvCarSeat'");
    target.tvCarSeat = finder.castView(view, R.id.tv_car_seat, "field 'tvCarSeat'");
    view = finder.findRequiredView(source, R.id.tv_endurance, "field 'tvEndurance'");
    target.tvEndurance = finder.castView(view, R.id.tv_endurance, "field 'tvEndurance'");
    view = finder.findRequiredView(source, R.id.ll_endurance, "field 'llEndurance'");
    target.llEndurance = finder.castView(view, R.id.ll_endurance, "field 'llEndurance'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view = finder.findRequiredView(source, R.id.rl_find_car, "field 'rlFindCar' and method 'onClick'");
    target.rlFindCar = finder.castView(view, R.id.rl_find_car, "field 'rlFindCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_close_car, "field 'rlCloseCar' and method 'onClick'");
    target.rlCloseCar = finder.castView(view, R.id.rl_close_car, "field 'rlCloseCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_open_car, "field 'rlOpenCar' and method 'onClick'");
    target.rlOpenCar = finder.castView(view, R.id.rl_open_car, "field 'rlOpenCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The whole bottom panel is clickable as well; in the fragment, a tap on it reloads the car
    // status.
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom' and method 'onClick'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
  }

  /**
   * Only the fields are cleared. The click listeners stay attached to the views, which the
   * fragment gives up with its view.
   */
  @Override public void unbind(T target) {
    target.longRentAlert = null;
    target.goLongRent = null;
    target.cha = null;
    target.top = null;
    target.tvCarNumber = null;
    target.tvDianliang = null;
    target.ivDianliang = null;
    target.tvCarGenreName = null;
    target.tvCarSeat = null;
    target.tvEndurance = null;
    target.llEndurance = null;
    target.tvPay = null;
    target.rlFindCar = null;
    target.rlCloseCar = null;
    target.rlOpenCar = null;
    target.bottom = null;
    target.layout = null;
  }
}
