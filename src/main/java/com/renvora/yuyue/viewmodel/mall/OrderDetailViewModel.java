/*
 * Tracks one order's detail plus the cancel, receive, getReminddelivery and delete results.
 * paddingResult calls the superclass, then one else-if chain on the method name casts the
 * inherited response payload into a field. The detail and getReminddelivery results are private
 * behind getters.
 */
package com.renvora.yuyue.viewmodel.mall;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.mallbean.BaseMallBean;
import com.renvora.yuyue.networkservice.model.mallbean.MallBaseBean;
import com.renvora.yuyue.networkservice.model.mallbean.OrderDetailBean;

public class OrderDetailViewModel extends YuYueViewModel{
    private OrderDetailBean mOrderDetailBean;
    private BaseMallBean baseBean;
    public MallBaseBean cancleOrder;
    public MallBaseBean confirmOrder;
    public MallBaseBean deleteOrder;

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if(token.method.equals("getOrderDetaill")){
            mOrderDetailBean = (OrderDetailBean)response.getResponse();
        } else if (token.method.equals("getOrderCancel")) {
            cancleOrder = (MallBaseBean) response.getResponse();
        } else if (token.method.equals("getOrderReceive")) {
            confirmOrder = (MallBaseBean) response.getResponse();
        } else if (token.method.equals("getReminddelivery")) {
            baseBean = (BaseMallBean) response.getResponse();
        } else if (token.method.equals("getDeleteOrder")) {
            deleteOrder = (MallBaseBean) response.getResponse();
        }
    }
    /**
     * Returns null until a detail result has been stored.
     */
    public OrderDetailBean getOrderDetailBean(){
        return mOrderDetailBean;
    }

    public BaseMallBean getBaseBean() { return  baseBean; }
}
