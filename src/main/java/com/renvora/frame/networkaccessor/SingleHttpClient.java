/*
 * Keeps one process-wide Apache DefaultHttpClient, which is created on the first getInstance call.
 * It also stores a cookie map that callers set and read.
 */
package com.renvora.frame.networkaccessor;

import java.util.HashMap;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 用来存放apache的httpClient 以便做后续处理
 */

public class SingleHttpClient
{

	static DefaultHttpClient instance;
	static HashMap<String, String> cookieHash;

	public static HashMap<String, String> getCookieHash()
	{

		// Returns null until setCookieHash has been called.
		return cookieHash;
	}

	public static void setCookieHash(HashMap<String, String> cookieHash)
	{
		SingleHttpClient.cookieHash = cookieHash;
	}

	public static DefaultHttpClient getInstance()
	{

		if (instance == null)
		{

			instance = new DefaultHttpClient();
		}

		return instance;
	}

}
