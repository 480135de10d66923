/*
 * Stores the getMessageUnfocusPrivateMessage reply: the payload is cast to StrangerNewsBean and
 * kept in bean, replacing the previous one. Other tokens leave bean unchanged.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.StrangerNewsBean;

public class StrangerNewsViewModel extends YuYueViewModel {
    public StrangerNewsBean bean;

    public StrangerNewsViewModel() {

    }

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if (token.method.equals("getMessageUnfocusPrivateMessage")){
            bean = (StrangerNewsBean) response.getResponse();
        }
    }
}
