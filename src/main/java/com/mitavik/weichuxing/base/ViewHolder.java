/*
 * Caches the child views of one inflated list row. get either inflates the layout and stores a new
 * holder in the row's tag, or reads back the holder that a recycled row already carries. getView
 * looks each id up once with findViewById and serves later calls from a SparseArray. setText
 * returns the holder so calls can be chained.
 */
package com.mitavik.weichuxing.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 类描述：ListView 通用的ViewHolder(存放在convertView的tag中)
 */
public class ViewHolder {
    private SparseArray<View> views;
    private View convertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        views = new SparseArray<View>();
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * convertView为空时加载布局，否则复用其中的ViewHolder
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // A recycled row is expected to carry a holder made by this class in its tag.
        return (ViewHolder) convertView.getTag();
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // An id that is not found caches null, so the lookup runs again on the next call.
            views.put(viewId, view);
        }
        return view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = (TextView) getView(viewId);
        view.setText(text);
        return this;
    }

    public View getConvertView() {
        return convertView;
    }
}
