/*
 * Connects the views of the car info layout to the fields of a BigCustomerCarInfoFragment and
 * wires three of them to its onClick. bind looks each view up by its resource id in source, casts
 * it to the field's type and stores it on target. unbind later clears every field that bind set.
 * The fragment calls ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so
 * the fields are usable only between those two calls.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitavik.weichuxing.R;

/**
 * The bound T lets this binder fill the package-private fields of the fragment or of any subclass
 * of it.
 */
public class BigCustomerCarInfoFragment$$ViewBinder<T extends com.mitavik.weichuxing.fragment.BigCustomerCarInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view passed from onCreateView. The single local view holds each
   * lookup result so that it can be cast into a field and, for clickable ids, also given a
   * listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is absent from source, and its error
    // message names the quoted description. A layout that lacks any of these ids therefore stops
    // binding at that point instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_guli_money_left, "field 'tvGuliMoneyLeft'");
    // castView converts the found View to the field's declared type, so a widget of the wrong
    // class also fails here rather than later when it is used.
    target.tvGuliMoneyLeft = finder.castView(view, R.id.tv_guli_money_left, "field 'tvGuliMoneyLeft'");
    view = finder.findRequiredView(source, R.id.tv_guli_money_right, "field 'tvGuliMoneyRight'");
    target.tvGuliMoneyRight = finder.castView(view, R.id.tv_guli_money_right, "field 'tvGuliMoneyRight'");
    view = finder.findRequiredView(source, R.id.rl_guli_money, "field 'rlGuliMoney'");
    target.rlGuliMoney = finder.castView(view, R.id.rl_guli_money, "field 'rlGuliMoney'");
    view = finder.findRequiredView(source, R.id.tv_car_number, "field 'tvCarNumber'");
    target.tvCarNumber = finder.castView(view, R.id.tv_car_number, "field 'tvCarNumber'");
    view = finder.findRequiredView(source, R.id.tv_genre_name, "field 'tvGenreName'");
    target.tvGenreName = finder.castView(view, R.id.tv_genre_name, "field 'tvGenreName'");
    view = finder.findRequiredView(source, R.id.tv_car_seat, "field 'tvCarSeat'");
    target.tvCarSeat = finder.castView(view, R.id.tv_car_seat, "field 'tvCarSeat'");
    view = finder.findRequiredView(source, R.id.iv_dianliang, "field 'ivDianliang'");
    target.ivDianliang = finder.castView(view, R.id.iv_dianliang, "field 'ivDianliang'");
    view = finder.findRequiredView(source, R.id.tv_dianliang, "field 'tvDianliang'");
    target.tvDianliang = finder.castView(view, R.id.tv_dianliang, "field 'tvDianliang'");
    view = finder.findRequiredView(source, R.id.tv_endurance, "field 'tvEndurance'");
    target.tvEndurance = finder.castView(view, R.id.tv_endurance, "field 'tvEndurance'");
    view = finder.findRequiredView(source, R.id.tv_cost, "field 'tvCost'");
    target.tvCost = finder.castView(view, R.id.tv_cost, "field 'tvCost'");
    view = finder.findRequiredView(source, R.id.ll_cost, "field 'llCost'");
    target.llCost = finder.castView(view, R.id.ll_cost, "field 'llCost'");
    view = finder.findRequiredView(source, R.id.tv_network_money, "field 'tvNetworkMoney'");
    target.tvNetworkMoney = finder.castView(view, R.id.tv_network_money, "field 'tvNetworkMoney'");
    view = finder.findRequiredView(source, R.id.ll_network_money, "field 'llNetworkMoney'");
    target.llNetworkMoney = finder.castView(view, R.id.ll_network_money, "field 'llNetworkMoney'");
    view = finder.findRequiredView(source, R.id.ll_send_car, "field 'llSendCar'");
    target.llSendCar = finder.castView(view, R.id.ll_send_car, "field 'llSendCar'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.iv_upload_order_car_img, "field 'ivUploadOrderCarImg'");
    target.ivUploadOrderCarImg = finder.castView(view, R.id.iv_upload_order_car_img, "field 'ivUploadOrderCarImg'");
    view = finder.findRequiredView(source, R.id.ll_remark, "field 'llRemark'");
    target.llRemark = finder.castView(view, R.id.ll_remark, "field 'llRemark'");
    // The descriptions for the clickable views name both the field and onClick because one lookup
    // serves both bindings.
    view = finder.findRequiredView(source, R.id.tv_car_address, "field 'tvCarAddress' and method 'onClick'");
    target.tvCarAddress = finder.castView(view, R.id.tv_car_address, "field 'tvCarAddress'");
    // DebouncingOnClickListener drops further clicks until a re-enable task it posts has run, so
    // rapid taps reach target.onClick once. target is final so that this anonymous class can
    // capture it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed through so that onClick can switch on its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.iv_car_genre_img, "field 'ivCarGenreImg'");
    target.ivCarGenreImg = finder.castView(view, R.id.iv_car_genre_img, "field 'ivCarGenreImg'");
    view = finder.findRequiredView(source, R.id.rel_subscribe, "field 'relSubscribe' and method 'onClick'");
    target.relSubscribe = finder.castView(view, R.id.rel_subscribe, "field 'relSubscribe'");
    // Uses the same forwarding as the address view; onClick tells the three views apart only by
    // their ids.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // vLine is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.rel_usecar, "field 'relUsecar' and method 'onClick'");
    target.relUsecar = finder.castView(view, R.id.rel_usecar, "field 'relUsecar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
    target.vBottom = view;
    view = finder.findRequiredView(source, R.id.ll_btn, "field 'llBtn'");
    target.llBtn = finder.castView(view, R.id.ll_btn, "field 'llBtn'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
  }

  /**
   * Clears every field that bind assigned, so the fragment holds no view references after its view
   * is destroyed. The click listeners set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvGuliMoneyLeft = null;
    target.tvGuliMoneyRight = null;
    target.rlGuliMoney = null;
    target.tvCarNumber = null;
    target.tvGenreName = null;
    target.tvCarSeat = null;
    target.ivDianliang = null;
    target.tvDianliang = null;
    target.tvEndurance = null;
    target.tvCost = null;
    target.llCost = null;
    target.tvNetworkMoney = null;
    target.llNetworkMoney = null;
    target.llSendCar = null;
    target.tvRemark = null;
    target.ivUploadOrderCarImg = null;
    target.llRemark = null;
    target.tvCarAddress = null;
    target.bottom = null;
    target.llTop = null;
    target.ivCarGenreImg = null;
    target.relSubscribe = null;
    target.vLine = null;
    target.relUsecar = null;
    target.tvStatus = null;
    target.vBottom = null;
    target.llBtn = null;
    target.layout = null;
  }
}
