/*
 * Stores the square's data: when the handled token is getPeopleSquareInfo, the payload is cast to
 * PeopleSquareInfo and replaces mPeopleSquareInfo; all other tokens leave it unchanged.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.PeopleSquareInfo;

public class PeopleSquareViewModel extends YuYueViewModel {

    public PeopleSquareInfo mPeopleSquareInfo;  //人物广场数据请求

    public PeopleSquareViewModel() {
    }

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if (token.method.equals("getPeopleSquareInfo")) {
            mPeopleSquareInfo = (PeopleSquareInfo) response.getResponse();
        }
    }
}
