/*
 * Copies the fragment's layout views into its fields after inflation and clears them again when
 * the view is torn down. bind looks up each id in the source, casts the view to the field's type
 * and assigns it. Five of the views (rel1, rel2, tvPay, tvGo, rel3) also get a click listener that
 * forwards to the fragment's single onClick, which tells them apart by id. unbind nulls the same
 * seventeen fields, so the fields are only usable between a bind and the next unbind.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitavik.weichuxing.R;

public class BuyBigRedFlowerPayFragment$$ViewBinder<T extends com.mitavik.weichuxing.fragment.BuyBigRedFlowerPayFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if the layout lacks an id, binding fails with an error naming the
   * quoted field. The layout must therefore contain all seventeen ids, including rows such as rel3
   * that the fragment may later hide.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.img1_1, "field 'img11'");
    target.img11 = finder.castView(view, R.id.img1_1, "field 'img11'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    // The description names both the field and onClick because this view is read into rel1 and
    // also gets the listener below. The cast only needs the field part.
    view = finder.findRequiredView(source, R.id.rel1, "field 'rel1' and method 'onClick'");
    target.rel1 = finder.castView(view, R.id.rel1, "field 'rel1'");
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    // A quick double tap on rel1 therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img2_2, "field 'img22'");
    target.img22 = finder.castView(view, R.id.img2_2, "field 'img22'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.rel2, "field 'rel2' and method 'onClick'");
    target.rel2 = finder.castView(view, R.id.rel2, "field 'rel2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fragment later turns tvPay's clickability off and on while a payment runs. It keeps this
    // listener the whole time, so the listener only fires while tvPay is clickable.
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onClick'");
    target.tvGo = finder.castView(view, R.id.tv_go, "field 'tvGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zhima, "field 'llZhima'");
    target.llZhima = finder.castView(view, R.id.ll_zhima, "field 'llZhima'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.img3_3, "field 'img33'");
    target.img33 = finder.castView(view, R.id.img3_3, "field 'img33'");
    view = finder.findRequiredView(source, R.id.ll_yinlian, "field 'llYinlian'");
    target.llYinlian = finder.castView(view, R.id.ll_yinlian, "field 'llYinlian'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount'");
    target.tvDiscount = finder.castView(view, R.id.tv_discount, "field 'tvDiscount'");
    view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.rel3, "field 'rel3' and method 'onClick'");
    target.rel3 = finder.castView(view, R.id.rel3, "field 'rel3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Runs through ButterKnife.unbind in the fragment's onDestroyView. Afterwards each of these
   * fields is null until bind runs again on a new view.
   */
  @Override public void unbind(T target) {
    target.tvText = null;
    target.gridView = null;
    target.img11 = null;
    target.img1 = null;
    target.rel1 = null;
    target.img22 = null;
    target.img2 = null;
    target.rel2 = null;
    target.tvPay = null;
    target.tvGo = null;
    target.llZhima = null;
    target.tvTip = null;
    target.img33 = null;
    target.llYinlian = null;
    target.tvDiscount = null;
    target.img3 = null;
    target.rel3 = null;
  }
}
