/*
 * Stores only the reply to a follow request: a token named getSettingFocus has its payload cast to
 * BaseBean and kept in mFollowBean, replacing the previous reply.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.BaseBean;

public class PeopleSquareCateSubViewMoldel extends YuYueViewModel {

    public BaseBean mFollowBean;  //关注用户

    public PeopleSquareCateSubViewMoldel() {
    }

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if (token.method.equals("getSettingFocus")) {
            mFollowBean = (BaseBean) response.getResponse();
        }
    }
}
