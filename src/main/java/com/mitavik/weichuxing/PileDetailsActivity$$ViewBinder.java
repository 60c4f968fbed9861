/*
 * Binds seven views of the pile details screen into the activity's fields and releases them again.
 * bind resolves each id in the source and casts it to the field's declared type; unbind clears the
 * same seven fields, so the two lists must be kept in step with the activity's @Bind annotations.
 */
package com.mitavik.weichuxing;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mitavik.weichuxing.customview.CustomLayout;

public class PileDetailsActivity$$ViewBinder<T extends PileDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // that drops any of these ids breaks binding here, not later.
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tv_id, "field 'tvId'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_parking_fee, "field 'tvParkingFee'");
    target.tvParkingFee = finder.castView(view, R.id.tv_parking_fee, "field 'tvParkingFee'");
    view = finder.findRequiredView(source, R.id.cl_time_price, "field 'clTimePrice'");
    target.clTimePrice = finder.castView(view, R.id.cl_time_price, "field 'clTimePrice'");
    view = finder.findRequiredView(source, R.id.tv_charge_electric, "field 'tvChargeElectric'");
    target.tvChargeElectric = finder.castView(view, R.id.tv_charge_electric, "field 'tvChargeElectric'");
    view = finder.findRequiredView(source, R.id.tv_charge_service, "field 'tvChargeService'");
    target.tvChargeService = finder.castView(view, R.id.tv_charge_service, "field 'tvChargeService'");
    view = finder.findRequiredView(source, R.id.tv_start_to_charge, "field 'tvStartToCharge'");
    target.tvStartToCharge = finder.castView(view, R.id.tv_start_to_charge, "field 'tvStartToCharge'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the view references; any use of these fields after unbind would
    // dereference null.
    target.tvId = null;
    target.tvStatus = null;
    target.tvParkingFee = null;
    target.clTimePrice = null;
    target.tvChargeElectric = null;
    target.tvChargeService = null;
    target.tvStartToCharge = null;
  }
}
