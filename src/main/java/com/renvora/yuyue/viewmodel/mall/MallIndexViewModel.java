/*
 * Keeps the MallIndex payload of "getMallList" in mallIndex. It is replaced on each such result
 * and left alone by other method names.
 */
package com.renvora.yuyue.viewmodel.mall;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.mallbean.MallIndex;

public class MallIndexViewModel extends YuYueViewModel{
    public MallIndex mallIndex;

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if(token.method.equals("getMallList")) {
            mallIndex = (MallIndex) response.getResponse();
        }
    }
}
