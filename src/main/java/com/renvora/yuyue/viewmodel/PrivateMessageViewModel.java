/*
 * Collects replies for the private-message view. paddingResult matches six method names, each to
 * its own field, so the sending, history, blocking, unblocking and system-news replies never
 * overwrite one another. Each field is null until its reply arrives and then holds the most recent
 * one.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.HistoryMessageBean;
import com.renvora.yuyue.networkservice.model.SystemNewsBean;

public class PrivateMessageViewModel extends YuYueViewModel {
    /**
     * Filled by sendNewsMessage replies, while sendSystemNewsBean is filled by sendSystemNews
     * replies.
     */
    public BaseBean bean;
    public HistoryMessageBean msgBean;
    public SystemNewsBean systemNewsBean;
    public BaseBean shieldBean;     // 拉黑
    public BaseBean cancelShieldBean;  // 解除拉黑
    public BaseBean sendSystemNewsBean;


    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        // Four of these replies share the BaseBean type, so only the method name decides which
        // field is written.
        if (token.method.equals("sendNewsMessage")){
            bean = (BaseBean)response.getResponse();
        }else if (token.method.equals("getHistoryMessage")){
            msgBean =(HistoryMessageBean) response.getResponse();
        }else if (token.method.equals("shieldPrivateMessage")){
            shieldBean = (BaseBean) response.getResponse();
        }else if (token.method.equals("cancelShieldPrivateMessage")){
            cancelShieldBean = (BaseBean) response.getResponse();
        }else if (token.method.equals("getSystemNews")){
            systemNewsBean =(SystemNewsBean) response.getResponse();
        }else if (token.method.equals("sendSystemNews")){
            sendSystemNewsBean = (BaseBean)response.getResponse();
        }
    }

}
