/*
 * Opens a swipeable image preview at the position given in the intent. It shows a CustomImageItem
 * list under "list" when the caller provides one, and otherwise a string list under "mData".
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.mitavik.weichuxing.adapter.ShowImageAdapder;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.response.bean.CustomImageItem;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class ShowImageActivity extends BaseActivity {
    private ViewPager pager;
    private ShowImageAdapder adapter;
    private int currentPosition;
    private ArrayList<String> mData;
    private ArrayList<CustomImageItem> mDataList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom);
    }

    @Override
    public void initView() {
        pager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    public void initData() {
        setMyTitle("预览");
        currentPosition = getIntent().getIntExtra("position", 0);
        mDataList = getIntent().getParcelableArrayListExtra("list");
        mData = getIntent().getStringArrayListExtra("mData");
        // The item list wins when both extras are present; with neither, the adapter is built from
        // a null string list.
        if (mDataList!=null) {
            adapter = new ShowImageAdapder(mDataList, this);
        }else {
            adapter = new ShowImageAdapder(mData, this);
        }
        pager.setAdapter(adapter);
        // A missing "position" extra defaults to 0, the first image.
        pager.setCurrentItem(currentPosition);
    }

    @Override
    public void initEvent() {

    }

}
