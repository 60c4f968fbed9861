/*
 * Copies views out of a ShortTimeOrderPayActivity's layout into the activity's package-visible
 * view fields, and clears them again, through ButterKnife's ViewBinder contract.
 * ButterKnife.bind(activity) calls bind with a Finder and a source to search, and bind fills
 * thirty-eight fields. unbind later sets the same thirty-eight fields back to null. Each field
 * assigned in bind is cleared in unbind, so the two methods must be edited together whenever a
 * bound view is added or removed.
 */
package com.mitavik.weichuxing;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mitavik.weichuxing.customview.CustomLayout;

/**
 * The type parameter lets one binder fill the activity or any subclass of it, because it only
 * touches fields declared on ShortTimeOrderPayActivity.
 */
public class ShortTimeOrderPayActivity$$ViewBinder<T extends ShortTimeOrderPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Finds each view by resource id with findRequiredView, which fails instead of returning null
   * when the id is absent from the searched layout. castView then converts the view to the field's
   * declared type. The quoted strings name the field and appear only in those failure messages. An
   * id listed here that activity_hc lacks therefore stops binding at that pair rather than leaving
   * a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The temporary view variable is reused for every lookup. Each find/cast pair is independent
    // of the others, so their order does not change the result.
    view = finder.findRequiredView(source, R.id.tv_user_money, "field 'tvUserMoney'");
    target.tvUserMoney = finder.castView(view, R.id.tv_user_money, "field 'tvUserMoney'");
    view = finder.findRequiredView(source, R.id.tv_net_work, "field 'tvNetWork'");
    target.tvNetWork = finder.castView(view, R.id.tv_net_work, "field 'tvNetWork'");
    // CustomLayout fields such as this one are cast to the project's own view class. castView
    // fails if the layout declares a different class under the same id.
    view = finder.findRequiredView(source, R.id.cl_order_money, "field 'clOrderMoney'");
    target.clOrderMoney = finder.castView(view, R.id.cl_order_money, "field 'clOrderMoney'");
    view = finder.findRequiredView(source, R.id.tv_tip1, "field 'tvTip1'");
    target.tvTip1 = finder.castView(view, R.id.tv_tip1, "field 'tvTip1'");
    view = finder.findRequiredView(source, R.id.tv_name1, "field 'tvName1'");
    target.tvName1 = finder.castView(view, R.id.tv_name1, "field 'tvName1'");
    view = finder.findRequiredView(source, R.id.rl_package1, "field 'rlPackage1'");
    target.rlPackage1 = finder.castView(view, R.id.rl_package1, "field 'rlPackage1'");
    view = finder.findRequiredView(source, R.id.tv_money1, "field 'tvMoney1'");
    target.tvMoney1 = finder.castView(view, R.id.tv_money1, "field 'tvMoney1'");
    view = finder.findRequiredView(source, R.id.tv_tip2, "field 'tvTip2'");
    target.tvTip2 = finder.castView(view, R.id.tv_tip2, "field 'tvTip2'");
    view = finder.findRequiredView(source, R.id.tv_name2, "field 'tvName2'");
    target.tvName2 = finder.castView(view, R.id.tv_name2, "field 'tvName2'");
    view = finder.findRequiredView(source, R.id.rl_package2, "field 'rlPackage2'");
    target.rlPackage2 = finder.castView(view, R.id.rl_package2, "field 'rlPackage2'");
    view = finder.findRequiredView(source, R.id.tv_money2, "field 'tvMoney2'");
    target.tvMoney2 = finder.castView(view, R.id.tv_money2, "field 'tvMoney2'");
    view = finder.findRequiredView(source, R.id.tv_run_cost_tip, "field 'tvRunCostTip'");
    target.tvRunCostTip = finder.castView(view, R.id.tv_run_cost_tip, "field 'tvRunCostTip'");
    view = finder.findRequiredView(source, R.id.tv_car_on_time, "field 'tvCarOnTime'");
    target.tvCarOnTime = finder.castView(view, R.id.tv_car_on_time, "field 'tvCarOnTime'");
    view = finder.findRequiredView(source, R.id.tv_car_on_money, "field 'tvCarOnMoney'");
    target.tvCarOnMoney = finder.castView(view, R.id.tv_car_on_money, "field 'tvCarOnMoney'");
    view = finder.findRequiredView(source, R.id.tv_stop_cost_tip, "field 'tvStopCostTip'");
    target.tvStopCostTip = finder.castView(view, R.id.tv_stop_cost_tip, "field 'tvStopCostTip'");
    view = finder.findRequiredView(source, R.id.tv_car_off_time, "field 'tvCarOffTime'");
    target.tvCarOffTime = finder.castView(view, R.id.tv_car_off_time, "field 'tvCarOffTime'");
    view = finder.findRequiredView(source, R.id.tv_car_off_money, "field 'tvCarOffMoney'");
    target.tvCarOffMoney = finder.castView(view, R.id.tv_car_off_money, "field 'tvCarOffMoney'");
    view = finder.findRequiredView(source, R.id.cl_base_price, "field 'clBasePrice'");
    target.clBasePrice = finder.castView(view, R.id.cl_base_price, "field 'clBasePrice'");
    view = finder.findRequiredView(source, R.id.cl_is_buy_sdew, "field 'clIsBuySdew'");
    target.clIsBuySdew = finder.castView(view, R.id.cl_is_buy_sdew, "field 'clIsBuySdew'");
    view = finder.findRequiredView(source, R.id.tv_hc_money, "field 'tvHcMoney'");
    target.tvHcMoney = finder.castView(view, R.id.tv_hc_money, "field 'tvHcMoney'");
    view = finder.findRequiredView(source, R.id.service_money, "field 'serviceMoney'");
    target.serviceMoney = finder.castView(view, R.id.service_money, "field 'serviceMoney'");
    view = finder.findRequiredView(source, R.id.cl_days, "field 'clDays'");
    target.clDays = finder.castView(view, R.id.cl_days, "field 'clDays'");
    view = finder.findRequiredView(source, R.id.cl_day_money, "field 'clDayMoney'");
    target.clDayMoney = finder.castView(view, R.id.cl_day_money, "field 'clDayMoney'");
    view = finder.findRequiredView(source, R.id.tv_package_tip, "field 'tvPackageTip'");
    target.tvPackageTip = finder.castView(view, R.id.tv_package_tip, "field 'tvPackageTip'");
    view = finder.findRequiredView(source, R.id.tv_bottom_tip, "field 'tvBottomTip'");
    target.tvBottomTip = finder.castView(view, R.id.tv_bottom_tip, "field 'tvBottomTip'");
    // Cast to NestedScrollView to match the field type declared in the activity.
    view = finder.findRequiredView(source, R.id.contentScrollView, "field 'contentScrollView'");
    target.contentScrollView = finder.castView(view, R.id.contentScrollView, "field 'contentScrollView'");
    view = finder.findRequiredView(source, R.id.tv_stop_car, "field 'tvStopCar'");
    target.tvStopCar = finder.castView(view, R.id.tv_stop_car, "field 'tvStopCar'");
    view = finder.findRequiredView(source, R.id.ll_yhq, "field 'llYhq'");
    target.llYhq = finder.castView(view, R.id.ll_yhq, "field 'llYhq'");
    view = finder.findRequiredView(source, R.id.tv_need_pay_money, "field 'tvNeedPayMoney'");
    target.tvNeedPayMoney = finder.castView(view, R.id.tv_need_pay_money, "field 'tvNeedPayMoney'");
    view = finder.findRequiredView(source, R.id.tv_button, "field 'tvButton'");
    target.tvButton = finder.castView(view, R.id.tv_button, "field 'tvButton'");
    view = finder.findRequiredView(source, R.id.ll_1, "field 'll1'");
    target.ll1 = finder.castView(view, R.id.ll_1, "field 'll1'");
    view = finder.findRequiredView(source, R.id.ll_2, "field 'll2'");
    target.ll2 = finder.castView(view, R.id.ll_2, "field 'll2'");
    view = finder.findRequiredView(source, R.id.btn_get_verify, "field 'btnGetVerify'");
    target.btnGetVerify = finder.castView(view, R.id.btn_get_verify, "field 'btnGetVerify'");
    view = finder.findRequiredView(source, R.id.tv_changing, "field 'tvChanging'");
    target.tvChanging = finder.castView(view, R.id.tv_changing, "field 'tvChanging'");
    view = finder.findRequiredView(source, R.id.cl_stop_return_money, "field 'clStopReturnMoney'");
    target.clStopReturnMoney = finder.castView(view, R.id.cl_stop_return_money, "field 'clStopReturnMoney'");
    // No cast is needed here because the target field is declared as plain View. The same holds
    // for vStopReturnMoneyBack below.
    view = finder.findRequiredView(source, R.id.v_stop_return_money, "field 'vStopReturnMoney'");
    target.vStopReturnMoney = view;
    view = finder.findRequiredView(source, R.id.cl_stop_return_money_back, "field 'clStopReturnMoneyBack'");
    target.clStopReturnMoneyBack = finder.castView(view, R.id.cl_stop_return_money_back, "field 'clStopReturnMoneyBack'");
    view = finder.findRequiredView(source, R.id.v_stop_return_money_back, "field 'vStopReturnMoneyBack'");
    target.vStopReturnMoneyBack = view;
  }

  /**
   * Drops the activity's references to every bound view so they are not held after the views are
   * gone. After this call every bound field reads null, so code using them must only run between
   * bind and unbind.
   */
  @Override public void unbind(T target) {
    // Fields are cleared in the same order bind assigns them. Only the complete set matters, and
    // it must mirror bind exactly.
    target.tvUserMoney = null;
    target.tvNetWork = null;
    target.clOrderMoney = null;
    target.tvTip1 = null;
    target.tvName1 = null;
    target.rlPackage1 = null;
    target.tvMoney1 = null;
    target.tvTip2 = null;
    target.tvName2 = null;
    target.rlPackage2 = null;
    target.tvMoney2 = null;
    target.tvRunCostTip = null;
    target.tvCarOnTime = null;
    target.tvCarOnMoney = null;
    target.tvStopCostTip = null;
    target.tvCarOffTime = null;
    target.tvCarOffMoney = null;
    target.clBasePrice = null;
    target.clIsBuySdew = null;
    target.tvHcMoney = null;
    target.serviceMoney = null;
    target.clDays = null;
    target.clDayMoney = null;
    target.tvPackageTip = null;
    target.tvBottomTip = null;
    target.contentScrollView = null;
    target.tvStopCar = null;
    target.llYhq = null;
    target.tvNeedPayMoney = null;
    target.tvButton = null;
    target.ll1 = null;
    target.ll2 = null;
    target.btnGetVerify = null;
    target.tvChanging = null;
    target.clStopReturnMoney = null;
    target.vStopReturnMoney = null;
    target.clStopReturnMoneyBack = null;
    target.vStopReturnMoneyBack = null;
  }
}
