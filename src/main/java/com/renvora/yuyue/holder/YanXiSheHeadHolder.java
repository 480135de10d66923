/*
 * Inflates a fixed header layout with the application context; refreshView is empty, so the banner
 * entity given to it changes nothing on screen.
 */
package com.renvora.yuyue.holder;

import android.view.View;

import com.renvora.yuyue.R;
import com.renvora.yuyue.app.YuYueApplication;
import com.renvora.yuyue.networkservice.model.CommunityYanXiShe;

public class YanXiSheHeadHolder extends BaseHolder<CommunityYanXiShe.DataEntity.AdBannersEntity> {


    @Override
    public View initView() {
        View groupHead = View.inflate(YuYueApplication.getContext(), R.layout.item_listview_shequ_yanxishe_head, null);
        return groupHead;
    }

    @Override
    public void refreshView(CommunityYanXiShe.DataEntity.AdBannersEntity bean) {

    }
}
