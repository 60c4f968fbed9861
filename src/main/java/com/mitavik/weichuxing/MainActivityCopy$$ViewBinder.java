/*
 * Fetches each of six required views from the source by resource id, casts it to the field's type,
 * and stores it in the matching field of a MainActivityCopy target. unbind later sets the same six
 * fields back to null. bind only works after a layout containing all six ids has been set, because
 * each lookup is required: if an id is missing, the lookup fails instead of leaving the field
 * null.
 */
package com.mitavik.weichuxing;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class MainActivityCopy$$ViewBinder<T extends MainActivityCopy> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted text names the target field, so a failed lookup or cast reports which field
        // it was meant for.
        view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
        target.flContent = finder.castView(view,R.id.fl_content,"field 'flContent'");

        view = finder.findRequiredView(source, R.id.iv_person, "field 'ivPerson'");
        target.ivPerson= finder.castView(view, R.id.iv_person, "field 'ivPerson'");

        view = finder.findRequiredView(source, R.id.tl_tab,"field 'tlTab'");
        target.tlTab= finder.castView(view,R.id.tl_tab,"field 'tlTab'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
        target.ivSearch= finder.castView(view, R.id.iv_search, "field 'ivSearch'");
  
       view = finder.findRequiredView(source, R.id.content_frame, "field 'contentFrame'");
       target.contentFrame = finder.castView(view, R.id.content_frame, "field 'contentFrame'");

       view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
       target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");

    }
    /**
     * Nulling every bound field drops the activity's references to its views, so they are not kept
     * alive after unbinding.
     */
    @Override public void unbind(T target) {
        target.flContent = null;
        target.ivPerson = null;

        target.tlTab = null;
        target.ivSearch = null;
        
        target.contentFrame   =         null;

        target.mDrawerLayout  =        null;

    }
}
