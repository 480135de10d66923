/*
 * Keeps no results of its own; each token is passed straight to the base paddingResult.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;

public class PeopleCategoryDetailViewModel extends YuYueViewModel {
    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
    }
}
