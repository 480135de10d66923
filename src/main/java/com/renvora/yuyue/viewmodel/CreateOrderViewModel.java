/*
 * Holds the order confirmation data and the result of creating an order, each filled in as the
 * matching task finishes.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.mallbean.CreateOrderBean;
import com.renvora.yuyue.networkservice.model.mallbean.CreateOrederResultBean;

/**
 * 提交订单
 */
public class CreateOrderViewModel extends YuYueViewModel {
    public CreateOrderViewModel() {
    }

    public CreateOrderBean mCreateOrderBean;
    public CreateOrederResultBean createOrederResultBean;
    @Override
    public void paddingResult(TaskToken task) {
        super.paddingResult(task);
        if (task.method.equals("getOrderConfirmOrder")) {
            mCreateOrderBean = (CreateOrderBean) response.getResponse();
        } else if (task.method.equals("getOrderCreate") || task.method.equals("getOrderCreateDirect")) {
            createOrederResultBean = (CreateOrederResultBean) response.getResponse();
        }
    }
}
