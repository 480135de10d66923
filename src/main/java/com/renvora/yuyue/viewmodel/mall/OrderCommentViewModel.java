/*
 * Stores the BaseMallBean returned for "getAddcomments" in a private field read through
 * getBaseMallBean. The getter returns null until that result arrives.
 */
package com.renvora.yuyue.viewmodel.mall;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.mallbean.BaseMallBean;

public class OrderCommentViewModel extends YuYueViewModel{
    private BaseMallBean baseMallBean;
    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if (token.method.equals("getAddcomments")){
            baseMallBean = (BaseMallBean) response.getResponse();
        }
    }

    public BaseMallBean getBaseMallBean(){
        return baseMallBean;
    }
}
