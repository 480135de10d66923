/*
 * Stores the mall search result: a token named getMallSearchList has its payload cast to
 * MallResultBean and kept in mMallResultBean, replacing any earlier result; other tokens are
 * ignored here.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.mallbean.MallResultBean;

public class MallSearchResultModel extends YuYueViewModel {

    public MallResultBean mMallResultBean;

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if (token.method.equals("getMallSearchList")){
            mMallResultBean = (MallResultBean)response.getResponse();
        }
    }
}
