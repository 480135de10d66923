/*
 * Renders each reply to a topic as a list row showing the avatar, name, formatted time, a body
 * built from a JSON list of text and image pieces, an optional nested comment block, and like and
 * report actions. Every click handler casts the hosting Activity to TopicDetailActivity and calls
 * setPosition with the row index before asking it to act, so the adapter only works inside that
 * activity. The setIntentData overloads store values that are copied into the
 * CommentDetailActivity intent when a row is tapped, so they must be called before the user can
 * tap a row. setDatas refills the list in place and refreshes the rows.
 */
package com.renvora.yuyue.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.frame.widget.RoundImageView;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.CommentDetailActivity;
import com.renvora.yuyue.controller.community.TopicDetailActivity;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.holder.TopicCommentSubHolder;
import com.renvora.yuyue.networkservice.model.MainTopicDetail;
import com.renvora.yuyue.networkservice.model.mallbean.ContentBean;
import com.renvora.yuyue.utils.TimeUtils;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.widget.IconView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopicDetailAdapter extends BaseAdapter {

    /**
     * Backing rows, held by reference; setDatas clears and refills this same list object,
     * including a list passed to the constructor. A null list gives a count of zero.
     */
    private List<MainTopicDetail.ReplytopicInfo> mData;
    private Activity mActivity;


    /**
     * Type tags compared with ContentBean.getType in setContent; an entry with any other type adds
     * no view.
     */
    private static final String TYEP_TEXT = "text";
    private static final String TYPE_IMAGE = "image";
    /**
     * The fields from here to mUrl are read only when a row is tapped, so the values at tap time
     * are the ones forwarded, not the values when the row was bound.
     */
    private String mFirstImgId;
    private String mShareDesc;
    private boolean mSubject;
    private String title;
    private String mUrl;
    private String mImgUrl;

    public TopicDetailAdapter(Activity mActivity, List<MainTopicDetail.ReplytopicInfo> datas) {
        this.mData = datas;
        this.mActivity = mActivity;
    }

    /**
     * Copies the elements of the argument into mData, so later changes to the argument list do not
     * reach the adapter.
     */
    public void setDatas(List<MainTopicDetail.ReplytopicInfo> mReplyTopicData) {
        if (mData != null) {
            mData.clear();
        } else {
            mData = new ArrayList<>();
        }
        mData.addAll(mReplyTopicData);
        notifyDataSetChanged();
    }

    /**
     * Leaves mImgUrl untouched; if both overloads are called, the last one called decides the
     * share_url that is forwarded.
     */
    public void setIntentData(String first_img_id, String title, boolean is_subject, String share_content, String share_url) {
        mFirstImgId = first_img_id;
        this.title = title;
        mSubject = is_subject;
        mShareDesc = share_content;
        mUrl = share_url;
    }

    /**
     * Overwrites mUrl, which the first overload also sets.
     */
    public void setIntentData(String url, String imgUrl) {
        this.mUrl = url;
        this.mImgUrl = imgUrl;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Nothing looks rows up by item or id; getView reads mData directly by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates the layout and looks up its views only once per row; recycled rows reuse the
        // ViewHolder stored in the tag.
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.item_topic_detail_subtopic, null);
            viewHolder = new ViewHolder();
            viewHolder.userIcon = (RoundImageView) convertView.findViewById(R.id.item_sq_huati_user_icon);
            viewHolder.userName = (TextView) convertView.findViewById(R.id.item__sq_huati_name);
            viewHolder.time = (IconView) convertView.findViewById(R.id.item_sq_huati_time);
            viewHolder.content = (LinearLayout) convertView.findViewById(R.id.item_topic_detail_subtopic_content);
            viewHolder.commentContainer = (FrameLayout) convertView.findViewById(R.id.item_topic_detail_comment);
            viewHolder.report = (LinearLayout) convertView.findViewById(R.id.topic_detail_report);
            viewHolder.reportIcon = (IconView) convertView.findViewById(R.id.item_sq_huati_jubao_icon);
            viewHolder.reportText = (TextView) convertView.findViewById(R.id.item_sq_huati_jubao);
            viewHolder.comment = (LinearLayout) convertView.findViewById(R.id.topic_detail_comment);
            viewHolder.like = (LinearLayout) convertView.findViewById(R.id.topic_detail_like);
            viewHolder.likeIcon = (IconView) convertView.findViewById(R.id.item_sq_huati_tip_icon);
            viewHolder.likeCount = (TextView) convertView.findViewById(R.id.item_sq_huati_tip);
            viewHolder.commentCount = (TextView) convertView.findViewById(R.id.item_sq_huati_pinglun);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MainTopicDetail.ReplytopicInfo data = mData.get(position);
        List<MainTopicDetail.ReplyComment> comment = data.getComment();
        String content = data.getContent();
        final String id = data.getId();
        int is_liked = data.getIs_liked();
        int is_self = data.getIs_self();
        data.getLike();
        data.getLike_count();
        data.getReply_count();
        String ts = data.getTs();
        String useravatar = data.getUseravatar();
        final String uid = data.getUid();
        final String username = data.getUsername();

        setNameIcon(viewHolder, useravatar, username);
        // TimeUtils.getTimeFormat may throw ParseException; the raw ts string is then shown
        // unchanged instead.
        try {
            String time = TimeUtils.getTimeFormat(ts);
            viewHolder.time.setText(time);
        } catch (ParseException e) {
            viewHolder.time.setText(ts);
        }
        // A new TopicCommentSubHolder is built on every bind, and any old child is removed first;
        // otherwise a recycled row would keep the previous row's comment view stacked under the
        // new one.
        if (comment != null && comment.size() > 0) {
            viewHolder.commentCount.setText("评论");
            viewHolder.likeCount.setText("点赞");
            final TopicCommentSubHolder topicSub = new TopicCommentSubHolder(mActivity, id, position);
            topicSub.setData(comment);
            if (viewHolder.commentContainer != null && viewHolder.commentContainer.getChildCount() > 0) {
                viewHolder.commentContainer.removeAllViews();
            }
            viewHolder.commentContainer.addView(topicSub.getRootView());
            viewHolder.commentContainer.setVisibility(View.VISIBLE);
        } else {
            // Without comments the container is hidden and both labels come from string resources
            // instead of the fixed literals above.
            viewHolder.commentContainer.setVisibility(View.GONE);
            viewHolder.commentCount.setText(UIUtils.getString(R.string.tab_item_user_note_commentt_item));
            viewHolder.likeCount.setText(UIUtils.getString(R.string.tab_item_other_see_user_dianzan));
        }
        setContent(viewHolder, content);
        // Only is_liked == 1 selects xihuant; 0 or any other value selects xihuan. is_self == 1
        // works the same way for the report area.
        viewHolder.likeIcon.setText(is_liked == 1 ? UIUtils.getString(R.string.xihuant) : UIUtils.getString(R.string.xihuan));
        viewHolder.reportIcon.setText(is_self == 1 ? UIUtils.getString(R.string.bianji) : UIUtils.getString(R.string.jubao));
        // For the user's own reply the icon switches to bianji and the text label is hidden;
        // everyone else sees the report text.
        viewHolder.reportText.setVisibility(is_self == 1 ? View.GONE : View.VISIBLE);
        viewHolder.reportText.setText(is_self == 1 ? UIUtils.getString(R.string.community_edit) : UIUtils.getString(R.string.report));
        load2SeeOther(viewHolder, uid);
        //report接口
        viewHolder.report.setOnClickListener(new ReprotClick(is_self, id, position, uid));
        likeClick(position, viewHolder, id, uid);
        // Tapping the body starts a reply to this reply: the activity gets the row index first,
        // then opens the soft input with the reply id, username and "0".
        viewHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TopicDetailActivity) mActivity).setPosition(position);
                ((TopicDetailActivity) mActivity).showSoftInput(id, username, "0");
            }
        });
        // Tapping anywhere else on the row opens CommentDetailActivity with the shared fields from
        // setIntentData and this reply's id.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UIUtils.getContext(), CommentDetailActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("comment_id", id);
                intent.putExtra("share_desc", mShareDesc);
                intent.putExtra("first_img_id", mFirstImgId);
                intent.putExtra("is_subject", mSubject);
                intent.putExtra("share_url", mUrl);
                intent.putExtra("comment_id", id);
                Route.route().nextControllerWithIntent(mActivity, CommentDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
            }
        });
        return convertView;
    }

    /**
     * 点赞
     */
    private void likeClick(final int i, ViewHolder viewHolder, final String id, final String uid) {
        // setLikeMainTopic(false) tells the activity the like is for this row's reply and not the
        // main topic; the position must be set before the request goes out.
        viewHolder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TopicDetailActivity) mActivity).setPosition(i);
                ((TopicDetailActivity) mActivity).setLikeMainTopic(false);
                postLikeTopic(id, uid);
            }
        });
    }

    /**
     * 点赞接口
     *
     * @param topic_id
     */
    private void postLikeTopic(String topic_id, String ownerid) {
        // The request sends the reply id as topicid, its author uid as ownerid and requestType
        // "2"; the loading dialog is shown before the task is handed to the activity's doTask
        // under the name getCommuLikeTopic.
        HashMap<String, Object> params = new HashMap<>();
        params.put("topicid", topic_id);
        params.put("ownerid", ownerid);
        params.put("requestType", "2");
        PromptManager.showLoddingDialog(mActivity);
        ((TopicDetailActivity) mActivity).doTask("getCommuLikeTopic", params);
    }

    /**
     * Tapping the avatar opens SeeOtherActivity for this row's author uid.
     */
    private void load2SeeOther(ViewHolder viewHolder, final String uid) {
        viewHolder.userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SeeOtherActivity.class);
                intent.putExtra("uid", uid);
                Route.route().nextControllerWithIntent(mActivity, SeeOtherActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
            }
        });
    }

    private void setContent(ViewHolder viewHolder, String content) {
        //每条子贴的内容可能有图片，也可能有文字
        if (viewHolder.content.getChildCount() > 0) {
            // Recycled rows still hold the previous body's views, so they are removed before new
            // ones are added.
            viewHolder.content.removeAllViews();
        }
        // Content is expected to be a JSON array of ContentBean, for example a text entry "hi"
        // followed by an image entry, which yields a TextView and then an ImageView in that order.
        // Margins come from dimension resources and are the same for every piece.
        try {
            Gson gson = new Gson();
            List<ContentBean> datas = gson
                    .fromJson(content, new TypeToken<List<ContentBean>>() {
                    }.getType());
            int leftRightMargin = UIUtils.getIntFromDimens(R.dimen.margin_10);
            int topBottomMargin = UIUtils.getIntFromDimens(R.dimen.margin_5);
            for (ContentBean d : datas) {
                final String type = d.getType();
                String data = d.getData();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(leftRightMargin, topBottomMargin, leftRightMargin, topBottomMargin);
                if (TYEP_TEXT.equals(type)) {
                    TextView view = new TextView(UIUtils.getContext());
                    view.setBackgroundResource(R.drawable.comment_selector);
                    view.setTextColor(UIUtils.getColor(R.color.textcolor_666666));
                    view.setLayoutParams(layoutParams);
                    view.setText(data);
                    viewHolder.content.addView(view);
                } else if (TYPE_IMAGE.equals(type)) {
                    ImageView view = (ImageView) UIUtils.inflate(R.layout.item_topic_content_iv);
                    view.setLayoutParams(layoutParams);

                    GlobleLoadImage.loadImage(data, R.mipmap.load_default_mid_square, view, mActivity);
                    viewHolder.content.addView(view);
                }
            }
        } catch (Exception e) {
            TextView textView = new TextView(UIUtils.getContext());
            int leftRightMargin = UIUtils.getIntFromDimens(R.dimen.margin_10);
            int topBottomMargin = UIUtils.getIntFromDimens(R.dimen.margin_5);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(leftRightMargin, topBottomMargin, leftRightMargin, topBottomMargin);
            textView.setLayoutParams(layoutParams);
            textView.setText(content);
            viewHolder.content.addView(textView);
            ToastUtils.show(UIUtils.getContext(), "解析回复内容错误");
        }
    }

    private void setNameIcon(ViewHolder viewHolder, String useravatar, String username) {
        viewHolder.userName.setText(username);
        // load_default_head is passed for both drawable arguments.
        GlobleLoadImage.loadImage(useravatar, R.mipmap.load_default_head, R.mipmap.load_default_head, viewHolder.userIcon, mActivity);
    }

    /**
     * Holds the row's views so getView can skip findViewById on recycled rows.
     */
    public class ViewHolder {
        //user icon
        public RoundImageView userIcon;
        //user name
        public TextView userName;
        //time
        public IconView time;
        //contnet
        public LinearLayout content;
        //comment
        public FrameLayout commentContainer;
        //report
        public LinearLayout report;
        public IconView reportIcon;
        public TextView reportText;
        public LinearLayout comment;
        public LinearLayout like;
        public IconView likeIcon;
        public TextView likeCount;
        public TextView commentCount;
    }

    /**
     * Captures the row's values at bind time; a click sets the position, marks the target as a
     * reply rather than the main topic, and opens the menu with is_self as a string, for example 1
     * becomes "1".
     */
    private class ReprotClick implements View.OnClickListener {

        private int is_self;
        private String commentId;
        private String uid;
        private int mPosition;

        public ReprotClick(int is_self, String commentId, int pos, String uid) {
            this.is_self = is_self;
            this.commentId = commentId;
            this.mPosition = pos;
            this.uid = uid;
        }

        @Override
        public void onClick(View v) {
            ((TopicDetailActivity) mActivity).setPosition(mPosition);
            ((TopicDetailActivity) mActivity).setIsDelMainTopic(false);
            ((TopicDetailActivity) mActivity).showMenu(is_self + "", commentId, uid);
        }
    }
}
