/*
 * Binds the eleven views of GenRecordDetailActivity. Each view is looked up by resource id in the
 * source, cast with an explicit type argument and stored on the target. The header views come
 * first, then the type, amount, sender, receiver and time labels, then the sender and receiver
 * rows. unbind nulls every one of these fields.
 */
package com.mitavik.weichuxing;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class GenRecordDetailActivity$$ViewBinder<T extends GenRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if R.id.back is absent, and the quoted description names the field in
    // the error.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.<ImageView>castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.<ImageView>castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle'");
    target.rightTitle = finder.<TextView>castView(view, R.id.right_title, "field 'rightTitle'");
    // The five labels below are what initData fills from the record.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.<TextView>castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
    target.tvValue = finder.<TextView>castView(view, R.id.tv_value, "field 'tvValue'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = finder.<TextView>castView(view, R.id.tv_send, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.tv_receive, "field 'tvReceive'");
    target.tvReceive = finder.<TextView>castView(view, R.id.tv_receive, "field 'tvReceive'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.<TextView>castView(view, R.id.tv_time, "field 'tvTime'");
    // Binds the whole sender and receiver rows, not just their labels, so the detail screen can
    // hide a row when its address is empty.
    view = finder.findRequiredView(source, R.id.rl_send, "field 'rlSend'");
    target.rlSend = finder.<RelativeLayout>castView(view, R.id.rl_send, "field 'rlSend'");
    view = finder.findRequiredView(source, R.id.rl_receive, "field 'rlReceive'");
    target.rlReceive = finder.<RelativeLayout>castView(view, R.id.rl_receive, "field 'rlReceive'");
  }

  /**
   * Clears all eleven fields assigned in bind, so none keeps a view alive after unbinding.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.right = null;
    target.rightTitle = null;
    target.tvType = null;
    target.tvValue = null;
    target.tvSend = null;
    target.tvReceive = null;
    target.tvTime = null;
    target.rlSend = null;
    target.rlReceive = null;
  }
}
