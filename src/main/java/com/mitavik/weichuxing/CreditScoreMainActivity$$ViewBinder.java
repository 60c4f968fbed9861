/*
 * Connects CreditScoreMainActivity's eight view fields to the views in its layout and sends clicks
 * on three of them to its onClick method. bind finds each id under source, casts the view to the
 * field's type and stores it on the target. unbind clears the same eight fields. bind must run
 * before any of those fields are read, and after unbind they are null.
 */
package com.mitavik.weichuxing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CreditScoreMainActivity$$ViewBinder<T extends com.mitavik.weichuxing.CreditScoreMainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, with the quoted description in its message, when the id is
        // absent from source, so every view here must exist in the layout.
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tv_credit_score, "field 'tvCreditScore'");
        target.tvCreditScore = finder.castView(view, R.id.tv_credit_score, "field 'tvCreditScore'");
        view = finder.findRequiredView(source, R.id.tv_credit_score_status, "field 'tvCreditScoreStatus'");
        target.tvCreditScoreStatus = finder.castView(view, R.id.tv_credit_score_status, "field 'tvCreditScoreStatus'");
        // The score-record icon, the condition text and the record text all share one onClick on
        // the target, which tells them apart by the id of the clicked view passed in.
        view = finder.findRequiredView(source, R.id.iv_go_score_record, "field 'ivGoScoreRecord' and method 'onClick'");
        target.ivGoScoreRecord = finder.castView(view, R.id.iv_go_score_record, "field 'ivGoScoreRecord'");
        // The debouncing listener drops repeat clicks that arrive before the previous one has been
        // handled, so a quick double tap opens only one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_condition, "field 'tvCondition' and method 'onClick'");
        target.tvCondition = finder.castView(view, R.id.tv_condition, "field 'tvCondition'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onClick'");
        target.tvRecord = finder.castView(view, R.id.tv_record, "field 'tvRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_swipe_ly, "field 'idSwipeLy'");
        target.idSwipeLy = finder.castView(view, R.id.id_swipe_ly, "field 'idSwipeLy'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field means the target no longer holds the views.
        target.back = null;
        target.title = null;
        target.tvCreditScore = null;
        target.tvCreditScoreStatus = null;
        target.ivGoScoreRecord = null;
        target.tvCondition = null;
        target.tvRecord = null;
        target.idSwipeLy = null;
    }
}
