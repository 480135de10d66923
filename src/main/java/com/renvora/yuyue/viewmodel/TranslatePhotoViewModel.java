/*
 * Keeps the results of three requests in public fields: "getIdeaBook", "getPictureMoveImg" and
 * "getIdeasAddidea". paddingResult fills them from the inherited response payload after the
 * superclass hook.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.AddIdeabookBean;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.Ideabook;

public class TranslatePhotoViewModel extends YuYueViewModel {

    public Ideabook ideabookBean;
    public BaseBean translateBean;
    public AddIdeabookBean addIdeabookBean;

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        // Each branch overwrites its field with the latest payload. A null payload is stored as
        // null, because casting null succeeds.
        if (token.method.equals("getIdeaBook")) {
            ideabookBean = (Ideabook) response.getResponse();
        } else if (token.method.equals("getPictureMoveImg")) {
            translateBean = (BaseBean) response.getResponse();
        } else if (token.method.equals("getIdeasAddidea")) {
            addIdeabookBean = (AddIdeabookBean) response.getResponse();
        }

    }
}
