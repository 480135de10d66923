package com.renvora.yuyue.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvora.frame.mvvm.BaseFragmentActivity;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.widget.TitleBarView;

/**
 * A tab of MainActivity: builds its view in initView, fills it in initData, sends its requests
 * through the host activity's doTask and sets up the title bar the tabs share.
 */
public abstract class BaseMainActivityFragement extends Fragment implements View.OnClickListener {

    protected BaseFragmentActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseFragmentActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    public abstract View initView();

    public void initData() {
    }

    /**
     * Called by MainActivity each time this tab is shown, since all tabs share one title bar.
     */
    public abstract void initYuyueTitleBar(TitleBarView mTitleBar);

    /**
     * Shows the shared title bar and sends the clicks of its left and right views to this tab.
     */
    public void baseInitTitleBar(TitleBarView mTitleBar) {
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.ll_left.setOnClickListener(this);
        mTitleBar.titleHeaderLeftIv.setOnClickListener(this);
        mTitleBar.titleHeaderRight1Iv.setOnClickListener(this);
    }

    public abstract void requestPort();

    public abstract void refreshData(TaskToken token);

    @Override
    public void onClick(View v) {
    }
}
