/*
 * Binds six views of the no-car info layout into the fragment's fields. It also routes clicks on
 * two of them, the network name text and the go icon, to the fragment's onViewClicked. Both click
 * handlers are DebouncingOnClickListener instances, which ignore a rapid repeat click, so a double
 * tap does not start two detail requests or two navigation launches. Each view is looked up with
 * findRequiredView, so a missing id fails with a message naming the field and, where present, the
 * click method.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitavik.weichuxing.R;

public class NoCarInfoFragment$$ViewBinder<T extends com.mitavik.weichuxing.fragment.NoCarInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) finder.castView(view, R.id.img, "field 'img'");
    view = (View) finder.findRequiredView(source, R.id.lin, "field 'lin'");
    target.lin = (LinearLayout) finder.castView(view, R.id.lin, "field 'lin'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = (TextView) finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = (View) finder.findRequiredView(source, R.id.tv_network_name, "field 'tvNetworkName' and method 'onViewClicked'");
    target.tvNetworkName = (TextView) finder.castView(view, R.id.tv_network_name, "field 'tvNetworkName'");
    // The same view fills the field and gets the click handler, so one missing id breaks both.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_go, "field 'ivGo' and method 'onViewClicked'");
    target.ivGo = (ImageView) finder.castView(view, R.id.iv_go, "field 'ivGo'");
    // The go icon shares onViewClicked with the name text; the handler tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the six fields; the click listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.img = null;
    target.lin = null;
    target.tvTime = null;
    target.tvTip = null;
    target.tvNetworkName = null;
    target.ivGo = null;
  }
}
