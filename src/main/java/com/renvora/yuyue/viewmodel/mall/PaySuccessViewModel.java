/*
 * Keeps no state: paddingResult only calls the superclass, so results are handled entirely by
 * YuYueViewModel.
 */
package com.renvora.yuyue.viewmodel.mall;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;

public class PaySuccessViewModel extends YuYueViewModel{
    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
    }
}
