/*
 * Puts the four views of ForGetPasswordFragment1 into its fields and sends clicks on the get-code
 * and next views to the fragment's onClick. unbind clears those fields again.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitavik.weichuxing.R;

public class ForGetPasswordFragment1$$ViewBinder<T extends com.mitavik.weichuxing.fragment.ForGetPasswordFragment1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from source, so every one of these views must
    // exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_yanzhengma, "field 'etYanzhengma'");
    target.etYanzhengma = finder.castView(view, R.id.et_yanzhengma, "field 'etYanzhengma'");
    view = finder.findRequiredView(source, R.id.tv_getyanzhengma, "field 'tvGetyanzhengma' and method 'onClick'");
    target.tvGetyanzhengma = finder.castView(view, R.id.tv_getyanzhengma, "field 'tvGetyanzhengma'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // After unbind the fragment sees null in these fields, which is why its late network callbacks
    // check for null before using a view.
    target.etPhone = null;
    target.etYanzhengma = null;
    target.tvGetyanzhengma = null;
    target.tvNext = null;
  }
}
