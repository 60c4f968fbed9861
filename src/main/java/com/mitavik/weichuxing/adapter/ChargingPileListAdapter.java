/*
 * Binds charging connector rows, showing each connector's id and a status text and icon chosen
 * from its status code. Only statuses 1 and 2 make the icon tappable, which calls
 * PileOnclickInterFace.start; a tap anywhere on the row calls item. The listener is set through
 * setPileOnclickInterFace and read at tap time, so it can be set after rows are bound.
 */
package com.mitavik.weichuxing.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.base.MyBaseAdapter;
import com.mitavik.weichuxing.base.ViewHolder;
import com.mitavik.weichuxing.response.bean.ResponseChargingPileList;

import java.util.ArrayList;

/**
 * 充电桩列表
 */

public class ChargingPileListAdapter extends MyBaseAdapter<ResponseChargingPileList.E> {

    public void setPileOnclickInterFace(PileOnclickInterFace pileOnclickInterFace) {
        this.pileOnclickInterFace = pileOnclickInterFace;
    }

    private PileOnclickInterFace pileOnclickInterFace;

    public ChargingPileListAdapter(ArrayList<ResponseChargingPileList.E> list, Activity activity, int layoutId) {
        super(list, activity, layoutId);
    }

    @Override
    public void setValues(ViewHolder holder, final ResponseChargingPileList.E t, int position) {
        TextView id = (TextView) holder.getView(R.id.id);
        TextView status = (TextView) holder.getView(R.id.status);
        ImageView img = (ImageView) holder.getView(R.id.img);
        id.setText("编号：" + t.charging_equipment_interface_id);
        // The default colour is reset on each bind because the chargeable case changes it and
        // views are reused.
        status.setTextColor(0xff666666);
        // 0, 4 and 255 show as under maintenance, and 3 as occupied; none of them can start
        // charging, so the icon listener is cleared.
        switch (t.status) {
            case 0:
            case 4:
            case 255:
                status.setText("暂不可用，维护中。");
                img.setImageResource(R.mipmap.cant_icon);
                img.setOnClickListener(null);
                break;
            case 1:
            case 2:
                // Statuses 1 and 2 show the record's desc text and let the icon start charging
                // this connector.
                status.setText(t.desc);
                status.setTextColor(0xfff2cc1c);
                img.setImageResource(R.mipmap.charging_icon_charge);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pileOnclickInterFace != null) {
                            pileOnclickInterFace.start(t);
                        }
                    }
                });
                break;
            case 3:
                status.setText("已被占用了，请选择其它桩。");
                img.setImageResource(R.mipmap.input_icon);
                img.setOnClickListener(null);
                break;
            // An unknown code clears the icon listener but keeps the text and icon from the
            // previous binding.
            default:
                img.setOnClickListener(null);
                break;
        }
        // The row tap passes the connector to item whatever its status.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pileOnclickInterFace != null) {
                    pileOnclickInterFace.item(t);
                }
            }
        });

    }

    /**
     * item receives row taps and start receives icon taps on chargeable connectors.
     */
    public interface PileOnclickInterFace {
        public void item(ResponseChargingPileList.E pile);

        public void start(ResponseChargingPileList.E pile);
    }
}
