package com.renvora.frame.networkservice;

/**
 * 请求头部
 */
public class YuYueMobileHead {
	/**
	 * 系统版本号
	 */
	public String version;
	/**
	 * 移动设备设备号
	 */
	public String deviceId;
	/**
	 * 用户令牌
	 */
	public String userToken;
}
