/*
 * Extends the Apache DefaultHttpClient so its connection manager also accepts https URLs on port
 * 443, using the default SSL socket factory set to browser-compatible hostname checking.
 */
package com.renvora.frame.ansy;

import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * <h3>作用</h3>
 * <br>支持https访问网络请求.
 */
public class CustomHttpClient extends DefaultHttpClient {
	public CustomHttpClient() {
		SSLSocketFactory factory = SSLSocketFactory.getSocketFactory();
		factory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
		Scheme scheme = new Scheme("https", factory, 443);
		getConnectionManager().getSchemeRegistry().register(scheme);
	}
}
