/*
 * Binds the views of MainShortTimeFragment's layout to its fields. bind lets the parent binder
 * fill the inherited fields first, then looks up ten view ids in source and casts each to its
 * field's type. unbind clears the same ten fields after the parent clears its own.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.customview.MyViewPager;
import com.mitavik.weichuxing.customview.ScrollDownLayout;
import com.mitavik.weichuxing.customview.TimerTaskTextView;

public class MainShortTimeFragment$$ViewBinder<T extends MainShortTimeFragment> extends BaseMainFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs before the lookups below so the inherited fields are set first; unbind mirrors this
    // order.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description if the id is absent from source, so every
    // id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_using_car, "field 'ivUsingCar'");
    // castView converts the found view to the field's declared type, such as ImageView here.
    target.ivUsingCar = finder.castView(view, R.id.iv_using_car, "field 'ivUsingCar'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.scroll_down_layout, "field 'mScrollDownLayout'");
    target.mScrollDownLayout = finder.castView(view, R.id.scroll_down_layout, "field 'mScrollDownLayout'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ll_search_car, "field 'llSearchCar'");
    target.llSearchCar = finder.castView(view, R.id.ll_search_car, "field 'llSearchCar'");
    view = finder.findRequiredView(source, R.id.ttt_time, "field 'tttTime'");
    target.tttTime = finder.castView(view, R.id.ttt_time, "field 'tttTime'");
    view = finder.findRequiredView(source, R.id.tv_quxiao, "field 'tvQuxiao'");
    target.tvQuxiao = finder.castView(view, R.id.tv_quxiao, "field 'tvQuxiao'");
    view = finder.findRequiredView(source, R.id.framelayout, "field 'framelayout'");
    target.framelayout = finder.castView(view, R.id.framelayout, "field 'framelayout'");
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    target.rlMain = finder.castView(view, R.id.rl_main, "field 'rlMain'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Setting each field to null drops the fragment's hold on the old view tree, so it can be
    // released while the fragment object stays alive.
    target.ivUsingCar = null;
    target.vp = null;
    target.mScrollDownLayout = null;
    target.tvAddress = null;
    target.tvName = null;
    target.llSearchCar = null;
    target.tttTime = null;
    target.tvQuxiao = null;
    target.framelayout = null;
    target.rlMain = null;
  }
}
