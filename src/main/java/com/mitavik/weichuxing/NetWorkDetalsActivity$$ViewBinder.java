/*
 * Binds the network details screen's views into the package-visible fields of
 * NetWorkDetalsActivity, and clears them again, under ButterKnife's ViewBinder contract.
 * ButterKnife.bind calls bind once the content view exists. unbind drops every reference that bind
 * set.
 */
package com.mitavik.weichuxing;

import android.view.View;

import butterknife.ButterKnife;

public class NetWorkDetalsActivity$$ViewBinder<T extends NetWorkDetalsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup stands alone, so the order of these pairs has no effect on the result.
    view = finder.findRequiredView(source, R.id.dots_ll, "field 'dotsLl'");
    target.dotsLl = finder.castView(view, R.id.dots_ll, "field 'dotsLl'");
    view = finder.findRequiredView(source, R.id.tv_network_name, "field 'tvNetworkName'");
    target.tvNetworkName = finder.castView(view, R.id.tv_network_name, "field 'tvNetworkName'");
    view = finder.findRequiredView(source, R.id.tv_guli_money_right, "field 'tvGuliMoneyRight'");
    target.tvGuliMoneyRight = finder.castView(view, R.id.tv_guli_money_right, "field 'tvGuliMoneyRight'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_network_money, "field 'tvNetworkMoney'");
    target.tvNetworkMoney = finder.castView(view, R.id.tv_network_money, "field 'tvNetworkMoney'");
    view = finder.findRequiredView(source, R.id.tv_send_car_service_tel, "field 'tvSendCarServiceTel'");
    target.tvSendCarServiceTel = finder.castView(view, R.id.tv_send_car_service_tel, "field 'tvSendCarServiceTel'");
    view = finder.findRequiredView(source, R.id.tv_people, "field 'tvPeople'");
    target.tvPeople = finder.castView(view, R.id.tv_people, "field 'tvPeople'");
    view = finder.findRequiredView(source, R.id.textView7, "field 'textView7'");
    target.textView7 = finder.castView(view, R.id.textView7, "field 'textView7'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'llLayout'");
    target.llLayout = finder.castView(view, R.id.ll_layout, "field 'llLayout'");
    view = finder.findRequiredView(source, R.id.ll_network_money, "field 'llNetworkMoney'");
    target.llNetworkMoney = finder.castView(view, R.id.ll_network_money, "field 'llNetworkMoney'");
    view = finder.findRequiredView(source, R.id.iv_no_img, "field 'ivNoImg'");
    target.ivNoImg = finder.castView(view, R.id.iv_no_img, "field 'ivNoImg'");
    view = finder.findRequiredView(source, R.id.ll_network_name, "field 'llNetworkName'");
    target.llNetworkName = finder.castView(view, R.id.ll_network_name, "field 'llNetworkName'");
    // The field is named viewPager but its id is guide_dialog_viewpager; only the id decides which
    // view is found.
    view = finder.findRequiredView(source, R.id.guide_dialog_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.guide_dialog_viewpager, "field 'viewPager'");
  }

  /**
   * Nulls each of the fifteen fields that bind set, so the activity keeps no view references; any
   * field read after this is null.
   */
  @Override
  public void unbind(T target) {
    target.dotsLl = null;
    target.tvNetworkName = null;
    target.tvGuliMoneyRight = null;
    target.tvAddress = null;
    target.tvNetworkMoney = null;
    target.tvSendCarServiceTel = null;
    target.tvPeople = null;
    target.textView7 = null;
    target.tvTime = null;
    target.tvTip = null;
    target.llLayout = null;
    target.llNetworkMoney = null;
    target.ivNoImg = null;
    target.llNetworkName = null;
    target.viewPager = null;
  }
}
