/*
 * Binds the four views of the system-message layout (an image, a text, a relative layout and the
 * XListView) into the fragment's fields by id, and clears those fields again on unbind.
 * findRequiredView fails with the quoted field name when an id is missing from the inflated
 * layout, and castView fails the same way when the view has another type.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.customview.XListView;

public class MessageSystemFragment$$ViewBinder<T extends com.mitavik.weichuxing.fragment.MessageSystemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) finder.castView(view, R.id.img, "field 'img'");
    view = (View) finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (TextView) finder.castView(view, R.id.text, "field 'text'");
    view = (View) finder.findRequiredView(source, R.id.rel, "field 'rel'");
    target.rel = (RelativeLayout) finder.castView(view, R.id.rel, "field 'rel'");
    view = (View) finder.findRequiredView(source, R.id.xListView, "field 'xListView'");
    target.xListView = (XListView) finder.castView(view, R.id.xListView, "field 'xListView'");
  }

  /**
   * Nulls exactly the fields bind set, so the fragment keeps no view references after
   * ButterKnife.unbind.
   */
  @Override
  public void unbind(T target) {
    target.img = null;
    target.text = null;
    target.rel = null;
    target.xListView = null;
  }
}
