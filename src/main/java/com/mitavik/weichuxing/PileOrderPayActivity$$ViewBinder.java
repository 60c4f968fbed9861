/*
 * Connects each view field of a PileOrderPayActivity to the view with the matching id in the given
 * source, and later clears those same fields. ButterKnife runs bind when the activity's initView
 * calls ButterKnife.bind(this). unbind releases the same seventeen fields in the same order.
 */
package com.mitavik.weichuxing;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PileOrderPayActivity$$ViewBinder<T extends PileOrderPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up with findRequiredView, so a layout that lacks any of these ids makes
   * the whole bind fail, and the quoted field description appears in the error. castView then
   * converts the view to the field's declared type, so a view of another class under the same id
   * also fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle'");
    target.rightTitle = finder.castView(view, R.id.right_title, "field 'rightTitle'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.orderMoney, "field 'orderMoney'");
    target.orderMoney = finder.castView(view, R.id.orderMoney, "field 'orderMoney'");
    // Ids containing underscores, such as img0_0 or tv_money, map to camel-case field names
    // without the underscore, such as img00 or tvMoney.
    view = finder.findRequiredView(source, R.id.img0_0, "field 'img00'");
    target.img00 = finder.castView(view, R.id.img0_0, "field 'img00'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.img0, "field 'img0'");
    target.img0 = finder.castView(view, R.id.img0, "field 'img0'");
    view = finder.findRequiredView(source, R.id.rel0, "field 'rel0'");
    target.rel0 = finder.castView(view, R.id.rel0, "field 'rel0'");
    view = finder.findRequiredView(source, R.id.img1_1, "field 'img11'");
    target.img11 = finder.castView(view, R.id.img1_1, "field 'img11'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.rel1, "field 'rel1'");
    target.rel1 = finder.castView(view, R.id.rel1, "field 'rel1'");
    view = finder.findRequiredView(source, R.id.img2_2, "field 'img22'");
    target.img22 = finder.castView(view, R.id.img2_2, "field 'img22'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.rel2, "field 'rel2'");
    target.rel2 = finder.castView(view, R.id.rel2, "field 'rel2'");
    view = finder.findRequiredView(source, R.id.pay, "field 'pay'");
    target.pay = finder.castView(view, R.id.pay, "field 'pay'");
  }

  /**
   * Sets every bound field to null so the activity no longer holds its views after unbinding. Any
   * later use of these fields throws a NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.right = null;
    target.rightTitle = null;
    target.money = null;
    target.orderMoney = null;
    target.img00 = null;
    target.tvMoney = null;
    target.img0 = null;
    target.rel0 = null;
    target.img11 = null;
    target.img1 = null;
    target.rel1 = null;
    target.img22 = null;
    target.img2 = null;
    target.rel2 = null;
    target.pay = null;
  }
}
