/*
 * Holds one page of invoice records: a list of T entries, a pageTotal count and an E pagination
 * block. Each T keeps its values as strings except submit_time, a long. E holds paging settings:
 * parameter names, default size, a size-limit array and two flags.
 */
package com.mitavik.weichuxing.response.bean;

import java.util.ArrayList;

public class ResponseGetUserInvoiceRecordList {
    public E pagination;
    /**
     * An int here, while E.totalCount is a String, so the two counts need separate handling.
     */
    public int pageTotal;
    public ArrayList<T> list;

    public static class T {
        public String invoice_record_id;
        public String customer_id;
        public String invoice_money;
        public String is_company_invoice;
        public String invoice_title;
        public String invoice_address;
        public String express_order_number;
        public String shipping_time;
        public String created_on;
        public String modified_on;
        public String created_by;
        public String modified_by;
        /**
         * The only numeric field in T. The other times, such as shipping_time and created_on, stay
         * strings.
         */
        public long submit_time;
        public String background_handle_time;
        public String invoice_number;
        public String customer_type;
        public String get_type;
        public String consignee_phone;
        public String consignee_name;
    }

    public static class E {
        private static final long serialVersionUID = 8094947949242111760L;
        public String pageParam;
        public int defaultPageSize;
        public String pageSizeParam;
        public String totalCount;
        /**
         * An int array; its length and meaning are not checked in this class.
         */
        public int[] pageSizeLimit;
        public boolean validatePage;
        public boolean forcePageParam;

    }
}
