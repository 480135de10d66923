/*
 * Stores an activity, the share content and a Umeng controller at construction. shareWeb sets the
 * text and the image on the controller and then opens its share panel, so both settings are in
 * place before openShare.
 */
package com.renvora.yuyue.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.renvora.yuyue.networkservice.model.ShareContent;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

/**
 * Shares a web page (text, link and picture of a ShareContent) through the Umeng share panel.
 */
public class CommShareUtils {
    private Activity mActivity;
    private ShareContent mShareContent;
    private UMSocialService mController;

    public CommShareUtils(Activity activity, ShareContent shareContent, UMSocialService controller) {
        this.mActivity = activity;
        this.mShareContent = shareContent;
        this.mController = controller;
    }

    /**
     * 分享网页：文字后接链接，图片优先用已加载的位图
     */
    public void shareWeb() {
        // Null text becomes empty. With text "Hi" and a link, the shared text is "Hi", a space,
        // then the link; with no text, it starts with a space.
        String text = mShareContent.getShareContent() == null ? "" : mShareContent.getShareContent();
        if (!TextUtils.isEmpty(mShareContent.getmShareUrl())) {
            text = text + " " + mShareContent.getmShareUrl();
        }
        mController.setShareContent(text);
        // A bitmap already in memory wins; otherwise the picture id is turned into a URL. With
        // neither, this call sets no media.
        if (mShareContent.getShareBitmap() != null) {
            mController.setShareMedia(new UMImage(mActivity, mShareContent.getShareBitmap()));
        } else if (!TextUtils.isEmpty(mShareContent.getmSharePic())) {
            mController.setShareMedia(new UMImage(mActivity, UrlUtil.getImageUrl(mShareContent.getmSharePic())));
        }
        mController.openShare(mActivity, false);
    }
}
