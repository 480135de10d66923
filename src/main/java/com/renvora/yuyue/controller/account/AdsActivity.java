package com.renvora.yuyue.controller.account;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.mvvm.BaseActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.R;
import com.renvora.yuyue.app.YuYueApplication;
import com.renvora.yuyue.controller.home.MainActivity;
import com.renvora.yuyue.networkservice.model.MainAdsInfo;
import com.renvora.yuyue.viewmodel.AdsViewModel;

import java.util.HashMap;

/**
 * Start-up ad: keeps the version info for the update prompt, shows the ad for a few seconds (or
 * until "跳过"), then MainActivity.
 */
public class AdsActivity extends CommonBaseActivity implements View.OnClickListener, BaseActivity.NoNetListner {
    private static final int SHOW_MILLIS = 3000;
    private AdsViewModel mViewModel;
    private ImageView mAdImage;
    private boolean mLeft;
    private final Handler mHandler = new Handler();
    private final Runnable mToMain = new Runnable() {
        @Override
        public void run() {
            toMain();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        setNoNetListner(this);
        mAdImage = (ImageView) findViewById(R.id.ads_image);
        findViewById(R.id.ads_skip).setOnClickListener(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("requestType", "1");
        doTask("getMainAds", params);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        mViewModel = (AdsViewModel) baseViewModel;
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        if (token.method.equals("getMainAds")) {
            MainAdsInfo info = mViewModel.mainAdsInfo;
            YuYueApplication.getInstance().setAdsVersionInfo(info);
            if (info != null && info.getData() != null && !TextUtils.isEmpty(info.getData().getImg_id())) {
                GlobleLoadImage.loadImage(info.getData().getImg_id(), R.mipmap.load_default_710x550,
                        R.mipmap.load_default_710x550, mAdImage, this);
                mHandler.postDelayed(mToMain, SHOW_MILLIS);
            } else {
                toMain();
            }
        }
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        toMain();
    }

    @Override
    public void onClick(View v) {
        toMain();
    }

    @Override
    public void noNetWork() {
        toMain();
    }

    private void toMain() {
        if (mLeft) return;
        mLeft = true;
        mHandler.removeCallbacks(mToMain);
        Route.route().nextController(this, MainActivity.class.getName(), Route.WITHOUT_RESULTCODE);
        finish();
    }
}
