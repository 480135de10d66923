/*
 * Keeps a gallery picture's detail together with the outcomes of liking and collecting it, each
 * written when the task with the matching method name finishes.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.CategoryListDetail;

/**
 * 图库结果详情
 */
public class GalleryResultViewModel extends YuYueViewModel {

    public GalleryResultViewModel() {
    }

    public CategoryListDetail mCategoryListDetail;
    //点赞
    public BaseBean likeBean;
    //收藏
    public BaseBean addBean;

    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);
        // getPraise fills likeBean and getIndexCollect fills addBean. The call names differ from
        // the field names, so match on the strings here.
        if (task.method.equals("getIndexPicDetail")) {
            mCategoryListDetail = (CategoryListDetail) response.getResponse();
        } else if (task.method.equals("getPraise")) {
            likeBean = (BaseBean) response.getResponse();
        } else if (task.method.equals("getIndexCollect")) {
            addBean = (BaseBean) response.getResponse();
        }
    }


}
