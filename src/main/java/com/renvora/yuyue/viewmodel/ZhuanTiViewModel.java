/*
 * Stores a Community payload for "getZhuanTi", plus save and like results. paddingResult matches
 * them by method name after the superclass hook.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.Community;

public class ZhuanTiViewModel extends YuYueViewModel {

    public Community mZhuanTi;
    /**
     * mZanBean is filled by "getCommuLikeTopic" and mCollectedBean by "getCommuSaveTopic". Each
     * keeps its last payload until the next matching result.
     */
    public BaseBean mZanBean;
    public BaseBean mCollectedBean;

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if (token.method.equals("getZhuanTi")) {
            mZhuanTi = (Community) response.getResponse();
        }
        else if (token.method.equals("getCommuSaveTopic")) {
            mCollectedBean = (BaseBean) response.getResponse();
        }
        else if (token.method.equals("getCommuLikeTopic")) {
            mZanBean = (BaseBean) response.getResponse();
        }
    }
}
