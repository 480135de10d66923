package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.mallbean.GoodsCollectBean;

/**
 * Goods-collect results only, kept private behind read-only getters.
 */
public class MyFavoritesViewModel extends YuYueViewModel {

    private GoodsCollectBean goodsCollectBean;
    private boolean isSuccess;




    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if (token.method.equals("getMallGoodsCollectList")){
            goodsCollectBean = (GoodsCollectBean) response.getResponse();
        }else if (token.method.equals("getMallDelGoodsCollectList")){
            // A null reply here throws NullPointerException when the Boolean is unboxed.
            isSuccess = (Boolean) response.getResponse();
        }
    }

    public GoodsCollectBean getGoodsCollectBean() {
        return goodsCollectBean;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
