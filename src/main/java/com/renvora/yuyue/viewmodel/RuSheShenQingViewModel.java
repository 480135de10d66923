/*
 * Stores the reply to the postRuSheShenQing request by casting its payload to BaseBean into
 * mBaseBean. Replies for any other method name are left to the base class.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.BaseBean;

public class RuSheShenQingViewModel extends YuYueViewModel {

    public BaseBean mBaseBean;

    public RuSheShenQingViewModel() {

    }

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if (token.method.equals("postRuSheShenQing")) {
            mBaseBean = (BaseBean)response.getResponse();
        }
    }
}
