/*
 * Collects community search results for people and for topics, plus the outcomes of like, save and
 * follow actions. Each finished task is routed by its method name to one field, and the inherited
 * response is cast to that field's type.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.CommunitySearchPeople;
import com.renvora.yuyue.networkservice.model.CommunitySearchTopicBean;

public class CommunitySearchResultViewMolder extends YuYueViewModel {

    public CommunitySearchResultViewMolder(){

    }
    public CommunitySearchPeople mSearchResultBean;//人
    public CommunitySearchTopicBean mSearchTopicBean;//帖子
    public BaseBean mLikeBean;//点赞
    public BaseBean mCollectBean;//收藏
    public BaseBean mFocusBean;//关注
    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);
        // Method names must match exactly. A task with any other name leaves every field
        // unchanged, and each field keeps its last value until the same call finishes again.
        if (task.method.equals("getCommuPeopleResult")) {//搜索
            mSearchResultBean = (CommunitySearchPeople) response.getResponse();
        }else if (task.method.equals("getCommuTopicResult")) {//搜索
            mSearchTopicBean = (CommunitySearchTopicBean) response.getResponse();
        }else if (task.method.equals("getCommuLikeTopic")) {//点赞
            mLikeBean = (BaseBean) response.getResponse();
        }else if (task.method.equals("getCommuSaveTopic")) {//收藏
            mCollectBean = (BaseBean) response.getResponse();
        }else if (task.method.equals("getSettingFocus")) {//关注
            mFocusBean = (BaseBean) response.getResponse();
        }
    }
}
