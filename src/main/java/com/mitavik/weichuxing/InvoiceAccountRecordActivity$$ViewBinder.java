/*
 * Copies the sixteen views of the invoice detail screen into the fields of an
 * InvoiceAccountRecordActivity and clears them again. bind looks up each id in source with
 * findRequiredView. Fields typed as TextView or LinearLayout get the view cast with castView,
 * while the two plain View fields take the found view as is. A missing id stops bind with an error
 * that names the field from the description string. unbind sets the same sixteen fields to null.
 */
package com.mitavik.weichuxing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class InvoiceAccountRecordActivity$$ViewBinder<T extends InvoiceAccountRecordActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each value is stored in its field before the next
        // lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'");
        target.tvInvoiceTitle = finder.castView(view, R.id.tv_invoice_title, "field 'tvInvoiceTitle'");
        view = finder.findRequiredView(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'");
        target.tvInvoiceContent = finder.castView(view, R.id.tv_invoice_content, "field 'tvInvoiceContent'");
        view = finder.findRequiredView(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'");
        target.tvInvoiceMoney = finder.castView(view, R.id.tv_invoice_money, "field 'tvInvoiceMoney'");
        view = finder.findRequiredView(source, R.id.tv_consignee_name, "field 'tvConsigneeName'");
        target.tvConsigneeName = finder.castView(view, R.id.tv_consignee_name, "field 'tvConsigneeName'");
        view = finder.findRequiredView(source, R.id.tv_consignee_phone, "field 'tvConsigneePhone'");
        target.tvConsigneePhone = finder.castView(view, R.id.tv_consignee_phone, "field 'tvConsigneePhone'");
        view = finder.findRequiredView(source, R.id.tv_consignee_address, "field 'tvConsigneeAddress'");
        target.tvConsigneeAddress = finder.castView(view, R.id.tv_consignee_address, "field 'tvConsigneeAddress'");
        view = finder.findRequiredView(source, R.id.tv_cost, "field 'tvCost'");
        target.tvCost = finder.castView(view, R.id.tv_cost, "field 'tvCost'");
        view = finder.findRequiredView(source, R.id.tv_express_way, "field 'tvExpressWay'");
        target.tvExpressWay = finder.castView(view, R.id.tv_express_way, "field 'tvExpressWay'");
        view = finder.findRequiredView(source, R.id.tv_express_number, "field 'tvExpressNumber'");
        target.tvExpressNumber = finder.castView(view, R.id.tv_express_number, "field 'tvExpressNumber'");
        view = finder.findRequiredView(source, R.id.tv_invoice_code, "field 'tvInvoiceCode'");
        target.tvInvoiceCode = finder.castView(view, R.id.tv_invoice_code, "field 'tvInvoiceCode'");
        // llInvoiceCode and vInvoiceCode are shown or hidden together by the activity, depending
        // on the invoice way.
        view = finder.findRequiredView(source, R.id.ll_invoice_code, "field 'llInvoiceCode'");
        target.llInvoiceCode = finder.castView(view, R.id.ll_invoice_code, "field 'llInvoiceCode'");
        view = finder.findRequiredView(source, R.id.v_invoice_code, "field 'vInvoiceCode'");
        // vInvoiceCode is declared as View, so no cast is needed; vExpress below is bound the same
        // way.
        target.vInvoiceCode = view;
        // tvTextExpress, llExpressMane, vExpress and llExpressNumber are the four views the
        // activity shows or hides together, depending on the express number.
        view = finder.findRequiredView(source, R.id.tv_text_express, "field 'tvTextExpress'");
        target.tvTextExpress = finder.castView(view, R.id.tv_text_express, "field 'tvTextExpress'");
        view = finder.findRequiredView(source, R.id.ll_express_mane, "field 'llExpressMane'");
        target.llExpressMane = finder.castView(view, R.id.ll_express_mane, "field 'llExpressMane'");
        view = finder.findRequiredView(source, R.id.v_express, "field 'vExpress'");
        target.vExpress = view;
        view = finder.findRequiredView(source, R.id.ll_express_number, "field 'llExpressNumber'");
        target.llExpressNumber = finder.castView(view, R.id.ll_express_number, "field 'llExpressNumber'");
    }

    /**
     * Must clear exactly the fields bind sets; a field added to bind needs its line here too, or
     * the activity keeps that view after unbind.
     */
    @Override
    public void unbind(T target) {
        target.tvInvoiceTitle = null;
        target.tvInvoiceContent = null;
        target.tvInvoiceMoney = null;
        target.tvConsigneeName = null;
        target.tvConsigneePhone = null;
        target.tvConsigneeAddress = null;
        target.tvCost = null;
        target.tvExpressWay = null;
        target.tvExpressNumber = null;
        target.tvInvoiceCode = null;
        target.llInvoiceCode = null;
        target.vInvoiceCode = null;
        target.tvTextExpress = null;
        target.llExpressMane = null;
        target.vExpress = null;
        target.llExpressNumber = null;
    }
}
