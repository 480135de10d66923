/*
 * Tracks an order list and the results of the cancel, receive, getReminddelivery and delete
 * requests. paddingResult calls the superclass, then routes the inherited response payload by
 * method name. The list and getReminddelivery results are private and read through getters, while
 * the other action results are public fields.
 */
package com.renvora.yuyue.viewmodel.mall;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.mallbean.BaseMallBean;
import com.renvora.yuyue.networkservice.model.mallbean.MallBaseBean;
import com.renvora.yuyue.networkservice.model.mallbean.OrderListBean;

public class AllOrderViewModel extends YuYueViewModel{
        private OrderListBean mOrderListBean;
        private BaseMallBean baseBean;
        public MallBaseBean cancleOrderBean;
        public MallBaseBean comfirmOrderBean;
        public MallBaseBean deleteOrderBean;

        @Override
        public void paddingResult(TaskToken token) {
                super.paddingResult(token);
                // This check stands apart from the else-if chain below, so a "getOrderList" token
                // is also compared against every later name. None of those names match, so the
                // token ends with only mOrderListBean set.
                if(token.method.equals("getOrderList")){
                        mOrderListBean = (OrderListBean)response.getResponse();
                }
                // Both "getOrderList" and "getOrderUncommentList" write mOrderListBean, so
                // getOrderBean returns whichever of the two arrived last.
                if (token.method.equals("getOrderUncommentList")){
                        mOrderListBean = (OrderListBean) response.getResponse();
                } else if (token.method.equals("getOrderCancel")) {
                        cancleOrderBean = (MallBaseBean) response.getResponse();
                } else if (token.method.equals("getOrderReceive")) {
                        comfirmOrderBean = (MallBaseBean) response.getResponse();
                } else if (token.method.equals("getReminddelivery")) {
                        baseBean = (BaseMallBean) response.getResponse();
                }else if (token.method.equals("getDeleteOrder")){
                        deleteOrderBean = (MallBaseBean) response.getResponse();
                }
        }

        /**
         * Returns null until a list result has been stored, because the field is assigned only in
         * paddingResult.
         */
        public OrderListBean getOrderBean(){
                return  mOrderListBean;
        }
        
        public BaseMallBean getBaseBean(){
                return  baseBean;
        }
}
