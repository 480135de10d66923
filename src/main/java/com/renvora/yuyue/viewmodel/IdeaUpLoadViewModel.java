/*
 * View model for uploading ideas; its result hook forwards finished tasks to the base class and
 * stores nothing.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;

/**
 * 上传灵感
 */
public class IdeaUpLoadViewModel extends YuYueViewModel {

    public IdeaUpLoadViewModel() {
    }

    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);
    }
}
