/*
 * Binds the three view fields of CarViolationFragment to views looked up by id in the given
 * source, and sets them back to null on unbind.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.customview.XListView;

public class CarViolationFragment$$ViewBinder<T extends com.mitavik.weichuxing.fragment.CarViolationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when no view with this id exists in the source, naming the field in
    // the message, so a layout without iv_top fails at bind time.
    view = finder.findRequiredView(source, R.id.iv_top, "field 'ivTop'");
    target.ivTop = finder.castView(view, R.id.iv_top, "field 'ivTop'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
    target.rlNoData = finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
    view = finder.findRequiredView(source, R.id.xListView, "field 'xListView'");
    target.xListView = finder.castView(view, R.id.xListView, "field 'xListView'");
  }

  @Override
  public void unbind(T target) {
    // Called through ButterKnife.unbind in the fragment's onDestroyView, so the fragment keeps no
    // references to destroyed views.
    target.ivTop = null;
    target.rlNoData = null;
    target.xListView = null;
  }
}
