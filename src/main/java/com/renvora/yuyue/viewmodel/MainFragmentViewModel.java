/*
 * Loads the member shown on the main fragment from a finished memberInfo task.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.networkservice.ServiceResponse;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.Member;

public class MainFragmentViewModel extends YuYueViewModel {

    public MainFragmentViewModel(){

    }
    public Member member;
    @Override
    public void paddingResult(TaskToken task) {
        // Reads the response through getResponse() into a local and does not call the base
        // paddingResult first.
        ServiceResponse response=  this.getResponse();
        if (task.method.equals("memberInfo")) {
            member = (Member) response.getResponse();
        }
    }
}
