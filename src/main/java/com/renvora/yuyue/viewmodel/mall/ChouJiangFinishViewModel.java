/*
 * Adds nothing to result handling: paddingResult only delegates to the superclass, and the class
 * holds no fields.
 */
package com.renvora.yuyue.viewmodel.mall;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;

public class ChouJiangFinishViewModel extends YuYueViewModel {
    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
    }
}
