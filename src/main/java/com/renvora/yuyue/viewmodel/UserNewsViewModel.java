/*
 * Gathers message counters and the focused private-message feed. paddingResult defers to the
 * superclass, then routes the inherited response payload by the token's method name into one of
 * four public fields.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.FoucesNewsBean;
import com.renvora.yuyue.networkservice.model.MineCountBean;

public class UserNewsViewModel extends YuYueViewModel {

    /**
     * Three fields share the MineCountBean type, so only the method name decides which counter a
     * payload lands in. If two branch names were swapped, one count would go into the other's
     * field with no cast error.
     */
    public MineCountBean zanCountBean;
    public MineCountBean noFoucesPrivateMsgBean;
    public MineCountBean commentBean;
    public FoucesNewsBean foucesNewsBean;


    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if (token.method.equals("getMessageLikeCount")) {
            zanCountBean = (MineCountBean) response.getResponse();
        } else if (token.method.equals("getMessageUnfocusPrivateMessageCount")) {
            noFoucesPrivateMsgBean = (MineCountBean) response.getResponse();
        } else if (token.method.equals("getMessageUnreadCommentCount")) {
            commentBean = (MineCountBean) response.getResponse();
        } else if (token.method.equals("getMessageFocusPrivateMessage")) {
            foucesNewsBean = (FoucesNewsBean) response.getResponse();
        }

    }
}
