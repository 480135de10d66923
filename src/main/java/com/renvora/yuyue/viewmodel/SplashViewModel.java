/*
 * Keeps the member settings used at start-up: a getSettingInfo token has its payload cast to
 * Member and stored in member, which is null until such a reply is handled.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.Member;

public class SplashViewModel extends YuYueViewModel {


    public Member member;
    @Override
    public void paddingResult(TaskToken token){
        if (token.method.equals("getSettingInfo")) {
            member = (Member) response.getResponse();
        }
    }
}
