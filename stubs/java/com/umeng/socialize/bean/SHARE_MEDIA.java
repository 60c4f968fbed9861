/*
 * Stand-in for Umeng share's platforms, as the app's share buttons name them.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE
}
