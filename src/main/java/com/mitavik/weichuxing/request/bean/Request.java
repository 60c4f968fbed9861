/*
 * Base for every API request body. Public fields carry shared parameters filled in when the object
 * is built. Subclasses supply the endpoint through getUrl and may override the login, cache and
 * toast flags.
 */
package com.mitavik.weichuxing.request.bean;

import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.tools.Des4;
import com.mitavik.weichuxing.tools.Tools;

public abstract class Request {
    //设备
    public Object client = 2;
    //时间戳
    public Object rnd = Des4.encode(System.currentTimeMillis() / 1000 + "");
    //用户
    public Object uid = MyAppcation.getMyAppcation().getUserBean() == null ? "" : MyAppcation.getMyAppcation().getUserBean().user_id;
    //	验证token
    public Object token = "";

    //签名
    public Object sign = "1";
    //版本号
    public Object version = Tools.getVersionCode();

    /**
     * 是否需要登录
     */
    public boolean isLogin() {
        return false;
    }

    /**
     * 是否需要缓存
     */
    public boolean isCache() {
        return false;
    }

    /**
     * 返回缓存名
     */
    public String getCacheString() {
        // Strips the shared server prefix, so a URL ending in user/feedback is cached under
        // v16/user/feedback.
        return getUrl().replaceAll("https://api.carshare.example:7311/v16/", "v16/");
    }

    public abstract String getUrl();


    /**
     * 是否Toast
     */
    public boolean isShow() {
        return false;
    }
}
