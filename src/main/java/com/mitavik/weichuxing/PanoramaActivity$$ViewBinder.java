/*
 * Binds the nine view fields of PanoramaActivity from the source's view tree and nulls them on
 * unbind, under ButterKnife's ViewBinder contract.
 */
package com.mitavik.weichuxing;

import android.view.View;

import butterknife.ButterKnife;

public class PanoramaActivity$$ViewBinder<T extends PanoramaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_no_img, "field 'ivNoImg'");
    target.ivNoImg = finder.castView(view, R.id.iv_no_img, "field 'ivNoImg'");
    view = finder.findRequiredView(source, R.id.dots_ll, "field 'dotsLl'");
    target.dotsLl = finder.castView(view, R.id.dots_ll, "field 'dotsLl'");
    view = finder.findRequiredView(source, R.id.tv_car_number, "field 'tvCarNumber'");
    target.tvCarNumber = finder.castView(view, R.id.tv_car_number, "field 'tvCarNumber'");
    view = finder.findRequiredView(source, R.id.tv_car_address, "field 'tvCarAddress'");
    target.tvCarAddress = finder.castView(view, R.id.tv_car_address, "field 'tvCarAddress'");
    view = finder.findRequiredView(source, R.id.textView7, "field 'textView7'");
    target.textView7 = finder.castView(view, R.id.textView7, "field 'textView7'");
    view = finder.findRequiredView(source, R.id.tv_from_people, "field 'tvFromPeople'");
    target.tvFromPeople = finder.castView(view, R.id.tv_from_people, "field 'tvFromPeople'");
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'llLayout'");
    target.llLayout = finder.castView(view, R.id.ll_layout, "field 'llLayout'");
    view = finder.findRequiredView(source, R.id.iv_is_auth, "field 'ivIsAuth'");
    target.ivIsAuth = finder.castView(view, R.id.iv_is_auth, "field 'ivIsAuth'");
    view = finder.findRequiredView(source, R.id.guide_dialog_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.guide_dialog_viewpager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.ivNoImg = null;
    target.dotsLl = null;
    target.tvCarNumber = null;
    target.tvCarAddress = null;
    target.textView7 = null;
    target.tvFromPeople = null;
    target.llLayout = null;
    target.ivIsAuth = null;
    target.viewPager = null;
  }
}
