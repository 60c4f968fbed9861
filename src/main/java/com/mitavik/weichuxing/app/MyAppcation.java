/*
 * Process-wide hub reached through the static getMyAppcation, which onCreate sets and which is
 * null before that. The Glide loader and the Volley HurlStack both pass every URL through
 * rewriteUrl, so one system property redirects images and API calls alike. Requests are tagged by
 * caller and sent without retries. Open screens register as BaseInterFace in an ordered list that
 * finish, notifyDataSetChanged and getTopActivity search. The class also caches the logged-in
 * user, backed by shared preferences, along with the start-up config with fallback defaults and
 * the last known location.
 */
package com.mitavik.weichuxing.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;

import com.amap.api.maps.model.LatLng;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpUrlGlideUrlLoader;
import com.mitavik.weichuxing.base.BaseInterFace;
import com.mitavik.weichuxing.http.GetDataErrorListener;
import com.mitavik.weichuxing.http.PostRequest;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.Request;
import com.mitavik.weichuxing.response.bean.ResponseStartApp;
import com.mitavik.weichuxing.response.bean.ResponseUserBean;
import com.mitavik.weichuxing.tools.Helper_SharedPreferences;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import cn.jpush.android.api.JPushInterface;

/**
 * 类描述：Application，管理界面序列、登录用户、网络请求、启动配置和定位
 */
public class MyAppcation extends Application {
    /**
     * 系统属性：设置后(如 http://127.0.0.1:7311)所有请求的协议、主机和端口都换成它
     */
    private static final String SERVER_PROPERTY = "weichuxing.server";
    /**
     * Preference key that holds the saved user object.
     */
    private static final String USER_BEAN = "userBean";
    private static MyAppcation myAppcation;

    /**
     * 本次进程是否第一次进入首页(公告只弹一次)
     */
    public boolean isFirstInter = true;
    /**
     * Kept in registration order, which getTopActivity relies on; addBaseInterFace rejects
     * duplicates.
     */
    private final List<BaseInterFace> baseInterFaces = new ArrayList<>();
    private RequestQueue mRequestQueue;
    private ResponseUserBean userBean;
    /**
     * Null until setmResponseStartApp is called; the getters then fall back to defaults.
     */
    private ResponseStartApp mResponseStartApp;
    private Location location;

    @Override
    public void onCreate() {
        super.onCreate();
        myAppcation = this;
        // 图片加载同样走 rewriteUrl
        Glide.get(this).register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                return new HttpUrlGlideUrlLoader() {
                    @Override
                    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
                        // Builds a new GlideUrl from the rewritten string, so image hosts follow
                        // the server property too.
                        return super.getResourceFetcher(new GlideUrl(rewriteUrl(model.toStringUrl())), width, height);
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }

    public static MyAppcation getMyAppcation() {
        return myAppcation;
    }

    /**
     * 设置了系统属性 weichuxing.server 时，把http(s)地址的协议、主机和端口换成它；否则原样返回
     */
    public static String rewriteUrl(String url) {
        // Read on every call, so setting or clearing the property affects later requests.
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        return url.replaceFirst("^(?i)https?://[^/?#]*", Matcher.quoteReplacement(server.replaceAll("/+$", "")));
    }

    /*************************************** 网络请求 ***************************************/

    private RequestQueue getRequestQueue() {
        // Created lazily on the first request, with the same rewrite as images.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this, new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    return MyAppcation.rewriteUrl(originalUrl);
                }
            }));
        }
        return mRequestQueue;
    }

    private void addRequest(Object tag, com.android.volley.Request<?> request) {
        request.setTag(tag);
        // 不重试，避免重复提交
        request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, 1f));
        getRequestQueue().add(request);
    }

    /**
     * 发送接口请求(表单为请求实体的字段)，tag 用于 reMoveRequest 取消
     */
    public void getPostData(Object tag, Request requestBean, GetDataInterFace<String> listener, DisssmissInterFace in) {
        addRequest(tag, new PostRequest(com.android.volley.Request.Method.POST, requestBean, listener, new GetDataErrorListener(in)));
    }

    /**
     * 向第三方地址(face++)提交表单，返回原始字符串(按UTF-8解码)
     */
    public void getPostData(Object tag, String url, final HashMap<String, String> params, GetDataInterFace<String> listener, DisssmissInterFace in) {
        addRequest(tag, new StringRequest(com.android.volley.Request.Method.POST, url, listener, new GetDataErrorListener(in)) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Decodes as UTF-8 whatever charset the response headers name.
                return Response.success(new String(response.data, Charset.forName("UTF-8")), HttpHeaderParser.parseCacheHeaders(response));
            }
        });
    }

    /**
     * 取消该tag的全部请求
     */
    public void reMoveRequest(Object tag) {
        // With no queue yet nothing has been sent, so there is nothing to cancel.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    /*************************************** 界面管理 ***************************************/

    public void addBaseInterFace(BaseInterFace baseInterFace) {
        // Duplicate check uses equals, so registering the same screen twice keeps one entry.
        if (!baseInterFaces.contains(baseInterFace)) {
            baseInterFaces.add(baseInterFace);
        }
    }

    public void reMoveBaseInterFace(BaseInterFace baseInterFace) {
        baseInterFaces.remove(baseInterFace);
    }

    /**
     * 关闭全部界面
     */
    public void reMoveAllBaseInterFace() {
        // Loops over a copy so the list can change during finishActivity without a
        // ConcurrentModificationException; clear then drops any entries left.
        for (BaseInterFace baseInterFace : new ArrayList<>(baseInterFaces)) {
            baseInterFace.finishActivity();
        }
        baseInterFaces.clear();
    }

    /**
     * 关闭该类的界面
     */
    public void finish(Class<?> c) {
        for (BaseInterFace baseInterFace : new ArrayList<>(baseInterFaces)) {
            // Exact class match, so subclasses of c are not closed.
            if (baseInterFace.getClass() == c) {
                baseInterFace.finishActivity();
            }
        }
    }

    /**
     * 通知该类的界面，返回其 dataChang 的结果(没有该界面时为null)
     */
    public Object notifyDataSetChanged(Class<?> c, int flag, Object data) {
        Object result = null;
        for (BaseInterFace baseInterFace : new ArrayList<>(baseInterFaces)) {
            if (baseInterFace.getClass() == c) {
                // When several screens of the class are open, each is notified and the last one's
                // result is returned.
                result = baseInterFace.dataChang(flag, data);
            }
        }
        return result;
    }

    public Object notifyDataSetChanged(Class<?> c, int flag) {
        return notifyDataSetChanged(c, flag, null);
    }

    /**
     * 最后打开且未关闭的Activity
     */
    public Activity getTopActivity() {
        // Walks from the newest entry and skips entries that are not Activities; returns null if
        // none is found.
        for (int i = baseInterFaces.size() - 1; i >= 0; i--) {
            if (baseInterFaces.get(i) instanceof Activity) {
                return (Activity) baseInterFaces.get(i);
            }
        }
        return null;
    }

    /*************************************** 登录用户 ***************************************/

    public ResponseUserBean getUserBean() {
        // Loaded from preferences only while the cache is empty; after clearUserBean the next read
        // finds nothing and returns null.
        if (userBean == null) {
            userBean = (ResponseUserBean) Helper_SharedPreferences.getObjSp(USER_BEAN);
        }
        return userBean;
    }

    public void saveUserBean(ResponseUserBean userBean) {
        this.userBean = userBean;
        // Memory and preferences are updated together so later getUserBean calls agree.
        Helper_SharedPreferences.setObjSp(USER_BEAN, userBean);
    }

    public void clearUserBean() {
        userBean = null;
        Helper_SharedPreferences.clearSharePref(USER_BEAN);
    }

    /**
     * 用户id，未登录时为""
     */
    public String getUid() {
        return getUserBean() == null ? "" : getUserBean().user_id;
    }

    public String getJpushId() {
        return JPushInterface.getRegistrationID(this);
    }

    /**
     * 消息已读标记
     */
    public void insertData(String table, String column, String value) {
        // The key joins the three parts with "/", so table "t", column "c" and value "5" give
        // "t/c/5".
        Helper_SharedPreferences.setBoolSp(table + "/" + column + "/" + value, true);
    }

    public boolean queryData(String table, String column, String value) {
        return Helper_SharedPreferences.getBoolSp(table + "/" + column + "/" + value, false);
    }

    /*************************************** 启动配置(system/start) ***************************************/

    public void setmResponseStartApp(ResponseStartApp mResponseStartApp) {
        this.mResponseStartApp = mResponseStartApp;
    }

    /**
     * 未获取时返回默认配置
     */
    public ResponseStartApp getmResponseStartApp() {
        // The default is a new object on each call, so changes made to it are not kept.
        return mResponseStartApp == null ? new ResponseStartApp() : mResponseStartApp;
    }

    /**
     * 地图刷新间隔(毫秒)，默认30秒
     */
    public int getMapUpdateSecond() {
        int second = getmResponseStartApp().map_update_second;
        // A config value of 45 gives 45000 ms; 0 or a negative value gives 30000 ms.
        return (second > 0 ? second : 30) * 1000;
    }

    /**
     * 费用刷新间隔(毫秒)，默认60秒
     */
    public int getGetMoneySecond() {
        int second = getmResponseStartApp().get_money_second;
        // Same rule: 0 or below falls back to 60 seconds, giving 60000 ms.
        return (second > 0 ? second : 60) * 1000;
    }

    /**
     * 立即用车寻找网点的距离(米)；配置单位为公里，默认5公里
     */
    public float getDistance() {
        float km = getmResponseStartApp().app_seek_network_distance;
        // 2.5 km gives 2500 m; 0 or below gives 5000 m.
        return (km > 0 ? km : 5) * 1000;
    }

    /**
     * 超过该距离(米)用车前提醒；配置单位为公里，默认1公里
     */
    public float getDistanceRemind() {
        float km = getmResponseStartApp().distance_remind;
        // 0.5 km gives 500 m; 0 or below gives 1000 m.
        return (km > 0 ? km : 1) * 1000;
    }

    public String getServiceel() {
        String tel = getmResponseStartApp().service_tel;
        // Null becomes "" so callers can use the result without a null check.
        return tel == null ? "" : tel;
    }

    public String getAppVxMane() {
        String name = getmResponseStartApp().app_vx_mane;
        return name == null ? "" : name;
    }

    /**
     * 车辆二维码的地址前缀，未获取时为本应用的域名
     */
    public String getQrDomain() {
        String domain = getmResponseStartApp().qr_domain;
        // replaceAll removes every occurrence of "v16/" from baseUrl, not only a trailing one; an
        // empty domain counts as unset.
        return domain == null || domain.isEmpty() ? Constants.baseUrl.replaceAll("v16/", "") : domain;
    }

    public boolean isShowZhiMa() {
        // Only the exact value 1 turns this on.
        return getmResponseStartApp().zhima_is_enabled == 1;
    }

    /*************************************** 定位 ***************************************/

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public LatLng getMyLocation() {
        // Null until setLocation has been given a location.
        return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
    }
}
