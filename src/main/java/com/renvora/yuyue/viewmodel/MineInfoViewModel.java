/*
 * Keeps two replies for the user-info view: getSettingUpdateInfo fills bean and getUserInfo fills
 * userInfoBean, each by casting the inherited response payload after the base handling.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.UserInfoBean;

public class MineInfoViewModel extends YuYueViewModel {
    /**
     * Stays null until an update reply arrives.
     */
    public BaseBean bean;
    public UserInfoBean userInfoBean;
    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if (token.method.equals("getSettingUpdateInfo")){
            bean = (BaseBean) response.getResponse();
        }else if (token.method.equals("getUserInfo")){
            userInfoBean = (UserInfoBean)response.getResponse();
        }

    }
}
