/*
 * Binds the three views of the photo-and-remark return screen to the activity's fields and routes
 * clicks on the chongzhi view to onViewClicked; unbind clears the same three fields.
 */
package com.mitavik.weichuxing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShortTimeStopCarUpImgActivity$$ViewBinder<T extends com.mitavik.weichuxing.ShortTimeStopCarUpImgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error if the id is absent from the layout, and the description
    // string is what that error names.
    view = finder.findRequiredView(source, R.id.chongzhi, "field 'chongzhi' and method 'onViewClicked'");
    target.chongzhi = finder.castView(view, R.id.chongzhi, "field 'chongzhi'");
    // The debouncing listener drops extra taps arriving in quick succession, so one burst of taps
    // sends a single submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to views that no longer belong to a live
    // layout.
    target.chongzhi = null;
    target.recyclerView = null;
    target.etRemark = null;
  }
}
