/*
 * Keeps the main ads result: when a task named getMainAds finishes, the inherited response is cast
 * to MainAdsInfo and stored for the view.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.MainAdsInfo;

public class AdsViewModel extends YuYueViewModel {

    public AdsViewModel() {
    }

    public MainAdsInfo mainAdsInfo;

    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);
        if (task.method.equals("getMainAds")) {
            mainAdsInfo = (MainAdsInfo) response.getResponse();
        }
    }
}
