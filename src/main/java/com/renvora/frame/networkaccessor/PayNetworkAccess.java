/*
 * Posts a parameter map as a UTF-8 form body and wraps the result in a NetworkResponse. Status 200
 * stores the raw body with code 200; any other status stores only the text between the <h1> and
 * </h1> tags with code 90001. Each call builds its own client and shuts it down afterwards.
 */
package com.renvora.frame.networkaccessor;

import com.renvora.frame.utils.LogUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class PayNetworkAccess {
	static final String TAG = "PayNetworkAccess";

	@SuppressWarnings("deprecation")
	public static NetworkResponse Pay(String url, Map<String, String> params) {

		NetworkResponse resultResponse = new NetworkResponse();

		// 创建参数队列
		List<NameValuePair> pair = new ArrayList<NameValuePair>();

		DefaultHttpClient client = new DefaultHttpClient();
		try {

			// A null or empty map still sends the POST, just with an empty form body.
			if ((params != null) && (!params.isEmpty())) // 判断输入条件是否有效
			{
				for (Map.Entry<String, String> entry : params.entrySet()) {
					pair.add(new BasicNameValuePair(entry.getKey(), entry
							.getValue()));
				}
			}

			// 设置参数编码格式
			UrlEncodedFormEntity uee = new UrlEncodedFormEntity(pair, "utf-8");

			// 设置请求address
			HttpPost post = new HttpPost(url);
			// 设置主体参数格式
			post.setEntity(uee);

			HttpResponse response = client.execute(post);

			// The body is read before the status check so that error pages can be parsed too.
			String respData = EntityUtils.toString(response.getEntity());

			if (response.getStatusLine().getStatusCode() == 200) {
				// 请求成功

				LogUtil.d(TAG, "Request:" + url);
				LogUtil.d(TAG, "Params:" + String.valueOf(params));
				LogUtil.d(TAG, "Desc:" + respData);

				resultResponse.setWithData(respData, 200, "请求成功");

			} else {
				// 请求失败
				// 解析提示
				String respDesc = "";
				String h1Start = "<h1>";
				String h1End = "</h1>";
				int startIndex = respData.indexOf(h1Start);
				int endIndex = respData.indexOf(h1End);
				// Both indexes must be above zero, so a body starting with "<h1>" or lacking
				// either tag leaves the description empty.
				if (startIndex > 0 && endIndex > 0) {
					respDesc = respData.substring(startIndex + h1Start.length(),
							endIndex);
				}

				LogUtil.e(TAG, "Request:" + url);
				LogUtil.e(TAG, "Params:" + String.valueOf(params));
				LogUtil.e(TAG, "Desc:" + respDesc);

				resultResponse.setWithData(respDesc, 90001, "请求失败");

			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on success and on every caught exception, releasing this call's connections.
			client.getConnectionManager().shutdown();
		}
		// After a caught exception this is the NetworkResponse as constructed, with nothing set on
		// it.
		return resultResponse;
	}

}
