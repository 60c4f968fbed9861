/*
 * Describes a list of car genres as parsed data. Each T entry keeps its id, name, image, long-rent
 * days and long-rent deposit as plain fields, and keeps the rent and deposit tables as raw
 * fastjson JSONObjects.
 */
package com.mitavik.weichuxing.response.bean;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * 车型列表
 */
public class ResponseGetNetworkCarGenreList {
    /** 车型列表*/
    public ArrayList<T> carGenreList;

    /**
     * The two JSONObject fields are not mapped to types, so callers read their keys directly.
     */
    public static class T {

        private static final long serialVersionUID = 7473060836664833853L;
        /** 车型ID*/
        public String car_genre_id;
        /** 车型名称*/
        public String car_genre_name;
        /** 车型图片*/
        public String car_genre_url;
        /** 长租天数*/
        public int car_longrent_subscribe_days;
        /**
         * 租金
         */
        public JSONObject rentcar_money_array;
        /**
         * 保证金
         */
        public JSONObject deposit_money_array;
        /** 长租保证金*/
        public String longrent_subscribe_deposit;
    }
}
