/*
 * Stores the parsed results of two request kinds for a sub-topic detail screen. After the
 * superclass hook runs, paddingResult compares the token's method name and casts the inherited
 * response payload into the matching public field.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.ReplyTopicBean;
import com.renvora.yuyue.networkservice.model.TopicCommentDetailBean;

public class SubTopicDetailViewModel extends YuYueViewModel {

    public TopicCommentDetailBean mCommentDetailBean;
    public ReplyTopicBean mReplyMainTopicBean;

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        // Matching is exact and case-sensitive, so any other method name leaves both fields
        // unchanged. A payload of another type throws ClassCastException at the cast, and a null
        // payload is stored as null.
        if (token.method.equals("getCommuTopicDetail")) {
            mCommentDetailBean = (TopicCommentDetailBean) response.getResponse();
        } else if(token.method.equals("getCommuReplyTopic")) {
            // mReplyMainTopicBean is filled by "getCommuReplyTopic" and holds a ReplyTopicBean.
            mReplyMainTopicBean = (ReplyTopicBean)response.getResponse();
        }
    }
}
