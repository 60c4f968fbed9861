/*
 * Copies the views of a PileOrderDetailActivity layout into that activity's fields and clears them
 * again. bind looks up nineteen views by resource id and casts each one to its field's declared
 * type. The casts cover CustomLayout, TextView, LinearLayout and SwipeRefreshLayout. unbind sets
 * the same nineteen fields back to null. bind has to run before the activity uses any of these
 * fields, because until then they hold nothing.
 */
package com.mitavik.weichuxing;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mitavik.weichuxing.customview.CustomLayout;

public class PileOrderDetailActivity$$ViewBinder<T extends PileOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookup-then-cast pairs reuse one local view variable. Each pair passes the same id and the
   * same field description to both calls, so an error from either call names the field that
   * failed. findRequiredView does not accept a missing view: if the layout lacks one of these ids,
   * binding stops with an error instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView turns the plain View into the field's type. If the layout declares a different
    // widget type under this id, the cast fails here instead of later, when the field is used.
    view = finder.findRequiredView(source, R.id.cl_order_money, "field 'clOrderMoney'");
    target.clOrderMoney = finder.castView(view, R.id.cl_order_money, "field 'clOrderMoney'");
    view = finder.findRequiredView(source, R.id.cl_charge_order, "field 'clChargeOrder'");
    target.clChargeOrder = finder.castView(view, R.id.cl_charge_order, "field 'clChargeOrder'");
    view = finder.findRequiredView(source, R.id.cl_charge_money, "field 'clChargeMoney'");
    target.clChargeMoney = finder.castView(view, R.id.cl_charge_money, "field 'clChargeMoney'");
    view = finder.findRequiredView(source, R.id.cl_server_money, "field 'clServerMoney'");
    target.clServerMoney = finder.castView(view, R.id.cl_server_money, "field 'clServerMoney'");
    view = finder.findRequiredView(source, R.id.cl_charge_time, "field 'clChargeTime'");
    target.clChargeTime = finder.castView(view, R.id.cl_charge_time, "field 'clChargeTime'");
    view = finder.findRequiredView(source, R.id.cl_charge_count, "field 'clChargeCount'");
    target.clChargeCount = finder.castView(view, R.id.cl_charge_count, "field 'clChargeCount'");
    view = finder.findRequiredView(source, R.id.tv_go_pay, "field 'tvGoPay'");
    target.tvGoPay = finder.castView(view, R.id.tv_go_pay, "field 'tvGoPay'");
    view = finder.findRequiredView(source, R.id.ll_pay, "field 'llPay'");
    target.llPay = finder.castView(view, R.id.ll_pay, "field 'llPay'");
    view = finder.findRequiredView(source, R.id.tv_error_info, "field 'tvErrorInfo'");
    target.tvErrorInfo = finder.castView(view, R.id.tv_error_info, "field 'tvErrorInfo'");
    view = finder.findRequiredView(source, R.id.cl_order_number, "field 'clOrderNumber'");
    target.clOrderNumber = finder.castView(view, R.id.cl_order_number, "field 'clOrderNumber'");
    view = finder.findRequiredView(source, R.id.cl_order_time, "field 'clOrderTime'");
    target.clOrderTime = finder.castView(view, R.id.cl_order_time, "field 'clOrderTime'");
    view = finder.findRequiredView(source, R.id.cl_end_time, "field 'clEndTime'");
    target.clEndTime = finder.castView(view, R.id.cl_end_time, "field 'clEndTime'");
    view = finder.findRequiredView(source, R.id.cl_order_pay_type, "field 'clOrderPayType'");
    target.clOrderPayType = finder.castView(view, R.id.cl_order_pay_type, "field 'clOrderPayType'");
    view = finder.findRequiredView(source, R.id.cl_carrieroperator, "field 'clCarrieroperator'");
    target.clCarrieroperator = finder.castView(view, R.id.cl_carrieroperator, "field 'clCarrieroperator'");
    view = finder.findRequiredView(source, R.id.cl_charge_address, "field 'clChargeAddress'");
    target.clChargeAddress = finder.castView(view, R.id.cl_charge_address, "field 'clChargeAddress'");
    view = finder.findRequiredView(source, R.id.cl_charge_number, "field 'clChargeNumber'");
    target.clChargeNumber = finder.castView(view, R.id.cl_charge_number, "field 'clChargeNumber'");
    view = finder.findRequiredView(source, R.id.cl_charge_type, "field 'clChargeType'");
    target.clChargeType = finder.castView(view, R.id.cl_charge_type, "field 'clChargeType'");
    // llStatusLayout and llPay are the two rows that the activity shows or hides against each
    // other, depending on whether the order is shown as payable.
    view = finder.findRequiredView(source, R.id.ll_status_layout, "field 'llStatusLayout'");
    target.llStatusLayout = finder.castView(view, R.id.ll_status_layout, "field 'llStatusLayout'");
    // idSwipeLy is bound here, but its refresh listener is attached later by the activity, not by
    // the binder.
    view = finder.findRequiredView(source, R.id.id_swipe_ly, "field 'idSwipeLy'");
    target.idSwipeLy = finder.castView(view, R.id.id_swipe_ly, "field 'idSwipeLy'");
  }

  /**
   * Clears exactly the fields that bind set, so the target no longer holds the view hierarchy.
   * Once this runs, the activity must not touch these fields again without another bind.
   */
  @Override public void unbind(T target) {
    target.clOrderMoney = null;
    target.clChargeOrder = null;
    target.clChargeMoney = null;
    target.clServerMoney = null;
    target.clChargeTime = null;
    target.clChargeCount = null;
    target.tvGoPay = null;
    target.llPay = null;
    target.tvErrorInfo = null;
    target.clOrderNumber = null;
    target.clOrderTime = null;
    target.clEndTime = null;
    target.clOrderPayType = null;
    target.clCarrieroperator = null;
    target.clChargeAddress = null;
    target.clChargeNumber = null;
    target.clChargeType = null;
    target.llStatusLayout = null;
    target.idSwipeLy = null;
  }
}
