/*
 * Connects BaseMainFragment's annotated view fields to the views of its inflated layout through
 * ButterKnife. bind looks up each id in source and casts it to the field's type, and unbind clears
 * the same eight fields. BaseMainFragment calls ButterKnife.bind after inflating and
 * ButterKnife.unbind in onDestroyView.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.TextureMapView;
import com.mitavik.weichuxing.R;

public class BaseMainFragment$$ViewBinder<T extends BaseMainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails here rather than leaving
   * a null field. The string names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = (TextureMapView) finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.iv_fresh, "field 'ivFresh'");
    target.ivFresh = (ImageView) finder.castView(view, R.id.iv_fresh, "field 'ivFresh'");
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan'");
    target.ivScan = (ImageView) finder.castView(view, R.id.iv_scan, "field 'ivScan'");
    view = finder.findRequiredView(source, R.id.iv_loaction, "field 'ivLoaction'");
    target.ivLoaction = (ImageView) finder.castView(view, R.id.iv_loaction, "field 'ivLoaction'");
    view = finder.findRequiredView(source, R.id.tv_use_car, "field 'tvUseCar'");
    target.tvUseCar = (TextView) finder.castView(view, R.id.tv_use_car, "field 'tvUseCar'");
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = (ImageView) finder.castView(view, R.id.iv_msg, "field 'ivMsg'");
    view = finder.findRequiredView(source, R.id.iv_persion, "field 'ivPersion'");
    target.ivPersion = (ImageView) finder.castView(view, R.id.iv_persion, "field 'ivPersion'");
    view = finder.findRequiredView(source, R.id.fl_layout, "field 'flLayout'");
    target.flLayout = (FrameLayout) finder.castView(view, R.id.fl_layout, "field 'flLayout'");
  }

  /**
   * Clearing the fields drops the references to the destroyed view hierarchy, so nothing here
   * should be used again until the next bind.
   */
  @Override public void unbind(T target) {
    target.mapView = null;
    target.ivFresh = null;
    target.ivScan = null;
    target.ivLoaction = null;
    target.tvUseCar = null;
    target.ivMsg = null;
    target.ivPersion = null;
    target.flLayout = null;
  }
}
