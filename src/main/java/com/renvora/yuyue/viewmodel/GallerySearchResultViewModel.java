/*
 * Holds gallery search results: a finished getIndexSearchList task has its response cast to
 * CategroySearchList and stored in mCategroySearchList, while any other task is ignored.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.CategroySearchList;

/**
 * 图库搜索结果
 */
public class GallerySearchResultViewModel extends YuYueViewModel {

    public GallerySearchResultViewModel() {
    }

    public CategroySearchList mCategroySearchList;

    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);
        if (task.method.equals("getIndexSearchList")) {
            mCategroySearchList = (CategroySearchList) response.getResponse();
        }
    }


}
