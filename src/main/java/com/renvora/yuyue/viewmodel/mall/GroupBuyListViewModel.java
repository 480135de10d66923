/*
 * Stores the GroupBuyListBean from "getGroupBuyList" in a public field after the superclass hook.
 * Other method names leave it unchanged.
 */
package com.renvora.yuyue.viewmodel.mall;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.mallbean.GroupBuyListBean;

public class GroupBuyListViewModel extends YuYueViewModel {

    public GroupBuyListBean groupBuyListBean;
    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if (token.method.equals("getGroupBuyList")){
            groupBuyListBean = (GroupBuyListBean) response.getResponse();
        }
    }
}
