/*
 * Binds the feedback fragment's eight view fields by looking up each required id in the source and
 * casting it to the field's type. It also attaches the fragment's onClick to the scan icon and the
 * submit text through a debouncing listener. unbind nulls the same eight fields, so bind must run
 * before any of them is read.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.customview.MyGridView;

public class CarFeedBackFragment$$ViewBinder<T extends com.mitavik.weichuxing.fragment.CarFeedBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView raise an error when the id is missing or the view has the
    // wrong type; the description string names the field in that error.
    view = (View) finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
    target.etNumber = (EditText) finder.castView(view, R.id.et_number, "field 'etNumber'");
    view = (View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = (MyGridView) finder.castView(view, R.id.gridView, "field 'gridView'");
    view = (View) finder.findRequiredView(source, R.id.et_problem_des, "field 'etProblemDes'");
    target.etProblemDes = (EditText) finder.castView(view, R.id.et_problem_des, "field 'etProblemDes'");
    view = (View) finder.findRequiredView(source, R.id.mGridView, "field 'mGridView'");
    target.mGridView = (MyGridView) finder.castView(view, R.id.mGridView, "field 'mGridView'");
    // This one view serves both as a field and as a click source, so the listener is attached
    // right after the cast.
    view = (View) finder.findRequiredView(source, R.id.iv_saomiao, "field 'ivSaomiao' and method 'onClick'");
    target.ivSaomiao = (ImageView) finder.castView(view, R.id.iv_saomiao, "field 'ivSaomiao'");
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // which keeps a double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = (TextView) finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = (LinearLayout) finder.castView(view, R.id.root, "field 'root'");
  }

  /**
   * Clears every reference that bind set.
   */
  @Override
  public void unbind(T target) {
    target.etNumber = null;
    target.gridView = null;
    target.etProblemDes = null;
    target.mGridView = null;
    target.ivSaomiao = null;
    target.tvTip = null;
    target.tvSubmit = null;
    target.root = null;
  }
}
