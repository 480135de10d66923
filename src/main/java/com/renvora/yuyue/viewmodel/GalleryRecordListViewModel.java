/*
 * Holds the record detail list, set from a finished getRecordList task by casting the inherited
 * response to GalleryRecordList; other method names are ignored.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.GalleryRecordList;

/**
 * 备案详情
 */
public class GalleryRecordListViewModel extends YuYueViewModel {

    public GalleryRecordListViewModel() {
    }

    public GalleryRecordList mRecordList;

    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);
        if (task.method.equals("getRecordList")) {
            mRecordList = (GalleryRecordList) response.getResponse();
        }
    }


}
