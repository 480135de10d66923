/*
 * View model whose result hook hands every finished task to the base class and stores nothing
 * itself.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;

public class AboutYuyueViewModel extends YuYueViewModel {

    public AboutYuyueViewModel() {
    }


    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);

    }


}
