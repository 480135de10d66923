/*
 * Stores the hot-search reply: when the handled token names getMallHotSearch, the payload is cast
 * to HotSearchBean and replaces mHotSearchBean; other tokens change nothing.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.mallbean.HotSearchBean;

/**
 * 类说明：热门搜索
 */
public class MallSearchModel extends YuYueViewModel{

    public HotSearchBean mHotSearchBean;

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if (token.method.equals("getMallHotSearch")){
            mHotSearchBean = (HotSearchBean)response.getResponse();
        }
    }
}
