/*
 * Loads the address given in the "url" extra into a WebView, with JavaScript, DOM storage and the
 * application's user agent. Links open inside the same view, a loading dialog covers each page
 * load, and the title bar follows the page title. Back steps through the web history before
 * leaving, and onDestroy stops and releases the view.
 */
package com.renvora.yuyue.controller.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.app.YuYueApplication;
import com.renvora.yuyue.widget.TitleBarView;

/**
 * Shows the web page named by the "url" extra, titled with the page's own title.
 */
public class WebViewActivity extends CommonBaseActivity implements View.OnClickListener {
    /**
     * Extra key that callers use for the address to open.
     */
    public static final String URL = "url";
    private TitleBarView mTitle;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        mTitle = (TitleBarView) findViewById(R.id.webview_title);
        mTitle.titleHeaderLeftIv.setText(R.string.fanhui);
        mTitle.titleHeaderLeftIv.setOnClickListener(this);
        mTitle.titleHeaderRight1Iv.setVisibility(View.GONE);
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // The user agent string comes from YuYueApplication, the same source MallH5Fragment uses.
        mWebView.getSettings().setUserAgentString(YuYueApplication.getInstance().getUserAgentData());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this view
                // instead of handing the link to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown for every page start, including links followed inside the view, and closed
                // in onPageFinished or onReceivedError.
                PromptManager.showLoddingDialog(WebViewActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                PromptManager.closeLoddingDialog();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A failed load shows the network error toast and removes the loading dialog.
                ToastUtils.showShort(WebViewActivity.this, getString(R.string.base_network_error));
                PromptManager.closeLoddingDialog();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title replaces the title bar text each time one is received.
                mTitle.titleHeaderTitleTv.setText(title);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous web page while there is one and leaves the screen only at
        // the first page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the left title view has this listener, so every click here closes the screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The view is stopped and destroyed before super.onDestroy, and the dialog is closed in
        // case a page was still loading.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
        }
        PromptManager.closeLoddingDialog();
        super.onDestroy();
    }
}
