package com.mitavik.weichuxing.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.response.bean.CustomImageItem;

import java.util.ArrayList;

/**
 * 图片预览的ViewPager适配器。列表可以是本地图片CustomImageItem，也可以是图片地址String
 */
public class ShowImageAdapder extends PagerAdapter {
    private ArrayList<?> list;
    private Context context;

    public ShowImageAdapder(ArrayList<?> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the ImageView itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Object item = list.get(position);
        // A null element becomes the text "null", and a String element passes through unchanged.
        String path = item instanceof CustomImageItem ? "file://" + ((CustomImageItem) item).sourcePath : String.valueOf(item);
        Glide.with(context).load(path).placeholder(R.mipmap.app).error(R.mipmap.app).into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView in instantiateItem; the view is not kept for reuse.
        container.removeView((View) object);
    }
}
