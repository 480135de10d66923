/*
 * Holds the favourites list and the result of removing goods from it. paddingResult fills both,
 * and the two getters expose them read-only. The list is replaced on each getMallGoodsCollectList
 * reply, and the flag is set on each getMallDelGoodsCollectList reply.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.mallbean.GoodsCollectBean;
import com.renvora.yuyue.networkservice.model.mallbean.MallBaseBean;

public class MyFavoritesViewModel extends YuYueViewModel {

    private GoodsCollectBean goodsCollectBean;
    private boolean isSuccess;




    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if (token.method.equals("getMallGoodsCollectList")){
            goodsCollectBean = (GoodsCollectBean) response.getResponse();
        }else if (token.method.equals("getMallDelGoodsCollectList")){
            // The reply is a MallBaseBean; code "0" means the goods were removed.
            isSuccess = "0".equals(((MallBaseBean) response.getResponse()).getCode());
        }
    }

    public GoodsCollectBean getGoodsCollectBean() {
        return goodsCollectBean;
    }

    /**
     * Returns false until the first delete reply is handled, then the result of the latest one.
     */
    public boolean isSuccess() {
        return isSuccess;
    }
}
