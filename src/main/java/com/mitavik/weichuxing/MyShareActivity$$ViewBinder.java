/*
 * Binds the invite-screen views into MyShareActivity's fields and sends clicks on the invite text
 * and the rule image to its onViewClicked handler. unbind clears the same four fields.
 */
package com.mitavik.weichuxing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyShareActivity$$ViewBinder<T extends com.mitavik.weichuxing.MyShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from source, so each
    // listed view must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_money1, "field 'tvMoney1'");
    target.tvMoney1 = (TextView) finder.castView(view, R.id.tv_money1, "field 'tvMoney1'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = (TextView) finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onViewClicked'");
    target.tvInvite = (TextView) finder.castView(view, R.id.tv_invite, "field 'tvInvite'");
    // The listener goes on the same view just cast into tvInvite. DebouncingOnClickListener drops
    // rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_rule, "field 'ivRule' and method 'onViewClicked'");
    target.ivRule = (ImageView) finder.castView(view, R.id.iv_rule, "field 'ivRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvMoney1 = null;
    target.tvTip = null;
    target.tvInvite = null;
    target.ivRule = null;
  }
}
