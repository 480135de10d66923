/*
 * Holds two kinds of idea book detail, one from getIdeaBookDetail and one from
 * getOtherIdeabookDetail, plus the status of deleting pictures. Each is set as its task finishes.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.IdeabookDetail;
import com.renvora.yuyue.networkservice.model.IdeabookOtherDetail;

public class IdeabookDetailViewModel extends YuYueViewModel {

    public IdeabookDetailViewModel() {
    }

    public IdeabookDetail ideabookDetail;
    public IdeabookOtherDetail ideabookOtherDetail;
    public BaseBean deleteListBean;

    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);
        if (task.method.equals("getIdeaBookDetail")) {
            ideabookDetail = (IdeabookDetail) response.getResponse();
        } else if (task.method.equals("getOtherIdeabookDetail")) {
            ideabookOtherDetail = (IdeabookOtherDetail) response.getResponse();
        } else if (task.method.equals("getPictureDeleteImgs")){
            deleteListBean = (BaseBean) response.getResponse();
        }
    }


}
