/*
 * Binds and releases the two views TestActivity uses. bind finds the progress bar and the web view
 * by id in the source and casts them into the target's fields, failing with the quoted field name
 * if either view is missing.
 */
package com.mitavik.weichuxing.test;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.mitavik.weichuxing.R;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pb_progressbar, "field 'pbProgressbar'");
    target.pbProgressbar = finder.castView(view, R.id.pb_progressbar, "field 'pbProgressbar'");
    view = finder.findRequiredView(source, R.id.wb_webView, "field 'wbWebView'");
    target.wbWebView = finder.castView(view, R.id.wb_webView, "field 'wbWebView'");
  }

  /**
   * Clears both fields so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.pbProgressbar = null;
    target.wbWebView = null;
  }
}
