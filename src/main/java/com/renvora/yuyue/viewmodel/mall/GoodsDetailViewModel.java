/*
 * Holds product detail, add-to-cart and welfare results for a goods detail screen. paddingResult
 * runs the superclass hook, then assigns the inherited response payload by method name. The detail
 * and cart results are private behind getters, and the welfare results are public fields.
 */
package com.renvora.yuyue.viewmodel.mall;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.mallbean.GoodsDetailBean;
import com.renvora.yuyue.networkservice.model.mallbean.MallBaseBean;
import com.renvora.yuyue.networkservice.model.mallbean.MallWelfareBean;
import com.renvora.yuyue.networkservice.model.mallbean.WelfareDetaiBean;

public class GoodsDetailViewModel extends YuYueViewModel {
        private GoodsDetailBean mGoodsDetailBean;
        private MallBaseBean mMallBaseBean;
        public MallWelfareBean welfareBean;
        public WelfareDetaiBean welfareDetaiBean;

        @Override
        public void paddingResult(TaskToken token) {
                super.paddingResult(token);
                // This check is separate from the else-if chain that follows, so a
                // "getMallGoodsDetail" token is still tested against the later names, none of
                // which match.
                if(token.method.equals("getMallGoodsDetail")){
                        mGoodsDetailBean = (GoodsDetailBean)response.getResponse();
                }
                // Three names write mGoodsDetailBean: "getMallGoodsDetail",
                // "getMallGroupGoodsDetail" and "getMallGoodsCollect". getGoodsDetailBean
                // therefore returns the payload of whichever arrived last.
                if(token.method.equals("getMallGroupGoodsDetail")){
                        mGoodsDetailBean = (GoodsDetailBean)response.getResponse();
                }else if(token.method.equals("getMallGoodsCollect")){
                        mGoodsDetailBean = (GoodsDetailBean)response.getResponse();
                }else if(token.method.equals("getOrderAddCart")){
                        mMallBaseBean = (MallBaseBean) response.getResponse();
                }else if(token.method.equals("getMallWelfare")){
                        welfareBean = (MallWelfareBean) response.getResponse();
                }else if(token.method.equals("getMallWelfareDetail")){
                        welfareDetaiBean = (WelfareDetaiBean) response.getResponse();
                }
        }

        /**
         * Returns null before any of the three detail results has been stored.
         */
        public GoodsDetailBean getGoodsDetailBean(){
                return  mGoodsDetailBean;
        }

        public MallBaseBean getmMallBaseBean(){
                return mMallBaseBean;
        }
}
