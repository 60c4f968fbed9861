/*
 * Binds the seven views of GenExchangeActivity: for each field, bind looks up the view by its
 * resource id in the source, casts it to the field's type and stores it on the target; unbind
 * clears the same seven fields. Any field use after unbind therefore meets null.
 */
package com.mitavik.weichuxing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class GenExchangeActivity$$ViewBinder<T extends GenExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, and the quoted field
    // description is used in that error message, so a layout lacking any of these ids breaks
    // binding.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle'");
    target.rightTitle = finder.castView(view, R.id.right_title, "field 'rightTitle'");
    view = finder.findRequiredView(source, R.id.tv_exchange_rate, "field 'tvExchangeRate'");
    target.tvExchangeRate = finder.castView(view, R.id.tv_exchange_rate, "field 'tvExchangeRate'");
    view = finder.findRequiredView(source, R.id.tv_gen_value, "field 'tvGenValue'");
    target.tvGenValue = finder.castView(view, R.id.tv_gen_value, "field 'tvGenValue'");
    view = finder.findRequiredView(source, R.id.tv_gen_convert, "field 'tvGenConvert'");
    target.tvGenConvert = finder.castView(view, R.id.tv_gen_convert, "field 'tvGenConvert'");
  }

  /**
   * Clears exactly the fields set in bind, so the target holds no view references afterwards.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.right = null;
    target.rightTitle = null;
    target.tvExchangeRate = null;
    target.tvGenValue = null;
    target.tvGenConvert = null;
  }
}
