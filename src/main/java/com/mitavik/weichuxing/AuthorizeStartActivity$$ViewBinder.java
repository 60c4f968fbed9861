/*
 * Binds AuthorizeStartActivity's annotated fields to views in its layout and sends clicks on both
 * authorize images to onViewClicked. findRequiredView takes a description used in the error raised
 * when an id is absent, and castView assigns the typed view. Each click goes through a
 * DebouncingOnClickListener, which ignores rapid repeat taps. unbind clears the same three fields
 * so the activity stops holding the views.
 */
package com.mitavik.weichuxing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AuthorizeStartActivity$$ViewBinder<T extends com.mitavik.weichuxing.AuthorizeStartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_fast_authorize, "field 'ivFastAuthorize' and method 'onViewClicked'");
    target.ivFastAuthorize = finder.castView(view, R.id.iv_fast_authorize, "field 'ivFastAuthorize'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_comment_authorize, "field 'ivCommentAuthorize' and method 'onViewClicked'");
    target.ivCommentAuthorize = finder.castView(view, R.id.iv_comment_authorize, "field 'ivCommentAuthorize'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The rejection reason view is bound without a click listener.
    view = finder.findRequiredView(source, R.id.tv_fast_track_nopass_reason, "field 'tvFastTrackNopassReason'");
    target.tvFastTrackNopassReason = finder.castView(view, R.id.tv_fast_track_nopass_reason, "field 'tvFastTrackNopassReason'");
  }

  @Override public void unbind(T target) {
    target.ivFastAuthorize = null;
    target.ivCommentAuthorize = null;
    target.tvFastTrackNopassReason = null;
  }
}
