package com.renvora.frame.networkservice;

import com.renvora.frame.networkaccessor.NetworkResponse;

/**
 * 服务结果处理
 */
public class ServiceUtils {

    /**
     * Copies the network code and description onto the service response and returns the body.
     * A missing network response counts as a failed request.
     */
    public static String getRequestResult(ServiceResponse<?> serviceResponse, NetworkResponse networkResponse) {
        if (networkResponse == null) {
            serviceResponse.setReturnCode(NetworkResponse.CODE_FAILED);
            serviceResponse.setReturnDesc("请求失败");
            return null;
        }
        serviceResponse.setReturnCode(networkResponse.getCode());
        serviceResponse.setReturnDesc(networkResponse.getDesc());
        return networkResponse.getData();
    }
}
