/*
 * Shows one group entry in a list row: refreshView fills in the name, the member count with a "人"
 * suffix and the icon, and keeps the entry's module_id. Tapping the row opens
 * YanXiSheXiaoZuActivity with that module_id as an extra and no result code. initView must run
 * before refreshView, since assignViews looks up the views that refreshView writes to.
 */
package com.renvora.yuyue.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.widget.RoundImageView;
import com.renvora.yuyue.R;
import com.renvora.yuyue.app.YuYueApplication;
import com.renvora.yuyue.controller.community.YanXiSheXiaoZuActivity;
import com.renvora.yuyue.networkservice.model.CommunityYanXiShe;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.widget.IconView;

/**
 * 研析社
 */
public class YanXiSheHolder extends BaseHolder<CommunityYanXiShe.DataEntity.TopBannersEntity> {

    private Activity mActivity;
    private RelativeLayout mRlItemYanxishe;
    private RoundImageView mIvGroupIcon;
    private TextView mTvGroup;
    private TextView mTvGroupNumber;
    private IconView mIvRightArrow;
    private String module_id;
    private View view;

    public YanXiSheHolder(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public View initView() {
        // The layout is inflated with the application context; the activity is used only to start
        // the next screen.
        view = View.inflate(YuYueApplication.getContext(), R.layout.item_listview_shequ_yanxishe, null);

        assignViews();

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // module_id is read at tap time, so the intent carries the value from the latest
                // refreshView, or null if none has run.
                Intent intent = new Intent(mActivity, YanXiSheXiaoZuActivity.class);
                intent.putExtra("module_id",module_id);
                Route.route().nextControllerWithIntent(mActivity, YanXiSheXiaoZuActivity.class.getName(), Route.WITHOUT_RESULTCODE,intent);
            }
        });

        return view;
    }

    @Override
    public void refreshView(final CommunityYanXiShe.DataEntity.TopBannersEntity data) {
        mTvGroupNumber.setText(data.getGroup_user_count()+"人");
        mTvGroup.setText(data.getName());
        // The default head image serves as both the placeholder and the error image.
        GlobleLoadImage.loadImage(data.getImg_id(), R.mipmap.load_default_head, R.mipmap.load_default_head, mIvGroupIcon, UIUtils.getContext());
        module_id = data.getModule_id();
    }

    private void assignViews() {
        mRlItemYanxishe = (RelativeLayout) view.findViewById(R.id.rl_item_yanxishe);
        mIvGroupIcon = (RoundImageView) view.findViewById(R.id.iv_group_icon);
        mTvGroup = (TextView) view.findViewById(R.id.tv_group);
        mTvGroupNumber = (TextView) view.findViewById(R.id.tv_group_number);
        mIvRightArrow = (IconView) view.findViewById(R.id.iv_right_arrow);
    }

}
