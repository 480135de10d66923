/*
 * Builds app directory paths under the external storage root, each returned as a string ending in
 * a slash. The mount state is read once, when the class loads; getSDPath logs if storage was not
 * mounted then, but returns the same external directory path in both cases. Every get...Path
 * method appends a fixed saike subfolder to that root.
 */
package com.renvora.frame.utils;

import android.os.Environment;

import java.io.File;

import junit.framework.Assert;

/**
 * SDCard工具类
 */
public class SDCardUtil {

	// 获取SD卡根目录的路径
	private static final String SDCardRoot = Environment
			.getExternalStorageDirectory() + File.separator;

	// 保存的下载地址
	public static final String DIR_DOWNLOAD = SDCardRoot + "saike/download/";

	/**
	 * Read once at class initialization, so later mount or unmount changes are not seen by
	 * getSDPath.
	 */
	private static String SDStateString = Environment.getExternalStorageState();

	/**
	 * 返回sd卡根目录
	 */
	public static String getSDPath() {
		File detector = null;// 存放SD卡根目录file
		// 判断sd卡是否存在
		boolean sdCardExist = SDStateString.equals(Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			detector = Environment.getExternalStorageDirectory();// 获取外部存储目录
		} else {
			LogUtil.e("SDCardUtil", "sd卡不存在");
			detector = Environment.getExternalStorageDirectory();
			Assert.assertEquals(1, 1);
		}
		return detector.toString();
	}


	/**
	 * @return 下载目录
	 */
	public static String getDownloadPath(){
		// If getSDPath returns /sdcard, this gives /sdcard/saike/download/.
		String savepath = getSDPath() + "/saike/download/";
		return savepath;
	}

	/**
	 * @return 应用根目录
	 */
	public static String getAppRootPath(){
		String appRootPath = getSDPath() + "/saike/";
		return appRootPath;
	}

	/**
	 * @return 图片保存目录
	 */
	public static String getImagePath(){
		String appRootPath = getSDPath() + "/saike/image/";
		return appRootPath;
	}

	
	/**
	 * 上传图片缓存
	 */
	public static String getUploadAvatar() {
		String savepath = getSDPath() + "/saike/avatar/";
		return savepath;
	}
}
