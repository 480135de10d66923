/*
 * An Apache HttpClient DELETE request that, unlike the stock HttpDelete, can carry a request body
 * entity.
 */
package com.renvora.frame.networkaccessor;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

public class MyHttpDelete extends HttpEntityEnclosingRequestBase {

	public final static String METHOD_NAME = "DELETE";

	@Override
	public String getMethod() {
		return (METHOD_NAME);
	}

	public MyHttpDelete(final String uri) {
		super();
		// URI.create throws IllegalArgumentException on a malformed string.
		setURI(URI.create(uri));
	}

	public MyHttpDelete(final URI uri) {
		super();
		setURI(uri);
	}

	public MyHttpDelete() {
		super();
	}

}
