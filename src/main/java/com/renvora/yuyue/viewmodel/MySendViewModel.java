/*
 * Keeps the user's own topic list and the reply to removing a topic: paddingResult casts the
 * getSettingsUserTopicList payload into topicBean and the getCommuRemoveTopic payload into
 * deleteBean.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.MineSenfBean;

public class MySendViewModel extends YuYueViewModel {
    public MineSenfBean topicBean;
    /**
     * Null until a removal reply is handled.
     */
    public BaseBean deleteBean;
    public MySendViewModel() {

    }

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if (token.method.equals("getSettingsUserTopicList")) {
            topicBean = (MineSenfBean)response.getResponse();
        }else if (token.method.equals("getCommuRemoveTopic")){
            deleteBean = (BaseBean)response.getResponse();
        }

    }
}
