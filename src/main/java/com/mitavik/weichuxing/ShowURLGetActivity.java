/*
 * Opens a web page in a WebView. initData reads the extras, turns on JavaScript and DOM storage,
 * and ties a progress bar to load progress. It sends the url through MyAppcation.rewriteUrl, then
 * posts the postData bytes when present or does a plain load otherwise. The goBackWab flag read
 * there decides in onBackPressed whether Back first steps through page history.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;

/**
 * 网页展示: extras "url", "title", optional "go_back_wab" (back walks the page history) and
 * optional "postData" (the page is opened with a POST of these bytes).
 */
public class ShowURLGetActivity extends BaseActivity {

    private ProgressBar pbProgressbar;
    private WebView wbWebView;
    private boolean goBackWab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_url);
    }

    @Override
    public void initView() {
        pbProgressbar = (ProgressBar) findViewById(R.id.pb_progressbar);
        wbWebView = (WebView) findViewById(R.id.wb_webView);
    }

    @Override
    public void initData() {
        setMyTitle(getIntent().getStringExtra("title"));
        // Defaults to false, so without the extra Back leaves the screen at once.
        goBackWab = getIntent().getBooleanExtra("go_back_wab", false);
        WebSettings webSettings = wbWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Links open inside this WebView instead of an outside browser.
        wbWebView.setWebViewClient(new WebViewClient());
        wbWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbProgressbar.setProgress(newProgress);
                // The bar hides at 100 and shows again when a later load reports lower progress.
                pbProgressbar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // rewriteUrl returns the url unchanged unless the server system property is set; a null
        // url stays null.
        String url = MyAppcation.rewriteUrl(getIntent().getStringExtra("url"));
        byte[] postData = getIntent().getByteArrayExtra("postData");
        if (postData != null) {
            wbWebView.postUrl(url, postData);
        } else {
            wbWebView.loadUrl(url);
        }
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onBackPressed() {
        // On the first page canGoBack is false, so Back falls through and closes the screen even
        // with goBackWab set.
        if (goBackWab && wbWebView.canGoBack()) {
            wbWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
