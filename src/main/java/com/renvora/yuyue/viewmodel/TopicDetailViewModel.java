/*
 * Collects results for a topic detail screen: the main topic, like, save, removal, replies, edits
 * and stream status. paddingResult first defers to the superclass, then walks one if-else chain on
 * the token's method name. The matching branch casts the inherited response payload to the
 * expected type and stores it in one public field. Each field keeps its last value until another
 * result with the same method name overwrites it.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.MainTopicDetail;
import com.renvora.yuyue.networkservice.model.ReplyMainTopicBean;
import com.renvora.yuyue.networkservice.model.ReplyTopicBean;
import com.renvora.yuyue.networkservice.model.StreamStatus;

public class TopicDetailViewModel extends YuYueViewModel {
    public MainTopicDetail mMainTopicDetail;
    public BaseBean mLikeBean;
    public BaseBean mCollectedBean;
    public BaseBean mRemoveTopicBean;
    public ReplyMainTopicBean mReplyMainTopicBean;
    public ReplyTopicBean mReplyTopicBean;
    public BaseBean mEditTopicBean;
    public StreamStatus mStreamStatus;

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        // This local alias holds the same string as token.method. The later branches compare
        // against it, so the chain behaves the same whichever form a branch uses.
        String method = token.method;
        // A null method name throws NullPointerException here before any field is set. A name that
        // matches none of the eight branches falls through the chain and changes nothing.
        if (token.method.equals("getCommuMainTopicDetail")) {
            mMainTopicDetail = (MainTopicDetail) response.getResponse();
        } else if (token.method.equals("getCommuLikeTopic")) {
            mLikeBean = (BaseBean) response.getResponse();
        } else if (method.equals("getCommuSaveTopic")) {
            mCollectedBean = (BaseBean) response.getResponse();
        } else if (method.equals("getCommuRemoveTopic")) {
            mRemoveTopicBean = (BaseBean) response.getResponse();
        } else if (method.equals("getCommuReplyMainTopic")) {
            mReplyMainTopicBean = (ReplyMainTopicBean) response.getResponse();
        } else if (method.equals("getCommuReplyTopic")) {
            mReplyTopicBean = (ReplyTopicBean) response.getResponse();
        } else if (method.equals("getCommuEditTopic")) {
            mEditTopicBean = (BaseBean) response.getResponse();
        }else if (method.equals("getStreamStatus")) {
            mStreamStatus = (StreamStatus) response.getResponse();
        }
    }
}
