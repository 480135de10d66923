/*
 * Stores the payload of the "getSheYanXiShe" request after the superclass hook runs. Any other
 * method name changes nothing.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.BannerInfo;
import com.renvora.yuyue.networkservice.model.CommunityYanXiShe;

public class YanXiSheViewModel extends YuYueViewModel {

    /**
     * Holds the CommunityYanXiShe cast from the response payload and is replaced on each matching
     * result.
     */
    public CommunityYanXiShe mYanXiSheViewModel;
    public BannerInfo bannerList;

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if (token.method.equals("getSheYanXiShe")) {
            mYanXiSheViewModel = (CommunityYanXiShe) response.getResponse();
        }
    }
}
