/*
 * Wires the refund-detail screen's views into the fields of AccountRecordDetailRefundActivity.
 * bind looks up each required view by id in source and casts it into the matching target field.
 * unbind nulls the same six fields so the activity no longer holds them.
 */
package com.mitavik.weichuxing;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mitavik.weichuxing.customview.CustomLayoutText;

public class AccountRecordDetailRefundActivity$$ViewBinder<T extends AccountRecordDetailRefundActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder,  T target, Object source) {
        View view;
        // In ButterKnife, findRequiredView fails with an error naming this description when the id
        // is missing from the layout, so a renamed id breaks binding at runtime.
        view = finder.findRequiredView(source, R.id.cl_order_sn, "field 'clOrderSn'");
        target.clOrderSn = finder.castView(view, R.id.cl_order_sn, "field 'clOrderSn'");
        view = finder.findRequiredView(source, R.id.cl_add_time, "field 'clAddTime'");
        target.clAddTime = finder.castView(view, R.id.cl_add_time, "field 'clAddTime'");
        view = finder.findRequiredView(source, R.id.cl_opeart_type, "field 'clOpeartType'");
        target.clOpeartType = finder.castView(view, R.id.cl_opeart_type, "field 'clOpeartType'");
        view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
        target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
        view = finder.findRequiredView(source, R.id.cl_remark, "field 'clRemark'");
        target.clRemark = finder.castView(view, R.id.cl_remark, "field 'clRemark'");
        view = finder.findRequiredView(source, R.id.id_swipe_ly, "field 'idSwipeLy'");
        target.idSwipeLy = finder.castView(view, R.id.id_swipe_ly, "field 'idSwipeLy'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set; a field added to bind should be cleared here
        // too.
        target.clOrderSn = null;
        target.clAddTime = null;
        target.clOpeartType = null;
        target.lvList = null;
        target.clRemark = null;
        target.idSwipeLy = null;
    }
}
