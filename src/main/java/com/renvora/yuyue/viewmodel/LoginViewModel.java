/*
 * Keeps the logged-in member: a finished doLogin task has its response cast to Member and stored;
 * other tasks leave member unchanged.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.Member;

public class LoginViewModel extends YuYueViewModel {

    public LoginViewModel() {
    }

    public Member member;

    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);
        if (task.method.equals("doLogin")) {
            member = (Member) response.getResponse();
        }
    }
}
