/*
 * Guide screen view model whose result hook is empty and does not call the base class.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;

public class GuideViewModel extends YuYueViewModel {

    public GuideViewModel() {
    }


    @Override
    public void paddingResult(TaskToken task) {

    }
}
