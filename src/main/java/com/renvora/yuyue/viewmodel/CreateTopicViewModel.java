/*
 * Keeps the main topic detail for the create topic screen. Only a finished getCommuMainTopicDetail
 * task is stored, with its response cast to MainTopicDetail.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.MainTopicDetail;

public class CreateTopicViewModel extends YuYueViewModel {

    public CreateTopicViewModel() {
    }

    public MainTopicDetail mainTopicDetail;
    public boolean isSuccess;

    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);
        if (task.method.equals("getCommuMainTopicDetail")) {
            mainTopicDetail = (MainTopicDetail) response.getResponse();
        }
    }
}
