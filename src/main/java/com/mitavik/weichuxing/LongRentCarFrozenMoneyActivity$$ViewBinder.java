/*
 * Binds three views by id into LongRentCarFrozenMoneyActivity's fields and routes clicks on
 * tv_button and tv_return_real_money to its onViewClicked through a debouncing listener.
 * findRequiredView fails when an id is absent from the layout, so the layout must contain all
 * three. unbind clears the fields but leaves the listeners on the views.
 */
package com.mitavik.weichuxing;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LongRentCarFrozenMoneyActivity$$ViewBinder<T extends LongRentCarFrozenMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_long_money, "field 'tvLongMoney'");
    target.tvLongMoney = finder.castView(view, R.id.tv_long_money, "field 'tvLongMoney'");
    view = finder.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = finder.castView(view, R.id.tv_button, "field 'tvButton'");
    // Debouncing drops repeat taps that arrive in quick succession, so one press triggers a single
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_return_real_money, "field 'tvReturnRealMoney' and method 'onViewClicked'");
    target.tvReturnRealMoney = finder.castView(view, R.id.tv_return_real_money, "field 'tvReturnRealMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvLongMoney = null;
    target.tvButton = null;
    target.tvReturnRealMoney = null;
  }
}
