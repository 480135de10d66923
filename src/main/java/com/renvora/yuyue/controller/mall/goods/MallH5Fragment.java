/*
 * Shows one block of HTML in a CustWebView. newInstance keeps the HTML and the host activity in
 * fields and also stores the HTML in the arguments. onCreateView builds the view, falls back to
 * the arguments when the fields are empty, and loads the HTML with an empty base URL.
 */
package com.renvora.yuyue.controller.mall.goods;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvora.yuyue.app.YuYueApplication;
import com.renvora.yuyue.widget.goods.CustWebView;

/**
 * One web page of the goods detail's lower part (商品详情 or 售后服务), shown from its HTML.
 */
public class MallH5Fragment extends Fragment {
    private String mHtml;
    /**
     * Set only by newInstance; an instance created by the framework has it null, and onCreateView
     * then uses getActivity().
     */
    private GoodsDetailActivity mActivity;

    public static MallH5Fragment newInstance(String html, GoodsDetailActivity activity) {
        MallH5Fragment fragment = new MallH5Fragment();
        fragment.mHtml = html;
        fragment.mActivity = activity;
        Bundle args = new Bundle();
        args.putString("html", html);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CustWebView webView = new CustWebView(mActivity != null ? mActivity : getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setUserAgentString(YuYueApplication.getInstance().getUserAgentData());
        // After the framework recreates the fragment the fields are null but the arguments are
        // kept, so the HTML is read back from them.
        if (mHtml == null && getArguments() != null) {
            mHtml = getArguments().getString("html");
        }
        // A null HTML string loads an empty page instead of failing.
        webView.loadDataWithBaseURL("", mHtml == null ? "" : mHtml, "text/html", "UTF-8", "");
        return webView;
    }
}
