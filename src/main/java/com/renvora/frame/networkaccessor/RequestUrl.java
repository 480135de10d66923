/*
 * Holds the base addresses that requests are built from. The share addresses are fixed constants.
 * A static initializer sets each mutable base field once, at class load, through a rewrite that
 * can point every host at one server named by a system property.
 */
package com.renvora.frame.networkaccessor;

/**
 * 存放网络请求url
 */

public class RequestUrl
{
	
	
	// 分享URL
	public final static String BASE_SHARE_URL = "http://share.appsite.example/";
	public final static String SHARE_WEBSITE_URL = "http://www.appsite.example";
	
	
	/**
	 * 获取图片的类型
	 */
	public static int IMAGE_URL_TYPE = 1;
	public static String BASE_URL = "";
	public static String BASE_SHEQU_URL = "";
	public static String BASE_IMAGE_URL = "";
	public static String BASE_LOGIN_URL = "";
	public static String BASE_HTML5 = "";
	public static String WRITE_IMAGE_URL = "";
	public static String READ_IMAGE_URL = "";

	/**
	 * A compile-time constant, so the compiler can drop code guarded by it.
	 */
	final public static boolean ISDEBUG = false;
	
	
	
	static{
		
		BASE_URL = at("https://api.appsite.example/");
		BASE_SHEQU_URL = at("https://api.appsite.example/");
		BASE_LOGIN_URL = at("https://passport.appsite.example/");
		BASE_HTML5 = at("http://www.appsite.example/");
		BASE_IMAGE_URL = at("https://image.appsite.example/");
		WRITE_IMAGE_URL = at("https://image.appsite.example/");
		READ_IMAGE_URL = at("https://cdn.appsite.example/");
	}

	// With the system property yuyue.server (e.g. http://127.0.0.1:8080) every base points at that one server.
	private static String at(String base) {
		String server = System.getProperty("yuyue.server");
		return server == null ? base : base.replaceFirst("^\\w+://[^/]+", server);
	}
	
}
