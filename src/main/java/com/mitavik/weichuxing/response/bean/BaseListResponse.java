/*
 * Generic list response that holds items of type T in list, plus a question version number and an
 * integral string.
 */
package com.mitavik.weichuxing.response.bean;

import java.util.ArrayList;

public class BaseListResponse<T> {

    /**
     * question_version_number : 3
     * user_c_integral : 1000.00
     */

    public int question_version_number;
    public String user_c_integral;
    public ArrayList<T> list;
}
