/*
 * View model for renaming; its result hook forwards finished tasks to the base class and keeps no
 * result.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;

/**
 * 更改名称
 */
public class EditBookNameViewModel extends YuYueViewModel {

    public EditBookNameViewModel() {
    }

    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);
    }
}
