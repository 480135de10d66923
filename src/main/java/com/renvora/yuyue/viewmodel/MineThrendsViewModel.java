/*
 * Routes two message replies by the token's method name: getMessageLike fills likeBean and
 * getMessageLatestComment fills commentBean. Each field keeps its last value until a newer reply
 * of the same name is handled.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.MineCommentBean;
import com.renvora.yuyue.networkservice.model.NewsLikeBean;

public class MineThrendsViewModel extends YuYueViewModel {
    public MineCommentBean commentBean;
    public NewsLikeBean likeBean;

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if (token.method.equals("getMessageLike")){
            likeBean = (NewsLikeBean) response.getResponse();
        }else if (token.method.equals("getMessageLatestComment")){
            commentBean = (MineCommentBean) response.getResponse();
        }
    }
}
