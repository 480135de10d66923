/*
 * Binds one community topic into the `item_community_topic` layout: author avatar, name, time, a
 * follow button, the module label, tag chips, title, content, cover image, and like, collect and
 * comment counts. `refreshView` copies `topic_id`, `uid`, `is_focus` and the position into fields,
 * and the shared click handler reads them later. Each click first reports the stored position to
 * `TopicSquareActivity`. The avatar and comment areas then open another screen through `Route`.
 * The follow, like and collect areas show a loading dialog and ask the activity to run a named
 * task with a parameter map. The hosting activity must be a `TopicSquareActivity`, and `initView`
 * must run before `refreshView`, because it looks up the views that binding and listeners use.
 */
package com.renvora.yuyue.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.utils.PromptManager;
import com.renvora.yuyue.R;
import com.renvora.yuyue.app.YuYueApplication;
import com.renvora.yuyue.controller.community.TopicDetailActivity;
import com.renvora.yuyue.controller.community.TopicSquareActivity;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.networkservice.model.TopicSquareBean;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.widget.FlowLayout;
import com.renvora.yuyue.widget.IconView;

import java.util.ArrayList;
import java.util.HashMap;

public class TopicSquareHolder extends CommunityBaseHolder<TopicSquareBean.HomePageTopic> implements View.OnClickListener {
    private IconView mTopicTime;
    private FlowLayout mLableContainer;
    private ImageView mContextImg;
    private IconView mTopiLikeIcon;
    private IconView mCollectIcon;
    private TextView mTopLikeCount;
    private TextView mContent;
    private TextView mContentTitle;
    private ImageView mUserIcon;
    private TextView mUserName;
    private LinearLayout mFollow;
    private IconView mFollowIcon;
    private TextView mFollowText;
    private IconView mLogoIcon;
    private TextView mLogoText;
    private TextView mCommentCount;
    private TextView mCollectCount;
    private Activity mActivity;
    /**
     * The follow state of the bound author, set in `refreshView`; it drives the follow label and
     * is sent as the `status` value of the follow request.
     */
    private int is_focus;
    private LinearLayout mComment;
    private LinearLayout mTopLike;
    private LinearLayout mCollect;
    /**
     * Adapter position of the bound item, handed to the activity at the start of every click.
     */
    private int mCurrentPosition;
    private String mModuleName;
    /**
     * `topic_id` and `uid` belong to the most recently bound item and are the values that clicks
     * send.
     */
    private String topic_id;
    private String uid;
    private Context mContext;

    public TopicSquareHolder(Activity activity, String moduleName) {
        mActivity = activity;
        mModuleName = moduleName;
        // The application context is used for all image loading in this holder.
        mContext = YuYueApplication.getContext();
    }

    @Override
    public View initView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.item_community_topic, null);
        mUserIcon = (ImageView) view.findViewById(R.id.community_topic_icon);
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
        // Listeners are attached once, when the view is created; the handlers read fields that
        // each `refreshView` overwrites, so they always act on the item currently bound.
        initListener();
        return view;
    }

    @Override
    public void refreshView(TopicSquareBean.HomePageTopic data, int position) {

        mCurrentPosition = position;

        String content = data.getContent();
        String cover_img = data.getCover_img();
        int is_liked = data.getIs_liked();
        String like_count = data.getLike_count();
        String reply_count = data.getReply_count();
        ArrayList<TopicSquareBean.TopicTag> tag = data.getTag();
        String title = data.getTitle();
        topic_id = data.getTopic_id();
        uid = data.getUid();
        String update_ts = data.getUpdate_ts();
        String useravatar = data.getUseravatar();
        String username = data.getUsername();
        is_focus = data.getIs_focus();
        int is_self = data.getIs_self();
        String is_saved = data.getIs_saved();
        String saved_count = data.getSaved_count();


        GlobleLoadImage.loadImage(useravatar, R.mipmap.load_default_head, R.mipmap.load_default_head, mUserIcon,
                mContext);
        mUserName.setText(username);
        mTopicTime.setText(update_ts);
        // The author's own topic hides the follow control; otherwise, `is_focus == 1` shows the
        // followed text without the icon, and any other value shows the follow text with the
        // `R.string.jiahao` icon.
        if (is_self == 1) {
            mFollow.setVisibility(View.GONE);
        } else {
            mFollow.setVisibility(View.VISIBLE);
            if (is_focus == 1) {
                mFollowText.setText("已关注");
                mFollowIcon.setVisibility(View.GONE);
            } else {
                mFollowText.setText("关注");
                mFollowIcon.setText(UIUtils.getString(R.string.jiahao));
                mFollowIcon.setVisibility(View.VISIBLE);
            }
        }
        // `R.string.moduel_name` is formatted with `mModuleName` as its argument.
        mLogoText.setText(UIUtils.getResources().getString(R.string.moduel_name, mModuleName));
        setTag(tag);
        // title is trimmed without a null check, so it must be non-null. content may be null, and
        // then mContent is cleared and hidden.
        mContentTitle.setText(title.trim());
        if (content != null) {
            // Visibility is decided before trimming, so whitespace-only content such as two spaces
            // (length 2) stays visible but shows empty text.
            mContent.setVisibility(content.length() > 0 ? View.VISIBLE : View.GONE);
            mContent.setText(content.trim());
        } else {
            mContent.setText("");
            mContent.setVisibility(View.GONE);
        }
        GlobleLoadImage.loadImage(cover_img, R.mipmap.load_default_mid_square, R.mipmap.load_default_mid_square,
                mContextImg, mContext);
        // `is_liked` is an int and only 1 selects `R.string.xihuant`; every other value gets
        // `R.string.xihuan`.
        mTopiLikeIcon.setText(is_liked == 1 ? UIUtils.getString(R.string.xihuant) : UIUtils.getString(R.string.xihuan));
        // `is_saved` is a string; `"1".equals` also covers a null value, which falls to
        // `R.string.shoucang`.
        mCollectIcon.setText("1".equals(is_saved) ? UIUtils.getString(R.string.shoucangt) : UIUtils.getString(R.string
                .shoucang));
        mCommentCount.setText(reply_count);
        mTopLikeCount.setText(like_count);
        mCollectCount.setText(saved_count);

    }

    private void setTag(ArrayList<TopicSquareBean.TopicTag> tag) {
        if (tag != null && tag.size() > 0) {
            // Old chips are removed only when new tags exist; with a null or empty list, the
            // previous chips stay in the container, which is hidden.
            mLableContainer.removeAllViews();
            int space = UIUtils.getIntFromDimens(R.dimen.dimens_10dp);
            // The same 10dp dimension is used for both spacing arguments of the `FlowLayout`.
            mLableContainer.setSpace(space, space);
            // the first entry is the tag icon, followed by the tag names
            for (int i = 0; i < tag.size() + 1; i++) {
                IconView iconView = new IconView(UIUtils.getContext());
                iconView.setTextColor(UIUtils.getColor(R.color.textcolor_0fb5d8));
                if (i == 0) {
                    iconView.setText(UIUtils.getString(R.string.biaoqiant));
                    mLableContainer.addView(iconView);
                    continue;
                }
                // Tag names are shifted by one because of the leading icon: two tags make the loop
                // run for i = 0, 1 and 2, adding the icon, then `tag[0]`, then `tag[1]`.
                iconView.setText(tag.get(i - 1).getName());
                mLableContainer.addView(iconView);
            }
            mLableContainer.setVisibility(View.VISIBLE);
        } else {
            mLableContainer.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        mComment.setOnClickListener(this);
        mTopLike.setOnClickListener(this);
        mCollect.setOnClickListener(this);
        mFollow.setOnClickListener(this);
        mUserIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ((TopicSquareActivity) mActivity).setmCurrentPosition(mCurrentPosition);
        // The position is reported before the switch, so it is sent even for a view id that no
        // case handles.
        switch (v.getId()) {
            case R.id.community_topic_icon:
                // The author's `uid` travels as an intent extra, and `Route` opens the screen with
                // `WITHOUT_RESULTCODE`.
                Intent intent = new Intent(mActivity, SeeOtherActivity.class);
                intent.putExtra("uid", uid);
                Route.route().nextControllerWithIntent(mActivity, SeeOtherActivity.class.getName(), Route
                        .WITHOUT_RESULTCODE, intent);
                break;
            case R.id.community_topic_comment:
                load2TopicDetail();
                break;
            case R.id.community_topic_like:
                postLikeTopic(topic_id);
                break;
            case R.id.community_topic_collect:
                postSaveTopic(topic_id);
                break;
            case R.id.community_topic_follow:
                // The current `is_focus` int is sent as a string, so a followed author (1) gives
                // status "1" and an unfollowed author (0) gives "0".
                requestFouces(uid, is_focus+"");
                break;
        }

    }

    private void requestFouces(String uid, String status) {
        // The loading dialog is shown here, before the task is dispatched; nothing in this holder
        // dismisses it.
        PromptManager.showLoddingDialog(mActivity);
        HashMap<String, Object> param = new HashMap<>();
        // The key is `focusid` and its value is the author's `uid`, not the topic id.
        param.put("focusid", uid);
        param.put("status", status);
        ((TopicSquareActivity) mActivity).doTask("getSettingFocus", param);
    }

    private void postSaveTopic(String topic_id) {
        HashMap<String, Object> param2 = new HashMap<>();
        param2.put("topicid", topic_id);
        // The save and like requests build the same parameters, `topicid` plus `requestType` "2",
        // and differ only in the task name given to the activity.
        param2.put("requestType", "2");
        PromptManager.showLoddingDialog(mActivity);
        ((TopicSquareActivity) mActivity).doTask("getCommuSaveTopic", param2);
    }

    private void postLikeTopic(String topic_id) {
        HashMap<String, Object> param2 = new HashMap<>();
        param2.put("topicid", topic_id);
        param2.put("requestType", "2");
        PromptManager.showLoddingDialog(mActivity);
        ((TopicSquareActivity) mActivity).doTask("getCommuLikeTopic", param2);
    }

    private void load2TopicDetail() {
        Intent intent = new Intent(mActivity, TopicDetailActivity.class);
        intent.putExtra("topic_id", topic_id);
        // Besides the topic id, the detail screen receives the boolean extra `comment_click` set
        // to true, because this path is reached only from the comment area.
        intent.putExtra("comment_click", true);
        Route.route().nextControllerWithIntent(mActivity, TopicDetailActivity.class.getName(), Route
                .WITHOUT_RESULTCODE, intent);
    }
}
