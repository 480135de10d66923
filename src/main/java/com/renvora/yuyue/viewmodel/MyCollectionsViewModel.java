/*
 * Collects the results for the collections view by mapping six method names to their own fields in
 * paddingResult. Four fields hold the raw reply, and the goods-deletion reply is reduced to the
 * single flag isSuccess. Each field is replaced on every matching reply and otherwise keeps its
 * last value.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.frame.tasktool.TaskToken;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.MineTopicBean;
import com.renvora.yuyue.networkservice.model.mallbean.GoodsCollectBean;
import com.renvora.yuyue.networkservice.model.mallbean.MallBaseBean;

public class MyCollectionsViewModel extends YuYueViewModel {
    public BaseBean collTopicsBean;
    public BaseBean foucesBean;
    public BaseBean likeTopicsBean;
    public MineTopicBean mineTopicBean;
    public GoodsCollectBean goodsCollectBean;
    /**
     * Starts false and only changes when a getMallDelGoodsCollectList reply is handled.
     */
    public boolean isSuccess;

    @Override
    public void paddingResult(TaskToken token) {
        super.paddingResult(token);
        if (token.method.equals("getSettingsUserSaveTopicList")){
            mineTopicBean = (MineTopicBean) response.getResponse();
        }else if (token.method.equals("getMallGoodsCollectList")){
            goodsCollectBean = (GoodsCollectBean) response.getResponse();
        }else if (token.method.equals("getCommuLikeTopic")){
            likeTopicsBean = (BaseBean) response.getResponse();
        }else if (token.method.equals("getCommuSaveTopic")){
            collTopicsBean = (BaseBean)response.getResponse();
        }else if (token.method.equals("getSettingFocus")){
            foucesBean = (BaseBean) response.getResponse();
        }else if (token.method.equals("getMallDelGoodsCollectList")){
            // The literal comes first, so a null code gives false instead of an exception. For
            // example, code "0" gives true and "1" gives false.
            isSuccess = "0".equals(((MallBaseBean) response.getResponse()).getCode());
        }
    }
}
