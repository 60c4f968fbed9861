/*
 * Generated ButterKnife binder for GenSendFragment that assigns the amount and address inputs, the
 * scan icon and the send button from the inflated view; unbind sets all four fields back to null.
 * No click listeners are attached here, because the fragment sets them itself in initEvent.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.customview.ClearEditText;

public class GenSendFragment$$ViewBinder<T extends GenSendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted description rather than leave the
    // field null.
    view = finder.findRequiredView(source, R.id.et_send_num, "field 'etSendNum'");
    target.etSendNum = finder.castView(view, R.id.et_send_num, "field 'etSendNum'");
    view = finder.findRequiredView(source, R.id.et_send_address, "field 'etSendAddress'");
    target.etSendAddress = finder.castView(view, R.id.et_send_address, "field 'etSendAddress'");
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan'");
    target.ivScan = finder.castView(view, R.id.iv_scan, "field 'ivScan'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
  }

  @Override public void unbind(T target) {
    target.etSendNum = null;
    target.etSendAddress = null;
    target.ivScan = null;
    target.tvSend = null;
  }
}
