/*
 * Keeps a member id and a huanXin user and password in the private preferences file saveCountInfo
 * and reads them back. getInstance must run before the static saveUser or removeUserInfo, because
 * it builds the singleton on first call and sets the static editor that both write through. All
 * state is static, so every caller shares one preferences handle and one editor. Getters read
 * straight from the preferences and return an empty string for a key that was never written.
 */
package com.renvora.frame.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference保存工具类
 */
public class PreferenceCountUtils {
	public static final String PREFERENCE_COUNT = "saveCountInfo";

	private static SharedPreferences mSharedPreferences;
	private static PreferenceCountUtils mPreferenceUtils;
	private static SharedPreferences.Editor editor;

	private static String SHARED_KEY_USERNAME = "shared_key_username";// 用户名
	private static String SHARED_KEY_PASSWORD = "shared_key_password";// 密码
	private static String SHARED_MEMBER_ID = "shared_member_id";// 注册数据缓存id
	private static String SHARED_KEY_HUANXINUSER = "shared_key_huanXinUser";// 环信用户名
	private static String SHARED_KEY_HUANXINPWD = "shared_key_huanXinPwd";// 环信登录密码
	/** 用户登录名 */
	private String userName;
	/** 用户登录密码 */
	private String password;
	/** 用户id */
	private String member_id;
	/** 环信用户名 */
	private String huanXinUser;
	/** 环信密码 */
	private String huanXinPwd;

	/**
	 * 单例中返回配置工具类
	 */
	public static PreferenceCountUtils getInstance(Context cxt) {
		if (mPreferenceUtils == null) {
			// Only the first context passed in is used; later contexts are ignored.
			mPreferenceUtils = new PreferenceCountUtils(cxt);
		}
		// A new editor is taken on every call, not only the first; until getInstance has run once,
		// editor is null and the static save and remove methods throw NullPointerException.
		editor = mSharedPreferences.edit();
		return mPreferenceUtils;
	}

	private PreferenceCountUtils(Context cxt) {
		mSharedPreferences = cxt.getSharedPreferences(PREFERENCE_COUNT,
				Context.MODE_PRIVATE);
	}

	/*
	 * 保存用户 环信数据
	 */
	public static void saveUser(String memberID, String huanxinUser,
			String huanxinPwd) {
		editor.putString(SHARED_MEMBER_ID, memberID);
		editor.putString(SHARED_KEY_HUANXINUSER, huanxinUser);
		editor.putString(SHARED_KEY_HUANXINPWD, huanxinPwd);
		// commit writes synchronously before returning, so a getter called next sees the new
		// values.
		editor.commit();
	}

	/**
	 * 清除历史保存记录
	 */
	public static void removeUserInfo() {
		// Keys are overwritten with empty strings, not removed; the getters' default is also an
		// empty string, so a cleared key and a missing key read the same.
		editor.putString(SHARED_MEMBER_ID, "");
		editor.putString(SHARED_KEY_HUANXINUSER, "");
		editor.putString(SHARED_KEY_HUANXINPWD, "");
		editor.commit();
	}

	/*
	 * 获取用户登录名
	 */
	public String getUserName() {
		// No method in this class writes the username or password key, so these reads depend on
		// other writers of the same file.
		return mSharedPreferences.getString(SHARED_KEY_USERNAME, "");
	}

	/*
	 * 获取用户密码
	 */
	public String getPassword() {
		return mSharedPreferences.getString(SHARED_KEY_PASSWORD, "");
	}

	/*
	 * 获取用户id
	 */
	public String getMember_id() {
		return mSharedPreferences.getString(SHARED_MEMBER_ID, "");
	}

	/*
	 * 获取环信用户名
	 */
	public String getHuanXinUser() {
		return mSharedPreferences.getString(SHARED_KEY_HUANXINUSER, "");
	}

	/*
	 * 获取环信密码
	 */
	public String getHuanXinPwd() {
		return mSharedPreferences.getString(SHARED_KEY_HUANXINPWD, "");
	}
}
