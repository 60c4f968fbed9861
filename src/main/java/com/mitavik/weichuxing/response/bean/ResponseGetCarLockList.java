/*
 * Holds the parsed car-lock list reply: a minute limit and a tip string at the top, then one entry
 * per lock with its id, space number and numeric status.
 */
package com.mitavik.weichuxing.response.bean;

import java.util.List;

/**
 * 车位锁列表
 */
public class ResponseGetCarLockList {
    /**
     * 开锁后需在多少分钟内停入
     */
    public int minute;
    public String tip;
    public List<ResponseGetCarLockBean> list;

    public static class ResponseGetCarLockBean {
        public String id;
        public String space_num;
        /**
         * 1空闲 2占用 3故障
         */
        public int status;

        public String getId() {
            return id;
        }

        public String getSpace_num() {
            return space_num;
        }

        public int getStatus() {
            return status;
        }
    }
}
