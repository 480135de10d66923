/*
 * Overrides paddingResult only to call the superclass, so results are handled exactly as in
 * YuYueViewModel.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;

public class WebViewViewModel extends YuYueViewModel {

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
    }
}
