/*
 * Binds one user row of the search results: refreshView fills name, description, fan count, first
 * role and avatar, and decides whether to show a follow button by comparing the row's uid with the
 * logged-in member's id. Clicking the avatar opens that user's profile with the uid. Clicking
 * follow hands the row position and current follow status to the hosting SearchResultActivity and
 * asks it to run the follow task. Per-row state (uid, is_follow, position) is overwritten on each
 * bind, so clicks act on the last bound item.
 */
package com.renvora.yuyue.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.base.UserCenter;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.community.SearchResultActivity;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.networkservice.model.CommunitySearchPeople;
import com.renvora.yuyue.networkservice.model.Member;
import com.renvora.yuyue.utils.UIUtils;

import java.util.HashMap;

/**
 * 搜索结果 --用户的模块
 */
public class CommunitySearchPeopleHolder extends
        CommunityBaseHolder<CommunitySearchPeople.SearchUserInfo> implements View.OnClickListener {
    private Activity mActivity;
    private TextView userDesc;
    private ImageView userIcon;
    private TextView userName;
    private TextView fansCount;
    private TextView isFollow;
    private String uid;
    private String id;
    private TextView role;

    /**
     * The follow click casts this to SearchResultActivity; it is assigned only after initView has
     * already run from the base constructor.
     */
    public CommunitySearchPeopleHolder(Activity actCommunitySquare) {
        mActivity = actCommunitySquare;
    }

    @Override
    public View initView() {
        View view = UIUtils.inflate(R.layout.item_community_square_cate_child);
        userIcon = (ImageView) view.findViewById(R.id.item_sq_renwu_head_icon);
        userDesc = (TextView) view.findViewById(R.id.item_sq_renwu_des);
        userName = (TextView) view.findViewById(R.id.item_sq_renwu_title);
        fansCount = (TextView) view.findViewById(R.id.item_sq_renwu_fans);
        isFollow = (TextView) view.findViewById(R.id.item_sq_renwu_isFollow);
        role = (TextView) view.findViewById(R.id.item_sq_renwu_role);
        // Only the avatar listener is set here; the follow listener is attached in refreshView on
        // every bind.
        userIcon.setOnClickListener(this);
        return view;
    }

    /**
     * Row position of the last bound item, handed to the activity when follow is clicked.
     */
    private int mCurrentPosition;

    @Override
    public void refreshView(CommunitySearchPeople.SearchUserInfo data, int position) {
        mCurrentPosition = position;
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

        // Only the text before the first comma is shown: "a,b" shows "a"; an empty string splits
        // to one empty part, so the role label is hidden.
        String[] split = role.split(",");
        role = split[0];
        if (TextUtils.isEmpty(role)) {
            this.role.setVisibility(View.GONE);
        } else {
            this.role.setText(role);
            this.role.setVisibility(View.VISIBLE);
        }

        GlobleLoadImage.loadImage(useravatar, R.mipmap.load_default_head, R.mipmap.load_default_head, userIcon, mActivity);
        // id is cleared, then set only when logged in with a member.
        id = null;
        if (YuYueGlobalVariable.isLogin) {

            UserCenter instance = UserCenter.getInstance();
            Member member = instance.getMember();
            if (member != null) {

                id = member.getData().getId();
            }

        }

        // The follow button is hidden only for the user's own row; when not logged in id stays
        // null, equals returns false and the button shows, and any exception from the comparison
        // also leaves it visible.
        try {
            if (uid.equals(id)) {
                isFollow.setVisibility(View.GONE);
            } else {
                isFollow.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            isFollow.setVisibility(View.VISIBLE);
        }

        // Zero means not followed; any other value is shown as already followed.
        if (is_follow == 0) {
            isFollow.setText("+ 关注");
        } else {
            isFollow.setText("已关注");
        }
        isFollow.setOnClickListener(this);
    }

    /**
     * Follow status from the last bind; sent as text, e.g. 0 becomes "0", in the follow request.
     */
    private int is_follow;//关注状态


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_sq_renwu_head_icon:
                Intent intent = new Intent(mActivity, SeeOtherActivity.class);
                intent.putExtra("uid", uid);
                Route.route().nextControllerWithIntent(mActivity, SeeOtherActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
                break;
            case R.id.item_sq_renwu_isFollow:
                ((SearchResultActivity) mActivity).setCurrentPosition(mCurrentPosition);//把对应的条目index传递给SearchResultActivity
                requestFouces(uid, "" + is_follow);
                break;
        }

    }

    // 请求接口关注
    private void requestFouces(String id1, String is_follow1) {
        // Builds the follow request with the user id and current status, shows the loading dialog,
        // and lets the activity run the named task.
        HashMap<String, Object> param = new HashMap<>();
        param.put("focusid", id1);
        param.put("status", is_follow1);
        PromptManager.showLoddingDialog(mActivity);
        ((SearchResultActivity) mActivity).doTask("getSettingFocus", param);
    }


    /**
     * Registers a callback on the activity: code 40005 opens the login screen, anything else shows
     * a toast with the message.
     */
    private void message(final View view) {
        SearchResultActivity searchResultActivity = (SearchResultActivity) mActivity;
        searchResultActivity.setMessageListener(new SearchResultActivity.Message() {
            @Override
            public void sendMessage(String message, String code) {
                //根据返回消息，修改view的状态
                if ("40005".equals(code)) {
                    Route.route().nextController(mActivity, LoginActivity.class.getName(), Route.WITHOUT_RESULTCODE);
                } else {
                    ToastUtils.showShort(UIUtils.getContext(), "回调成功，改变view的状态" + "   " + message);
                }

            }
        });
    }
}
