/*
 * Lists account records not yet invoiced, each with a tick icon. Tapping a row flips the isSelect
 * flag stored on the record itself and reports the record to CheckBoxSeclect. Because the
 * selection is kept in the data list, it survives rebinding.
 */
package com.mitavik.weichuxing.adapter;

import android.view.View;
import android.widget.ImageView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.base.BaseAdapter;
import com.mitavik.weichuxing.response.bean.ResponseNotInvoiceAccountRecordList;

import java.util.ArrayList;

public class NotInvoiceAccountAdapter extends BaseAdapter<ResponseNotInvoiceAccountRecordList.ListBean> {

    public void setmCheckBoxSeclect(CheckBoxSeclect mCheckBoxSeclect) {
        this.mCheckBoxSeclect = mCheckBoxSeclect;
    }

    private CheckBoxSeclect mCheckBoxSeclect;


    public NotInvoiceAccountAdapter(ArrayList<ResponseNotInvoiceAccountRecordList.ListBean> list, int layoutId) {
        super(list, layoutId);
    }

    public interface CheckBoxSeclect {
        public void putData(ResponseNotInvoiceAccountRecordList.ListBean t, int position);
    }

    @Override
    public void setValues(ViewHolder holder, final ResponseNotInvoiceAccountRecordList.ListBean listBean, final int position) {
        holder.setText(R.id.tv_payment_way, listBean.getPayment_way())
                .setText(R.id.tv_add_time, listBean.getAdd_time())
                .setText(R.id.tv_amount, listBean.getAmount());

        final ImageView ivItem = (ImageView) holder.getView(R.id.iv_item);
        // The icon is chosen from the bean's flag on every bind, so a rebound row shows that
        // record's current state.
        if (listBean.isSelect) {
            ivItem.setImageResource(R.mipmap.invoice_icon_list_press);
        } else {
            ivItem.setImageResource(R.mipmap.invoice_icon_list_normal);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag first, then redraws only this icon without notifyDataSetChanged.
                // The callback sees the new value, e.g. an unselected record is already selected
                // when putData runs.
                listBean.isSelect = !listBean.isSelect;
                if (listBean.isSelect) {
                    ivItem.setImageResource(R.mipmap.invoice_icon_list_press);
                } else {
                    ivItem.setImageResource(R.mipmap.invoice_icon_list_normal);
                }
                if (mCheckBoxSeclect != null) {
                    // position is the index captured when this row was bound.
                    mCheckBoxSeclect.putData(listBean, position);
                }

            }
        });
    }
}
