/*
 * Generated ButterKnife binder that finds the QR image, address text and copy button in
 * GenReceiverFragment's inflated view and assigns them to its fields, then clears them again on
 * unbind.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mitavik.weichuxing.R;

public class GenReceiverFragment$$ViewBinder<T extends GenReceiverFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted field description when the id is missing from the
   * layout, so a renamed id stops binding here rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_scan_address, "field 'ivScanAddress'");
    target.ivScanAddress = finder.castView(view, R.id.iv_scan_address, "field 'ivScanAddress'");
    view = finder.findRequiredView(source, R.id.tv_address_value, "field 'tvAddressValue'");
    target.tvAddressValue = finder.castView(view, R.id.tv_address_value, "field 'tvAddressValue'");
    view = finder.findRequiredView(source, R.id.tv_copy_address, "field 'tvCopyAddress'");
    target.tvCopyAddress = finder.castView(view, R.id.tv_copy_address, "field 'tvCopyAddress'");
  }

  @Override public void unbind(T target) {
    target.ivScanAddress = null;
    target.tvAddressValue = null;
    target.tvCopyAddress = null;
  }
}
