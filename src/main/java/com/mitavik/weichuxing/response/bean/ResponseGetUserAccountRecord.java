/*
 * Wraps the account record response as one list of ResponseAccountRecord entries.
 */
package com.mitavik.weichuxing.response.bean;

import java.util.ArrayList;

public class ResponseGetUserAccountRecord {
    /** 账户记录列表*/
    public ArrayList<ResponseAccountRecord> list;
}
