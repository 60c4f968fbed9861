/*
 * Shows a web view that loads a test page with JavaScript enabled and exposes a JSHook object to
 * the page under the name "hello". onCreate sets the layout, initView binds the progress bar and
 * web view, and initData configures and loads the page. initData reads wbWebView, so the binding
 * in initView must have run first. Calls from the page arrive on a WebView thread, so JSHook posts
 * its work to the UI thread.
 */
package com.mitavik.weichuxing.test;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.fragment.BuyBigRedFlowerPayFragment;
import com.mitavik.weichuxing.tools.Log;

public class TestActivity extends BaseActivity {
    private static String TAG = TestActivity.class.getSimpleName();
    @Bind(R.id.pb_progressbar)
    ProgressBar pbProgressbar;
    @Bind(R.id.wb_webView)
    WebView wbWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testactivity);

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setMyTitle("测试");
    }

    @Override
    public void initData() {
        WebSettings webSettings = wbWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        wbWebView.getSettings().setJavaScriptEnabled(true);
        wbWebView.addJavascriptInterface(new JSHook(), "hello");
        wbWebView.loadUrl("http://203.0.113.10:7101/test.html");
    }

    @Override
    public void initEvent() {

    }

    public class JSHook {

        /**
         * Js回调Java中方法
         *
         * @param p
         */
        @JavascriptInterface
        public void javaMethod(String p) {
            //此处为 js 返回的结果
            Log.d(TAG, "JSHook.JavaMethod() called! + " + p);

            // Hands the refresh to the UI thread, where notifyDataSetChanged is called with
            // BuyBigRedFlowerPayFragment and 0.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyAppcation.getMyAppcation().notifyDataSetChanged(BuyBigRedFlowerPayFragment.class, 0);
                }
            });

        }

        public String getInfo() {
            return "获取手机内的信息！！";
        }

        /**
         * Java回调Js中方法
         */
        @JavascriptInterface
        public void showAndroid() {
            //注意调用的JS方法名要对应上
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String   info = "55555555！！！";
                    // Loading a javascript: URL runs the call inside the page, so the page must
                    // define a global show function that takes one string.
                    wbWebView.loadUrl("javascript:show('" + info + "')");
                }
            });
        }
    }
}
