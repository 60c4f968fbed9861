/*
 * Binds MessageMyAssetFragment's img, text, rel and xListView fields to the views with those ids
 * in the inflated layout, and clears them in unbind.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.customview.XListView;

public class MessageMyAssetFragment$$ViewBinder<T extends MessageMyAssetFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports the named field when its id is missing from the layout, and castView
   * converts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.rel, "field 'rel'");
    target.rel = finder.castView(view, R.id.rel, "field 'rel'");
    view = finder.findRequiredView(source, R.id.xListView, "field 'xListView'");
    target.xListView = finder.castView(view, R.id.xListView, "field 'xListView'");
  }

  /**
   * Setting xListView to null here is what the fragment's reply callback checks to skip work after
   * the view is gone.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.text = null;
    target.rel = null;
    target.xListView = null;
  }
}
