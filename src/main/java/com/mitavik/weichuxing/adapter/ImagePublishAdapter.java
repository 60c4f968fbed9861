/*
 * Shows picked local images as square grid tiles, followed by an add tile while there are fewer
 * than maxSize images. getCount sizes the grid from the list. getView inflates each tile and uses
 * isShowAddItem to tell the add tile from an image tile. A delete tap removes the item from the
 * list, refreshes the grid and then calls RemoveDataListener. The constructor keeps the caller's
 * list itself, so the caller and the adapter see the same removals.
 */
package com.mitavik.weichuxing.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.response.bean.CustomImageItem;
import com.mitavik.weichuxing.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagePublishAdapter extends BaseAdapter {
    private Context mContext;
    private List<CustomImageItem> mDataList = new ArrayList<>();
    private RemoveDataListener mRemoveDataListener;
    /**
     * Read on every getCount and getItem call; the constructor sets it to 6.
     */
    private int maxSize;

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public ImagePublishAdapter(Context context, List<CustomImageItem> mDataList, RemoveDataListener mRemoveDataListener) {
        mContext = context;
        this.mDataList = mDataList;
        this.mRemoveDataListener = mRemoveDataListener;
        this.maxSize = 6;
    }
    @Override
    public int getCount() {
        // Worked: with maxSize 6 and 3 images there are 4 tiles, three images plus the add tile.
        // With 6 images there are exactly 6 tiles and no add tile. A null or empty list gives 1
        // tile, the add tile alone.
        return mDataList == null || mDataList.size() == 0 ? 1 : mDataList.size() == maxSize ? maxSize : mDataList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return mDataList != null && mDataList.size() == maxSize ? mDataList.get(position) :
                mDataList != null && (position - 1 >= 0 && position<=mDataList.size()) ? mDataList.get(position - 1) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on each call and convertView is not reused, hence the lint
        // suppression.
        View view =  View.inflate(mContext,R.layout.item_publish,null);
        ImageView imageIv = (ImageView) view.findViewById(R.id.item_grid_image);
        ImageView imageCha = (ImageView) view.findViewById(R.id.item_onclik);
        ViewGroup.LayoutParams params = imageIv.getLayoutParams();
        // Tile width is a third of the screen width and the height copies it, so every tile is
        // square.
        params.width = ScreenUtils.getScreenWidth(mContext)/3;
        params.height = params.width;
        imageIv.setLayoutParams(params);
        if(isShowAddItem(position)){
            imageIv.setImageResource(R.mipmap.feedback_icon_photo);
            imageIv.setBackgroundResource(R.color.bg_gray);
            imageIv.setScaleType(ImageView.ScaleType.FIT_XY);
            imageCha.setVisibility(View.GONE);
            //如果是加号
        }else{//如果是图片
            imageIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageCha.setVisibility(View.VISIBLE);
            // Image tiles are read directly by position, because the add tile sits after them at
            // index size.
            final CustomImageItem item = mDataList.get(position);
            Glide.with(mContext).load("file://"+item.sourcePath).placeholder(R.mipmap.app).error(R.mipmap.app).centerCrop().into(imageIv);
            imageCha.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the object captured at bind time, so the tapped image is the one
                    // removed even if positions have shifted since. The refresh drops the tile and
                    // can bring the add tile back.
                    mDataList.remove(item);
                    notifyDataSetChanged();
                    if(mRemoveDataListener!=null){
                        mRemoveDataListener.dataChange();
                    }
                }
            });
        }
        return view;
    }

    private boolean isShowAddItem(int position) {
        // The add tile is the one whose index equals the list size, e.g. position 3 with 3 images,
        // and a null list counts as size 0. When the list is full, getCount stops at maxSize, so
        // no position reaches size.
        int size =  mDataList == null ? 0 : mDataList.size();
        //如果是加号
        return position == size;
    }

    /**
     * Called after a delete tap has already removed the item and refreshed the grid.
     */
    public interface RemoveDataListener{
        public void dataChange();
    }
}
