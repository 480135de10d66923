/*
 * Keeps the result of sending feedback: a finished sendFeedback task has its response cast to
 * BaseBean and stored in bean.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.BaseBean;

public class HelpAndFeedbackViewModel extends YuYueViewModel {

    public HelpAndFeedbackViewModel() {
    }

   public  BaseBean bean;

    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);
        if (task.method.equals("sendFeedback")) {
            bean=(BaseBean) response.getResponse();

        }
    }
}
