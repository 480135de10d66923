/*
 * Keeps a single ChouJiang payload for three request kinds, set after the superclass hook.
 */
package com.renvora.yuyue.viewmodel.mall;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.mallbean.ChouJiang;

public class ChouJiangViewModel extends YuYueViewModel {
    public ChouJiang mChouJiang;

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);

        // "getChouJiang", "getXieYi_LingJiang" and "getFangQi" all overwrite mChouJiang, so it
        // holds whichever of the three returned last. The branches differ only in the name they
        // match.
        if (token.method.equals("getChouJiang")) {
            mChouJiang = (ChouJiang) response.getResponse();
        } else if (token.method.equals("getXieYi_LingJiang")) {
            mChouJiang = (ChouJiang) response.getResponse();
        } else if(token.method.equals("getFangQi")) {
            mChouJiang = (ChouJiang) response.getResponse();
        }
    }
}
