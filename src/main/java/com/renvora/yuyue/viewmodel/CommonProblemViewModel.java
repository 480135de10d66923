/*
 * View model for the common problem screen; its result hook only forwards each task to the base
 * class.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;

/**
 * 常见问题。
 */
public class CommonProblemViewModel extends YuYueViewModel {

    public CommonProblemViewModel() {
    }


    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);
    }
}
