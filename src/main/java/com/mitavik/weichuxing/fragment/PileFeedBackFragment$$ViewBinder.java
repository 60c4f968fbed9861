/*
 * Wires the views of PileFeedBackFragment's layout into its fields and sends clicks on the scan
 * icon and the submit text to the fragment's onClick. bind looks up each required view by id,
 * casts it to the field's type and, for the two clickable views, attaches a debouncing listener.
 * unbind clears the same seven fields, so the fragment keeps no view references once its view is
 * gone.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.customview.MyGridView;

public class PileFeedBackFragment$$ViewBinder<T extends PileFeedBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the source
    // view, so every view listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.etNumber, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.etNumber, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.iv_saomiao, "field 'ivSaomiao' and method 'onClick'");
    target.ivSaomiao = finder.castView(view, R.id.iv_saomiao, "field 'ivSaomiao'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap on scan or submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.et_problem_des, "field 'etProblemDes'");
    target.etProblemDes = finder.castView(view, R.id.et_problem_des, "field 'etProblemDes'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.mGridView, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.mGridView, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Reached through ButterKnife.unbind in the fragment's onDestroyView; dropping these
    // references lets the old views be collected.
    target.etNumber = null;
    target.ivSaomiao = null;
    target.gridView = null;
    target.etProblemDes = null;
    target.tvTip = null;
    target.mGridView = null;
    target.tvSubmit = null;
  }
}
