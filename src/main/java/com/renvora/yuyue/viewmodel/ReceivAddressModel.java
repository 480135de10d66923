/*
 * Stores the reply to saving a receiver address. Adding and updating both write the same field, so
 * mMallBaseBean reflects whichever of the two replies came last.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.mallbean.MallBaseBean;

public class ReceivAddressModel extends YuYueViewModel {

    public MallBaseBean mMallBaseBean;

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if (token.method.equals("getOrderAddReceiverInfo") || token.method.equals("getOrderUpdateReceiverInfo")){
            mMallBaseBean = (MallBaseBean)response.getResponse();
        }
    }
}
