/*
 * Copies views from a layout into AboutOurSelfActivity's five bound fields and clears them again.
 * bind looks up each id with findRequiredView, which fails with an error naming the field if the
 * id is absent. It then casts the view to the field's declared type. unbind sets every field back
 * to null so the activity no longer refers to the views.
 */
package com.mitavik.weichuxing;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mitavik.weichuxing.customview.CustomLayout;

public class AboutOurSelfActivity$$ViewBinder<T extends AboutOurSelfActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * The description string passed to each call only appears in the error raised when a view is
     * missing or has the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
        target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
        view = finder.findRequiredView(source, R.id.cl_gzh, "field 'clGzh'");
        target.clGzh = finder.castView(view, R.id.cl_gzh, "field 'clGzh'");
        view = finder.findRequiredView(source, R.id.cl_check_app, "field 'clCheckApp'");
        target.clCheckApp = finder.castView(view, R.id.cl_check_app, "field 'clCheckApp'");
        view = finder.findRequiredView(source, R.id.cl_connect_us, "field 'clConnectUs'");
        target.clConnectUs = finder.castView(view, R.id.cl_connect_us, "field 'clConnectUs'");
        view = finder.findRequiredView(source, R.id.cl_comment, "field 'clComment'");
        target.clComment = finder.castView(view, R.id.cl_comment, "field 'clComment'");
    }

    @Override public void unbind(T target) {
        target.tvText = null;
        target.clGzh = null;
        target.clCheckApp = null;
        target.clConnectUs = null;
        target.clComment = null;
    }
}
