/*
 * Holds replies for registration and password flows, routed by method name in paddingResult into
 * four fields.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.Member;

public class RegistViewModel extends YuYueViewModel {
    /**
     * Holds the getAuthCode reply.
     */
    public BaseBean baseBean;
    public Member member;
    /**
     * Filled by doResetpwd replies, while doRegister replies are cast to Member and go to member.
     */
    public BaseBean registBean;
    public BaseBean modifypwdBean;

    public RegistViewModel() {

    }

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        // The match is on the exact string, and tokens that match none leave every field
        // unchanged.
        if (token.method.equals("getAuthCode")){
            baseBean = (BaseBean)response.getResponse();
        }else if (token.method.equals("doRegister")){
            member = (Member)response.getResponse();
        }else if (token.method.equals("doResetpwd")){
            registBean = (BaseBean)response.getResponse();
        }else if (token.method.equals("doModifypwd")){
            modifypwdBean = (BaseBean)response.getResponse();
        }
    }
}
