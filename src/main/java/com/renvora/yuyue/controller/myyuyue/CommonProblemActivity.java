/*
 * Shows the common-problems page as a web page inside the activity, under a title bar with a back
 * item and a hidden right button. onCreate binds the views in assignViews before initDate uses
 * them. The WebViewClient keeps followed links in the same WebView. It shows a loading dialog when
 * a page starts and closes it on finish or on a load error; an error also raises a network-error
 * toast.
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

public class CommonProblemActivity extends CommonBaseActivity implements View.OnClickListener{

    private TitleBarView mTitleCommonProble;
    private WebView mWvCommonProblem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problem);
        assignViews();
        initDate();
    }

    private void initDate() {
        // The back label is the fanhui format string filled with the settings screen name, naming
        // where the user returns.
        mTitleCommonProble.titleHeaderLeftIv.setText(getString(R.string.fanhui, "设置"));
        mTitleCommonProble.titleHeaderLeftIv.setOnClickListener(this);
        // Unlike the right button on the about screen, this one gets no listener, only hiding.
        mTitleCommonProble.titleHeaderRight1Iv.setVisibility(View.GONE);
        mTitleCommonProble.titleHeaderTitleTv.setText(getString(R.string.mine_setting_comment_problem));

        mWvCommonProblem.loadUrl(YuYueRequestUrl.SETTING_COMMONT_PROBLE);
        mWvCommonProblem.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the url here stops the system from opening the link
                // elsewhere.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for the first page and again for each followed link, reopening the loading
                // dialog every time.
                PromptManager.showLoddingDialog(CommonProblemActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                PromptManager.closeLoddingDialog();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                ToastUtils.showLong(CommonProblemActivity.this,getString(R.string.base_network_error));
                // Closing here too means a failing load does not rely on onPageFinished to remove
                // the dialog.
                PromptManager.closeLoddingDialog();
            }
        });
    }

    private void assignViews() {
        mTitleCommonProble = (TitleBarView)findViewById(R.id.title_common_proble);
        mWvCommonProblem = (WebView)findViewById(R.id.wv_common_problem);
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The left icon is the only view given this listener, so its id is the only case.
            case R.id.title_header_left_iv:
                finish();
                break;
        }
    }
}
