/*
 * ButterKnife binder for ScoreRecordListActivity. It finds the list, the no-data layout and the
 * tip text in the given source. It routes taps on the no-data layout to the activity's onClick,
 * and clears the fields again on unbind.
 */
package com.mitavik.weichuxing;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitavik.weichuxing.customview.XListView;

public class ScoreRecordListActivity$$ViewBinder<T extends ScoreRecordListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.x_listView, "field 'xListView'");
    target.xListView = (XListView) finder.castView(view, R.id.x_listView, "field 'xListView'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData' and method 'onClick'");
    target.rlNoData = (RelativeLayout) finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
    // DebouncingOnClickListener drops clicks that come too quickly after one another before
    // calling target.onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nodata_tip, "field 'tvNodataTip'");
    target.tvNodataTip = (TextView) finder.castView(view, R.id.tv_nodata_tip, "field 'tvNodataTip'");
  }

  /**
   * Nulls the bound fields so the activity no longer holds those views after unbinding.
   */
  @Override public void unbind(T target) {
    target.xListView = null;
    target.rlNoData = null;
    target.tvNodataTip = null;
  }
}
