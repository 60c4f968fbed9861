/*
 * Wires the twenty layout views of the authorization screen into the matching package-private
 * fields of BaseAuthorizeFragment, and clears them again later. ButterKnife.bind on the fragment
 * reaches bind, which resolves each view from the inflated layout by resource id and casts it to
 * the field's declared type. ButterKnife.unbind reaches unbind, which nulls the same fields. The
 * class has to sit in the fragment's package because the fields it assigns have no access
 * modifier.
 */
package com.mitavik.weichuxing.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mitavik.weichuxing.R;

/**
 * The type parameter lets the same binder fill any subclass of BaseAuthorizeFragment, since every
 * field it touches is declared on that base class.
 */
public class BaseAuthorizeFragment$$ViewBinder<T extends BaseAuthorizeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, which fails with the quoted field description if
   * the id is absent from the layout, so a layout without any one of these ids stops binding at
   * that view. castView then converts the found View to the field's type, for example a
   * LinearLayout for LLNoPassMessage. The single local view variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_no_pass_message, "field 'tvNoPassMessage'");
    target.tvNoPassMessage = finder.castView(view, R.id.tv_no_pass_message, "field 'tvNoPassMessage'");
    view = finder.findRequiredView(source, R.id.LL_no_pass_message, "field 'LLNoPassMessage'");
    target.LLNoPassMessage = finder.castView(view, R.id.LL_no_pass_message, "field 'LLNoPassMessage'");
    view = finder.findRequiredView(source, R.id.tv_identity_front_img_tip, "field 'tvIdentityFrontImgTip'");
    target.tvIdentityFrontImgTip = finder.castView(view, R.id.tv_identity_front_img_tip, "field 'tvIdentityFrontImgTip'");
    view = finder.findRequiredView(source, R.id.iv_identity_front_img, "field 'ivIdentityFrontImg'");
    target.ivIdentityFrontImg = finder.castView(view, R.id.iv_identity_front_img, "field 'ivIdentityFrontImg'");
    view = finder.findRequiredView(source, R.id.tv_identity_front_img, "field 'tvIdentityFrontImg'");
    target.tvIdentityFrontImg = finder.castView(view, R.id.tv_identity_front_img, "field 'tvIdentityFrontImg'");
    view = finder.findRequiredView(source, R.id.tv_people_and_identity_img_tip, "field 'tvPeopleAndIdentityImgTip'");
    target.tvPeopleAndIdentityImgTip = finder.castView(view, R.id.tv_people_and_identity_img_tip, "field 'tvPeopleAndIdentityImgTip'");
    view = finder.findRequiredView(source, R.id.iv_people_and_identity_img, "field 'ivPeopleAndIdentityImg'");
    target.ivPeopleAndIdentityImg = finder.castView(view, R.id.iv_people_and_identity_img, "field 'ivPeopleAndIdentityImg'");
    view = finder.findRequiredView(source, R.id.tv_people_and_identity_img, "field 'tvPeopleAndIdentityImg'");
    target.tvPeopleAndIdentityImg = finder.castView(view, R.id.tv_people_and_identity_img, "field 'tvPeopleAndIdentityImg'");
    view = finder.findRequiredView(source, R.id.iv_driving_licence_front_img, "field 'ivDrivingLicenceFrontImg'");
    target.ivDrivingLicenceFrontImg = finder.castView(view, R.id.iv_driving_licence_front_img, "field 'ivDrivingLicenceFrontImg'");
    view = finder.findRequiredView(source, R.id.tv_driving_licence_front_img, "field 'tvDrivingLicenceFrontImg'");
    target.tvDrivingLicenceFrontImg = finder.castView(view, R.id.tv_driving_licence_front_img, "field 'tvDrivingLicenceFrontImg'");
    view = finder.findRequiredView(source, R.id.iv_driving_licence_counterpart_img, "field 'ivDrivingLicenceCounterpartImg'");
    target.ivDrivingLicenceCounterpartImg = finder.castView(view, R.id.iv_driving_licence_counterpart_img, "field 'ivDrivingLicenceCounterpartImg'");
    view = finder.findRequiredView(source, R.id.tv_driving_licence_counterpart_img, "field 'tvDrivingLicenceCounterpartImg'");
    target.tvDrivingLicenceCounterpartImg = finder.castView(view, R.id.tv_driving_licence_counterpart_img, "field 'tvDrivingLicenceCounterpartImg'");
    view = finder.findRequiredView(source, R.id.iv_show_hide, "field 'ivShowHide'");
    target.ivShowHide = finder.castView(view, R.id.iv_show_hide, "field 'ivShowHide'");
    view = finder.findRequiredView(source, R.id.ll_show_hide, "field 'llShowHide'");
    target.llShowHide = finder.castView(view, R.id.ll_show_hide, "field 'llShowHide'");
    // recyclerView is only bound here; the fragment's initData gives it a two-column grid and the
    // attachment adapter.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'llBottomLayout'");
    target.llBottomLayout = finder.castView(view, R.id.ll_bottom_layout, "field 'llBottomLayout'");
    // sumbit is the view whose click runs validateData and then submitData in the fragment,
    // matched there on R.id.sumbit.
    view = finder.findRequiredView(source, R.id.sumbit, "field 'sumbit'");
    target.sumbit = finder.castView(view, R.id.sumbit, "field 'sumbit'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.tv_tip_bottom, "field 'tvTipBottom'");
    target.tvTipBottom = finder.castView(view, R.id.tv_tip_bottom, "field 'tvTipBottom'");
    view = finder.findRequiredView(source, R.id.tv_tip_error, "field 'tvTipError'");
    target.tvTipError = finder.castView(view, R.id.tv_tip_error, "field 'tvTipError'");
  }

  /**
   * Runs from ButterKnife.unbind in the fragment's onDestroyView and nulls exactly the fields bind
   * assigned, so the fragment keeps no view references after its hierarchy is destroyed. Any code
   * that touches these fields after that point meets null.
   */
  @Override public void unbind(T target) {
    target.tvNoPassMessage = null;
    target.LLNoPassMessage = null;
    target.tvIdentityFrontImgTip = null;
    target.ivIdentityFrontImg = null;
    target.tvIdentityFrontImg = null;
    target.tvPeopleAndIdentityImgTip = null;
    target.ivPeopleAndIdentityImg = null;
    target.tvPeopleAndIdentityImg = null;
    target.ivDrivingLicenceFrontImg = null;
    target.tvDrivingLicenceFrontImg = null;
    target.ivDrivingLicenceCounterpartImg = null;
    target.tvDrivingLicenceCounterpartImg = null;
    target.ivShowHide = null;
    target.llShowHide = null;
    target.recyclerView = null;
    target.llBottomLayout = null;
    target.sumbit = null;
    target.llTop = null;
    target.tvTipBottom = null;
    target.tvTipError = null;
  }
}
