/*
 * Holds the follow list, the fans list and the result of a follow action, each assigned according
 * to the finished task's method name.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.FansAndFoucesBean;

public class FansFoucesViewModel  extends YuYueViewModel {

    public FansFoucesViewModel() {
    }

    /**
     * Both lists share the FansAndFoucesBean type: foucesBeans is filled from getSettingFocusList
     * and fansBeans from getSettingFansList, so the two must not be swapped.
     */
    public FansAndFoucesBean fansBeans,foucesBeans;
    public BaseBean baseBean;
    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);
        if (task.method.equals("getSettingFocusList")) {
            foucesBeans = (FansAndFoucesBean) response.getResponse();
        } else if (task.method.equals("getSettingFansList")){
            fansBeans = (FansAndFoucesBean) response.getResponse();
        } else if (task.method.equals("getSettingFocus")) {
            baseBean = (BaseBean) response.getResponse();
        }
    }
}
