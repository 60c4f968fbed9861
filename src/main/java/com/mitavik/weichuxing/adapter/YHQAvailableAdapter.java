/*
 * Draws coupon rows through DHQAdapter and adds a choose mode. type picks the tab: 1 is the usable
 * one, and any other tab is drawn at half opacity. flag turns choosing on when non-zero, and rows
 * become clickable only once setIsUnable(true) is called. In choose mode the row whose
 * user_coupons_id matches bean shows the chosen mark. A tap flips bean between that coupon and
 * null, redraws and sends the new bean to YHQActivity with flag 0.
 */
package com.mitavik.weichuxing.adapter;

import android.view.View;
import android.widget.ImageView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.YHQActivity;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.response.bean.ResponseUserCouponsList;

import java.util.ArrayList;

/**
 * 优惠券列表（可用/不可用/已使用）。行的显示同DHQAdapter。
 * flag不为0时是选择优惠券：可用列表中点击一张即选中并返回YHQActivity，再点已选中的则取消选择
 */
public class YHQAvailableAdapter extends DHQAdapter {
    private int flag;
    /**
     * 1 means the usable tab; other values are drawn faded and are never clickable.
     */
    private int type;
    /**
     * 当前选中的优惠券
     */
    private ResponseUserCouponsList bean;
    /**
     * 有车辆（订单金额已知）时才能选择
     */
    private boolean isUnable;

    /**
     * bean may be null, meaning no coupon is chosen yet.
     */
    public YHQAvailableAdapter(ArrayList<ResponseUserCouponsList> list, int flag, int type, ResponseUserCouponsList bean, int layoutId) {
        super(list, layoutId);
        this.flag = flag;
        this.type = type;
        this.bean = bean;
    }

    public void setIsUnable(boolean isUnable) {
        this.isUnable = isUnable;
    }

    @Override
    public void setValues(ViewHolder holder, final ResponseUserCouponsList t, int position) {
        super.setValues(holder, t, position);
        // Coupons outside the available tab are shown faded.
        holder.itemView.setAlpha(type == 1 ? 1f : 0.5f);
        // The listener is cleared explicitly because a recycled row may still carry one from an
        // earlier bind.
        if (flag == 0 || type != 1 || !isUnable) {
            holder.itemView.setOnClickListener(null);
            return;
        }
        // Matched by id, not by object, so a bean from another list still marks its row; a null id
        // never matches.
        final boolean selected = bean != null && bean.user_coupons_id != null && bean.user_coupons_id.equals(t.user_coupons_id);
        ImageView choose = (ImageView) holder.getView(R.id.iv_img);
        choose.setVisibility(View.VISIBLE);
        choose.setImageResource(selected ? R.mipmap.coupon_icon_certificate_choose : R.mipmap.coupon_img_certificate_unselected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selected was captured at bind time; notifyDataSetChanged rebinds every row, so
                // the next tap sees the new state.
                bean = selected ? null : t;
                notifyDataSetChanged();
                // YHQActivity returns a chosen coupon at once; null only clears its choice.
                MyAppcation.getMyAppcation().notifyDataSetChanged(YHQActivity.class, 0, bean);
            }
        });
    }
}
