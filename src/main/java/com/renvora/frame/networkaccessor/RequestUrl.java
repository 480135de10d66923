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
	/**
	 * These are not final, so other code can reassign them at run time.
	 */
	public static String BASE_URL = "";
	public static String BASE_SHEQU_URL = "";
	public static String BASE_IMAGE_URL = "";
	public static String BASE_LOGIN_URL = "";
	public static String BASE_HTML5 = "";
	public static String WRITE_IMAGE_URL = "";
	public static String READ_IMAGE_URL = "";

	final public static boolean ISDEBUG = false;
	
	
	
	static{
		
		// The static block runs after the empty-string initializers above, so these values replace
		// them when the class loads.
		BASE_URL = "https://api.appsite.example/";
		BASE_SHEQU_URL = "https://api.appsite.example/";
		BASE_LOGIN_URL = "https://passport.appsite.example/";
		BASE_HTML5 = "http://www.appsite.example/";
		BASE_IMAGE_URL = "https://image.appsite.example/";
		WRITE_IMAGE_URL = "https://image.appsite.example/";
		READ_IMAGE_URL = "https://cdn.appsite.example/";
	}

	
}
