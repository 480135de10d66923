/*
 * Keeps the gallery category list: when getIndexCategoryList finishes, its response is cast to
 * CategoryList and stored in mCategoryList; other tasks leave it unchanged.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.CategoryList;

/**
 * 图库列表
 */
public class GalleryListDetailViewModel extends YuYueViewModel {

    public GalleryListDetailViewModel() {
    }

    public CategoryList mCategoryList;

    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);
        if (task.method.equals("getIndexCategoryList")) {
            mCategoryList = (CategoryList) response.getResponse();
        }
    }


}
