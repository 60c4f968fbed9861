/*
 * Wires the fragment's inflated layout into its fields and click handling. bind looks up each view
 * by id in source, casts it to the field's type and stores it on the target. It attaches a
 * debouncing listener to the fifteen clickable views, and all of them call the target's single
 * onViewClicked. unbind clears the same twenty-four fields. bind must run after the layout is
 * inflated, because every lookup is required.
 */
package com.mitavik.weichuxing.fragment;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitavik.weichuxing.R;

/**
 * Generic over T, so the same binder serves MainLeftFragment and any subclass. It assigns the
 * fragment's fields directly, so those fields must stay at least package-visible.
 */
public class MainLeftFragment$$ViewBinder<T extends MainLeftFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view goes through the same steps with the one reused local: find, cast, store, then
   * optionally attach a listener. findRequiredView throws, naming the description string, when an
   * id is missing from the layout. Dropping any of these ids from the layout therefore makes
   * binding of the whole screen fail, rather than leaving one field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    // The description names both a field and a method because this view is stored and is also
    // clickable. The same pattern repeats for every view that gets a listener below.
    view = finder.findRequiredView(source, R.id.iv_headimg, "field 'ivHeadimg' and method 'onViewClicked'");
    target.ivHeadimg = finder.castView(view, R.id.iv_headimg, "field 'ivHeadimg'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a quick double tap starts only one activity. Each listener passes the
    // clicked view on, and the fragment tells the views apart by view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_credit_score, "field 'tvCreditScore' and method 'onViewClicked'");
    target.tvCreditScore = finder.castView(view, R.id.tv_credit_score, "field 'tvCreditScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cl_top, "field 'clTop'");
    target.clTop = finder.castView(view, R.id.cl_top, "field 'clTop'");
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = finder.castView(view, R.id.tv_order, "field 'tvOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mywallet, "field 'tvMywallet' and method 'onViewClicked'");
    target.tvMywallet = finder.castView(view, R.id.tv_mywallet, "field 'tvMywallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.tv_qiye_status, "field 'tvQiyeStatus'");
    target.tvQiyeStatus = finder.castView(view, R.id.tv_qiye_status, "field 'tvQiyeStatus'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.tv_tuijian, "field 'tvTuijian' and method 'onViewClicked'");
    target.tvTuijian = finder.castView(view, R.id.tv_tuijian, "field 'tvTuijian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onViewClicked'");
    target.tvFeedback = finder.castView(view, R.id.tv_feedback, "field 'tvFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice' and method 'onViewClicked'");
    target.tvInvoice = finder.castView(view, R.id.tv_invoice, "field 'tvInvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The field is declared as a plain View, so it is stored without castView.
    view = finder.findRequiredView(source, R.id.v_fengexian, "field 'vFengexian'");
    target.vFengexian = view;
    view = finder.findRequiredView(source, R.id.tv_qiehuan, "field 'tvQiehuan' and method 'onViewClicked'");
    target.tvQiehuan = finder.castView(view, R.id.tv_qiehuan, "field 'tvQiehuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qiye_status, "field 'llQiyeStatus' and method 'onViewClicked'");
    target.llQiyeStatus = finder.castView(view, R.id.ll_qiye_status, "field 'llQiyeStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_carbon_value, "field 'tvCarbonValue'");
    target.tvCarbonValue = finder.castView(view, R.id.tv_carbon_value, "field 'tvCarbonValue'");
    view = finder.findRequiredView(source, R.id.ll_carbon, "field 'llCarbon' and method 'onViewClicked'");
    target.llCarbon = finder.castView(view, R.id.ll_carbon, "field 'llCarbon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gen_value, "field 'tvGenValue'");
    target.tvGenValue = finder.castView(view, R.id.tv_gen_value, "field 'tvGenValue'");
    view = finder.findRequiredView(source, R.id.ll_gen, "field 'llGen' and method 'onViewClicked'");
    target.llGen = finder.castView(view, R.id.ll_gen, "field 'llGen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_status, "field 'llStatus' and method 'onViewClicked'");
    target.llStatus = finder.castView(view, R.id.ll_status, "field 'llStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id has only a click handler and no field, so nothing is stored and unbind has nothing
    // to clear for it. The lookup is still required, so removing the id from the layout makes bind
    // fail.
    view = finder.findRequiredView(source, R.id.tv_owner_function, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets to null exactly the twenty-four fields that bind filled, so the fragment stops referring
   * to the old view tree. Listeners already attached stay on those views. MainLeftFragment.setData
   * checks tvStatus for null to tell whether binding is currently in place.
   */
  @Override
  public void unbind(T target) {
    target.imageView = null;
    target.ivHeadimg = null;
    target.tvPhone = null;
    target.tvCreditScore = null;
    target.clTop = null;
    target.tvOrder = null;
    target.tvMywallet = null;
    target.tvStatus = null;
    target.textView = null;
    target.tvQiyeStatus = null;
    target.textView2 = null;
    target.tvTuijian = null;
    target.tvFeedback = null;
    target.tvInvoice = null;
    target.tvSetting = null;
    target.scrollView = null;
    target.vFengexian = null;
    target.tvQiehuan = null;
    target.llQiyeStatus = null;
    target.tvCarbonValue = null;
    target.llCarbon = null;
    target.tvGenValue = null;
    target.llGen = null;
    target.llStatus = null;
  }
}
