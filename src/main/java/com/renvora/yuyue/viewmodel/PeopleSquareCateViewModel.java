/*
 * Holds a category's user list and the latest follow reply. paddingResult matches the token's
 * method name, storing getCommuStarUserTypeList into mPeopleSquareCateBean and getSettingFocus
 * into mFollowBean.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.PeopleSquareCateBean;

public class PeopleSquareCateViewModel extends YuYueViewModel {

    public PeopleSquareCateBean mPeopleSquareCateBean;  //人物广场分类详情
    public BaseBean mFollowBean;  //关注用户

    public PeopleSquareCateViewModel() {
    }

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        // The two branches exclude each other, so one token updates at most one field.
        if (token.method.equals("getCommuStarUserTypeList")) {
            mPeopleSquareCateBean = (PeopleSquareCateBean) response.getResponse();
        } else if (token.method.equals("getSettingFocus")) {
            mFollowBean = (BaseBean)response.getResponse();
        }
    }
}
