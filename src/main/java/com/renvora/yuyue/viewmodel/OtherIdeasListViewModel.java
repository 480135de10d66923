/*
 * Serves a view of another user's ideabook. getOtherIdeabookDetail replies fill
 * ideabookOtherDetail and getSettingFocus replies fill baseBean, each replacing the previous
 * value. Tokens with other method names reach only the base class.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.IdeabookOtherDetail;

public class OtherIdeasListViewModel extends YuYueViewModel{

    public IdeabookOtherDetail ideabookOtherDetail;
    public BaseBean baseBean;

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if (token.method.equals("getOtherIdeabookDetail")) {
            ideabookOtherDetail = (IdeabookOtherDetail)response.getResponse();
        }else if (token.method.equals("getSettingFocus")){
            baseBean = (BaseBean)response.getResponse();
        }
    }


}
