/*
 * Keeps the tags shown on the gallery search screen, taken from a finished getIndexTags task and
 * cast to GallerySearchBean; other tasks change nothing.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.GallerySearchBean;

/**
 * 图库搜索
 */
public class GallerySearchViewModel extends YuYueViewModel {

    public GallerySearchViewModel() {
    }

    public GallerySearchBean mGallerySearchBean;

    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);
        if (task.method.equals("getIndexTags")) {
            mGallerySearchBean = (GallerySearchBean) response.getResponse();
        }
    }


}
