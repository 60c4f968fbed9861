/*
 * Binds traffic-violation records in one of two modes chosen by setType: type 1 is the upload mode
 * and any other value is the viewing mode. Each bind fills the fixed text fields. It then sets the
 * visibility of the upload, subscribe, status, re-upload and overdue views from the record's
 * status and flags. Finally it wires click listeners that forward the record to one ItemOnClick
 * host.
 */
package com.mitavik.weichuxing.adapter;

import android.app.Activity;
import android.view.View;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.base.MyBaseAdapter;
import com.mitavik.weichuxing.base.ViewHolder;
import com.mitavik.weichuxing.response.bean.ResponseGetCarViolationRecord;

import java.util.ArrayList;

public class GetCarViolationRecordAdapter extends MyBaseAdapter<ResponseGetCarViolationRecord> {

	public void setItemOnClick(ItemOnClick itemOnClick) {
		this.itemOnClick = itemOnClick;
	}

	/**
	 * Receives every row action. Each listener checks it for null, so with no host set, taps do
	 * nothing.
	 */
	private ItemOnClick itemOnClick;

	/**
	 * Defaults to 0, so rows bind in viewing mode until setType(1) is called. The value is read on
	 * every bind.
	 */
	private int type;

	public void setType(int type) {
		this.type = type;
	}

    public GetCarViolationRecordAdapter(ArrayList<ResponseGetCarViolationRecord> list, Activity activity, int layout) {
        super(list, activity, layout);
    }

    @Override
    public void setValues(final ViewHolder holder, final ResponseGetCarViolationRecord t, final int position) {
		holder.setText(R.id.tv_car_number, t.getCar_number());
		holder.setText(R.id.tv_car_chassis_number, t.getCar_chassis_number());
		holder.setText(R.id.tv_breakdate, t.getBreakdate());
		holder.setText(R.id.tv_address, t.getAddress());
		holder.setText(R.id.tv_illegalact, t.getIllegalact());
		// Points equal to "未知" (unknown) are shown bare. Any other value gets the "分" unit, so "3"
		// becomes "3分".
		if ("未知".equals(t.getPoints())) {
			holder.setText(R.id.tv_points, t.getPoints());
		}else {
			holder.setText(R.id.tv_points, t.getPoints() + "分");
		}
		holder.setText(R.id.tv_violation_money, t.getViolation_money() + "元");
		// The re-upload view is hidden up front and is shown again only for status 3 in upload
		// mode.
		holder.getView(R.id.tv_re_updata).setVisibility(View.GONE);
		if (type == 1) {
			holder.setText(R.id.tv_updata, "上传凭证");
			// An is_overdue of "1" hides the overdue text. Any other value, including null, shows
			// it.
			if ("1".equals(t.getIs_overdue())) {
				holder.getView(R.id.tv_is_overdue).setVisibility(View.GONE);
			}else {
				holder.getView(R.id.tv_is_overdue).setVisibility(View.VISIBLE);
			}
			// Statuses 1 to 3 hide both the upload and subscribe buttons and show a review-status
			// text. Status 4 shows the upload button, and shows subscribe only when is_reserve is
			// "1". Other statuses leave visibility as it was after the earlier steps.
			switch (t.getStatus()) {
			case 1:
				holder.getView(R.id.tv_updata).setVisibility(View.GONE);
				holder.getView(R.id.tv_subscribe).setVisibility(View.GONE);
				holder.getView(R.id.tv_show_status).setVisibility(View.VISIBLE);
				holder.setText(R.id.tv_show_status, "审核中");
				break;
			case 2:
				holder.getView(R.id.tv_updata).setVisibility(View.GONE);
				holder.getView(R.id.tv_subscribe).setVisibility(View.GONE);
				holder.getView(R.id.tv_show_status).setVisibility(View.VISIBLE);
				holder.setText(R.id.tv_show_status, "审核通过");
				break;
            case 3:
                holder.getView(R.id.tv_updata).setVisibility(View.GONE);
				holder.getView(R.id.tv_subscribe).setVisibility(View.GONE);
                holder.getView(R.id.tv_show_status).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_show_status, "审核失败");
                // Only a failed review gets the re-upload button, which calls updata exactly as
                // the upload button does.
                holder.getView(R.id.tv_re_updata).setVisibility(View.VISIBLE);
				holder.getView(R.id.tv_re_updata).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (itemOnClick != null) {
							itemOnClick.updata(t);
						}
					}
				});
            	break;
			case 4:
				holder.getView(R.id.tv_show_status).setVisibility(View.GONE);
				holder.getView(R.id.tv_updata).setVisibility(View.VISIBLE);
				if ("1".equals(t.getIs_reserve())) {
					holder.getView(R.id.tv_subscribe).setVisibility(View.VISIBLE);
				}else {
					holder.getView(R.id.tv_subscribe).setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
			// This listener is attached for every status, but the button is visible only for
			// status 4.
			holder.getView(R.id.tv_updata).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (itemOnClick != null) {
						itemOnClick.updata(t);
					}
				}
			});
		}else {
			// Viewing mode never shows the subscribe button or the overdue text, and it relabels
			// tv_updata as "查看凭证" (view voucher).
			holder.getView(R.id.tv_subscribe).setVisibility(View.GONE);
			holder.getView(R.id.tv_is_overdue).setVisibility(View.GONE);
			holder.setText(R.id.tv_updata, "查看凭证");
			// In this mode only status 2 shows the view button and hides the status text. Statuses
			// 1, 3 and 4 show the status text and hide the button instead.
			switch (t.getStatus()) {
            case 1:
            	holder.getView(R.id.tv_show_status).setVisibility(View.VISIBLE);
            	holder.getView(R.id.tv_updata).setVisibility(View.GONE);
                holder.setText(R.id.tv_show_status, "审核中");
                break;
            case 2:
            	holder.getView(R.id.tv_show_status).setVisibility(View.GONE);
            	holder.getView(R.id.tv_updata).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_show_status, "审核通过");
                break;
			case 3:
				holder.getView(R.id.tv_show_status).setVisibility(View.VISIBLE);
				holder.getView(R.id.tv_updata).setVisibility(View.GONE);
				holder.setText(R.id.tv_show_status, "审核失败");
				break;
			case 4:
				holder.getView(R.id.tv_show_status).setVisibility(View.VISIBLE);
				holder.getView(R.id.tv_updata).setVisibility(View.GONE);
				holder.setText(R.id.tv_show_status, "未上传凭证");
				break;
            default:
            	break;
			}

			// In viewing mode the overdue flag drives iv_status instead of tv_is_overdue: a value
			// of "1" hides it.
			if ("1".equals(t.getIs_overdue())) {
				holder.getView(R.id.iv_status).setVisibility(View.GONE);
			}else {
				holder.getView(R.id.iv_status).setVisibility(View.VISIBLE);
			}
			// In viewing mode the same button calls go rather than updata.
			holder.getView(R.id.tv_updata).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (itemOnClick != null) {
						itemOnClick.go(t);
					}
				}
			});
		}

		holder.getConvertView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
				if (itemOnClick != null) {
					itemOnClick.onClickItem(t);
				}
            }
        });

		// The host also receives the subscribe view and the row position, so it can change that
		// row directly.
		holder.getView(R.id.tv_subscribe).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (itemOnClick != null) {
					itemOnClick.subcreibe(t, holder.getView(R.id.tv_subscribe), position);
				}
			}
		});
    }

    /**
     * Host callbacks for the row: onClickItem for the whole row, updata for upload and re-upload
     * in type 1, go for the view button in the other mode, and subcreibe for the subscribe button.
     */
    public interface ItemOnClick {
    	void onClickItem(ResponseGetCarViolationRecord record);
    	void updata(ResponseGetCarViolationRecord record);
    	void go(ResponseGetCarViolationRecord record);
		void subcreibe(ResponseGetCarViolationRecord record, View view, int position);
    }

}
