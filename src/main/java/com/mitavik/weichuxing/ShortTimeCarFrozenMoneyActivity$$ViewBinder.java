/*
 * ButterKnife view binder for the deposit screen. bind looks up five views by id in the source,
 * casts them and stores them in the target's fields. It also gives three of them click listeners
 * that all call target.onViewClicked, so that one method tells the clicks apart by view id. unbind
 * clears the five fields.
 */
package com.mitavik.weichuxing;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShortTimeCarFrozenMoneyActivity$$ViewBinder<T extends com.mitavik.weichuxing.ShortTimeCarFrozenMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field in the quoted text if the layout lacks
    // this id.
    view = finder.findRequiredView(source, R.id.tv_need_money, "field 'tvNeedMoney'");
    target.tvNeedMoney = finder.castView(view, R.id.tv_need_money, "field 'tvNeedMoney'");
    view = finder.findRequiredView(source, R.id.tv_haved_pay_money, "field 'tvHavedPayMoney'");
    target.tvHavedPayMoney = finder.castView(view, R.id.tv_haved_pay_money, "field 'tvHavedPayMoney'");
    view = finder.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = finder.castView(view, R.id.tv_button, "field 'tvButton'");
    // A DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, which stops double submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_return_money, "field 'tvReturnMoney' and method 'onViewClicked'");
    target.tvReturnMoney = finder.castView(view, R.id.tv_return_money, "field 'tvReturnMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_return_real_money, "field 'tvReturnRealMoney' and method 'onViewClicked'");
    target.tvReturnRealMoney = finder.castView(view, R.id.tv_return_real_money, "field 'tvReturnRealMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here. The listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvNeedMoney = null;
    target.tvHavedPayMoney = null;
    target.tvButton = null;
    target.tvReturnMoney = null;
    target.tvReturnRealMoney = null;
  }
}
