package com.renvora.yuyue.controller.mall;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;

/**
 * Page fragment of a screen: builds its view in initView, fills it in initData, and gets the
 * host activity's results through refreshData(viewModel, token).
 */
public abstract class BaseFragement extends Fragment {

    protected Activity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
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

    public void refreshData(YuYueViewModel viewModel, TaskToken token) {
    }
}
