/*
 * Feeds a RecyclerView with up to MAX_SIZE picked photos plus a trailing add cell while there is
 * room. isShowAddItem marks the cell just past the last photo, and onBindViewHolder either draws
 * that cell or loads the photo from its file path. Taps go out through OnClick: any cell asks for
 * a photo at its position, and a delete icon removes its photo, rebinds and calls delete().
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

public class ShortTimeStopCarUpImgAdapter extends RecyclerView.Adapter<ShortTimeStopCarUpImgAdapter.ViewHolder> {

    /**
     * The constructor replaces this with the list it is given, so deletions here change the
     * caller's own list.
     */
    private ArrayList<CustomImageItem> mDataList = new ArrayList<>();
    private OnClick mOnClick;
    public static int MAX_SIZE = 2;

    public ShortTimeStopCarUpImgAdapter(ArrayList<CustomImageItem> dataList) {
        if (dataList != null) {
            mDataList = dataList;
        }
    }

    public void setmOnClick(OnClick onClick) {
        this.mOnClick = onClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_short_time_stop_car_up_img, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ShortTimeStopCarUpImgAdapter.ViewHolder holder, final int position) {
        ImageView iv_support_one = (ImageView) holder.getView(R.id.iv_support_one);
        ImageView iv_delete = (ImageView) holder.getView(R.id.iv_delete);
        // The add cell and the photo cells get the same listener, so the host receives only the
        // bound position and must work out which kind of cell was tapped.
        iv_support_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClick != null)
                    mOnClick.takePhoto(position);
            }
        });
        if (isShowAddItem(position)) {
            iv_support_one.setImageResource(R.mipmap.return_img_park_2);
            iv_delete.setVisibility(View.GONE);
        } else {
            final CustomImageItem item = mDataList.get(position);
            iv_delete.setVisibility(View.VISIBLE);
            Glide.with(MyAppcation.getMyAppcation())
                    .load("file://" + item.sourcePath)
                    .placeholder(R.mipmap.return_img_park_2)
                    .error(R.mipmap.return_img_park_2)
                    .into(iv_support_one);
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The photo is removed by object rather than by the captured position, and
                    // notifyDataSetChanged rebinds every cell so the positions held by the
                    // listeners are refreshed.
                    mDataList.remove(item);
                    ShortTimeStopCarUpImgAdapter.this.notifyDataSetChanged();
                    if (mOnClick != null) {
                        mOnClick.delete();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For a non-null list there is one cell per photo plus the add cell until the list reaches
        // MAX_SIZE: with MAX_SIZE 2, sizes 0, 1 and 2 give 1, 2 and 2 cells.
        return mDataList == null && mDataList.size() == 0 ? 1 : mDataList.size() == MAX_SIZE ? MAX_SIZE : mDataList.size() + 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void setText(int ids, CharSequence text) {
            TextView tt = (TextView) itemView.findViewById(ids);
            tt.setText(text);
        }

        public View getView(int ids) {

            return itemView.findViewById(ids);
        }

    }

    private boolean isShowAddItem(int position) {
        // This is true at the position equal to the photo count, such as position 1 when one photo
        // is held; when the list is full, that position lies past the item count.
        return position == (mDataList == null ? 0 : mDataList.size());
    }

    public interface OnClick {
        void takePhoto(int pos);

        void delete();
    }
}
