/*
 * RecyclerView adapter for a grid of up to MAX_SIZE picked photos followed by an add tile. The
 * list given to the constructor is used directly, so deleting here changes the caller's list.
 * getItemCount counts one extra position for the add tile until the list is full, and
 * isShowAddItem treats the position equal to the list size as that tile. onBindViewHolder shows
 * either the add icon or a thumbnail with a delete button; this adapter never adds items itself,
 * and image taps go to the OnClick listener with the position.
 */
package com.mitavik.weichuxing.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.response.bean.CustomImageItem;

import java.util.ArrayList;

/**
 * 启动授权相册适配器
 */
public class AuthorizeAdapter extends RecyclerView.Adapter<AuthorizeAdapter.ViewHolder> {

    /**
     * Public, static and not final, so a change to it affects every instance.
     */
    public static int MAX_SIZE = 4;
    private ArrayList<CustomImageItem> mDataList = new ArrayList<CustomImageItem>();

    public void setmOnClick(OnClick mOnClick) {
        this.mOnClick = mOnClick;
    }

    private OnClick mOnClick;

    /**
     * A null argument keeps the empty list created at the field.
     */
    public AuthorizeAdapter(ArrayList<CustomImageItem> data) {
        if (data != null)
            this.mDataList = data;
    }

    @Override
    public AuthorizeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_authorize, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ImageView ivSupportOne = (ImageView) holder.getView(R.id.iv_support_one);
        final ImageView ivDelete = (ImageView) holder.getView(R.id.iv_delete);
        // Tapping either the add tile or a thumbnail calls takePhoto with the position captured at
        // bind time.
        ivSupportOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnClick != null) {
                    mOnClick.takePhoto(position);
                }
            }
        });
        // The position equal to the list size is the add tile: it shows the add icon and hides the
        // delete button.
        if (isShowAddItem(position)) {
            ivSupportOne.setImageResource(R.mipmap.authentication_img_assistant_more);
            ivDelete.setVisibility(View.GONE);
        } else {
            final CustomImageItem item = mDataList.get(position);
            ivDelete.setVisibility(View.VISIBLE);
            Glide.with(MyAppcation.getMyAppcation()).load("file://" + item.sourcePath).placeholder(R.mipmap.authentication_img_assistant_more).error(R.mipmap.authentication_img_assistant_more).
                    into(ivSupportOne);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is removed by reference, not by position, and notifyDataSetChanged
                    // rebinds every row so positions and the add tile shift, e.g. deleting one of
                    // 4 photos leaves 3 thumbnails plus the add tile.
                    mDataList.remove(item);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For a non-null list, MAX_SIZE photos give MAX_SIZE positions with no add tile, and fewer
        // give size+1, e.g. 2 photos give 3 positions with the last as the add tile.
        return mDataList == null && mDataList.size() == 0 ? 1 : mDataList.size() == MAX_SIZE ? MAX_SIZE : mDataList.size() + 1;
    }

    private boolean isShowAddItem(int position) {
        // When the list is full, position MAX_SIZE is never bound, so no add tile appears.
        return position == (mDataList == null ? 0 : mDataList.size());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Looks the view up with findViewById on each call and casts it to TextView.
         */
        public void setText(int res, CharSequence str) {
            TextView tt = ((TextView) itemView.findViewById(res));
            tt.setText(str);
        }

        public View getView(int res) {
            return itemView.findViewById(res);
        }
    }

    public static interface OnClick {
        public void takePhoto(int position);
    }
}
