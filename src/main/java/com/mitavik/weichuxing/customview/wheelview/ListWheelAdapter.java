/*
 * WheelAdapter backed by a list of strings; every call reads straight from the list it was given.
 */
package com.mitavik.weichuxing.customview.wheelview;

import java.util.List;

/**
 * 以字符串列表为数据的WheelAdapter
 */
public class ListWheelAdapter implements WheelAdapter {
    private List<String> items;

    public ListWheelAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public String getItem(int index) {
        return items.get(index);
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int getMaximumLength() {
        // Length of the longest item in characters; an empty list gives 0.
        int max = 0;
        for (String item : items) {
            max = Math.max(max, item.length());
        }
        return max;
    }
}
