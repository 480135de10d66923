/*
 * Holds an order's payment-type list and its pay result. paddingResult fills them from the
 * inherited response payload after the superclass hook, and two getters read them.
 */
package com.renvora.yuyue.viewmodel.mall;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.mallbean.OrderPayBean;
import com.renvora.yuyue.networkservice.model.mallbean.PayTypeBean;

public class OrderPayTypeViewModel extends YuYueViewModel{
    private PayTypeBean payTypeBean;
    private OrderPayBean orderPayBean;

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        // "getOrderPayType" and "getOrderPay" are distinct exact names, so a pay result never
        // replaces the pay-type list. Each getter returns null until its own result arrives.
        if(token.method.equals("getOrderPayType")){
            payTypeBean = (PayTypeBean) response.getResponse();
        }else if(token.method.equals("getOrderPay")){
            orderPayBean = (OrderPayBean)response.getResponse();
        }
    }

    public PayTypeBean getPayTypeBean(){
        return  payTypeBean;
    }

    public OrderPayBean getOrderPayBean(){
        return  orderPayBean;
    }
}
