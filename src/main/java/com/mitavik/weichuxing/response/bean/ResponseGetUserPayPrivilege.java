/*
 * Holds a user's pay privilege state: an int flag, privilege entries as string arrays, and an end
 * date string.
 */
package com.mitavik.weichuxing.response.bean;

import java.util.ArrayList;

public class ResponseGetUserPayPrivilege {
    /** 是否有免密支付特权：0否 1是*/
    public int is_privilege;

    /** 特权列表*/
    public ArrayList<String[]> privilege;

    /** 到期时间*/
    public String end_date;
}
