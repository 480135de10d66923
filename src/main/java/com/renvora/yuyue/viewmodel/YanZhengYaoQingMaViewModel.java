/*
 * Keeps the BaseBean returned for "postYanZhengYaoQingMa" in mBaseBean. After calling the
 * superclass, paddingResult ignores every other method name.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.BaseBean;

public class YanZhengYaoQingMaViewModel extends YuYueViewModel {

    public BaseBean mBaseBean;

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if(token.method.equals("postYanZhengYaoQingMa")) {
            mBaseBean = (BaseBean)response.getResponse();
        }
    }
}
