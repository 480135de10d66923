/*
 * Keeps the stream bean from a finished "getStream" task so the screen can read it afterwards
 * through the getter.
 */
package com.renvora.yuyue.viewmodel.mall;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.mallbean.SeeStreamBean;

public class SeeStreamViewModel extends YuYueViewModel {

    private SeeStreamBean seeStreamBean;

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if (token.method.equals("getStream")){
            // Reads the inherited response after the base handling has run; the cast fails if that
            // response is not a SeeStreamBean, and results from other methods leave the previous
            // bean in place.
            seeStreamBean = (SeeStreamBean) response.getResponse();
        }
    }

    public SeeStreamBean getSeeStreamBean() {
        return seeStreamBean;
    }

}
