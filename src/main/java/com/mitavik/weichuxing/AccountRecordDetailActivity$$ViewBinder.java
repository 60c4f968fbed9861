/*
 * Connects AccountRecordDetailActivity's ten view fields to a layout and clears them. bind repeats
 * one pattern per field: findRequiredView locates the id in source and fails with the quoted field
 * name if it is missing. castView then converts the view to the field's type, so changing a view's
 * class in the layout surfaces here as a cast error. unbind nulls the same ten fields so the
 * activity keeps no references to the detached views.
 */
package com.mitavik.weichuxing;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mitavik.weichuxing.customview.CustomLayoutText;

public class AccountRecordDetailActivity$$ViewBinder<T extends AccountRecordDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup reuses the local view. The order of fields does not matter, since every field is
     * assigned independently.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cl_status, "field 'clStatus'");
        target.clStatus = finder.castView(view, R.id.cl_status, "field 'clStatus'");
        view = finder.findRequiredView(source, R.id.cl_order_sn, "field 'clOrderSn'");
        target.clOrderSn = finder.castView(view, R.id.cl_order_sn, "field 'clOrderSn'");
        view = finder.findRequiredView(source, R.id.cl_add_time, "field 'clAddTime'");
        target.clAddTime = finder.castView(view, R.id.cl_add_time, "field 'clAddTime'");
        view = finder.findRequiredView(source, R.id.cl_operat_type, "field 'clOperatType'");
        target.clOperatType = finder.castView(view, R.id.cl_operat_type, "field 'clOperatType'");
        view = finder.findRequiredView(source, R.id.cl_pay_type, "field 'clPayType'");
        target.clPayType = finder.castView(view, R.id.cl_pay_type, "field 'clPayType'");
        view = finder.findRequiredView(source, R.id.cl_amount, "field 'clAmount'");
        target.clAmount = finder.castView(view, R.id.cl_amount, "field 'clAmount'");
        view = finder.findRequiredView(source, R.id.cl_donate_money, "field 'clDonateMoney'");
        target.clDonateMoney = finder.castView(view, R.id.cl_donate_money, "field 'clDonateMoney'");
        view = finder.findRequiredView(source, R.id.cl_mstatus, "field 'clMstatus'");
        target.clMstatus = finder.castView(view, R.id.cl_mstatus, "field 'clMstatus'");
        view = finder.findRequiredView(source, R.id.cl_remark, "field 'clRemark'");
        target.clRemark = finder.castView(view, R.id.cl_remark, "field 'clRemark'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
        target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    }

    /**
     * Must clear the same fields that bind sets; a field added to bind but not here would keep its
     * view after unbinding.
     */
    @Override public void unbind(T target) {
        target.clStatus = null;
        target.clOrderSn = null;
        target.clAddTime = null;
        target.clOperatType = null;
        target.clPayType = null;
        target.clAmount = null;
        target.clDonateMoney = null;
        target.clMstatus = null;
        target.clRemark = null;
        target.tvSubmit = null;
    }
}
