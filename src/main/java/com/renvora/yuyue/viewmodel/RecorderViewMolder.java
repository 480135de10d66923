/*
 * Keeps the replies to starting and finishing a stream: getCommuStartStream fills startStream and
 * getCommuFinishStream fills finishStream, so a caller can check each step's reply separately.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.BaseBean;

public class RecorderViewMolder extends YuYueViewModel {
    /**
     * Null until a start reply is handled.
     */
    public BaseBean startStream;
    public BaseBean finishStream;
    public RecorderViewMolder() {

    }

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if (token.method.equals("getCommuStartStream")) {
            startStream = (BaseBean)response.getResponse();
        }else if (token.method.equals("getCommuFinishStream")){
            finishStream = (BaseBean)response.getResponse();
        }
    }
}
