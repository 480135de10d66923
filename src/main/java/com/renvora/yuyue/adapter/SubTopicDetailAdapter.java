/*
 * Binds the replies to one comment to item_comment_detail rows in a RecyclerView inside
 * CommentDetailActivity. onBind shows the avatar, name, formatted time and reply text. For a reply
 * aimed at another user, the text starts with that user's name wrapped in @@ markers. A
 * TextHandler renders each marked span as a coloured TextView that opens that user's
 * SeeOtherActivity. Taps on the text or the row call the activity's showSoftInput with the
 * replier's name and uid, and taps on the avatar call load2SeeOther.
 */
package com.renvora.yuyue.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.widget.RoundImageView;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.CommentDetailActivity;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.networkservice.model.TopicCommentDetailBean;
import com.renvora.yuyue.utils.TimeUtils;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.widget.TextHandler;

import java.text.ParseException;

public class SubTopicDetailAdapter extends BaseRecyclerAdapter<TopicCommentDetailBean.CommentInfo> {

    /**
     * The pattern is greedy: it matches from the first @@ to the last, so an @@ inside the reply
     * text widens the span.
     */
    private static final String USER_PATTERN = "@@.*@@";

    /**
     * Cast to CommentDetailActivity in the click handlers, so the adapter must be built with that
     * activity for those taps to work.
     */
    private Activity mActivity;
    private String mMainTopicId;
    public SubTopicDetailAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = View.inflate(mActivity, R.layout.item_comment_detail, null);
        return new SubTopicDetailHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, TopicCommentDetailBean.CommentInfo info) {
        if (viewHolder instanceof SubTopicDetailHolder) {
            SubTopicDetailHolder holder = (SubTopicDetailHolder) viewHolder;
            final String content = info.getContent();
            info.getId();
            final String touid = info.getTouid();
            String ts = info.getTs();
            String useravatar = info.getUseravatar();
            final String tousername = info.getTousername();
            final String username = info.getUsername();
            final String uid = info.getUid();
            setUserIcon(holder, useravatar,uid);

            // An unparseable timestamp falls back to the raw string.
            try {
                String timeFormat = com.renvora.yuyue.utils.TimeUtils.getTimeFormat(ts);
                holder.mTime.setText(timeFormat);
            } catch (ParseException e) {
                holder.mTime.setText(ts);

            }
            holder.userName.setText(username);
            // A touid of "0" marks a reply with no target user, and the text is shown as is.
            if (touid.equals("0")) {
                holder.content.setText(content);
            } else {
                holder.content.setText(getContent(tousername, content));
            }
            // The span renderer gets touid, so a tap on the marked name opens the replied-to user
            // rather than the replier.
            TextHandler handler = new TextHandler();
            handler.addViewSpanRenderer(USER_PATTERN, new SpanClick(touid)).setView(holder.content);
            // Text taps and row taps both pass mMainTopicId with the replier's username and uid to
            // showSoftInput.
            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((CommentDetailActivity) mActivity).showSoftInput(mMainTopicId,  username,uid);
                }
            });

            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((CommentDetailActivity) mActivity).showSoftInput(mMainTopicId, username,uid);
                }
            });
        }
    }

    private String getContent(String tousername, String content) {
        StringBuilder builder = new StringBuilder();
        String comment = UIUtils.getString(R.string.comment);
        // the replied-to user name is wrapped in @@ so it can be rendered as a clickable span
        return builder.append(comment).append("@@").append(tousername).append(":  ").append("@@").append(content).toString();
    }

    /**
     * Loads the avatar and routes avatar taps to the activity's load2SeeOther with this row's uid.
     */
    private void setUserIcon(SubTopicDetailHolder holder, String useravatar, final String uid) {
        GlobleLoadImage.loadImage(useravatar, R.mipmap.load_default_head, R.mipmap.load_default_head, holder.userIcon, mActivity);
        holder.userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((CommentDetailActivity) mActivity).load2SeeOther(uid);
            }
        });
    }


    /**
     * Serves as both the click listener and the renderer for a matched span, holding the uid to
     * open.
     */
    class SpanClick implements TextHandler.ViewSpanClickListener, TextHandler.ViewSpanRenderer {

        private String mUid;

        public SpanClick(String uid) {
            mUid = uid;
        }

        @Override
        public void onClick(String toString, Context context) {

            Intent intent = new Intent(mActivity, SeeOtherActivity.class);
            intent.putExtra("uid", mUid);
            Route.route().nextControllerWithIntent(mActivity, SeeOtherActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);

        }

        @Override
        public View getView(String match, Context context) {
            TextView view = new TextView(context);
            // Drops the two-character @@ marker at each end, so @@X:  @@ displays as X:  .
            view.setText(match.substring(2, match.length() - 2));
            // The dimension is read as an int and applied in pixel units.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.getIntFromDimens(R.dimen.dimens_14sp));
            int textColor = UIUtils.getColor(R.color.textcolor_0fb5d8);
            view.setTextColor(textColor);
            return view;
        }
    }

    /**
     * view keeps the row root so the whole row can take a click.
     */
    private class SubTopicDetailHolder extends RecyclerView.ViewHolder {
        View view;
        RoundImageView userIcon;
        TextView userName;
        TextView content;
        TextView mTime;

        public SubTopicDetailHolder(View view) {
            super(view);
            this.view = view;
            userIcon = (RoundImageView) view.findViewById(R.id.item_sq_huati_user_icon);
            userName = (TextView) view.findViewById(R.id.item__sq_huati_name);
            content = (TextView) view.findViewById(R.id.item_topic_detail_subtopic_content);
            mTime = (TextView) view.findViewById(R.id.item_sq_huati_time);
        }


    }

}
