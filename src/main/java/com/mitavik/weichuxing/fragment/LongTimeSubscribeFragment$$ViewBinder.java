/*
 * Connects each view in the inflated layout to the matching field of a LongTimeSubscribeFragment
 * target, and sends clicks on the rl_btn view to the target's onClick. bind must run once the
 * layout exists, and unbind clears the same eight fields so the target keeps no views afterwards.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitavik.weichuxing.R;

public class LongTimeSubscribeFragment$$ViewBinder<T extends com.mitavik.weichuxing.fragment.LongTimeSubscribeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is not in the layout, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_car_genre_name, "field 'tvCarGenreName'");
    target.tvCarGenreName = finder.castView(view, R.id.tv_car_genre_name, "field 'tvCarGenreName'");
    view = finder.findRequiredView(source, R.id.iv_pay, "field 'ivPay'");
    target.ivPay = finder.castView(view, R.id.iv_pay, "field 'ivPay'");
    view = finder.findRequiredView(source, R.id.tv_opening_hours, "field 'tvOpeningHours'");
    target.tvOpeningHours = finder.castView(view, R.id.tv_opening_hours, "field 'tvOpeningHours'");
    view = finder.findRequiredView(source, R.id.tv_tenancy_type, "field 'tvTenancyType'");
    target.tvTenancyType = finder.castView(view, R.id.tv_tenancy_type, "field 'tvTenancyType'");
    view = finder.findRequiredView(source, R.id.tv_btn, "field 'tvBtn'");
    target.tvBtn = finder.castView(view, R.id.tv_btn, "field 'tvBtn'");
    view = finder.findRequiredView(source, R.id.rl_btn, "field 'rlBtn' and method 'onClick'");
    target.rlBtn = finder.castView(view, R.id.rl_btn, "field 'rlBtn'");
    // DebouncingOnClickListener folds rapid repeated clicks into one, so a double tap does not
    // start two requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the rl_btn view.
   */
  @Override public void unbind(T target) {
    target.tvCarGenreName = null;
    target.ivPay = null;
    target.tvOpeningHours = null;
    target.tvTenancyType = null;
    target.tvBtn = null;
    target.rlBtn = null;
    target.bottom = null;
    target.layout = null;
  }
}
