package com.mitavik.weichuxing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.response.bean.CustomImageItem;
import com.mitavik.weichuxing.tools.ScreenUtils;

import java.util.List;

/**
 * 相册图片选择的网格适配器，isSelected的图片显示选中标记
 */
public class ImageGridAdapter extends BaseAdapter {
    private Context mContext;
    private List<CustomImageItem> mDataList;

    public ImageGridAdapter(Context context, List<CustomImageItem> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_image_grid, null);
            ImageView image = (ImageView) convertView.findViewById(R.id.iv_image_grid);
            ViewGroup.LayoutParams params = image.getLayoutParams();
            // Square cells, three to a row.
            params.width = ScreenUtils.getScreenWidth(mContext) / 3;
            params.height = params.width;
            image.setLayoutParams(params);
        }
        CustomImageItem item = mDataList.get(position);
        // Looked up again on every call, because no holder is stored and recycled views skip the
        // block above.
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_image_grid);
        ImageView select = (ImageView) convertView.findViewById(R.id.iv_image_grid_select);
        // The app icon stands in while loading and when the file cannot be loaded.
        Glide.with(mContext).load("file://" + item.sourcePath).placeholder(R.mipmap.app).error(R.mipmap.app).centerCrop().into(image);
        select.setImageResource(item.isSelected ? R.mipmap.invoice_icon_press : R.mipmap.invoice_icon_normal);
        return convertView;
    }
}
