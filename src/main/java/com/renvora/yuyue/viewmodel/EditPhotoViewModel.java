/*
 * Tracks the results of the photo editing screen: idea book data, plus the outcomes of updating,
 * moving and deleting pictures and of adding an idea book. Each finished task is matched by method
 * name to one field, and the inherited response is cast to that field's type.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.AddIdeabookBean;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.Ideabook;

/**
 * 编辑界面。
 */
public class EditPhotoViewModel extends YuYueViewModel {

    public EditPhotoViewModel(){

    }

    public Ideabook ideabookBean;//获取灵感本数据
    public BaseBean alertIdeaBean;
    public BaseBean translateBean;
    public AddIdeabookBean addIdeabookBean;
    public BaseBean deleteIdeabookBean;

    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);
        // The branches are exclusive, so one task updates at most one field; an unknown method
        // name changes nothing.
        if (task.method.equals("getIdeaBook")) {
            ideabookBean = (Ideabook) response.getResponse();
        } else if (task.method.equals("getPictureUpdatePics")){
            alertIdeaBean = (BaseBean) response.getResponse();

        }else if (task.method.equals("getPictureMoveImg")){
            translateBean = (BaseBean) response.getResponse();

        }else if (task.method.equals("getIdeasAddidea")){
            addIdeabookBean = (AddIdeabookBean) response.getResponse();

        }else if (task.method.equals("getPictureDeleteImgs")){
            deleteIdeabookBean = (BaseBean) response.getResponse();

        }
    }


}
