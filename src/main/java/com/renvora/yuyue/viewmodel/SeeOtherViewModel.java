/*
 * Holds what a view of another user needs: their topics, their profile, and the replies to follow,
 * like and save actions. paddingResult maps each of five method names to one field and replaces
 * its previous value.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.OtherIdearBean;
import com.renvora.yuyue.networkservice.model.OtherTopicsBean;

public class SeeOtherViewModel extends YuYueViewModel {
    public OtherTopicsBean topicsBean;
    public OtherIdearBean idearBean;
    public BaseBean fouceBean;
    public BaseBean likeBean;
    public BaseBean saveBean;
    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        // getSettingStyle feeds topicsBean and getSettingUserInfo feeds idearBean. The three
        // action replies all share BaseBean and differ only by method name.
        if (token.method.equals("getSettingStyle")){
            topicsBean = (OtherTopicsBean) response.getResponse();
        }else if (token.method.equals("getSettingUserInfo")){
            idearBean = (OtherIdearBean) response.getResponse();
        }else if (token.method.equals("getSettingFocus")){
            fouceBean = (BaseBean) response.getResponse();
        }else if (token.method.equals("getCommuLikeTopic")){
            likeBean = (BaseBean) response.getResponse();
        }else if (token.method.equals("getCommuSaveTopic")){
            saveBean = (BaseBean)response.getResponse();
        }
    }
}
