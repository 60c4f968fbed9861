/*
 * Holds one page of account records that have no invoice yet, plus page_count for paging. Each
 * ListBean keeps the server values as strings.
 */
package com.mitavik.weichuxing.response.bean;

import java.util.List;

/**
 * 未开票的充值记录
 */
public class ResponseNotInvoiceAccountRecordList {
    public int page_count;
    public List<ListBean> list;

    public int getPage_count() {
        return page_count;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * isSelect is a plain Java boolean, so every ListBean starts unselected until list code sets
     * it.
     */
    public static class ListBean {
        public String account_record_id;
        public String payment_way;
        public String add_time;
        public String amount;
        /**
         * 本地选中状态
         */
        public boolean isSelect;

        public String getAccount_record_id() {
            return account_record_id;
        }

        public String getPayment_way() {
            return payment_way;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getAmount() {
            return amount;
        }
    }
}
