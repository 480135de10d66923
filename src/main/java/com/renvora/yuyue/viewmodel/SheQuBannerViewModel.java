/*
 * Keeps no data of its own; paddingResult only forwards each token to the base class.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;

public class SheQuBannerViewModel extends YuYueViewModel {
    public SheQuBannerViewModel() {

    }

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
    }
}
