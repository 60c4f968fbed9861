/*
 * Looks up each view of the invoice form in the source by id, casts it to the type of the matching
 * field on the target activity and stores it there. It also attaches a debouncing click listener
 * to the six views that the activity's onClick switch handles. bind must run before the activity
 * touches any of these fields. unbind clears all seventeen fields again but leaves the listeners
 * on the views.
 */
package com.mitavik.weichuxing;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ApplyInvoiceActivity$$ViewBinder<T extends com.mitavik.weichuxing.ApplyInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target rather than view, so
    // reusing the local does not change which handler runs.
    View view;
    // findRequiredView fails with an error carrying the description text when the id is not in the
    // source, so a layout lacking any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.cb_company, "field 'cbCompany' and method 'onClick'");
    target.cbCompany = finder.castView(view, R.id.cb_company, "field 'cbCompany'");
    // All six click listeners forward to the same target.onClick, which tells the views apart by
    // getId; the debouncing base class ignores further clicks until it re-enables itself after the
    // current one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_person, "field 'cbPerson' and method 'onClick'");
    target.cbPerson = finder.castView(view, R.id.cb_person, "field 'cbPerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text fields get no listener; the activity only reads their contents when the form is
    // submitted.
    view = finder.findRequiredView(source, R.id.et_type, "field 'etType'");
    target.etType = finder.castView(view, R.id.et_type, "field 'etType'");
    view = finder.findRequiredView(source, R.id.et_company, "field 'etCompany'");
    target.etCompany = finder.castView(view, R.id.et_company, "field 'etCompany'");
    view = finder.findRequiredView(source, R.id.tv_cost, "field 'tvCost'");
    target.tvCost = finder.castView(view, R.id.tv_cost, "field 'tvCost'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.et_person_name, "field 'etPersonName'");
    target.etPersonName = finder.castView(view, R.id.et_person_name, "field 'etPersonName'");
    view = finder.findRequiredView(source, R.id.et_person_phone, "field 'etPersonPhone'");
    target.etPersonPhone = finder.castView(view, R.id.et_person_phone, "field 'etPersonPhone'");
    // tv_address and ll_address both route to onClick and open the same region picker, so tapping
    // the row or its text behaves alike.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_address_area, "field 'etAddressArea'");
    target.etAddressArea = finder.castView(view, R.id.et_address_area, "field 'etAddressArea'");
    view = finder.findRequiredView(source, R.id.tv_franking, "field 'tvFranking'");
    target.tvFranking = finder.castView(view, R.id.tv_franking, "field 'tvFranking'");
    view = finder.findRequiredView(source, R.id.tv_instruction, "field 'tvInstruction' and method 'onClick'");
    target.tvInstruction = finder.castView(view, R.id.tv_instruction, "field 'tvInstruction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_address, "field 'ivAddress'");
    target.ivAddress = finder.castView(view, R.id.iv_address, "field 'ivAddress'");
    view = finder.findRequiredView(source, R.id.v_company, "field 'vCompany'");
    // vCompany is declared as a plain View, so no cast is needed and the found view is stored as
    // is.
    target.vCompany = view;
    view = finder.findRequiredView(source, R.id.ll_company, "field 'llCompany'");
    target.llCompany = finder.castView(view, R.id.ll_company, "field 'llCompany'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.cbCompany = null;
    target.cbPerson = null;
    target.etType = null;
    target.etCompany = null;
    target.tvCost = null;
    target.tvMoney = null;
    target.etPersonName = null;
    target.etPersonPhone = null;
    target.tvAddress = null;
    target.etAddressArea = null;
    target.tvFranking = null;
    target.tvInstruction = null;
    target.tvSubmit = null;
    target.ivAddress = null;
    target.vCompany = null;
    target.llCompany = null;
    target.llAddress = null;
  }
}
