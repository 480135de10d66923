/*
 * Stores the reply to a report request: a token named getCommuReport has its payload cast to
 * BaseBean and kept in mReportBean, replacing any earlier reply.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.BaseBean;

public class ReportViewModel extends YuYueViewModel{

    public BaseBean mReportBean;

    public ReportViewModel() {

    }

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if (token.method.equals("getCommuReport")) {
            mReportBean = (BaseBean)response.getResponse();
        }
    }
}
