/*
 * A RecyclerView adapter base that binds a list of T into rows inflated from one layout and,
 * optionally, shows a single placeholder row when the list is null or empty. getItemCount and
 * getItemViewType together decide the empty case: with placeholder support on and no data, the
 * count is 1 and the type is -1, which onCreateViewHolder turns into a MyEmptyHolder from the
 * no-data layout that onBindViewHolder fills with imgId and text. Otherwise subclasses fill each
 * row in setValues. ViewHolder caches findViewById results per id.
 */
package com.mitavik.weichuxing.base;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.myinterface.ListViewOnclickInterFace;

import java.util.ArrayList;

/**
 * 类描述：建立recycleView 的基类适配器
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {

    /**
     * RecyclerView.Adapter's default view type is 0, so -1 cannot clash with ordinary rows.
     */
    private static final int VIEW_TYPE = -1;
    @DrawableRes
    int imgId;
    CharSequence text;
    /**
     * Defaults to true, so an empty list shows the placeholder unless it is turned off.
     */
    boolean isSuppertNodata = true;
    ListViewOnclickInterFace in;

    public void setIn(ListViewOnclickInterFace in) {
        this.in = in;
    }
    public ListViewOnclickInterFace getIn() {
        return in;
    }

    public int layoutId;
    public ArrayList<T> list;

    public BaseAdapter(ArrayList<T> list, int layoutId) {
        this.list = list;
        this.layoutId = layoutId;
    }

    public void setSuppertNodata(boolean suppertNodata) {
        isSuppertNodata = suppertNodata;
    }

    /**
     * Setting placeholder text also turns placeholder support back on; returns this so calls can
     * be chained.
     */
    public BaseAdapter setNoDataText(CharSequence text) {
        this.text = text;
        this.isSuppertNodata = true;
        return this;
    }

    public BaseAdapter setNoDataImg(@DrawableRes int imgId) {
        this.imgId = imgId;
        this.isSuppertNodata = true;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ViewHolder holder;
        // Both checks are needed, since support can be switched off between the type and holder
        // calls.
        if (VIEW_TYPE == viewType && isSuppertNodata) {
            View v = layoutInflater.inflate(R.layout.view_recyclerview_no_data, parent, false);
            holder = new MyEmptyHolder(v);
        } else {
            View v = layoutInflater.inflate(layoutId, parent, false);
            holder = new ViewHolder(v);
        }
        return holder;
    }

    public static class MyEmptyHolder extends ViewHolder {
        public MyEmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 给每一个item付值
     *
     * @param holder
     * @param t
     */
    public abstract void setValues(ViewHolder holder, T t, int position);

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder instanceof MyEmptyHolder) {
            ImageView noDataImg = (ImageView) holder.getView(R.id.iv_img);
            // imgId and text keep their defaults of 0 and null if they were never set.
            noDataImg.setImageResource(imgId);
            TextView noDataText = (TextView) holder.getView(R.id.tv_text);
            noDataText.setText(text);
        } else {
            // position indexes list directly; this branch is reached only for real rows, e.g. a
            // list of 3 gives positions 0 to 2.
            setValues(holder, list.get(position), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isSuppertNodata && (list == null || list.size() <= 0) ? VIEW_TYPE : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Examples: a null or empty list gives 1 with support on and 0 with it off; a list of 5
        // gives 5.
        return list == null || list.size() == 0 ? isSuppertNodata ? 1 : 0 : list.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private SparseArray<View> views;

        public ViewHolder(View itemView) {
            super(itemView);
            views = new SparseArray<View>();
        }

        /**
         * A missing view is stored as null, so later calls for that id repeat the lookup.
         */
        public View getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return view;
        }

        public ViewHolder setText(int viewId, CharSequence text) {
            // Throws ClassCastException if the id does not refer to a TextView.
            TextView view = (TextView) getView(viewId);
            view.setText(text);
            return this;
        }
    }


}
