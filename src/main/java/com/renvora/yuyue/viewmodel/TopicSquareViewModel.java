/*
 * Holds results for a topic square listing and for the like, save and focus actions started from
 * it. paddingResult runs the superclass hook, then matches the token's method name and casts the
 * inherited response payload into one field.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.TopicSquareBean;

public class TopicSquareViewModel extends YuYueViewModel {

    public TopicSquareBean mTopicSquareBean;
    public BaseBean mTopicLikeBean;
    public BaseBean mCollectedBean;
    public BaseBean mFouseBean;

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        // Four names are recognised; any other name leaves every field as it was. A payload of an
        // unexpected type throws ClassCastException at the cast.
        if (token.method.equals("getTopicSquareBean")) {
            mTopicSquareBean = (TopicSquareBean) response.getResponse();
        } else if (token.method.equals("getCommuLikeTopic")) {
            mTopicLikeBean = (BaseBean) response.getResponse();
        } else if (token.method.equals("getCommuSaveTopic")) {
            mCollectedBean = (BaseBean) response.getResponse();
        } else if(token.method.equals("getSettingFocus")) {
            mFouseBean = (BaseBean) response.getResponse();
        }

    }
}
