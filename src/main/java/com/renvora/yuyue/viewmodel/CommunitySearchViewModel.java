/*
 * Stores the community search result: a finished getCommuSearch task has its response cast to
 * CommunitySearchBean, and other tasks leave the field as it was.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.CommunitySearchBean;

public class CommunitySearchViewModel extends YuYueViewModel {

    public CommunitySearchViewModel(){

    }
    public CommunitySearchBean mSearchBean;//搜索
    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);
        if (task.method.equals("getCommuSearch")) {//搜索
            mSearchBean = (CommunitySearchBean) response.getResponse();
        }
    }
}
