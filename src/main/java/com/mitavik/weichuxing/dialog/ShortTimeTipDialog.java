/*
 * Builds a fare explanation dialog for a billing plan, choosing both the layout and the text from
 * whether a price adjustment is active at nowTime. An adjustment counts as active only when it is
 * switched on and nowTime falls inside its window, given either as weekdays or as a start and end
 * time. When it is active, each rate line shows the adjusted price, and an instruction line splits
 * it into the original price plus the difference. Otherwise the plain rates and fixed descriptions
 * are shown. The starting fare and the rate icons depend only on the plan.
 */
package com.mitavik.weichuxing.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.response.bean.ResponseGetNetworkCarListInfo;
import com.mitavik.weichuxing.tools.Arith;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.TimeTool;

public class ShortTimeTipDialog extends Dialog {
    private Context context;
    private ResponseGetNetworkCarListInfo.BillingArr mBillingArr;
    private long nowTime;

    public ShortTimeTipDialog(Context context, ResponseGetNetworkCarListInfo.BillingArr mBillingArr, long nowTime) {
        super(context, R.style.Dialog);
        this.context = context;
        this.mBillingArr = mBillingArr;
        this.nowTime = nowTime;
    }

    @SuppressLint("InflateParams")
    public void init() {
        boolean isIn = false;

        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        // A switch value of 0 skips the window check and uses the
        // dialog_shorttime_tip_change_price layout. The dialog_shorttime_tip layout is used only
        // when nowTime is in the window.
        if (mBillingArr.getIs_open_adjust_price() == 0) {
            view = inflater.inflate(R.layout.dialog_shorttime_tip_change_price, null);
        } else {
            if (mBillingArr.getTimeshare_billing_type() == 1) {
                // Weekday mode: nowTime is multiplied by 1000 before the weekday lookup, and the
                // adjustment applies if that weekday appears in the fixed-time value.
                if (mBillingArr.getAdjust_fixation_time().contains(TimeTool.getWeekOfDate(nowTime * 1000))) {
                    isIn = true;
                }
            } else if (nowTime >= mBillingArr.getAdjust_start_time() && nowTime <= mBillingArr.getAdjust_end_time()) {
                isIn = true;

            }

            if (isIn) {
                view = inflater.inflate(R.layout.dialog_shorttime_tip, null);
            } else {
                view = inflater.inflate(R.layout.dialog_shorttime_tip_change_price, null);
            }
        }
        view.findViewById(R.id.iv_dissmiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();


            }
        });
        // Both layouts must contain every id looked up here, since the views found are used
        // without null checks.
        TextView tvPower = (TextView) view.findViewById(R.id.tv_power);
        TextView tvNoPower = (TextView) view.findViewById(R.id.tv_no_power);
        TextView tvStartingFare = (TextView) view.findViewById(R.id.tv_starting_fare);
        TextView tvTip = (TextView) view.findViewById(R.id.tv_tip);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        ImageView ivPower = (ImageView) view.findViewById(R.id.iv_power);
        TextView tvPowerInstructionTip = (TextView) view.findViewById(R.id.tv_power_instruction_tip);
        TextView tvPowerInstruction = (TextView) view.findViewById(R.id.tv_power_instruction);
        ImageView ivNoPower = (ImageView) view.findViewById(R.id.iv_no_power);
        TextView tvNoPowerInstructionTip = (TextView) view.findViewById(R.id.tv_no_power_instruction_tip);
        TextView tvNoPowerInstruction = (TextView) view.findViewById(R.id.tv_no_power_instruction);
        TextView tvAdjustReason = (TextView) view.findViewById(R.id.tv_adjust_reason);
        // The adjusted text appears only when the switch is exactly 1 and nowTime is in the
        // window. A switch value other than 0 or 1 can select the dialog_shorttime_tip layout yet
        // still fall to the plain text.
        if (mBillingArr.getIs_open_adjust_price() == 1 && isIn) {
            tvPrice.setVisibility(View.VISIBLE);
            tvAdjustReason.setVisibility(View.VISIBLE);
            // The heading uses the same window form as the check above: weekdays in mode 1,
            // otherwise a start-to-end range.
            if (mBillingArr.getTimeshare_billing_type() == 1) {
                String str_text = "价格调整\n";
                String str_fixed_ti = str_text + StringTools.getTimeFromInterFace(mBillingArr.getAdjust_fixation_time());
                tvPrice.setText(str_fixed_ti);
            } else {
                tvPrice.setText("价格调整\n" + StringTools.getTimeFromInterFace(mBillingArr.getAdjust_start_time(), mBillingArr.getAdjust_end_time()));

            }
            // Billing type 1 prices two per-minute rates, run and stop; other types price per
            // minute and per kilometre.
            if (mBillingArr.getBilling_type() == 1) {
                tvPower.setText(StringTools.getPriceFormat(mBillingArr.getAdjust_run_minute_money()) + "元/分钟");
                tvNoPower.setText(StringTools.getPriceFormat(mBillingArr.getAdjust_stop_minute_money()) + "元/分钟");
                // Difference is adjusted minus original. For example, an original 0.5 and an
                // adjusted 0.6 give 0.1, so the line reads the original 0.5 per minute (原价) plus
                // 0.1 per minute. A negative difference is appended without a '+', and zero shows
                // the original price alone.
                double price = Arith.sub(mBillingArr.getAdjust_run_minute_money(), mBillingArr.getRun_minute_money());
                if (price > 0) {
                    tvPowerInstruction.setText(StringTools.getPriceFormat(mBillingArr.getRun_minute_money()) + "元/分钟(原价)+" + StringTools.getPriceFormat(price) + "元/分钟");
                } else if (price < 0) {
                    tvPowerInstruction.setText(StringTools.getPriceFormat(mBillingArr.getRun_minute_money()) + "元/分钟(原价)" + StringTools.getPriceFormat(price) + "元/分钟");
                } else {
                    tvPowerInstruction.setText(StringTools.getPriceFormat(mBillingArr.getRun_minute_money()) + "元/分钟(原价)");
                }

                // The same three-way split is applied to the stop rate, reusing price.
                price = Arith.sub(mBillingArr.getAdjust_stop_minute_money(), mBillingArr.getStop_minute_money());
                if (price > 0) {
                    tvNoPowerInstruction.setText(StringTools.getPriceFormat(mBillingArr.getStop_minute_money()) + "元/分钟(原价)+" + StringTools.getPriceFormat(price) + "元/分钟");
                } else if (price < 0) {
                    tvNoPowerInstruction.setText(StringTools.getPriceFormat(mBillingArr.getStop_minute_money()) + "元/分钟(原价)" + StringTools.getPriceFormat(price) + "元/分钟");
                } else {
                    tvNoPowerInstruction.setText(StringTools.getPriceFormat(mBillingArr.getStop_minute_money()) + "元/分钟(原价)");
                }

            } else {
                tvPower.setText(StringTools.getPriceFormat(mBillingArr.getAdjust_minute_money()) + "元/分钟");
                tvNoPower.setText(mBillingArr.getAdjust_mileage_money() + "元/公里");
                double price = Arith.sub(mBillingArr.getAdjust_minute_money(), mBillingArr.getMinute_money());
                if (price > 0) {
                    tvPowerInstruction.setText(StringTools.getPriceFormat(mBillingArr.getMinute_money()) + "元/分钟(原价)+" + StringTools.getPriceFormat(price) + "元/分钟");
                } else if (price < 0) {
                    tvPowerInstruction.setText(StringTools.getPriceFormat(mBillingArr.getMinute_money()) + "元/分钟(原价)" + StringTools.getPriceFormat(price) + "元/分钟");
                } else {
                    tvPowerInstruction.setText(StringTools.getPriceFormat(mBillingArr.getMinute_money()) + "元/分钟(原价)");
                }
                // Mileage difference, split the same way with per-kilometre units.
                price = Arith.sub(mBillingArr.getAdjust_mileage_money(), mBillingArr.getMileage_money());
                if (price > 0) {
                    tvNoPowerInstruction.setText(StringTools.getPriceFormat(mBillingArr.getMileage_money()) + "元/公里(原价)+" + StringTools.getPriceFormat(price) + "元/公里");
                } else if (price < 0) {
                    tvNoPowerInstruction.setText(StringTools.getPriceFormat(mBillingArr.getMileage_money()) + "元/公里(原价)" + StringTools.getPriceFormat(price) + "元/公里");
                } else {
                    tvNoPowerInstruction.setText(StringTools.getPriceFormat(mBillingArr.getMileage_money()) + "元/公里(原价)");
                }
            }
            // The daily cap shows the adjusted amount followed by the original in brackets.
            tvTip.setText(StringTools.getPriceFormat(mBillingArr.getAdjust_everyday_top_money()) + "元/天(原" + StringTools.getPriceFormat(mBillingArr.getEveryday_top_money()) + "元/天)");
            tvAdjustReason.setText("调价原因:" + mBillingArr.getAdjust_reason());
        } else {
            // Plain rates: the instruction lines hold fixed descriptions instead of price
            // breakdowns.
            if (mBillingArr.getBilling_type() == 1) {
                tvPower.setText(StringTools.getPriceFormat(mBillingArr.getRun_minute_money()) + "元/分钟");
                tvNoPower.setText(StringTools.getPriceFormat(mBillingArr.getStop_minute_money()) + "元/分钟");

                tvPowerInstruction.setText("车辆行驶、空调、中控屏幕操作等");
                tvNoPowerInstruction.setText("车辆未行驶，空调、中控屏幕未操作等");
            } else {
                tvPower.setText(StringTools.getPriceFormat(mBillingArr.getMinute_money()) + "元/分钟");
                tvNoPower.setText(StringTools.getPriceFormat(mBillingArr.getMileage_money()) + "元/公里");
                tvPowerInstruction.setText("按使用时间计费");
                tvNoPowerInstruction.setText("按行驶里程计费");

            }
            tvTip.setText(StringTools.getPriceFormat(mBillingArr.getEveryday_top_money()) + "元/天");
        }
        // A base price of zero or below shows the free-starting-fare text instead of an amount.
        if (mBillingArr.getBase_price() > 0) {
            tvStartingFare.setText(StringTools.getPriceFormat(mBillingArr.getBase_price()) + "元");
        } else {
            tvStartingFare.setText("免起步价");
        }
        // The icons and the instruction labels follow the billing type alone, in both the adjusted
        // and the plain case.
        if (mBillingArr.getBilling_type() == 1) {
            ivPower.setImageResource(R.mipmap.cost_icon_power);
            ivNoPower.setImageResource(R.mipmap.cost_icon_nopower);
            tvPowerInstructionTip.setText("耗电");
            tvNoPowerInstructionTip.setText("不耗电");
        } else {
            tvPowerInstructionTip.setText("时长费");
            tvNoPowerInstructionTip.setText("里程费");
            ivPower.setImageResource(R.mipmap.price_icon_time);
            ivNoPower.setImageResource(R.mipmap.price_icon_kilometer);
        }

        setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init inflates and fills the view once per dialog creation, using the plan and time
        // passed to the constructor.
        init();
    }
}
