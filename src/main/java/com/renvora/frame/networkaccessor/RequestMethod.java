/*
 * Integer codes for the HTTP verb of a request, one distinct value per verb from 1 to 4.
 */
package com.renvora.frame.networkaccessor;

/**
 * 存放请求类型
 * 
 */

public class RequestMethod {

	// APP请求类型
	public static final int METHOD_GET = 1;// get请求
	public static final int METHOD_POST = 2;// post请求
	public static final int METHOD_PUT = 3;
	public static final int METHOD_DELETE = 4;
}
