/*
 * Holds the decoded replies for several requests in one view model. paddingResult compares the
 * token's method name with a fixed set of strings and casts the inherited response payload into
 * the matching public field. Callers read those fields once a reply has been handled. Each field
 * is null until its first matching reply and is replaced by every later one. A method name outside
 * the list leaves all fields as they were.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.BannerInfo;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.Category;
import com.renvora.yuyue.networkservice.model.Community;
import com.renvora.yuyue.networkservice.model.MainAdsInfo;
import com.renvora.yuyue.networkservice.model.Member;
import com.renvora.yuyue.networkservice.model.mallbean.MallIndex;

public class MainViewModel extends YuYueViewModel {
    public BannerInfo bannerList;
    public Category mCategory;  //商城列表界面的一级分类
    public Category categoryList;
    public Community community;
    public Member member;
    /**
     * baseBean and mBaseBean share a type but are filled by different replies: getSettingFocus
     * fills baseBean and getIndexCollect fills mBaseBean.
     */
    public BaseBean baseBean;
    public BaseBean mBaseBean;
    public BaseBean collectedBean;
    public BaseBean zanBean;
    public MallIndex mallIndex;
    public MainAdsInfo mainAdsInfo;

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        // The method name must match exactly, including case. Each branch casts, so a payload of
        // another type throws ClassCastException.
        if (token.method.equals("getCategorylist")) {
            categoryList = (Category) response.getResponse();
        } else if (token.method.equals("getBanner")) {
            bannerList = (BannerInfo) response.getResponse();
        } else if (token.method.equals("getSheQuShouYe")) {
            community = (Community) response.getResponse();
        } else if (token.method.equals("getSettingInfo")) {
            member = (Member) response.getResponse();
        } else if (token.method.equals("getSettingFocus")) {
            baseBean = (BaseBean) response.getResponse();
        } else if (token.method.equals("getCommuSaveTopic")) {
            collectedBean = (BaseBean) response.getResponse();
        } else if (token.method.equals("getCommuLikeTopic")) {
            zanBean = (BaseBean) response.getResponse();
        } else if (token.method.equals("getMallList")) {
            mallIndex = (MallIndex) response.getResponse();
        } else if (token.method.equals("getIndexCollect")) {
            mBaseBean = (BaseBean) response.getResponse();
        } else if (token.method.equals("getIndexCategory")) {
            mCategory = (Category) response.getResponse();
        }
    }

}
