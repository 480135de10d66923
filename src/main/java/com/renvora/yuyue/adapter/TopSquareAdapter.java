/*
 * Binds topic-square list rows. Each HomePageTopic becomes a card showing the author's avatar,
 * name and formatted time, a follow control, the module label, a tag row, the title, body text, a
 * cover image, and like, save and comment counts. Like, save and follow clicks each build a
 * parameter map, show a loading dialog and hand a named task to the host activity's doTask, then
 * store the row position on it with setmCurrentPosition. Comment, avatar and card clicks open
 * other screens through Route. The like, save and follow handlers cast mActivity to
 * TopicSquareActivity, so the adapter has to be created with that activity.
 */
package com.renvora.yuyue.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.widget.RoundImageView;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.TopicDetailActivity;
import com.renvora.yuyue.controller.community.TopicSquareActivity;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.networkservice.model.TopicSquareBean;
import com.renvora.yuyue.utils.TimeUtils;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.widget.FlowLayout;
import com.renvora.yuyue.widget.IconView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fills rows through the onCreate and onBind hooks of BaseRecyclerAdapter. The realPosition handed
 * to onBind is the value the like, save and follow handlers report back to the activity.
 */
public class TopSquareAdapter extends BaseRecyclerAdapter<TopicSquareBean.HomePageTopic> {

    /**
     * Host screen. It is the context for image loading and routing and the target of doTask and
     * setmCurrentPosition, so at click time it must be a TopicSquareActivity.
     */
    private Activity mActivity;
    /**
     * Fixed for the adapter's lifetime and substituted into the moduel_name format string on every
     * row, so all rows show the same module label.
     */
    private String mModuleName;

    public TopSquareAdapter(Activity activity, String name) {
        mActivity = activity;
        mModuleName = name;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Each call inflates a fresh item_community_topic view and wraps it in a TopSquareHolder,
        // which resolves all of its child views once.
        View view = View.inflate(UIUtils.getContext(), R.layout.item_community_topic,null);
        return new TopSquareHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int realPosition, TopicSquareBean.HomePageTopic data) {
        // Rows built by any other holder type are left untouched.
        if (viewHolder instanceof TopSquareHolder){
            final TopSquareHolder holder = (TopSquareHolder) viewHolder;

            final String content = data.getContent();
            String cover_img = data.getCover_img();
            int is_liked = data.getIs_liked();
            String like_count = data.getLike_count();
            String reply_count = data.getReply_count();
            final ArrayList<TopicSquareBean.TopicTag> tag = data.getTag();
            String title = data.getTitle();
            final String topic_id = data.getTopic_id();
            final String uid = data.getUid();
            String update_ts = data.getUpdate_ts();
            String useravatar = data.getUseravatar();
            String username = data.getUsername();
            // Captured as final at bind time, so the follow click sends the state the row showed
            // when it was bound.
            final int is_focus = data.getIs_focus();
            int is_self = data.getIs_self();
            String is_saved = data.getIs_saved();
            String saved_count = data.getSaved_count();

            //用户头像
            GlobleLoadImage.loadImage(useravatar,R.mipmap.load_default_head,R.mipmap.load_default_head,holder.mUserIcon, mActivity);
            holder.mUserName.setText(username);
            //时间
            try {
                // update_ts is trimmed before formatting. If TimeUtils throws ParseException, the
                // raw, untrimmed string is shown instead.
                String timeFormat = TimeUtils.getTimeFormat(update_ts.trim());
                holder.mTopicTime.setText(timeFormat);
            } catch (ParseException e) {
                holder.mTopicTime.setText(update_ts);
            }

            // Own posts (is_self 1) hide the follow control entirely. Otherwise, is_focus 1 shows
            // the followed text with no icon, and any other value shows the follow text plus the
            // jiahao icon.
            if(is_self == 1){
                holder.mFollow.setVisibility(View.GONE);
            }else {
                holder.mFollow.setVisibility(View.VISIBLE);
                if(is_focus == 1){
                    //已关注
                    holder.mFollowText.setText("已关注");
                    holder.mFollowIcon.setVisibility(View.GONE);
                }else{
                    //未关注
                    holder.mFollowText.setText("关注");
                    holder.mFollowIcon.setText(UIUtils.getString(R.string.jiahao));
                    holder.mFollowIcon.setVisibility(View.VISIBLE);
                }
            }
            //模块信息
            holder.mLogoText.setText(UIUtils.getResources().getString(R.string.moduel_name,mModuleName));
            //标签
            setTag(holder, tag);
            //标题
            holder.mContentTitle.setText(title.trim());
            //正文内容
            if(content != null){

                // An empty string hides the body view, although its text is still set. A null
                // content hides it without touching the text, so a recycled holder keeps its old
                // text, hidden.
                holder.mContent.setVisibility(content.length() > 0 ? View.VISIBLE : View.GONE);
                holder.mContent.setText(content.trim());
            }else{
                holder.mContent.setVisibility(View.GONE);
            }
            // The cover is hidden when cover_img is null or "0", but loadImage is still called
            // either way.
            holder.mContextImg.setVisibility(("0".equals(cover_img) || cover_img == null )? View.GONE : View.VISIBLE);
            GlobleLoadImage.loadImage(cover_img, R.mipmap.load_default_mid_square,R.mipmap.load_default_mid_square, holder.mContextImg, mActivity);
            //点赞
            holder.mTopiLikeIcon.setText(is_liked == 1 ? UIUtils.getString(R.string.xihuant) : UIUtils.getString(R.string.xihuan));
            //收藏
            holder.mCollectIcon.setText("1".equals(is_saved) ? UIUtils.getString(R.string.shoucangt) : UIUtils.getString(R.string.shoucang));
            //评论
            holder.mCommentCount.setText(reply_count);
            holder.mTopLikeCount.setText(like_count);
            holder.mCollectCount.setText(saved_count);

            // Opens the topic detail with comment_click set to true. The whole-card click below
            // opens the same screen without that flag but with a back_name extra.
            holder.mComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity,TopicDetailActivity.class);
                    intent.putExtra("topic_id",topic_id);
                    intent.putExtra("comment_click",true);
                    Route.route().nextControllerWithIntent(mActivity,TopicDetailActivity.class.getName(),Route.WITHOUT_RESULTCODE,intent);
                }
            });
            holder.mTopLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The task is sent first and the position is stored afterwards; both go to the
                    // same activity instance.
                    postLikeTopic(topic_id, uid);
                    ((TopicSquareActivity)mActivity).setmCurrentPosition(realPosition);
                }
            });
            holder.mCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postSaveTopic(topic_id);
                    ((TopicSquareActivity)mActivity).setmCurrentPosition(realPosition);
                }
            });
            holder.mFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the current follow flag as a string; for example, is_focus 0 becomes
                    // "0".
                    requestFouces(uid, is_focus + "");
                    ((TopicSquareActivity)mActivity).setmCurrentPosition(realPosition);
                }
            });
            holder.mUserIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, SeeOtherActivity.class);
                    intent.putExtra("uid",uid);
                    Route.route().nextControllerWithIntent(mActivity, SeeOtherActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity,TopicDetailActivity.class);
                    intent.putExtra("topic_id",topic_id);
                    intent.putExtra("back_name",UIUtils.getString(R.string.huatiguangchang));
                    Route.route().nextControllerWithIntent(mActivity,TopicDetailActivity.class.getName(),Route.WITHOUT_RESULTCODE,intent);
                }
            });
        }
    }


    /**
     * 增加话题标签
     * @param holder
     * @param tag
     */
    private void setTag(final TopSquareHolder holder, final ArrayList<TopicSquareBean.TopicTag> tag) {
        // A null or empty list hides the container. Otherwise the old children are removed first,
        // because a recycled holder still contains the previous row's tags, and then tag.size()+1
        // IconViews are added.
        if(tag != null && tag.size() > 0){

            holder.mLableContainer.removeAllViews();
            int space = UIUtils.getIntFromDimens(R.dimen.dimens_10dp);
            holder.mLableContainer.setSpace(space,space);
            // Index 0 is a fixed leading biaoqiant label and index i shows tag i-1. With two tags,
            // the loop runs i = 0, 1, 2 and adds the label, tag 0 and tag 1.
            for (int i=0;i<tag.size()+1;i++){
                IconView icon = new IconView(UIUtils.getContext());
                icon.setTextColor(UIUtils.getColor(R.color.topic_tag_color));
                if(i == 0){
                    icon.setText(UIUtils.getString(R.string.biaoqiant));
                    holder.mLableContainer.addView(icon);
                }else {
                    icon.setText(tag.get(i-1).getName());
                    holder.mLableContainer.addView(icon);
                }
            }
            holder.mLableContainer.setVisibility(View.VISIBLE);
        }else{
            holder.mLableContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 关注
     * @param uid 关注人id
     * @param status 关注状态
     */
    private void requestFouces(String uid, String status) {
        // The loading dialog is shown before the task is dispatched; nothing in this adapter
        // dismisses it.
        PromptManager.showLoddingDialog(mActivity);
        HashMap<String, Object> params = new HashMap<>();
        params.put("focusid", uid);
        params.put("status", status);
        ((TopicSquareActivity)mActivity).doTask("getSettingFocus", params);
    }

    /**
     * 收藏主题帖
     * @param topic_id
     */
    private void postSaveTopic(String topic_id) {
        // Sends only topicid and requestType "2", under the getCommuSaveTopic task name.
        HashMap<String,Object> params = new HashMap<>();
        params.put("topicid",topic_id);
        params.put("requestType","2");
        PromptManager.showLoddingDialog(mActivity);
        ((TopicSquareActivity)mActivity).doTask("getCommuSaveTopic",params);
    }

    /**
     * 点赞主题帖
     * @param topic_id
     */
    private void postLikeTopic(String topic_id,String ownerid) {
        // ownerid is the topic author's uid taken from the bound row; the task name is
        // getCommuLikeTopic.
        HashMap<String,Object> params = new HashMap<>();
        params.put("topicid",topic_id);
        params.put("ownerid",ownerid);
        params.put("requestType","2");
        PromptManager.showLoddingDialog(mActivity);
        ((TopicSquareActivity)mActivity).doTask("getCommuLikeTopic",params);
    }

    /**
     * Looks up each child view once per inflated item, so onBind only sets values. Its itemView
     * field holds the same view that is passed to super.
     */
    class TopSquareHolder extends RecyclerView.ViewHolder{

        private View itemView;
        private RoundImageView mUserIcon;
        private TextView mUserName;
        private IconView mTopicTime;
        private LinearLayout mFollow;
        private TextView mFollowText;
        private IconView mFollowIcon;
        private TextView mLogoText;
        private FlowLayout mLableContainer;
        private TextView mContentTitle;
        private TextView mContent;
        private ImageView mContextImg;
        private TextView mCommentCount;
        private TextView mTopLikeCount;
        private TextView mCollectCount;
        private IconView mCollectIcon;
        private IconView mTopiLikeIcon;
        private LinearLayout mComment;
        private LinearLayout mTopLike;
        private LinearLayout mCollect;
        private IconView mLogoIcon;

        public TopSquareHolder(View view) {
            super(view);
            itemView = view;
            mUserIcon = (RoundImageView) view.findViewById(R.id.community_topic_icon);
            mUserName = (TextView) view.findViewById(R.id.community_topic_name);
            mTopicTime = (IconView) view.findViewById(R.id.community_topic_time);
            mFollow = (LinearLayout) view.findViewById(R.id.community_topic_follow);
            mFollowText = (TextView) view.findViewById(R.id.community_topic_follow_text);
            mFollowIcon = (IconView) view.findViewById(R.id.community_topic_follow_icon);
            mLogoText = (TextView) view.findViewById(R.id.community_topic_logo_text);
            mLableContainer = (FlowLayout) view.findViewById(R.id.community_topic_lable);
            mContentTitle = (TextView) view.findViewById(R.id.community_topic_title);
            mContent = (TextView) view.findViewById(R.id.community_topic_content);
            mContextImg = (ImageView) view.findViewById(R.id.community_topic_img);
            mCommentCount = (TextView) view.findViewById(R.id.community_comment_count);
            mTopLikeCount = (TextView) view.findViewById(R.id.community_topic_like_count);
            mCollectCount = (TextView) view.findViewById(R.id.community_top_collect_count);
            mCollectIcon = (IconView) view.findViewById(R.id.community_topic_collect_icon);
            mTopiLikeIcon = (IconView) view.findViewById(R.id.community_topic_like_icon);
            mComment = (LinearLayout) view.findViewById(R.id.community_topic_comment);
            mTopLike = (LinearLayout) view.findViewById(R.id.community_topic_like);
            mCollect = (LinearLayout) view.findViewById(R.id.community_topic_collect);
        }
    }

}
