/*
 * Binds the recyclerView and llCarbonParent fields of CarbonIntFragment to views found by id, and
 * clears both fields on unbind.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mitavik.weichuxing.R;

public class CarbonIntFragment$$ViewBinder<T extends com.mitavik.weichuxing.fragment.CarbonIntFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, if the id is missing from the source.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_carbon_parent, "field 'llCarbonParent'");
    target.llCarbonParent = finder.castView(view, R.id.ll_carbon_parent, "field 'llCarbonParent'");
  }

  @Override
  public void unbind(T target) {
    // Invoked via ButterKnife.unbind in onDestroyView, so the fragment does not hold views after
    // they are destroyed.
    target.recyclerView = null;
    target.llCarbonParent = null;
  }
}
