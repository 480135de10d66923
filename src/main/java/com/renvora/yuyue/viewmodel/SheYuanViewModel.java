/*
 * Stores the getSheYuan reply: its payload is cast to SheYuan and replaces mSheYuan; other tokens
 * leave the field as it was.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.SheYuan;

public class SheYuanViewModel extends YuYueViewModel {

    public SheYuan mSheYuan;
    public SheYuanViewModel() {

    }

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if (token.method.equals("getSheYuan")) {
            mSheYuan = (SheYuan) response.getResponse();
        }
    }
}
