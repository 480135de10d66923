/*
 * Supplies idea book category data for changing an idea book: a finished getIdeabookCategory task
 * is cast to IdeabookCategory and kept in mIdeabookCategory for the view.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.IdeabookCategory;

/**
 * 更换灵感本
 */
public class EditBookCategoryViewModel extends YuYueViewModel {

    public EditBookCategoryViewModel() {
    }

    public IdeabookCategory mIdeabookCategory;

    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);
        if (task.method.equals("getIdeabookCategory")) {
            mIdeabookCategory = (IdeabookCategory) response.getResponse();
        }
    }
}
