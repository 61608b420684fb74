/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by a string passed in
 * the launching intent's bundle. settitle reads that string, stores it and returns it as the
 * screen title. initlayoutview configures the WebView and loads the page that matches it, so
 * settitle must have run before initlayoutview, or agreeType is still "" and no page loads.
 */
package com.app.studentsj.readings.module.mine;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.app.studentsj.readings.R;
import com.app.studentsj.readings.currency.base.BaseActivity;
import com.app.studentsj.readings.currency.base.BasePresenter;
import com.app.studentsj.readings.currency.utils.UtilsManage;

public class AgreementActivity extends BaseActivity {

    private WebView mWebView;
    private Bundle bundleExtra;
    private String agreeType = "";

    /**
     * Loads http and https links in this same WebView; links with other schemes are left to the
     * WebView.
     */
    public class WebViewController extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            }
            return false;
        }
    }


    @Override
    @NonNull
    public int setxmlview() {
        return R.layout.activity_agreement;
    }

    @Override
    protected BasePresenter createP() {
        // The page needs no network presenter, so none is created.
        return null;
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {

        // The intent must carry a bundle under UtilsManage.intentName, or getString is called on
        // null.
        bundleExtra = getIntent().getBundleExtra(UtilsManage.intentName);
        agreeType = bundleExtra.getString("agreeType", "");

        return agreeType;
    }

    @Override
    protected void initlayoutview() {

        mWebView = findViewById(R.id.mWebView);

        WebSettings webSettings = mWebView.getSettings();

        //让WebView支持JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        //设置WebView缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //关闭应用缓存
        webSettings.setAppCacheEnabled(false);

        //网页自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };

        mWebView.setWebChromeClient(webChromeClient);

        mWebView.setWebViewClient(new WebViewController());

        // Matches the exact title strings. Any other value leaves the WebView empty.
        switch (agreeType) {
            case "隐私政策": {
                mWebView.loadUrl("https://www.agreement-site.example/yszc.html");//隐私政策
            }
            break;

            case "用户协议": {
                mWebView.loadUrl("https://www.agreement-site.example/agreement.html");//用户协议
            }
            break;

            default: {

            }
            break;
        }


    }
}
