/*
 * Base adapter for ListView and GridView that holds the data list, the host Activity and one item
 * layout, and leaves filling each row to subclasses. getView gets a new or recycled ViewHolder,
 * passes it with the item and position to setValues, and returns the holder's row view.
 */
package com.mitavik.weichuxing.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mitavik.weichuxing.myinterface.ListViewOnclickInterFace;

import java.util.ArrayList;

/**
 * 类描述：ListView、GridView 的基类适配器
 */
public abstract class MyBaseAdapter<T> extends android.widget.BaseAdapter {
    public ArrayList<T> list;
    public Activity activity;
    public int layoutId;
    /**
     * Click callback for subclasses to use. It stays null until setIn is called.
     */
    protected ListViewOnclickInterFace in;

    public MyBaseAdapter(ArrayList<T> list, Activity activity, int layoutId) {
        this.list = list;
        this.activity = activity;
        this.layoutId = layoutId;
    }

    public void setIn(ListViewOnclickInterFace in) {
        this.in = in;
    }

    /**
     * 给每一个item付值
     */
    public abstract void setValues(ViewHolder holder, T t, int position);

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is never asked for a row.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(activity, convertView, parent, layoutId);
        setValues(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
