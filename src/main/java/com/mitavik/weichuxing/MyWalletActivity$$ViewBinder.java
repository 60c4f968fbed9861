/*
 * Binds the wallet screen's views to the fields of a MyWalletActivity and routes their clicks back
 * to it, using ButterKnife's view lookup. bind looks up ten views by resource id from the given
 * source, casts each into the matching target field, and gives nine of them a debouncing click
 * listener that forwards the clicked view to target.onViewClicked. unbind clears the same ten
 * fields. bind must run before the activity reads any of these fields.
 */
package com.mitavik.weichuxing;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitavik.weichuxing.customview.CustomLayout;

/**
 * The type bound lets bind and unbind write the activity's package-private view fields directly,
 * so the field names here must match those declared in MyWalletActivity.
 */
public class MyWalletActivity$$ViewBinder<T extends com.mitavik.weichuxing.MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout has no view with this id; the description
    // string names the field and method to make that failure readable.
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    // castView checks the found view against the field's declared type, so changing a field's type
    // in the activity without changing the layout makes binding fail here.
    target.rightTitle = finder.castView(view, R.id.right_title, "field 'rightTitle'");
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a double tap starts only one screen or request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvMoney only shows the balance, so unlike the other nine views it gets no click listener.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.cl_pay_points, "field 'clPayPoints' and method 'onViewClicked'");
    target.clPayPoints = finder.castView(view, R.id.cl_pay_points, "field 'clPayPoints'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cl_zhima, "field 'clZhima' and method 'onViewClicked'");
    target.clZhima = finder.castView(view, R.id.cl_zhima, "field 'clZhima'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cl_short_time_money, "field 'clShortTimeMoney' and method 'onViewClicked'");
    target.clShortTimeMoney = finder.castView(view, R.id.cl_short_time_money, "field 'clShortTimeMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cl_long_time_money, "field 'clLongTimeMoney' and method 'onViewClicked'");
    target.clLongTimeMoney = finder.castView(view, R.id.cl_long_time_money, "field 'clLongTimeMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cl_invoice, "field 'clInvoice' and method 'onViewClicked'");
    target.clInvoice = finder.castView(view, R.id.cl_invoice, "field 'clInvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cl_coupons_list, "field 'clCouponsList' and method 'onViewClicked'");
    target.clCouponsList = finder.castView(view, R.id.cl_coupons_list, "field 'clCouponsList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chongzhi, "field 'tvChongzhi' and method 'onViewClicked'");
    target.tvChongzhi = finder.castView(view, R.id.tv_chongzhi, "field 'tvChongzhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cl_recharge, "field 'clRecharge' and method 'onViewClicked'");
    target.clRecharge = finder.castView(view, R.id.cl_recharge, "field 'clRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rightTitle = null;
    target.tvMoney = null;
    target.clPayPoints = null;
    target.clZhima = null;
    target.clShortTimeMoney = null;
    target.clLongTimeMoney = null;
    target.clInvoice = null;
    target.clCouponsList = null;
    target.tvChongzhi = null;
    target.clRecharge = null;
  }
}
