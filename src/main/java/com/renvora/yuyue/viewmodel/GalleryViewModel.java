/*
 * Holds the gallery category data, set when a getIndexCategory task finishes by casting the
 * inherited response to Category.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.Category;

/**
 * 图库
 */
public class GalleryViewModel extends YuYueViewModel {

    public GalleryViewModel() {
    }

    public Category mCategory;

    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);
        if (task.method.equals("getIndexCategory")) {
            mCategory = (Category) response.getResponse();
        }
    }


}
