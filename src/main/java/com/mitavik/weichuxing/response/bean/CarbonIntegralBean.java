/*
 * Holds one page of carbon-integral data as plain fields: the outer bean carries a `double`
 * balance, a `double` c_integral_kilo, the rule, paging data and a list of record rows, each in
 * its own nested static class. All members are private with getters and setters named in JavaBean
 * style, and none of them checks, converts or copies what it is given. The nested beans have no
 * link back to the outer one, so any of them can be built or read on its own.
 */
package com.mitavik.weichuxing.response.bean;

import java.util.List;

public class CarbonIntegralBean {

    /**
     * pagination：分页信息
     * rule：碳积分规则
     * user_c_integral：用户碳积分余额
     */

    private double c_integral_kilo;
    /**
     * Stays null until setPagination is called; readers must check for null before reaching into
     * the nested bean.
     */
    private PaginationBean pagination;
    private RuleBean rule;
    private double user_c_integral;
    /**
     * Null until setList is called; an empty list and a missing list are different states here.
     */
    private List<ListBean> list;


    public double getC_integral_kilo() {
        return c_integral_kilo;
    }

    public void setC_integral_kilo(double c_integral_kilo) {
        this.c_integral_kilo = c_integral_kilo;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public RuleBean getRule() {
        return rule;
    }

    public void setRule(RuleBean rule) {
        this.rule = rule;
    }

    public double getUser_c_integral() {
        return user_c_integral;
    }

    public void setUser_c_integral(double user_c_integral) {
        this.user_c_integral = user_c_integral;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it change this
     * bean's list.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list show
     * up through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One row of the record list; unlike the outer bean, most values here are kept as strings.
     */
    public static class ListBean {

        private String add_time;
        private String admin_note;
        /**
         * The only numeric field in a row; it defaults to 0.0 when unset.
         */
        private double c_integral;
        private String created_by;
        private String created_on;
        private String exchange_money;
        private String modified_by;
        private String modified_on;
        private String order_sn;
        private String process_type;
        /**
         * A `String` here while the outer user_c_integral is a `double`, so comparing a row with
         * the balance needs parsing first; for example, "12.5" must become 12.5.
         */
        private String user_c_integral;
        private String user_c_integral_record_id;
        private String user_id;
        private String user_note;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getAdmin_note() {
            return admin_note;
        }

        public void setAdmin_note(String admin_note) {
            this.admin_note = admin_note;
        }

        public double getC_integral() {
            return c_integral;
        }

        public void setC_integral(double c_integral) {
            this.c_integral = c_integral;
        }

        public String getCreated_by() {
            return created_by;
        }

        public void setCreated_by(String created_by) {
            this.created_by = created_by;
        }

        public String getCreated_on() {
            return created_on;
        }

        public void setCreated_on(String created_on) {
            this.created_on = created_on;
        }

        public String getExchange_money() {
            return exchange_money;
        }

        public void setExchange_money(String exchange_money) {
            this.exchange_money = exchange_money;
        }

        public String getModified_by() {
            return modified_by;
        }

        public void setModified_by(String modified_by) {
            this.modified_by = modified_by;
        }

        public String getModified_on() {
            return modified_on;
        }

        public void setModified_on(String modified_on) {
            this.modified_on = modified_on;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getProcess_type() {
            return process_type;
        }

        public void setProcess_type(String process_type) {
            this.process_type = process_type;
        }

        public String getUser_c_integral() {
            return user_c_integral;
        }

        public void setUser_c_integral(String user_c_integral) {
            this.user_c_integral = user_c_integral;
        }

        public String getUser_c_integral_record_id() {
            return user_c_integral_record_id;
        }

        public void setUser_c_integral_record_id(String user_c_integral_record_id) {
            this.user_c_integral_record_id = user_c_integral_record_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_note() {
            return user_note;
        }

        public void setUser_note(String user_note) {
            this.user_note = user_note;
        }
    }

    /**
     * Every rule value is a `String`, so c_ratio or zeng_kilo must be parsed before any
     * arithmetic, and a null or non-numeric value fails at that step, not here.
     */
    public static class RuleBean {

        private String integral_gen;
        private String gen;
        private String c_ratio;
        private String zeng_integral_kilo;
        private String zeng_kilo;
        private String c_integral_desc;

        public String getIntegral_gen() {
            return integral_gen;
        }

        public void setIntegral_gen(String integral_gen) {
            this.integral_gen = integral_gen;
        }

        public String getGen() {
            return gen;
        }

        public void setGen(String gen) {
            this.gen = gen;
        }

        public String getC_ratio() {
            return c_ratio;
        }

        public void setC_ratio(String c_ratio) {
            this.c_ratio = c_ratio;
        }

        public String getZeng_integral_kilo() {
            return zeng_integral_kilo;
        }

        public void setZeng_integral_kilo(String zeng_integral_kilo) {
            this.zeng_integral_kilo = zeng_integral_kilo;
        }

        public String getZeng_kilo() {
            return zeng_kilo;
        }

        public void setZeng_kilo(String zeng_kilo) {
            this.zeng_kilo = zeng_kilo;
        }

        public String getC_integral_desc() {
            return c_integral_desc;
        }

        public void setC_integral_desc(String c_integral_desc) {
            this.c_integral_desc = c_integral_desc;
        }
    }

    /**
     * Paging settings; counts and flags use mixed types, so read each with its own getter.
     */
    public static class PaginationBean {

        private int defaultPageSize;
        /**
         * Both `boolean` flags default to false when unset.
         */
        private boolean forcePageParam;
        private String pageParam;
        private String pageSizeParam;
        /**
         * A `String`, unlike the `int` defaultPageSize, so it must be parsed before it can be used
         * as a number.
         */
        private String totalCount;
        private boolean validatePage;
        /**
         * Holds boxed `Integer`s, so unboxing a null element into an `int` throws
         * NullPointerException.
         */
        private List<Integer> pageSizeLimit;

        public int getDefaultPageSize() {
            return defaultPageSize;
        }

        public void setDefaultPageSize(int defaultPageSize) {
            this.defaultPageSize = defaultPageSize;
        }

        public boolean isForcePageParam() {
            return forcePageParam;
        }

        public void setForcePageParam(boolean forcePageParam) {
            this.forcePageParam = forcePageParam;
        }

        public String getPageParam() {
            return pageParam;
        }

        public void setPageParam(String pageParam) {
            this.pageParam = pageParam;
        }

        public String getPageSizeParam() {
            return pageSizeParam;
        }

        public void setPageSizeParam(String pageSizeParam) {
            this.pageSizeParam = pageSizeParam;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public boolean isValidatePage() {
            return validatePage;
        }

        public void setValidatePage(boolean validatePage) {
            this.validatePage = validatePage;
        }

        public List<Integer> getPageSizeLimit() {
            return pageSizeLimit;
        }

        public void setPageSizeLimit(List<Integer> pageSizeLimit) {
            this.pageSizeLimit = pageSizeLimit;
        }
    }
}
