/*
 * Gathers the text, link, picture reference and bitmap for one share action, with separate text
 * fields such as weixinTitle, weixinCircleContent and sinaContent beside the general shareContent
 * and shareTitle. Every accessor stores or returns the value as given, so unset fields read as
 * null and nothing falls back from a specific field to the general one.
 */
package com.renvora.yuyue.networkservice.model;

import android.graphics.Bitmap;

public class ShareContent {

	private String shareContent;
	private String shareTitle;
	private String weixinTitle;
	private String weixinCircleContent;
	private String sinaContent;
	private String mShareUrl;
	/**
	 * mSharePic is a String held apart from shareBitmap; setting one does not change or derive the
	 * other.
	 */
	private String mSharePic;
	/**
	 * The Bitmap reference is held, not copied, so anything done to that Bitmap elsewhere is seen
	 * through getShareBitmap.
	 */
	private Bitmap shareBitmap;

	public String getmShareUrl() {
		return mShareUrl;
	}

	public void setmShareUrl(String mShareUrl) {
		this.mShareUrl = mShareUrl;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getWeixinTitle() {
		return weixinTitle;
	}

	public void setWeixinTitle(String weixinTitle) {
		this.weixinTitle = weixinTitle;
	}

	public String getmSharePic() {
		return mSharePic;
	}

	public void setmSharePic(String mSharePic) {
		this.mSharePic = mSharePic;
	}

	public Bitmap getShareBitmap() {
		return shareBitmap;
	}

	public void setShareBitmap(Bitmap shareBitmap) {
		this.shareBitmap = shareBitmap;
	}

	public String getWeixinCircleContent() {
		return weixinCircleContent;
	}

	public void setWeixinCircleContent(String weixinCircleContent) {
		this.weixinCircleContent = weixinCircleContent;
	}

	public String getSinaContent() {
		return sinaContent;
	}

	public void setSinaContent(String sinaContent) {
		this.sinaContent = sinaContent;
	}

}
