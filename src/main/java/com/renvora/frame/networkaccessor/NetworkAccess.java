package com.renvora.frame.networkaccessor;

import com.renvora.frame.utils.LogUtil;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Sends requests through the one shared client of SingleHttpClient, so the session cookie set by
 * login goes with every later request.
 */
public class NetworkAccess {
    static final String TAG = "NetworkAccess";

    /**
     * With no pairs all input is in the url and a GET is sent; otherwise the pairs go as a UTF-8
     * form POST.
     */
    public static NetworkResponse httpRequestData(String url, List<BasicNameValuePair> params) {
        if (params == null || params.isEmpty()) {
            return execute(new HttpGet(url));
        }
        HttpPost post = new HttpPost(url);
        try {
            post.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
        } catch (IOException e) {
            return failed(url, e);
        }
        return execute(post);
    }

    /**
     * Posts the JSON string as the request body.
     */
    public static NetworkResponse httpRequestAuth(String url, String json) {
        return httpRequestAuth(url, json, RequestMethod.METHOD_POST);
    }

    /**
     * RequestMethod.METHOD_GET sends a GET without the body; any other type posts the JSON.
     */
    public static NetworkResponse httpRequestAuth(String url, String json, int requestType) {
        if (requestType == RequestMethod.METHOD_GET) {
            return execute(new HttpGet(url));
        }
        HttpPost post = new HttpPost(url);
        post.setEntity(new StringEntity(json, "utf-8"));
        post.setHeader("Content-Type", "application/json; charset=utf-8");
        return execute(post);
    }

    /**
     * The shared client allows one request at a time, so requests from several task threads wait
     * for each other here.
     */
    private static NetworkResponse execute(HttpUriRequest request) {
        NetworkResponse result = new NetworkResponse();
        DefaultHttpClient client = SingleHttpClient.getInstance();
        try {
            synchronized (client) {
                HttpResponse response = client.execute(request);
                String respData = EntityUtils.toString(response.getEntity(), "utf-8");
                int status = response.getStatusLine().getStatusCode();
                LogUtil.d(TAG, "Request:" + request.getURI() + " status:" + status);
                result.setWithData(respData, status, status == 200 ? "请求成功" : "请求失败");
            }
        } catch (IOException e) {
            return failed(request.getURI().toString(), e);
        }
        return result;
    }

    private static NetworkResponse failed(String url, Exception e) {
        LogUtil.e(TAG, "Request:" + url + " " + e);
        NetworkResponse result = new NetworkResponse();
        result.setWithData(null, NetworkResponse.CODE_FAILED, "请求失败");
        return result;
    }
}
