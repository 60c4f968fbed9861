/*
 * Looks up five views by resource id in the source layout and stores each into the matching field
 * of the fragment, then clears those same fields in unbind. The fields are only usable between
 * bind and unbind; after unbind they are null.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.customview.XListView;

public class ShortTimeOrderFragment$$ViewBinder<T extends com.mitavik.weichuxing.fragment.ShortTimeOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception rather than returning null when the id is absent,
    // and castView converts the found view to the declared field type, so a layout without one of
    // these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.xListView, "field 'xListView'");
    target.xListView = finder.castView(view, R.id.xListView, "field 'xListView'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.goyuyue, "field 'goyuyue'");
    target.goyuyue = finder.castView(view, R.id.goyuyue, "field 'goyuyue'");
    view = finder.findRequiredView(source, R.id.rel, "field 'rel'");
    target.rel = finder.castView(view, R.id.rel, "field 'rel'");
  }

  @Override
  public void unbind(T target) {
    target.xListView = null;
    target.img = null;
    target.text = null;
    target.goyuyue = null;
    target.rel = null;
  }
}
