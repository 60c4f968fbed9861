/*
 * Generated ButterKnife binder for LoginFragment that assigns the phone and password inputs, the
 * login button and the forgot-password link, and routes clicks on the last two to the fragment's
 * onClick. unbind nulls the four view fields.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.customview.ClearEditText;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.bnt_login, "field 'bntLogin' and method 'onClick'");
    target.bntLogin = finder.castView(view, R.id.bnt_login, "field 'bntLogin'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled and the main thread has moved on, so a quick double tap on login calls onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
    target.tvForget = finder.castView(view, R.id.tv_forget, "field 'tvForget'");
    // The forgot link gets the same debounced routing to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etPassword = null;
    target.bntLogin = null;
    target.tvForget = null;
  }
}
