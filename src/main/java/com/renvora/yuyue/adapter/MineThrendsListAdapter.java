/*
 * Binds one row layout to either liked entries or comment entries for MineThrendsActivity. The
 * mode passed to the constructor (ACTIVITY_ZAN or ACTIVITY_PINGLUN) decides which. getView casts
 * each list element to that mode's entity type and hands it to the row holder, which fills the
 * avatar, nickname, time and content and installs fresh click listeners. The avatar opens a user
 * page. The row body and the right-hand area open a topic, gallery or comment detail screen,
 * chosen by the entity's type field or its main-topic flag. The list's element type is generic
 * only in the declaration, so its elements must match the mode or the cast fails.
 */
package com.renvora.yuyue.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.widget.RoundImageView;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.CommentDetailActivity;
import com.renvora.yuyue.controller.community.TopicDetailActivity;
import com.renvora.yuyue.controller.gallery.GalleryResultActivity;
import com.renvora.yuyue.controller.myyuyue.MineThrendsActivity;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.networkservice.model.MineCommentBean;
import com.renvora.yuyue.networkservice.model.NewsLikeBean;

import java.util.List;

public class MineThrendsListAdapter<T> extends BaseAdapter {

    /**
     * Compared with a liked entry's type using equals, so a null or unknown type matches neither
     * value.
     */
    public static final String ZAN_TOPIC = "topic";
    public static final String ZAN_IDEAR = "idea";
    /**
     * The caller's list, held directly. A null list is reported as zero rows.
     */
    public List<T> mDate;

    /**
     * The two modes for mCurrnetActivity. Any other value makes getView return the row without
     * binding any data.
     */
    public static final int ACTIVITY_PINGLUN = 0;
    public static final int ACTIVITY_ZAN = 1;
    private MineThrendsActivity mActivitty;
    private int mCurrnetActivity = -1;

    public MineThrendsListAdapter(Context context, List<T> date, int currnetActivity) {
        mDate = date;
        // The context must be a MineThrendsActivity; any other context throws ClassCastException
        // here.
        this.mActivitty = (MineThrendsActivity) context;
        this.mCurrnetActivity = currnetActivity;
    }

    @Override
    public int getCount() {
        return mDate == null ? 0 : mDate.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MineThrendsViewHolder holder = null;
        if (view == null) {
            view = View.inflate(mActivitty, R.layout.layout_item_list_mine_thrends, null);
            holder = new MineThrendsViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (MineThrendsViewHolder) view.getTag();
        }
        // Unchecked cast by mode: with ACTIVITY_ZAN every element must be a
        // NewsLikeBean.LikeEntity, and with ACTIVITY_PINGLUN a MineCommentBean.CommentEntity.
        if (mCurrnetActivity == ACTIVITY_ZAN) {
            NewsLikeBean.LikeEntity date = (NewsLikeBean.LikeEntity) mDate.get(i);
            holder.setlikeDate(date, i);
        } else if (mCurrnetActivity == ACTIVITY_PINGLUN) {
            MineCommentBean.CommentEntity date = (MineCommentBean.CommentEntity) mDate.get(i);
            holder.setCommentDate(date, i);
        }
        return view;
    }

    /**
     * Looks up the row's views once per inflated row, then rebinds texts, images and listeners for
     * each entity, so a recycled row never keeps the previous item's click targets.
     */
    public class MineThrendsViewHolder {
        //头像
        private final RoundImageView mHeaderImg;
        //昵称
        private final TextView mTvNikeName;

        /**
         * Right-hand tap area. It leads to the same screen as vnewpostshow.
         */
        private final LinearLayout vRightClick;

        //内容
        private final TextView mTvContent;
        //时间
        private final TextView mtvTime;
        //图片
        private final RoundImageView mIdeaimg;
        //话题
        private final TextView mTvTopic;
        //跳转入口
        private final RelativeLayout vnewpostshow;
        private final View root;

        public MineThrendsViewHolder(View root) {
            mHeaderImg = (RoundImageView) root.findViewById(R.id.simg_item_list_mine_thrends);
            mTvNikeName = (TextView) root.findViewById(R.id.tv_item_list_new_post_mine_thrends_user_name);
            vRightClick = (LinearLayout) root.findViewById(R.id.v_right_click);
            mTvContent = (TextView) root.findViewById(R.id.tv_item_list_mine_thrends_centen);
            mtvTime = (TextView) root.findViewById(R.id.tv_item_list_mine_thrends_time);
            mIdeaimg = (RoundImageView) root.findViewById(R.id.simg_item_list_mine_thrends_show);
            mTvTopic = (TextView) root.findViewById(R.id.tv_item_list_mine_thrends_tvshow);
            vnewpostshow = (RelativeLayout) root.findViewById(R.id.v_new_post_show);
            this.root = root;
        }

        private void setlikeDate(final NewsLikeBean.LikeEntity date, int position) {
            // Both optional views are hidden first so a recycled row doesn't keep them. Each
            // branch then shows only the view it fills. An unknown type leaves both hidden and
            // does not set the content text.
            mTvTopic.setVisibility(View.GONE);
            mIdeaimg.setVisibility(View.GONE);

            if (ZAN_TOPIC.equals(date.getType())) {
                mTvContent.setText(mActivitty.getString(R.string.mine_like_topic));
                mTvTopic.setVisibility(View.VISIBLE);
                mTvTopic.setText(date.getTitle());
            } else if (ZAN_IDEAR.equals(date.getType())) {
                mIdeaimg.setVisibility(View.VISIBLE);
                mTvContent.setText(mActivitty.getString(R.string.mine_like_ideas));
                // The idea image is loaded from getHouseid, the same value likeClick later passes
                // to the gallery as "imgid".
                GlobleLoadImage.loadImage(date.getHouseid(), R.mipmap.load_default_mid_square, R.mipmap.load_default_mid_square, mIdeaimg, mActivitty);
            }
            mTvNikeName.setText(date.getUsername());
            mtvTime.setText(date.getTs());
            GlobleLoadImage.loadImage(date.getUseravatar(), R.mipmap.load_default_head, R.mipmap.load_default_head, mHeaderImg, mActivitty);
            vRightClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    likeClick(date);
                }
            });
            mHeaderImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivitty, SeeOtherActivity.class);
                    // The avatar opens the liker's page using getUser_id under "uid".
                    intent.putExtra("uid", date.getUser_id());
                    Route.route().nextControllerWithIntent(mActivitty, SeeOtherActivity.class.getName(), 0, intent);
                }
            });
            vnewpostshow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    likeClick(date);
                }
            });
        }

        //点赞点击
        private void likeClick(final NewsLikeBean.LikeEntity date) {
            // Uses the same type test as setlikeDate, so the tap target matches what the row
            // shows. An unknown type does nothing on tap.
            if (ZAN_TOPIC.equals(date.getType())) {
                Intent intent = new Intent(mActivitty, TopicDetailActivity.class);
                intent.putExtra("topic_id", date.getTopic_id());
                Route.route().nextControllerWithIntent(mActivitty, TopicDetailActivity.class.getName(), 0, intent);
            } else if (ZAN_IDEAR.equals(date.getType())) {
                Intent inten = new Intent(mActivitty, GalleryResultActivity.class);
                inten.putExtra("imgid", date.getHouseid());
                Route.route().nextControllerWithIntent(mActivitty, GalleryResultActivity.class.getName(), 0, inten);

            }
        }

        //评论填充数据
        public void setCommentDate(final MineCommentBean.CommentEntity date, int position) {
            // Comment rows end with the topic line visible and the idea image hidden.
            mTvTopic.setVisibility(View.GONE);
            mIdeaimg.setVisibility(View.GONE);
            mTvTopic.setVisibility(View.VISIBLE);
            GlobleLoadImage.loadImage(date.getUseravatar(), R.mipmap.load_default_head, R.mipmap.load_default_head, mHeaderImg, mActivitty);
            mTvContent.setText(date.getContent());
            mTvTopic.setText(date.getTitle());
            mTvNikeName.setText(date.getUsername());
            mtvTime.setText(date.getTs());
            vRightClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentClick(date);
                }
            });
            vnewpostshow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentClick(date);
                }
            });
            mHeaderImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivitty, SeeOtherActivity.class);
                    // For comments, the avatar passes getFrom_uid as "uid", not a user_id field.
                    intent.putExtra("uid", date.getFrom_uid());
                    Route.route().nextControllerWithIntent(mActivitty, SeeOtherActivity.class.getName(), 0, intent);
                }
            });
        }


        //点击评论的动作
        private void commentClick(final MineCommentBean.CommentEntity date) {
            // An is_main_topic of 1 opens the main topic by main_topic_id, with a back label and
            // the comment_click flag. A value of 0 opens the comment detail, passing topic_id as
            // "comment_id". Any other value does nothing.
            if (date.getIs_main_topic() == MAIN_TOPIC) {
                Intent intent = new Intent(mActivitty, TopicDetailActivity.class);
                intent.putExtra("topic_id", date.getMain_topic_id());
                intent.putExtra("back_name", mActivitty.getString(R.string.msg_comment));
                intent.putExtra("comment_click", true);
                Route.route().nextControllerWithIntent(mActivitty, TopicDetailActivity.class.getName(), 0, intent);
            } else if (date.getIs_main_topic() == NO_MAIN_TOPIC) {
                Intent intent = new Intent(mActivitty, CommentDetailActivity.class);
                intent.putExtra("comment_id", date.getTopic_id());
                Route.route().nextControllerWithIntent(mActivitty, CommentDetailActivity.class.getName(), 0, intent);
            }
        }

        /**
         * Values of getIs_main_topic that commentClick tests.
         */
        private static final int NO_MAIN_TOPIC = 0;
        private static final int MAIN_TOPIC = 1;
    }
}
