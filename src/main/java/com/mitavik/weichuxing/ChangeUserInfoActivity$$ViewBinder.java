/*
 * Binds the views of ChangeUserInfoActivity's layout to its package-visible fields and releases
 * them again. bind fetches each view by id through the finder and casts it to the field's declared
 * type. unbind sets the same eleven fields back to null.
 */
package com.mitavik.weichuxing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mitavik.weichuxing.customview.CustomLayout;

public class ChangeUserInfoActivity$$ViewBinder<T extends com.mitavik.weichuxing.ChangeUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call requires the id to exist in source, and castView requires the
   * matching type. The quoted string names the field for ButterKnife's error message when either
   * check fails. The order of the lookups does not matter, because each result goes only into its
   * own field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = (ImageView) finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle'");
    target.rightTitle = (TextView) finder.castView(view, R.id.right_title, "field 'rightTitle'");
    view = finder.findRequiredView(source, R.id.cl_name, "field 'clName'");
    target.clName = (CustomLayout) finder.castView(view, R.id.cl_name, "field 'clName'");
    view = finder.findRequiredView(source, R.id.cl_sex, "field 'clSex'");
    target.clSex = (CustomLayout) finder.castView(view, R.id.cl_sex, "field 'clSex'");
    view = finder.findRequiredView(source, R.id.cl_birthday, "field 'clBirthday'");
    target.clBirthday = (CustomLayout) finder.castView(view, R.id.cl_birthday, "field 'clBirthday'");
    view = finder.findRequiredView(source, R.id.cl_qq, "field 'clQq'");
    target.clQq = (CustomLayout) finder.castView(view, R.id.cl_qq, "field 'clQq'");
    view = finder.findRequiredView(source, R.id.cl_email, "field 'clEmail'");
    target.clEmail = (CustomLayout) finder.castView(view, R.id.cl_email, "field 'clEmail'");
    view = finder.findRequiredView(source, R.id.cl_phone, "field 'clPhone'");
    target.clPhone = (CustomLayout) finder.castView(view, R.id.cl_phone, "field 'clPhone'");
    view = finder.findRequiredView(source, R.id.cl_card, "field 'clCard'");
    target.clCard = (CustomLayout) finder.castView(view, R.id.cl_card, "field 'clCard'");
    view = finder.findRequiredView(source, R.id.cl_invite, "field 'clInvite'");
    target.clInvite = (CustomLayout) finder.castView(view, R.id.cl_invite, "field 'clInvite'");
    view = finder.findRequiredView(source, R.id.tuichu, "field 'tuichu'");
    target.tuichu = (TextView) finder.castView(view, R.id.tuichu, "field 'tuichu'");
  }

  /**
   * Clears the eleven fields that bind set, so the activity stops referencing the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.right = null;
    target.rightTitle = null;
    target.clName = null;
    target.clSex = null;
    target.clBirthday = null;
    target.clQq = null;
    target.clEmail = null;
    target.clPhone = null;
    target.clCard = null;
    target.clInvite = null;
    target.tuichu = null;
  }
}
