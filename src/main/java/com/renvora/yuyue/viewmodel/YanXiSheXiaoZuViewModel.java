/*
 * Holds a community listing plus the save, like and focus action results for it. paddingResult
 * calls the superclass, then compares the token's method name against four names and casts the
 * inherited response payload into the matching field.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.Community;

public class YanXiSheXiaoZuViewModel extends YuYueViewModel {

    public Community mYanXiSheXiaoZU;
    /**
     * mZanBean receives "getCommuLikeTopic" results, mCollectedBean receives "getCommuSaveTopic"
     * results, and mBaseBean receives "getSettingFocus" results.
     */
    public BaseBean mZanBean;
    public BaseBean mCollectedBean;
    public BaseBean mBaseBean;

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if (token.method.equals("getSheYanXiSheXiaoZu")) {
            mYanXiSheXiaoZU = (Community) response.getResponse();
        }
        else if (token.method.equals("getCommuSaveTopic")) {
            mCollectedBean = (BaseBean) response.getResponse();
        }
        else if (token.method.equals("getCommuLikeTopic")) {
            mZanBean = (BaseBean) response.getResponse();
        }    else if(token.method.equals("getSettingFocus")) {
            mBaseBean = (BaseBean) response.getResponse();
        }
    }
}
