/*
 * Binds one user row of the people square list and handles its two taps. refreshView fills
 * description, fan count, name, avatar, follow label and the first role, and records the uid,
 * follow status and row position. Tapping the avatar opens that user's profile; tapping follow
 * tells the hosting PeopleSquareCateSubActivity which row was tapped and asks it to run the follow
 * task with the current status.
 */
package com.renvora.yuyue.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.PeopleSquareCateSubActivity;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.networkservice.model.PeopleSquareCateBean;
import com.renvora.yuyue.utils.UIUtils;

import java.util.HashMap;

/**
 * 人物广场，布局条目封装
 */
public class PeopleSquareCateSubHolder extends CommunityBaseHolder<PeopleSquareCateBean.SquareInfo> implements View.OnClickListener {

    private Activity mActivity;
    private TextView userDesc;
    private ImageView userIcon;
    private TextView userName;
    private TextView fansCount;
    private TextView isFollow;
    private String uid;
    private TextView mRole;

    /**
     * The follow tap casts this to PeopleSquareCateSubActivity; it is stored only after initView
     * has already run from the base constructor.
     */
    public PeopleSquareCateSubHolder(Activity activity) {
        mActivity = activity;
    }

    @Override
    public View initView() {
        // Both tap listeners are attached once; the handlers read uid and position from the latest
        // bind.
        View view = View.inflate(UIUtils.getContext(), R.layout.item_community_square_cate_child, null);
        userIcon = (ImageView) view.findViewById(R.id.item_sq_renwu_head_icon);
        userDesc = (TextView) view.findViewById(R.id.item_sq_renwu_des);
        userName = (TextView) view.findViewById(R.id.item_sq_renwu_title);
        fansCount = (TextView) view.findViewById(R.id.item_sq_renwu_fans);
        isFollow = (TextView) view.findViewById(R.id.item_sq_renwu_isFollow);
        mRole = (TextView) view.findViewById(R.id.item_sq_renwu_role);
        userIcon.setOnClickListener(this);
        isFollow.setOnClickListener(this);

        return view;
    }

    /**
     * Row position of the last bound item, passed to the activity before a follow request.
     */
    private int mCurrrentPosition;

    @Override
    public void refreshView(PeopleSquareCateBean.SquareInfo data, int position) {

        mCurrrentPosition = position;
        String fans_count = data.getFans_count();
        String username = data.getUsername();
        String useravatar = data.getUseravatar();
        String user_desc = data.getUser_desc();
        is_follow = data.getIs_follow();
        String role = data.getRole();

        uid = data.getUid();


        userDesc.setText(user_desc);
        fansCount.setText("粉丝 " + fans_count);

        userName.setText(username);

        // A null avatar URL skips loading and shows the default head image.
        if (useravatar != null) {
            GlobleLoadImage.loadImage(useravatar, R.mipmap.load_default_head, R.mipmap.load_default_head, userIcon, mActivity);
        } else {
            userIcon.setImageResource(R.mipmap.load_default_head);
        }
        // Zero shows the follow prompt and anything else the followed label; the button stays
        // enabled in both cases, so tapping it again sends the current status.
        if (is_follow == 0) {
            isFollow.setText("+ 关注");
            isFollow.setEnabled(true);

        } else {
            isFollow.setText("已关注");
            isFollow.setEnabled(true);

        }
        // Only the first comma-separated part is shown, e.g. "a,b" shows "a"; an empty role gives
        // one empty part and hides the label.
        String[] split = role.split(",");
        role = split[0];
        if (TextUtils.isEmpty(role)) {
            mRole.setVisibility(View.GONE);
        } else {
            mRole.setText(role);
            mRole.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Follow status from the last bind, sent as its decimal text, e.g. 1 becomes "1".
     */
    private int is_follow;//关注状态


    // 请求接口关注
    private void requestFouces(String id1, String is_follow1) {
        // Unlike the search-result row, no loading dialog is shown before the task runs.
        HashMap<String, Object> params = new HashMap<>();
        params.put("focusid", id1);
        params.put("status", is_follow1);
        ((PeopleSquareCateSubActivity) mActivity).doTask("getSettingFocus", params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_sq_renwu_isFollow:
                ((PeopleSquareCateSubActivity) mActivity).setPosition(mCurrrentPosition);//把对应的条目index传递给PeopleSquareCateSubActivity
                requestFouces(uid, "" + is_follow);

                break;
            case R.id.item_sq_renwu_head_icon:
                Intent intent = new Intent(mActivity, SeeOtherActivity.class);
                intent.putExtra("uid", uid);
                Route.route().nextControllerWithIntent(mActivity, SeeOtherActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
                break;
        }

    }
}
