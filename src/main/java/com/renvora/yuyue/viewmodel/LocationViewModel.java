/*
 * Holds the city list used for choosing an address, set when a getOrderCityList task finishes by
 * casting the response to LocationBean.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.LocationBean;

/**
 * 选择地址
 */
public class LocationViewModel extends YuYueViewModel {

    public LocationViewModel() {
    }


    public LocationBean mLocationBean;

    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);
        if (task.method.equals("getOrderCityList")) {
            mLocationBean = (LocationBean) response.getResponse();
        }
    }
}
