/*
 * Expandable list for a search screen, built from one SerachInfo object. Group 0 lists recommended
 * users and group 1 lists hot search terms. Both group headers reuse one layout whose icon text
 * and title depend on the group index. Child rows have two view types: group 0 inflates a user row
 * with avatar, name, fans, role and follow button, and group 1 builds a plain TextView in code.
 * Taps open the other user's page, start a follow request through the hosting SearchActivity or
 * send the user to login, or open search results for a hot term.
 */
package com.renvora.yuyue.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.base.UserCenter;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.utils.PromptManager;
import com.renvora.yuyue.R;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.community.SearchActivity;
import com.renvora.yuyue.controller.community.SearchResultActivity;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.networkservice.model.CommunitySearchBean;
import com.renvora.yuyue.networkservice.model.Member;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.widget.IconView;

import java.util.HashMap;
import java.util.List;

public class CommunitySearchAdapter extends BaseExpandableListAdapter {

    /**
     * View type for group 1 children. The base class reports type 0 and a type count of 1, and
     * getChildTypeCount adds one, so types 0 and 1 both stay in range.
     */
    private static final int OTHER_CHILDTYPE = 1;
    private CommunitySearchBean.SerachInfo mData;
    /**
     * getData adds one for each non-empty list on every call; getGroupCount does not return it.
     */
    private int mGroupCount;
    private Activity mActivity;
    private FollowListener listener;
    /**
     * Member id of the logged-in user, rewritten on each bind of a group 0 row.
     */
    private String id;

    public CommunitySearchAdapter(Activity activity, CommunitySearchBean.SerachInfo data) {
        this.mData = data;
        mActivity = activity;
    }

    /**
     * Counts the non-empty lists, so when both the recommend and hot lists have items, one call
     * adds 2.
     */
    private void getData() {
        List<CommunitySearchBean.RecommendInfo> floolow_list = mData.getRecommend();
        List<CommunitySearchBean.HotSerachInfo> hosSearchList = mData.getHot_search();
        if (floolow_list != null && floolow_list.size()>0) {
            mGroupCount++;
        }
        if (hosSearchList != null && hosSearchList.size()>0) {
            mGroupCount++;
        }
    }

    // 获取分组的个数
    @Override
    public int getGroupCount() {
        // getData runs on every call while data is set, yet the method always returns 2. Both
        // headers are drawn even when a list is empty.
        if (mData != null) {
            getData();
        }
        return 2;
    }

    // 获取指定分组中的子元素个数
    @Override
    public int getChildrenCount(int groupPosition) {
        // Group 0 reads the recommend list size and any other group reads the hot search list
        // size; null data gives zero children.
        return mData == null ? 0 : groupPosition == 0 ? mData.getRecommend().size() : mData.getHot_search().size();
    }

    // 获取指定的组
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    // 获取指定分组中的指定子元素
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    // 获取指定分组的ID
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    // 获取子元素的ID
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    // 设置子元素是否具有稳定的ID
    @Override
    public boolean hasStableIds() {
        return false;
    }


    // 在显示组的入口，返回具体的View
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder holder;
        if (convertView == null)
        {

            holder = new GroupViewHolder();
            convertView = UIUtils.inflate(R.layout.item_community_square_cotegory);
            holder.icon = (IconView) convertView.findViewById(R.id.item_community_square_cate_icon);
            holder.title = (TextView) convertView.findViewById(R.id.item_community_square_cate_descc);
            convertView.setTag(holder);

        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Group 0 gets the recommend header and every other group the hot search header. The icon
        // text comes from a string resource that the IconView draws.
        if(groupPosition==0){
            holder.icon.setText(UIUtils.getString(R.string.tuijian));
            holder.title.setText("特别推荐");
        }else{
            holder.icon.setText(UIUtils.getString(R.string.remen));

            holder.title.setText("热门搜索");
        }

        return convertView;
    }



    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Keeping group 1 on its own type means a recycled convertView always has the holder
        // fields that its branch in getChildView uses.
        return groupPosition == 1 ? OTHER_CHILDTYPE : super.getChildType(groupPosition, childPosition);
    }

    @Override
    public int getChildTypeCount() {
        return super.getChildTypeCount() + 1;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The type is resolved first because a recycled view handed back for this position has the
        // same type, and the holder fields used below depend on it.
        int type = getChildType(groupPosition, childPosition);
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            if (type == OTHER_CHILDTYPE) {
                // Hot search rows are created in code: full width, 50dp high, black 16sp text,
                // vertically centred, with 20dp of left padding on white.
                TextView tv = new TextView(UIUtils.getContext());
                tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(50)));
                tv.setTextColor(UIUtils.getColor(R.color.black));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setPadding(UIUtils.dip2px(20), 0, 0, 0);
                tv.setBackgroundColor(UIUtils.getColor(R.color.white));
                convertView = tv;
                holder.otherView = tv;
            } else {
                convertView = View.inflate(UIUtils.getContext(), R.layout.item_community_square_cate_child, null);
                holder.userIcon = (ImageView) convertView.findViewById(R.id.item_sq_renwu_head_icon);
                holder.userDesc = (TextView) convertView.findViewById(R.id.item_sq_renwu_des);
                holder.userName = (TextView) convertView.findViewById(R.id.item_sq_renwu_title);
                holder.fansCount = (TextView) convertView.findViewById(R.id.item_sq_renwu_fans);
                holder.isFollow = (TextView) convertView.findViewById(R.id.item_sq_renwu_isFollow);
                holder.role = (TextView) convertView.findViewById(R.id.item_sq_renwu_role);
            }
            // Both row kinds share ChildViewHolder: group 1 rows fill only otherView, and group 0
            // rows fill only the user fields.
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        if (groupPosition==0) {
            CommunitySearchBean.RecommendInfo info = ((CommunitySearchBean.RecommendInfo) mData.getRecommend().get(childPosition));

            String fans_count = info.getFans_count();
            String username = info.username;
            String useravatar = info.getUseravatar();
            String user_desc = info.getUser_desc();
            final int is_follow =info.getIs_follow();
            String role = info.getRole();
           final String uid = info.getUid();

            holder.userDesc.setText(user_desc);
            holder.fansCount.setText("粉丝 "+fans_count);
            holder.userName.setText(username);
            // Keeps the text before the first comma, so "a,b" shows "a". If that part is empty,
            // the role label is hidden.
            role = role.split(",")[0];
            if(TextUtils.isEmpty(role)){//为空 隐藏
                holder.role.setVisibility(View.GONE);
            }else{
                holder.role.setText(role);
                holder.role.setVisibility(View.VISIBLE);
            }
            // The default head is shown when the avatar URL is null.
            if(useravatar != null){
                // The default head is used both while the image loads and if the load fails.
                GlobleLoadImage.loadImage(useravatar, R.mipmap.load_default_head, R.mipmap.load_default_head, holder.userIcon, mActivity);
            }else{
                holder.userIcon.setImageResource(R.mipmap.load_default_head);
            }

            holder.userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity,SeeOtherActivity.class);
                    intent.putExtra("uid",uid);
                    Route.route().nextControllerWithIntent(mActivity,SeeOtherActivity.class.getName(),Route.WITHOUT_RESULTCODE,intent);
                }
            });

            // id is kept on the adapter; it is cleared and then set only while logged in with a member present.
            id = null;
            if (YuYueGlobalVariable.isLogin) {
                Member member = UserCenter.getInstance().getMember();
                if (null !=member) {
                    id = member.getData().getId();
                }
            }
            // Hides the follow button only on the logged-in user's own row. When no one is logged
            // in, id stays null and the button shows.
            holder.isFollow.setVisibility(id != null && id.equals(uid) ? View.GONE : View.VISIBLE);
            // A value of 0 shows the follow prompt; any other value shows the already-followed
            // text.
            if(is_follow == 0){
                holder.isFollow.setText("+ 关注");
            }else{
                holder.isFollow.setText("已关注");
            }
            // Copies the positions into finals so that the click listener can capture them.
            final int  parentPosition = groupPosition;
            final int poistion = childPosition;
            holder.isFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(YuYueGlobalVariable.isLogin){
                        // Sends the current follow state as the status string, for example 0
                        // becomes "0". The listener is told right after the task is dispatched,
                        // not when it completes.
                        requestFouces(uid,is_follow+"");
                        if (listener != null) listener.follow(parentPosition, poistion);
                    }else{
                        Route.route().nextController(mActivity,LoginActivity.class.getName(),Route.WITHOUT_RESULTCODE);
                    }

                }
            });
        } else {

            CommunitySearchBean.HotSerachInfo hotSerachInfo  = (CommunitySearchBean.HotSerachInfo) mData.getHot_search().get(childPosition);
            final String content = hotSerachInfo.getContent();
            hotSerachInfo.getId();

            holder.otherView.setText(content);
            holder.otherView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mActivity,SearchResultActivity.class);
                    // The tapped term travels under the "intent_extra" key to the results screen.
                    intent.putExtra("intent_extra",content);
                    Route.route().nextControllerWithIntent(mActivity,SearchResultActivity.class.getName(), Route.WITHOUT_RESULTCODE,intent);
                }
            });
        }
        return convertView;
    }

    /**
     * Shows the loading dialog first, then passes focusid and status to the host's
     * "getSettingFocus" task. The cast means the adapter must be hosted by a SearchActivity for
     * follow taps to work.
     */
    private void requestFouces(String uid,String status){
        PromptManager.showLoddingDialog(mActivity);
        HashMap<String, Object> param = new HashMap<>();
        param.put("focusid", uid);
        param.put("status", status);
        ((SearchActivity)mActivity).doTask("getSettingFocus", param);
    }


    // 子元素是否可选中
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; taps are handled by the listeners set on each child's
        // views.
        return false;
    }


    private static class GroupViewHolder {

        public IconView icon;
        public TextView title;
    }

    /**
     * Shared by both child types, with only the fields for that row's type filled in.
     */
    private static class ChildViewHolder {
        public TextView userName;
        public TextView fansCount;
        public TextView userDesc;
        public ImageView userIcon;

        public TextView otherView;
        public TextView isFollow;
        public TextView role;
    }

    public void setFollowListener(FollowListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the group and child position of the follow button that was tapped while logged in.
     */
    public interface FollowListener {
        void follow(int parentPosition, int childPosition);
    }



}
