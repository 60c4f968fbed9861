package com.mitavik.weichuxing.customview.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * The adapter interface for wheel items
 */
public interface WheelViewAdapter {
	/**
	 * 在控件可见的地方返回项目
	 * @param index the item index
	 * @param convertView 使用重用视图，如果它是空的，那么它是空的
	 * @param parent The parent (wheel) view
	 * @return View 项目视图或空
	 */
	View getItem(int index, View convertView, ViewGroup parent);
	
	/**
	 * 此方法应该返回对包装器控件中其余的空空间
	 * @param convertView 使用重用视图，如果它是空的，那么它是空的
	 * @param parent The parent (wheel) view
	 * @return View 项目视图或空
	 */
	View getEmptyItem(View convertView, ViewGroup parent);
	
	/**
	 * 返回项目的计数
	 * @return 项数
	 */
	int getItemsCount();
	
	/**
	 * 注册一个观察者到适配器
	 * @param observer 要注册的观察者
	 */
	void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * Unregisters an observer from the adapter
	 * 
	 * @param observer 要注销的观察者
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
