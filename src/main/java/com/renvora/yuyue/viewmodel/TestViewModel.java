/*
 * Adds no behaviour: paddingResult only forwards the token to the superclass, and the class keeps
 * no state of its own.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;

public class TestViewModel extends YuYueViewModel {

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
    }
}
