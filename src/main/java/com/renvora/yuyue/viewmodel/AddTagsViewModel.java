/*
 * Holds the results of three community topic calls. It picks a field by the finished task's method
 * name and casts the inherited response to that field's type.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.NewTopicTagInfo;

public class AddTagsViewModel extends YuYueViewModel {

    public AddTagsViewModel() {
    }

    public boolean isSuccess;
    public NewTopicTagInfo newTopicTagInfo;
    public BaseBean editMainTopicInfo;

    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);
        if (task.method.equals("getCommuNewTopic")) {
            // The payload is unboxed from Boolean, so a null payload throws NullPointerException
            // rather than leaving isSuccess false.
            isSuccess = (Boolean) response.getResponse();
        } else if (task.method.equals("getCommuNewTopicTag")) {
            newTopicTagInfo = (NewTopicTagInfo) response.getResponse();
        } else if (task.method.equals("getCommuEditMainTopic")) {
            editMainTopicInfo = (BaseBean) response.getResponse();
        }
    }
}
