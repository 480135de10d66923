/*
 * Community screen view model whose result hook only passes finished tasks to the base class.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;

public class CommunityViewModel extends YuYueViewModel {

    public CommunityViewModel(){

    }
    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);

    }


}
