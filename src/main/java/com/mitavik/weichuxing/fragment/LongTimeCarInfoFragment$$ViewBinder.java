/*
 * Binds six views of the network info panel to LongTimeCarInfoFragment's fields and routes clicks
 * on rl_btn to its onClick. Each view is found with findRequiredView and cast to the field's type,
 * so a missing id fails during bind. The click goes through DebouncingOnClickListener, which drops
 * rapid repeated clicks. unbind nulls the fields.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitavik.weichuxing.R;

public class LongTimeCarInfoFragment$$ViewBinder<T extends com.mitavik.weichuxing.fragment.LongTimeCarInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_opening_hours, "field 'tvOpeningHours'");
    target.tvOpeningHours = finder.castView(view, R.id.tv_opening_hours, "field 'tvOpeningHours'");
    // The description names both the field and the method, so an error for a missing rl_btn
    // mentions both uses.
    view = finder.findRequiredView(source, R.id.rl_btn, "field 'rlBtn' and method 'onClick'");
    target.rlBtn = finder.castView(view, R.id.rl_btn, "field 'rlBtn'");
    // This listener is in place from bind onward. The fragment's initData later replaces it,
    // either with null or with the fragment itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
  }

  /**
   * Only the fields are cleared; the click listener set on the view is left on it.
   */
  @Override public void unbind(T target) {
    target.tvAddress = null;
    target.tvDistance = null;
    target.tvOpeningHours = null;
    target.rlBtn = null;
    target.bottom = null;
    target.layout = null;
  }
}
