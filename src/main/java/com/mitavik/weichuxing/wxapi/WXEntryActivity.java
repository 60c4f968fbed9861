/*
 * Empty subclass of Umeng's WXCallbackActivity that inherits all of its callback handling.
 */
package com.mitavik.weichuxing.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
