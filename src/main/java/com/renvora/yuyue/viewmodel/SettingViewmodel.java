/*
 * Serves the settings view: a doLogout reply is stored in baseBean and a getMainAds reply in
 * mainAdsInfo, each cast from the inherited response payload. Other tokens change neither field.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.MainAdsInfo;

public class SettingViewmodel extends YuYueViewModel {

    public BaseBean baseBean;
    public MainAdsInfo mainAdsInfo;
    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if (token.method.equals("doLogout")) {
            baseBean = (BaseBean) response.getResponse();
        }else if (token.method.equals("getMainAds")){
            mainAdsInfo = (MainAdsInfo)response.getResponse();
        }
    }
}
