/*
 * Looks up the six views GenIntFragment needs and stores them in its fields: the rate and balance
 * labels, the convert label, two row layouts and the swipe refresh container. unbind sets all six
 * back to null. No listeners are attached here; the fragment attaches its own click and refresh
 * listeners in initData.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mitavik.weichuxing.R;

public class GenIntFragment$$ViewBinder<T extends com.mitavik.weichuxing.fragment.GenIntFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so a layout missing any of these ids fails at bind time
    // rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_exchange_rate, "field 'tvExchangeRate'");
    target.tvExchangeRate = finder.castView(view, R.id.tv_exchange_rate, "field 'tvExchangeRate'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tv_convert, "field 'tvConvert'");
    target.tvConvert = finder.castView(view, R.id.tv_convert, "field 'tvConvert'");
    view = finder.findRequiredView(source, R.id.rl_gen, "field 'rlGen'");
    target.rlGen = finder.castView(view, R.id.rl_gen, "field 'rlGen'");
    view = finder.findRequiredView(source, R.id.rl_record, "field 'rlRecord'");
    target.rlRecord = finder.castView(view, R.id.rl_record, "field 'rlRecord'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_view, "field 'swipeRefreshView'");
    target.swipeRefreshView = finder.castView(view, R.id.swipe_refresh_view, "field 'swipeRefreshView'");
  }

  @Override public void unbind(T target) {
    target.tvExchangeRate = null;
    target.tvBalance = null;
    target.tvConvert = null;
    target.rlGen = null;
    target.rlRecord = null;
    target.swipeRefreshView = null;
  }
}
