/*
 * Puts the two password inputs and the next view of ForGetPasswordFragment2 into its fields, sends
 * next clicks through a debouncing listener to the fragment's onClick, and clears all three fields
 * on unbind.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitavik.weichuxing.R;

public class ForGetPasswordFragment2$$ViewBinder<T extends com.mitavik.weichuxing.fragment.ForGetPasswordFragment2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_password1, "field 'etPassword1'");
    target.etPassword1 = finder.castView(view, R.id.et_password1, "field 'etPassword1'");
    view = finder.findRequiredView(source, R.id.et_password2, "field 'etPassword2'");
    target.etPassword2 = finder.castView(view, R.id.et_password2, "field 'etPassword2'");
    // The id is tv_Next with a capital N, the same id the fragment's @Bind and @OnClick use; if
    // the view is missing, findRequiredView fails.
    view = finder.findRequiredView(source, R.id.tv_Next, "field 'tvNext' and method 'onClick'");
    target.tvNext = finder.castView(view, R.id.tv_Next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etPassword1 = null;
    target.etPassword2 = null;
    target.tvNext = null;
  }
}
