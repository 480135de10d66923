/*
 * Minimal view model whose result hook does nothing beyond the base class handling of each
 * finished task.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;

public class DemoViewModel extends YuYueViewModel {

    public DemoViewModel(){

    }
    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);
    }
}
