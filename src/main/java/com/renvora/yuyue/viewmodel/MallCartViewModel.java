/*
 * Keeps the cart view's network results. paddingResult routes replies by method name into the cart
 * listing or into one of two MallBaseBean slots, so delete and edit replies never overwrite each
 * other.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.mallbean.CartBean;
import com.renvora.yuyue.networkservice.model.mallbean.MallBaseBean;

/**
 * 类说明:购物车
 */
public class MallCartViewModel extends YuYueViewModel{


    public CartBean mCartBean;
    public MallBaseBean mMallBaseBean;   //删除购物项返回
    public MallBaseBean mMallBaseBean1;  //编辑购物项返回

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        // Only these three method names are stored; any other reply leaves the fields untouched.
        if (token.method.equals("getOrderCartListPage")) {
            mCartBean = (CartBean) response.getResponse();
        } else if (token.method.equals("getOrderDelCartGoods")) {
            mMallBaseBean = (MallBaseBean) response.getResponse();
        }else if (token.method.equals("getOrderEditCart")){
            mMallBaseBean1 = (MallBaseBean) response.getResponse();
        }
    }
}
