/*
 * Shows groups of users as an expandable list: each group gets a header row, and each user gets a
 * child row with avatar, name, description, fan count, first role and a follow button. Group
 * headers pick their icon text from the group's type label. Children are capped at five for any
 * group with a non-empty type. Tapping an avatar opens the user's profile with the uid. Tapping
 * follow shows a loading dialog, stores the row's group and child position on the host activity,
 * then asks it to run the "getSettingFocus" task, so the host must be a PeopleSquareCateActivity.
 */
package com.renvora.yuyue.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.base.UserCenter;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.widget.RoundImageView;
import com.renvora.yuyue.R;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.community.PeopleSquareCateActivity;
import com.renvora.yuyue.controller.community.PeopleSquareCateSubActivity;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.networkservice.model.Member;
import com.renvora.yuyue.networkservice.model.PeopleSquareCateBean;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.widget.IconView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PeopleSquareCateAdapter extends BaseExpandableListAdapter {
    /**
     * Group order follows this list as passed in. Each group's own list supplies the child rows.
     */
    private List<PeopleSquareCateBean.SquareList> mData;
    private Activity mActivity;
    /**
     * Holds the logged-in viewer's member id. It is recomputed on every child bind and compared
     * with each row's uid.
     */
    private String id;

    public PeopleSquareCateAdapter(Activity activity, List<PeopleSquareCateBean.SquareList> data){
        this.mActivity = activity;
        this.mData = data;
    }

    @Override
    public int getGroupCount() {
        return mData == null ? 0: mData.size();
    }

    /**
     * Returns the full user count, capped at 5 when the group's type is non-empty. For example,
     * type "热门" with 8 users gives 5, and type "" with 8 users gives 8. A null data list gives 0.
     */
    @Override
    public int getChildrenCount(int i) {
        int size = 0;
        if(mData == null){
            size = 0;
        }else {
            size = mData.get(i).getList().size();
            if(!mData.get(i).getType().equals("") && size > 5 ){
                size = 5;
            }
        }
        return size;
    }

    @Override
    public Object getGroup(int i) {
        return null;
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * A recycled view is reused only when its tag is a GroupViewHolder. The empty placeholder
     * returned below never is, so it is always replaced by a fresh header layout.
     */
    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        GroupViewHolder holder = null;
        if(view == null || !(view.getTag() instanceof GroupViewHolder)){
            holder = new GroupViewHolder();
            view = View.inflate(UIUtils.getContext(), R.layout.item_community_square_cotegory, null);
            holder.icom = (IconView)view.findViewById(R.id.item_community_square_cate_icon);
            holder.desc = (TextView)view.findViewById(R.id.item_community_square_cate_descc);
            holder.arrow = (IconView)view.findViewById(R.id.item_community_square_cate_arrow);
            view.setTag(holder);
        }else {
            holder = (GroupViewHolder)view.getTag();
        }
        String type = mData.get(i).getType();
        PeopleSquareCateBean.SquareList squareList = mData.get(i);
        ArrayList<PeopleSquareCateBean.SquareInfo> list = squareList.getList();
        // A group with no users renders the empty-item layout instead of a header. The holder
        // prepared above is not used for it.
        if(list.size() <= 0){
            view = UIUtils.inflate(R.layout.item_empty);
            return view;
        }
        holder.arrow.setVisibility(View.GONE);
        // The three known labels each get their own icon string. Any other type, including "",
        // gets a blank icon. In every case the arrow stays hidden.
        switch (type) {
            case "特别推荐":
                holder.icom.setText(UIUtils.getResources().getString(R.string.tuijian));
                holder.desc.setText(type);
                break;
            case "最新":
                holder.icom.setText(UIUtils.getString(R.string.zuixin));
                holder.desc.setText(type);
                break;
            case "热门":
                holder.icom.setText(UIUtils.getString(R.string.remen));
                holder.desc.setText(type);
                break;
            case "":
            default:
                holder.icom.setText("");
                holder.desc.setText(type);
                holder.arrow.setVisibility(View.GONE);
                break;
        }
        return view;
    }

    /**
     * Serialises the whole group to JSON once, when this is called. Tapping the arrow then opens
     * the sub-category screen with that JSON under "extra_data".
     */
    private void load2PeopleSquareCateSub(GroupViewHolder holder, PeopleSquareCateBean.SquareList squareList) {
        Gson gson = new Gson();
        final String json = gson.toJson(squareList);
        holder.arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, PeopleSquareCateSubActivity.class);
                intent.putExtra("extra_data",json);
                Route.route().nextControllerWithIntent(mActivity, PeopleSquareCateSubActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
            }
        });
    }

    /**
     * Binds one user row, reusing the recycled view's holder whenever a view is passed in. The
     * child index stays below the cap from getChildrenCount.
     */
    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if(view == null){
            holder = new ViewHolder();
            view = UIUtils.inflate(R.layout.item_community_square_cate_child);
            holder.userIcon = (RoundImageView)view.findViewById(R.id.item_sq_renwu_head_icon);
            holder.userDesc = (TextView)view.findViewById(R.id.item_sq_renwu_des);
            holder.userName = (TextView)view.findViewById(R.id.item_sq_renwu_title);
            holder.fansCount = (TextView)view.findViewById(R.id.item_sq_renwu_fans);
            holder.isFollow = (TextView)view.findViewById(R.id.item_sq_renwu_isFollow);
            holder.role = (TextView)view.findViewById(R.id.item_sq_renwu_role);
            holder.role = (TextView)view.findViewById(R.id.item_sq_renwu_role);

            view.setTag(holder);
        }else {
            holder = (ViewHolder)view.getTag();
        }
        PeopleSquareCateBean.SquareInfo squareInfo = mData.get(i).getList().get(i1);
        String fans_count = squareInfo.getFans_count();
        String username = squareInfo.getUsername();
        String useravatar = squareInfo.getUseravatar();
        String user_desc = squareInfo.getUser_desc();
        final int is_follow = squareInfo.getIs_follow();
        String role = squareInfo.getRole();
        final String uid = squareInfo.getUid();

        holder.userDesc.setText(user_desc);
        holder.fansCount.setText("粉丝 "+fans_count);
        holder.userName.setText(username);
        // only the first of the comma-separated roles is shown
        String rolenames[] = role.split(",");
        role = rolenames[0];
        // Splitting "" yields [""], so an empty role hides the label. The same happens for ",x",
        // whose first part is empty. "a,b" shows "a".
        if(TextUtils.isEmpty(role)){
            holder.role.setVisibility(View.GONE);
        }else {
            holder.role.setText(role);
            holder.role.setVisibility(View.VISIBLE);
        }
        GlobleLoadImage.loadImage(useravatar, R.mipmap.load_default_head, R.mipmap.load_default_head, holder.userIcon, mActivity);
        load2SeeOtherActivity(holder,uid);
        // The viewer's id is cleared, then read only while logged in. The row whose uid equals it
        // gets no follow button.
        id = null;
        if(YuYueGlobalVariable.isLogin){
            UserCenter instance = UserCenter.getInstance();
            Member member = instance.getMember();
            if(member != null){
                id = member.getData().getId();
            }
        }

        // The viewer's own row hides the follow button. When nobody is logged in, id stays null
        // and every row shows it.
        if(id != null && id.equals(uid)){
            holder.isFollow.setVisibility(View.GONE);
        }else {
            holder.isFollow.setVisibility(View.VISIBLE);
        }
        // Only 0 shows the follow prompt. Every other value is shown as already followed.
        if(is_follow == 0){
            holder.isFollow.setText("+ 关注");
        }else {
            holder.isFollow.setText("已关注");
        }
        // Copies the positions into finals so the click handler reports this row's position to the
        // host.
        final int parentPosition = i;
        final int childerPosition = i1;
        holder.isFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the follow state as it was when the row was bound, for example "0" or "1".
                // It only changes after the data changes and the row is rebound.
                requestFouces(uid,""+is_follow,parentPosition,childerPosition);
            }
        });
        return view;
    }

    /**
     * Replaces the avatar's click listener on each bind, so a recycled row always opens the
     * profile of its current uid.
     */
    private void load2SeeOtherActivity(ViewHolder holder, final String uid) {
        holder.userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, SeeOtherActivity.class);
                intent.putExtra("uid",uid);
                Route.route().nextControllerWithIntent(mActivity, SeeOtherActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
            }
        });
    }
    /**
     * The position is stored on the host before the task starts. The cast throws if the adapter
     * was built with any other activity type.
     */
    private void requestFouces(String focusid, String status,int paretPosition,int childerPosition) {
        PromptManager.showLoddingDialog(mActivity);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("focusid",focusid);
        hashMap.put("status",status);
        ((PeopleSquareCateActivity)mActivity).setPosition(paretPosition,childerPosition);
        ((PeopleSquareCateActivity)mActivity).doTask("getSettingFocus", hashMap);
    }

    /**
     * Child rows never take list selection. They respond only through their own avatar and follow
     * listeners.
     */
    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    /**
     * Views of a group header, kept as the view's tag for reuse.
     */
    private class GroupViewHolder{
        IconView icom;
        TextView desc;
        IconView arrow;
    }
    /**
     * Views of a user row, kept as the view's tag for reuse.
     */
    private class ViewHolder{
        RoundImageView userIcon;
        TextView userDesc;
        TextView userName;
        TextView fansCount;
        TextView isFollow;
        private TextView role;
    }
}
