/*
 * Version-check request that carries the app version number and the phone model to the system
 * version endpoint.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 检测版本
 */

public class RequestVersion extends Request{
        /**
         * app_version_number	版本号
         * phone_model	手机型号
         */

        public Object app_version_number,phone_model;

        @Override
        public String getUrl() {
            return "https://api.rental.example:7311/v16/system/version";
        }
}
