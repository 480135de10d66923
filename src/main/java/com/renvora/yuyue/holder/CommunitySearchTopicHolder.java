/*
 * Binds one topic row of the search results and handles its like, collect and comment taps.
 * refreshView copies the topic id, counts, text, time and cover into the views and reads the liked
 * and saved flags. Like and collect taps send a request through the hosting SearchResultActivity,
 * then register a callback that shows the reply, flips the matching flag and moves the displayed
 * count by one, or routes to login. The comment tap opens the topic detail screen with the topic
 * id.
 */
package com.renvora.yuyue.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.SearchResultActivity;
import com.renvora.yuyue.controller.community.TopicDetailActivity;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.networkservice.model.CommunitySearchTopicBean;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.widget.IconView;

import java.util.HashMap;

/**
 * 搜索结果 --话题
 */
public class CommunitySearchTopicHolder extends
        BaseHolder<CommunitySearchTopicBean.SearchTopicInfo> implements View.OnClickListener {

    /**
     * Hosting screen; cast to SearchResultActivity when sending requests and registering
     * callbacks, and used as the context for new screens.
     */
    private Activity mActivity;
    private TextView mTitle;
    private TextView mContent;
    private TextView mTime;
    private LinearLayout mLikeContainer;
    private TextView mLikeCount;
    private IconView mLikeIcon;
    private LinearLayout mCollectContainer;
    private TextView mCollectCount;
    private ImageView mContentImg;
    private IconView mCollectIcon;
    private TextView mCommentCount;
    private LinearLayout mCommentContainer;
    /**
     * Both flags are read from the bound data on each bind and flipped by a successful toggle.
     */
    private boolean isLike;
    private boolean isCollected;
    /**
     * Topic id of the last bound item, used by all three tap paths.
     */
    private String id;
    private LinearLayout viewById;

    public CommunitySearchTopicHolder(Activity actCommunitySquare) {
        mActivity = actCommunitySquare;
    }


    @Override
    public View initView() {
        View view = UIUtils.inflate(R.layout.item_community_search_topic);
        mTitle = (TextView) view.findViewById(R.id.community_topic_title);
        mContent = (TextView) view.findViewById(R.id.community_topic_content);
        mTime = (TextView) view.findViewById(R.id.community_topic_time);
        mContentImg = (ImageView) view.findViewById(R.id.community_topic_img);
        mLikeCount = (TextView) view.findViewById(R.id.community_topic_like_count);
        mLikeIcon = (IconView) view.findViewById(R.id.community_topic_like_icon);
        mLikeContainer = (LinearLayout) view.findViewById(R.id.community_topic_like);

        mCollectCount = (TextView) view.findViewById(R.id.community_top_collect_count);
        mCollectIcon = (IconView) view.findViewById(R.id.community_topic_collect_icon);
        mCollectContainer = (LinearLayout) view.findViewById(R.id.community_topic_collect);
        mCommentCount = (TextView) view.findViewById(R.id.community_comment_count);
        mCommentContainer = (LinearLayout) view.findViewById(R.id.community_topic_comment);

        // The three containers, not their icons or counts, receive taps; onClick switches on their
        // ids and message compares the clicked view against two of them.
        mLikeContainer.setOnClickListener(this);
        mCollectContainer.setOnClickListener(this);
        mCommentContainer.setOnClickListener(this);

        return view;
    }


    @Override
    public void refreshView(CommunitySearchTopicBean.SearchTopicInfo data) {
        // The field takes the topic id here; from the next line a local named id holds the cover
        // URL instead.
        id = data.getId();
        String id = data.getCover_img();
        String like_count = data.getLike_count();
        String reply_count = data.getReply_count();
        String content = data.getContent();
        String title = data.getTitle();
        String ts = data.getTs();
        String saved_count = data.getSaved_count();
        // Only the string "1" counts as liked or saved; null, "0" or anything else is false.
        isLike = "1".equals(data.getIs_liked());
        isCollected = "1".equals(data.getIs_saved());


        mCommentCount.setText(reply_count);//评论数
        mLikeCount.setText(like_count);//喜欢数
        mCollectCount.setText(saved_count);

        mContent.setText(content);
        mTime.setText(ts);
        // Red marks an active like or collect, grey 666666 an inactive one; the same colors are
        // applied again when a toggle succeeds.
        mLikeIcon.setTextColor(isLike ? UIUtils.getColor(R.color.red) : UIUtils.getColor(R.color.textcolor_666666));
        mCollectIcon.setTextColor(isCollected ? UIUtils.getColor(R.color.red) : UIUtils.getColor(R.color.textcolor_666666));
        mTitle.setText(title);

        // This checks the local cover URL, not the topic id. With no cover, the default image is
        // shown.
        if (id != null) {
            GlobleLoadImage.loadImage(id, R.mipmap.load_default_710x550, R.mipmap.load_default_710x550, mContentImg, UIUtils.getContext());
        } else {
            mContentImg.setImageResource(R.mipmap.load_default_710x550);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.community_topic_collect:

                // The request goes out first, then the callback is registered with the tapped view
                // so the reply can be matched to the collect counter.
                postSaveTopic(id);

                message(v);

                break;
            case R.id.community_topic_like:

                postLikeTopic(id);

                message(v);

                break;

            // Comments are not toggled; the tap just opens the detail screen.
            case R.id.community_topic_comment:
                load2TopicDetail();
                break;
        }
    }

    private void load2TopicDetail() {
        // comment_click set to true is sent with the topic id to the detail screen.
        Intent intent = new Intent(mActivity, TopicDetailActivity.class);
        intent.putExtra("topic_id", id);
        intent.putExtra("comment_click", true);
        Route.route().nextControllerWithIntent(mActivity, TopicDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);

    }

    /**
     * Sets the activity's message listener; the view captured here decides which counter a success
     * reply updates.
     */
    private void message(final View view) {
        SearchResultActivity searchResultActivity = (SearchResultActivity) mActivity;
        searchResultActivity.setMessageListener(new SearchResultActivity.Message() {
            @Override
            public void sendMessage(String message, String code) {
                //根据返回消息，修改view的状态
                ToastUtils.showShort(UIUtils.getContext(), message);

                // Success is recognized by comparing the reply text itself with the success
                // string; the code argument is ignored here.
                if ("请求成功".equals(message)) {
                    if (view == mCollectContainer) {
                        if (isCollected) {//已收藏，点击取消收藏
                            // Worked example: saved with the counter showing 5, a success reply
                            // sets it to 4, turns the icon grey and clears isCollected; the next
                            // success adds one back.
                            mCollectCount.setText("" + (Integer.parseInt(mCollectCount.getText().toString()) - 1));
                            mCollectIcon.setTextColor(UIUtils.getColor(R.color.textcolor_666666));
                            isCollected = !isCollected;
                        } else {
                            mCollectCount.setText("" + (Integer.parseInt(mCollectCount.getText().toString()) + 1));
                            mCollectIcon.setTextColor(UIUtils.getColor(R.color.red));
                            isCollected = !isCollected;
                        }
                    } else if (view == mLikeContainer) {
                        //是否已点赞
                        if (isLike) {//已点赞
                            // The like counter follows the same rule: liked with 12 shown drops to
                            // 11 and goes grey, otherwise it rises by one and goes red.
                            mLikeCount.setText("" + (Integer.parseInt(mLikeCount.getText().toString()) - 1));
                            mLikeIcon.setTextColor(UIUtils.getColor(R.color.textcolor_666666));
                            isLike =!isLike;
                        } else {//未点赞
                            mLikeCount.setText("" + (Integer.parseInt(mLikeCount.getText().toString()) + 1));
                            mLikeIcon.setTextColor(UIUtils.getColor(R.color.red));
                            isLike = !isLike;
                        }
                    }
                } else if("用户未登录".equals(message)){//未登录，跳转登录页
                    Route.route().nextController(mActivity, LoginActivity.class.getName(), Route.WITHOUT_RESULTCODE);
                } else {//请求失败
                    // On any other reply a failure toast names the action, after the general
                    // message toast above.
                    if (view == mCollectContainer) {
                        Toast.makeText(UIUtils.getContext(), "收藏失败", Toast.LENGTH_SHORT).show();
                    } else if (view == mLikeContainer) {
                        Toast.makeText(UIUtils.getContext(), "点赞失败", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    // 收藏接口
    private void postSaveTopic(String id) {
        // Collect request: topic id plus requestType 2, with the loading dialog shown before the
        // activity runs getCommuSaveTopic.
        HashMap<String, Object> param = new HashMap<>();
        param.put("topicid", id);
        param.put("requestType", "2");
        PromptManager.showLoddingDialog(mActivity);
        ((SearchResultActivity) mActivity).doTask("getCommuSaveTopic", param);
    }

    // 点赞接口
    private void postLikeTopic(String id) {
        // Like request mirrors the collect request, differing only in the task name
        // getCommuLikeTopic.
        HashMap<String, Object> param = new HashMap<>();
        param.put("topicid", id);
        param.put("requestType", "2");
        PromptManager.showLoddingDialog(mActivity);
        ((SearchResultActivity) mActivity).doTask("getCommuLikeTopic", param);
    }

}
