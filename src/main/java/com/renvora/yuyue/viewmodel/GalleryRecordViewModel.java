/*
 * Holds the record data for the my-records screen. It listens for getRecordList2, a name distinct
 * from the getRecordList used by GalleryRecordListViewModel, and casts the response to
 * GalleryRecordBean.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.GalleryRecordBean;

/**
 * 我的备案
 */
public class GalleryRecordViewModel extends YuYueViewModel {

    public GalleryRecordViewModel() {
    }

    public GalleryRecordBean galleryRecordBean;

    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);
        if (task.method.equals("getRecordList2")) {
            galleryRecordBean = (GalleryRecordBean) response.getResponse();
        }
    }


}
