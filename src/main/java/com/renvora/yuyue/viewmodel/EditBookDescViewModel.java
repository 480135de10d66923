/*
 * View model for editing the description; finished tasks go only to the base class, and nothing is
 * stored here.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;

/**
 * 描述
 */
public class EditBookDescViewModel extends YuYueViewModel {

    public EditBookDescViewModel() {
    }

    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);
    }
}
