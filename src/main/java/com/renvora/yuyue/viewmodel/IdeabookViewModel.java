/*
 * Keeps idea book lists and the results of adding and deleting an idea book, picked by the
 * finished task's method name.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.AddIdeabookBean;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.Ideabook;

public class IdeabookViewModel extends YuYueViewModel {

    public IdeabookViewModel() {
    }

    /**
     * The names are easy to confuse: ideabooks holds the getIdeaBook result, while ideabook holds
     * the getOtherIdeaBook result.
     */
    public Ideabook ideabook, ideabooks;
    public AddIdeabookBean addIdeabookBean;
    public BaseBean baseBean;

    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);
        // Each cast type must match what the call returns, or the cast throws ClassCastException.
        if (task.method.equals("getIdeaBook")) {
            ideabooks = (Ideabook) response.getResponse();
        } else if (task.method.equals("getOtherIdeaBook")) {
            ideabook = (Ideabook) response.getResponse();
        } else if (task.method.equals("getIdeasAddidea")) {
            addIdeabookBean = (AddIdeabookBean) response.getResponse();
        } else if (task.method.equals("getIdeasDeleteIdea")) {
            baseBean = (BaseBean) response.getResponse();
        }
    }
}
