/*
 * Binds the back, title, right-title, share icon and coupon list views to the activity's fields.
 * It gives only the right icon a debounced click that calls onViewClicked, and unbind clears all
 * five fields.
 */
package com.mitavik.weichuxing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ShowDHQActivity$$ViewBinder<T extends com.mitavik.weichuxing.ShowDHQActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Only this view gets a click listener; back, title and rightTitle are bound as fields with no
    // listener.
    view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle'");
    target.rightTitle = finder.castView(view, R.id.right_title, "field 'rightTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clears all five bound fields so the activity keeps no views from a layout that is gone.
    target.right = null;
    target.recyclerView = null;
    target.back = null;
    target.title = null;
    target.rightTitle = null;
  }
}
