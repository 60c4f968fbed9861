/*
 * ButterKnife view binder for AppFeedbackFragment. bind finds the feedback text field and the
 * submit view in the given source, requiring both, and assigns them to the fragment. It routes
 * submit clicks to onViewClicked, and unbind clears both fields.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitavik.weichuxing.R;

public class AppFeedbackFragment$$ViewBinder<T extends AppFeedbackFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    // Uses a debounced listener, so rapid repeat taps are filtered before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etContent = null;
    target.tvPay = null;
  }
}
