/*
 * Binds each user coupon record to a list row. The usable-area and source lines fall back to fixed
 * default text when the record leaves them blank. It then builds a two-size amount label, laid out
 * differently for cash and discount coupons, and writes a validity line from the time-restriction
 * flag and the start and end dates. Every row gets the same background image, and the iv_img view
 * is hidden on every bind. The BaseAdapter superclass calls setValues with the holder, the record
 * and its position.
 */
package com.mitavik.weichuxing.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseAdapter;
import com.mitavik.weichuxing.response.bean.ResponseUserCouponsList;
import com.mitavik.weichuxing.tools.StringTools;

import java.util.ArrayList;

public class DHQAdapter extends BaseAdapter<ResponseUserCouponsList> {

    public DHQAdapter(ArrayList<ResponseUserCouponsList> mData, int mLayoutId) {
        super(mData, mLayoutId);
    }

    @Override
    public void setValues(ViewHolder holder, final ResponseUserCouponsList t, int position) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to the "不限"
        // (unlimited) area text.
        if (TextUtils.isEmpty(t.city_str)) {
            holder.setText(R.id.tv_city_str, "使用区域：不限");
        } else {
            holder.setText(R.id.tv_city_str, "使用区域：" + t.city_str);
        }

        if (TextUtils.isEmpty(t.source_remark)) {
            holder.setText(R.id.tv_source_remark, "来源：系统发放");
        } else {
            holder.setText(R.id.tv_source_remark, "来源：" + t.source_remark);
        }

        // Only coupons_type 1 is treated as cash. Every other value, including 0, takes the
        // discount branch.
        if (t.coupons_type == 1) {//现金券
            // The amount is formatted first and the "￥" sign is prefixed afterwards, so the span
            // indices below count the sign as index 0.
            String money = StringTools.formatFloatNumberMoney(t.coupons_money);
            SpannableString spanString = new SpannableString("￥" + money);
            AbsoluteSizeSpan span = new AbsoluteSizeSpan((int) (MyAppcation.getMyAppcation().getResources().getDimension(R.dimen.maxsize2)));
            // Every character of the amount after the "￥" sign gets the large size.
            spanString.setSpan(span, 1, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan span2 = new AbsoluteSizeSpan((int) (MyAppcation.getMyAppcation().getResources().getDimension(R.dimen.smallsize3)));
            // The "￥" sign at index 0 is drawn small. The characters after it are drawn large.
            spanString.setSpan(span2, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A condition of 0 means no minimum spend. Otherwise the threshold is cast to int, so
            // 99.5 shows as "满99元可用".
            if (t.coupons_use_money_condition == 0) {
                holder.setText(R.id.tv_coupons_type, "现金券");
            } else {
                holder.setText(R.id.tv_coupons_type, "现金券(满" + ((int) t.coupons_use_money_condition) + "元可用)");
            }
            holder.setText(R.id.tv_money, spanString);
        } else {//折扣券
            if (t.coupons_use_money_condition == 0) {
                holder.setText(R.id.tv_coupons_type, "折扣券");
            } else {
                holder.setText(R.id.tv_coupons_type, "折扣券(满" + ((int) t.coupons_use_money_condition) + "元可用)");
            }
            // The stored discount is divided by 10.0, so 85 gives "8.5折". Because this is a double
            // division, 80 prints as "8.0折".
            SpannableString spanString = new SpannableString((t.coupons_discount / 10.0) + "折");
            AbsoluteSizeSpan span = new AbsoluteSizeSpan((int) (MyAppcation.getMyAppcation().getResources().getDimension(R.dimen.maxsize2)));
            // Every character except the trailing "折" is drawn large, and the last character is
            // drawn small, mirroring the cash label where the symbol is the small part.
            spanString.setSpan(span, 0, spanString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan span2 = new AbsoluteSizeSpan((int) (MyAppcation.getMyAppcation().getResources().getDimension(R.dimen.smallsize3)));
            spanString.setSpan(span2, spanString.length() - 1, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_money, spanString);
        }

        holder.itemView.setBackgroundResource(R.mipmap.coupon_img_certificate_bg_2);
        // An is_restrict_time of 0 means no time limit. Any other value reads the dates, treating
        // null and "" alike as absent.
        if (t.is_restrict_time == 0) {//无限制
            holder.setText(R.id.tv_time, "此券不限制使用时间");
        } else {
            if (t.start_date == null || "".equals(t.start_date)) {//有限制  但有截止日期
                holder.setText(R.id.tv_time, "截止使用日期" + t.end_date);
            } else {//有起始日期
                if (t.end_date == null || "".equals(t.end_date)) {
                    holder.setText(R.id.tv_time, "起始使用日期" + t.start_date);
                } else {
                    // When both dates are present they are joined as start + "至" + end.
                    holder.setText(R.id.tv_time, t.start_date + "至" + t.end_date);
                }
            }
        }

        ImageView bg = (ImageView) holder.getView(R.id.iv_img);
        bg.setVisibility(View.GONE);
    }
}
