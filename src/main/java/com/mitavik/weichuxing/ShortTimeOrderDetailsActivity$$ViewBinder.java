/*
 * Connects the view fields of ShortTimeOrderDetailsActivity to the views of an inflated layout,
 * and releases them again, as a ButterKnife.ViewBinder. bind finds each of thirty-nine ids under
 * source through the Finder and casts the result to the field's declared type, so one layout must
 * hold all of them. unbind nulls exactly the fields that bind assigned. The class keeps no state
 * of its own: everything it touches lives on the target.
 */
package com.mitavik.weichuxing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mitavik.weichuxing.customview.CustomLayout;
import com.mitavik.weichuxing.customview.XLHRatingBar;

/**
 * The type parameter lets one binder serve the activity or a subclass of it. Every field written
 * is declared on ShortTimeOrderDetailsActivity and reached through target.
 */
public class ShortTimeOrderDetailsActivity$$ViewBinder<T extends ShortTimeOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the Finder searches, and the Finder turns each lookup into a view. The
   * single local view is reused for every pair of lines. findRequiredView fails with an error
   * carrying the quoted description when an id is absent. castView then converts the view to the
   * field's type, so a widget of the wrong class at an id fails here rather than later at use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Assignments run strictly in order. If one lookup fails partway, the fields bound before it
    // keep their views and the later ones are left as they were.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.shifumoney, "field 'shifumoney'");
    target.shifumoney = finder.castView(view, R.id.shifumoney, "field 'shifumoney'");
    view = finder.findRequiredView(source, R.id.shifu, "field 'shifu'");
    target.shifu = finder.castView(view, R.id.shifu, "field 'shifu'");
    view = finder.findRequiredView(source, R.id.cl_day_times, "field 'clDayTimes'");
    target.clDayTimes = finder.castView(view, R.id.cl_day_times, "field 'clDayTimes'");
    view = finder.findRequiredView(source, R.id.cl_day_money, "field 'clDayMoney'");
    target.clDayMoney = finder.castView(view, R.id.cl_day_money, "field 'clDayMoney'");
    view = finder.findRequiredView(source, R.id.cl_car_on_money, "field 'clCarOnMoney'");
    target.clCarOnMoney = finder.castView(view, R.id.cl_car_on_money, "field 'clCarOnMoney'");
    view = finder.findRequiredView(source, R.id.cl_car_off_money, "field 'clCarOffMoney'");
    target.clCarOffMoney = finder.castView(view, R.id.cl_car_off_money, "field 'clCarOffMoney'");
    view = finder.findRequiredView(source, R.id.cl_discount_amount, "field 'clDiscountAmount'");
    target.clDiscountAmount = finder.castView(view, R.id.cl_discount_amount, "field 'clDiscountAmount'");
    view = finder.findRequiredView(source, R.id.fuwu, "field 'fuwu'");
    target.fuwu = finder.castView(view, R.id.fuwu, "field 'fuwu'");
    view = finder.findRequiredView(source, R.id.cl_pay_money, "field 'clPayMoney'");
    target.clPayMoney = finder.castView(view, R.id.cl_pay_money, "field 'clPayMoney'");
    view = finder.findRequiredView(source, R.id.suodan, "field 'suodan'");
    target.suodan = finder.castView(view, R.id.suodan, "field 'suodan'");
    view = finder.findRequiredView(source, R.id.cl_add_time, "field 'clAddTime'");
    target.clAddTime = finder.castView(view, R.id.cl_add_time, "field 'clAddTime'");
    view = finder.findRequiredView(source, R.id.cl_return_time, "field 'clReturnTime'");
    target.clReturnTime = finder.castView(view, R.id.cl_return_time, "field 'clReturnTime'");
    view = finder.findRequiredView(source, R.id.cl_order_number, "field 'clOrderNumber'");
    target.clOrderNumber = finder.castView(view, R.id.cl_order_number, "field 'clOrderNumber'");
    view = finder.findRequiredView(source, R.id.cl_order_paytype, "field 'clOrderPaytype'");
    target.clOrderPaytype = finder.castView(view, R.id.cl_order_paytype, "field 'clOrderPaytype'");
    view = finder.findRequiredView(source, R.id.order_star, "field 'orderStar'");
    // orderStar is cast to XLHRatingBar, the cl rows to CustomLayout and lin, llPackage and llName
    // to LinearLayout. castView checks each one against the type of the field it is assigned to.
    target.orderStar = finder.castView(view, R.id.order_star, "field 'orderStar'");
    view = finder.findRequiredView(source, R.id.miaoshu, "field 'miaoshu'");
    target.miaoshu = finder.castView(view, R.id.miaoshu, "field 'miaoshu'");
    view = finder.findRequiredView(source, R.id.mycomment, "field 'mycomment'");
    target.mycomment = finder.castView(view, R.id.mycomment, "field 'mycomment'");
    view = finder.findRequiredView(source, R.id.lin, "field 'lin'");
    target.lin = finder.castView(view, R.id.lin, "field 'lin'");
    view = finder.findRequiredView(source, R.id.cl_sdew_total, "field 'clSdewTotal'");
    target.clSdewTotal = finder.castView(view, R.id.cl_sdew_total, "field 'clSdewTotal'");
    view = finder.findRequiredView(source, R.id.cl_package_money, "field 'clPackageMoney'");
    target.clPackageMoney = finder.castView(view, R.id.cl_package_money, "field 'clPackageMoney'");
    view = finder.findRequiredView(source, R.id.cl_standard_money, "field 'clStandardMoney'");
    target.clStandardMoney = finder.castView(view, R.id.cl_standard_money, "field 'clStandardMoney'");
    view = finder.findRequiredView(source, R.id.tv_package_name, "field 'tvPackageName'");
    target.tvPackageName = finder.castView(view, R.id.tv_package_name, "field 'tvPackageName'");
    view = finder.findRequiredView(source, R.id.tv_package_money, "field 'tvPackageMoney'");
    target.tvPackageMoney = finder.castView(view, R.id.tv_package_money, "field 'tvPackageMoney'");
    view = finder.findRequiredView(source, R.id.ll_package, "field 'llPackage'");
    target.llPackage = finder.castView(view, R.id.ll_package, "field 'llPackage'");
    view = finder.findRequiredView(source, R.id.rl_package, "field 'rlPackage'");
    target.rlPackage = finder.castView(view, R.id.rl_package, "field 'rlPackage'");
    view = finder.findRequiredView(source, R.id.cl_hc, "field 'clHc'");
    target.clHc = finder.castView(view, R.id.cl_hc, "field 'clHc'");
    view = finder.findRequiredView(source, R.id.cl_discount_money, "field 'clDiscountMoney'");
    target.clDiscountMoney = finder.castView(view, R.id.cl_discount_money, "field 'clDiscountMoney'");
    view = finder.findRequiredView(source, R.id.cl_base_price, "field 'clBasePrice'");
    target.clBasePrice = finder.castView(view, R.id.cl_base_price, "field 'clBasePrice'");
    view = finder.findRequiredView(source, R.id.cl_stop_return_money, "field 'clStopReturnMoney'");
    target.clStopReturnMoney = finder.castView(view, R.id.cl_stop_return_money, "field 'clStopReturnMoney'");
    view = finder.findRequiredView(source, R.id.cl_stop_return_money_back, "field 'clStopReturnMoneyBack'");
    target.clStopReturnMoneyBack = finder.castView(view, R.id.cl_stop_return_money_back, "field 'clStopReturnMoneyBack'");
    // The title-bar views back, title, right and rightTitle are looked up in the same source as
    // the order rows. They must therefore sit in the same layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle'");
    target.rightTitle = finder.castView(view, R.id.right_title, "field 'rightTitle'");
    view = finder.findRequiredView(source, R.id.iv_open_pocket, "field 'ivOpenPocket'");
    target.ivOpenPocket = finder.castView(view, R.id.iv_open_pocket, "field 'ivOpenPocket'");
    view = finder.findRequiredView(source, R.id.ll_name, "field 'llName'");
    target.llName = finder.castView(view, R.id.ll_name, "field 'llName'");
  }

  /**
   * Nulls every field that bind set, in the same order, and leaves the views themselves untouched.
   * Calling it twice only writes null again. Any later use of these fields on target, such as a
   * network callback that lands after unbind, will find null.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.address = null;
    target.status = null;
    target.shifumoney = null;
    target.shifu = null;
    target.clDayTimes = null;
    target.clDayMoney = null;
    target.clCarOnMoney = null;
    target.clCarOffMoney = null;
    target.clDiscountAmount = null;
    target.fuwu = null;
    target.clPayMoney = null;
    target.suodan = null;
    target.clAddTime = null;
    target.clReturnTime = null;
    target.clOrderNumber = null;
    target.clOrderPaytype = null;
    target.orderStar = null;
    target.miaoshu = null;
    target.mycomment = null;
    target.lin = null;
    target.clSdewTotal = null;
    target.clPackageMoney = null;
    target.clStandardMoney = null;
    target.tvPackageName = null;
    target.tvPackageMoney = null;
    target.llPackage = null;
    target.rlPackage = null;
    target.clHc = null;
    target.clDiscountMoney = null;
    target.clBasePrice = null;
    target.clStopReturnMoney = null;
    target.clStopReturnMoneyBack = null;
    target.back = null;
    target.title = null;
    target.right = null;
    target.rightTitle = null;
    target.ivOpenPocket = null;
    target.llName = null;
  }
}
