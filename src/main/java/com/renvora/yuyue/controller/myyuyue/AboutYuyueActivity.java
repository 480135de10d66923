/*
 * Shows the about page as a web page inside the activity, under a title bar whose left item closes
 * the screen. onCreate binds the two views before configuring them, so initDate relies on
 * assignViews having already filled both fields. The WebViewClient keeps every link the page
 * follows inside the same WebView. It opens a loading dialog on each page start, which page finish
 * or a load error closes; an error also shows a network-error toast.
 */
package com.renvora.yuyue.controller.myyuyue;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.networkaccess.YuYueRequestUrl;
import com.renvora.yuyue.widget.TitleBarView;

public class AboutYuyueActivity extends CommonBaseActivity implements View.OnClickListener{

    private TitleBarView mTitleAboutYuyue;
    private WebView mMvAboutYuyue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_yuyue);
        assignViews();
        initDate();
    }

    private void initDate() {
        // The back label comes from the fanhui format string with the settings screen name as its
        // argument, so it names the screen the user returns to.
        mTitleAboutYuyue.titleHeaderLeftIv.setText(getString(R.string.fanhui, "设置"));
        mTitleAboutYuyue.titleHeaderLeftIv.setOnClickListener(this);
        mTitleAboutYuyue.titleHeaderRight1Iv.setText("保存");
        // The right button gets text and a listener but is hidden, so onClick cannot receive it
        // while it stays GONE.
        mTitleAboutYuyue.titleHeaderRight1Iv.setVisibility(View.GONE);
        mTitleAboutYuyue.titleHeaderRight1Iv.setOnClickListener(this);
        mTitleAboutYuyue.titleHeaderTitleTv.setText("关于寓悦");

        mMvAboutYuyue.loadUrl(YuYueRequestUrl.SETTING_ABOUT_YUYUE);
        mMvAboutYuyue.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true keeps navigation inside this WebView
                // rather than handing the link to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                PromptManager.closeLoddingDialog();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each followed link fires this again, so every navigation shows its own loading
                // dialog until finish or error.
                PromptManager.showLoddingDialog(AboutYuyueActivity.this);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                ToastUtils.showLong(AboutYuyueActivity.this,getString(R.string.base_network_error));
                // The dialog is also closed here so that a failed load does not depend on
                // onPageFinished alone to dismiss it.
                PromptManager.closeLoddingDialog();
            }
        });
    }

    private void assignViews() {
        mTitleAboutYuyue = (TitleBarView)findViewById(R.id.title_about_yuyue);
        mMvAboutYuyue = (WebView)findViewById(R.id.wv_about_yuyue);
    }


    @Override
    public void onClick(View v) {
        // Only the back item is registered with a listener that is visible, so the left icon id is
        // the only case handled.
        switch (v.getId()){
            case R.id.title_header_left_iv:
                finish();
                break;
        }
    }
}
