/*
 * Keeps two results for editing an idea book: the update call's status and the idea info loaded
 * for the form, each chosen by the finished task's method name.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.IdeasInfoBean;

/**
 * 编辑灵感本
 */
public class EditIdeaBookViewModel extends YuYueViewModel {

    public EditIdeaBookViewModel() {
    }

    public BaseBean mBaseBean;
    public IdeasInfoBean mIdeasInfoBean;

    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);
        // Other method names are ignored, so each field keeps its previous value until the same
        // call finishes again.
        if (task.method.equals("getIdeasUpdateIdea")) {
            mBaseBean = (BaseBean) response.getResponse();
        } else if (task.method.equals("getIdeasInfo")) {
            mIdeasInfoBean = (IdeasInfoBean) response.getResponse();
        }
    }
}
