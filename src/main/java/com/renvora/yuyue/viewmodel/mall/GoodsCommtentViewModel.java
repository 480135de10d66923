/*
 * Holds a product's comment list plus the add-to-cart and collect results. paddingResult calls the
 * superclass and casts the inherited response payload by method name. The comment and cart results
 * sit in private fields behind getters, and the collect result is public.
 */
package com.renvora.yuyue.viewmodel.mall;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.mallbean.GoodsCommentBean;
import com.renvora.yuyue.networkservice.model.mallbean.GoodsDetailBean;
import com.renvora.yuyue.networkservice.model.mallbean.MallBaseBean;

public class GoodsCommtentViewModel extends YuYueViewModel {
        private GoodsCommentBean mGoodsCommtentBean;
        private MallBaseBean mMallBaseBean;
        public GoodsDetailBean mGoodDetailBean;

        @Override
        public void paddingResult(TaskToken token) {
                super.paddingResult(token);
                if(token.method.equals("getMallCommentList")){
                        mGoodsCommtentBean = (GoodsCommentBean)response.getResponse();
                }else if(token.method.equals("getOrderAddCart")){
                        mMallBaseBean = (MallBaseBean)response.getResponse();
                } else if (token.method.equals("getMallGoodsCollect")) {
                        // The "getMallGoodsCollect" payload is cast to GoodsDetailBean, so a
                        // payload of a different type throws ClassCastException here.
                        mGoodDetailBean = (GoodsDetailBean) response.getResponse();
                }
        }

        /**
         * Both getters return null until their matching result has arrived, since the fields are
         * assigned only in paddingResult.
         */
        public GoodsCommentBean getGoodsCommtentBean(){
                return mGoodsCommtentBean;
        }

        public MallBaseBean getmMallBaseBean(){
                return mMallBaseBean;
        }
}
