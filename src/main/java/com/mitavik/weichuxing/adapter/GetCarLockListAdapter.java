/*
 * Lists parking-space locks, each row showing a space number and an action label. The label's
 * text, colours and background depend on the lock status. Only status 1 makes the label clickable.
 * The click hands the record to the OnDownCarLock listener registered through setmOnDownCarLock.
 */
package com.mitavik.weichuxing.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.base.MyBaseAdapter;
import com.mitavik.weichuxing.base.ViewHolder;
import com.mitavik.weichuxing.response.bean.ResponseGetCarLockList;

import java.util.ArrayList;

public class GetCarLockListAdapter extends MyBaseAdapter<ResponseGetCarLockList
        .ResponseGetCarLockBean> {

    public GetCarLockListAdapter(ArrayList<ResponseGetCarLockList.ResponseGetCarLockBean> list,
                                 Activity activity, int layout) {
        super(list, activity, layout);
    }

    /**
     * Callback for the unlock action. It receives the record of the row whose label was tapped.
     */
    public interface OnDownCarLock {
        void ownCarLock(ResponseGetCarLockList.ResponseGetCarLockBean o);
    }

    /**
     * May remain null. Until a listener is set, taps on the unlock label do nothing.
     */
    OnDownCarLock mOnDownCarLock;

    public void setmOnDownCarLock(OnDownCarLock mOnDownCarLock) {
        this.mOnDownCarLock = mOnDownCarLock;
    }

    @Override
    public void setValues(final ViewHolder holder, final ResponseGetCarLockList.ResponseGetCarLockBean
            responseGetCarLockBean, int position) {
        holder.setText(R.id.tv_space_num, responseGetCarLockBean.getSpace_num() + "号");
        TextView tvOpeart = (TextView) holder.getView(R.id.tv_opeart);
        // The listener is cleared first so that a holder previously bound to a status-1 record
        // stops firing the unlock callback once it is rebound with another status.
        tvOpeart.setOnClickListener(null);
        switch (responseGetCarLockBean.getStatus()) {
            // Status 1 shows the white "开锁" (unlock) button and is the only case that attaches a
            // click listener.
            case 1:
                tvOpeart.setText("开锁");
                tvOpeart.setTextColor(ContextCompat.getColor(activity, R.color.white_text_color));
                tvOpeart.setBackgroundResource(R.drawable.onclickbackground1);
                tvOpeart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnDownCarLock != null) {
                            mOnDownCarLock.ownCarLock(responseGetCarLockBean);
                        }
                    }
                });
                break;
            case 2:
                tvOpeart.setText("占用");
                tvOpeart.setTextColor(ContextCompat.getColor(activity, R.color.white_text_color));
                tvOpeart.setBackgroundResource(R.drawable.item_car_lock_btn_gray);
                break;
            case 3:
                tvOpeart.setText("故障");
                tvOpeart.setTextColor(ContextCompat.getColor(activity, R.color.gray_text_color));
                // Passing 0 removes the background, so status 3 and unknown statuses show plain
                // gray text.
                tvOpeart.setBackgroundResource(0);
                break;
            default:
                tvOpeart.setText("其它");
                tvOpeart.setTextColor(ContextCompat.getColor(activity, R.color.gray_text_color));
                tvOpeart.setBackgroundResource(0);
                break;
        }
    }
}
