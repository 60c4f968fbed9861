/*
 * Binds the five views of the long-rent order list layout to the fragment's fields and clears them
 * again. bind finds each id with findRequiredView, which fails with the quoted field description
 * when the view is absent, then casts it to the field's type. unbind nulls the same five fields,
 * so the fragment stops holding views once onDestroyView calls ButterKnife.unbind.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mitavik.weichuxing.R;

public class LongRentOrderFragment$$ViewBinder<T extends com.mitavik.weichuxing.fragment.LongRentOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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

  @Override public void unbind(T target) {
    target.xListView = null;
    target.img = null;
    target.text = null;
    target.goyuyue = null;
    target.rel = null;
  }
}
