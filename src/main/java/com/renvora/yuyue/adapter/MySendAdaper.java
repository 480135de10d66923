/*
 * Lists the topics the user has posted. Each row shows a cover image, title, content, reply count,
 * tag labels and update time, with edit, delete and comment actions. getView recycles rows through
 * MySendViewHolder, whose fillData binds one topic and wires the three action areas. Every action
 * first checks the hosting MySendActivity's lock flag. Delete sets that lock and hands the
 * position to the activity; edit opens CreateTopicActivity and comment opens TopicDetailActivity
 * for the topic id. The caller's list is held by reference, and setmTopics swaps it without a
 * refresh, so the host calls notifyDataSetChanged.
 */
package com.renvora.yuyue.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.CreateTopicActivity;
import com.renvora.yuyue.controller.community.TopicDetailActivity;
import com.renvora.yuyue.controller.myyuyue.MySendActivity;
import com.renvora.yuyue.networkservice.model.MineSenfBean;
import com.renvora.yuyue.utils.TimeUtils;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.widget.FlowLayout;
import com.renvora.yuyue.widget.IconView;

import java.text.ParseException;
import java.util.List;

/**
 * 我的预约模块界面listview适配器
 */
public class MySendAdaper extends BaseAdapter {

    /**
     * The host activity, used as the inflation and image-loading context and as the target of the
     * lock and delete calls.
     */
    private MySendActivity mContent;
    private List<MineSenfBean.SendTopicEntity.HomepageTopicsEntity> mTopics;

    public MySendAdaper(MySendActivity context,List<MineSenfBean.SendTopicEntity.HomepageTopicsEntity> topics){
        this.mContent = context;
        this.mTopics = topics;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mTopics == null ? 0: mTopics.size();
    }

    public void setmTopics(List<MineSenfBean.SendTopicEntity.HomepageTopicsEntity> topics) {
        this.mTopics = topics;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; otherwise the position is not bounds-checked.
        return mTopics == null || mTopics.size() <= 0 ? null : mTopics.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View myConllectionView, ViewGroup viewGroup) {
        MySendViewHolder holder;
        if (myConllectionView == null) {
            myConllectionView = View.inflate(mContent, R.layout.layout_list_item_my_conllections_huati, null);
            holder = new MySendViewHolder(myConllectionView);
            myConllectionView.setTag(holder);
        } else {
            holder = (MySendViewHolder) myConllectionView.getTag();
        }
        // Reads the list directly; this holds only because the ListView asks for positions below
        // getCount.
        final MineSenfBean.SendTopicEntity.HomepageTopicsEntity data = mTopics.get(position);
        holder.fillData(data, position);
        return myConllectionView;
    }


    /**
     * Holds the views of one inflated row and binds a topic into them; it is kept in the row's tag
     * for reuse.
     */
    public class MySendViewHolder {
        public final View root;

        public final TextView mTvTopicTitle;//评论主题
        public final TextView mTvTopicContent;//评论内容
        public final TextView mTvTime;//评论时间
        public final ImageView mTopicImg;//图片

        public final FlowLayout mFTag;//标签容器

        public final IconView mIconComment;//评论数量
        public final IconView mIconLike;//编辑
        public final RelativeLayout mVLike;//编辑的容器

        public final IconView mIconCollect;//删除
        public final RelativeLayout mVCollect;//删除的容器

        public final RelativeLayout mVComment;//评论容器

        /**
         * Views are looked up once per inflated row, not on every bind.
         */
        public MySendViewHolder(View root) {
            this.mTvTopicTitle = (TextView) root.findViewById(R.id.tv_my_collections_title);
            this.mTvTopicContent = (TextView) root.findViewById(R.id.tv_my_collections_content);
            this.mTvTime = (TextView) root.findViewById(R.id.tv_my_collections_time);
            this.mTopicImg = (ImageView) root.findViewById(R.id.img_my_collections);

            this.mFTag = (FlowLayout) root.findViewById(R.id.community_mine_topic_lable);

            this.mIconComment = (IconView) root.findViewById(R.id.icon_my_collections_pinglun);//评论数量
            this.mIconLike = (IconView) root.findViewById(R.id.icon_my_collections_zan);//编辑
            this.mVLike = (RelativeLayout) root.findViewById(R.id.v_my_send_center); //编辑容器
            this.mIconCollect = (IconView) root.findViewById(R.id.icon_my_collections_shouc);
            this.mVCollect = (RelativeLayout) root.findViewById(R.id.v_my_send_right);
            this.mVComment = (RelativeLayout) root.findViewById(R.id.v_my_send_left);

            this.root = root;
        }

        /**
         * Builds the label row: a caption view first, then one view per tag. A null or empty list
         * clears and hides the container.
         */
        private void setTag(List<MineSenfBean.SendTopicEntity.HomepageTopicsEntity.TagEntity> tag) {
            if (tag != null && tag.size() >= 1) {
                // Cleared first so a recycled row does not add new labels after those of the topic
                // it showed before.
                mFTag.removeAllViews();
                // The loop runs one step past the tag count, because index 0 is the caption. For
                // tags [A, B], i = 0, 1, 2 adds the caption, then A, then B: three views.
                for (int i = 0; i < tag.size() + 1; i++) {
                    // Each label is created with the context from UIUtils and coloured orange.
                    IconView iconView = new IconView(UIUtils.getContext());
                    iconView.setTextColor(UIUtils.getColor(R.color.main_color_orange));
                    if (i == 0) {
                        iconView.setText(UIUtils.getString(R.string.biaoqiant));
                        mFTag.addView(iconView);
                    } else {
                        iconView.setText(tag.get(i - 1).getName());
                        mFTag.addView(iconView);
                    }
                }
                mFTag.setVisibility(View.VISIBLE);
            } else {
                mFTag.removeAllViews();
                mFTag.setVisibility(View.GONE);
            }
        }

        public void fillData(final MineSenfBean.SendTopicEntity.HomepageTopicsEntity data, final int position) {
            // Reset to visible on every bind, because a recycled row may have been hidden for a
            // topic without a cover.
            mTopicImg.setVisibility(View.VISIBLE);
            // "0" marks a topic with no cover and hides the image; any other value, including an
            // empty one, goes to the image loader.
            if (!"0".equals(data.getCover_img())) {
                GlobleLoadImage.loadImage(data.getCover_img(),
                        R.mipmap.load_default_mid_square,
                        R.mipmap.load_default_mid_square,
                        mTopicImg,
                        mContent);
            } else {
                mTopicImg.setVisibility(View.GONE);
            }

            mTvTopicTitle.setText(data.getTitle());

            mTvTopicContent.setText(data.getContent());
            // Only the time formatting can throw ParseException. It runs after the listeners are
            // set, so a bad timestamp still leaves the row fully wired and falls back to the raw
            // update_ts text.
            try {
                mTvTopicTitle.setText(data.getTitle());

                // The reply count is formatted into the comment string with a leading space.
                mIconComment.setText(mContent.getString(R.string.pinglun_zhanweifu, " " + data.getReply_count()));

                mIconLike.setText(R.string.community_edit);
                mIconCollect.setText(R.string.base_delete);

                setTag(data.getTag());
                //删除点击事件
                mVCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The lock is set before the delete calls so further taps on any row's
                        // actions are ignored; this adapter never clears it.
                        if (!mContent.ismLock()) {
                            mContent.setmLock(true);
                            // The activity receives the position first through getPosition, then
                            // through deletePrivateMessage.
                            mContent.getPosition(position);
                            mContent.deletePrivateMessage(position);
                        }
                    }
                });

                //编辑点击事件
                mVLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Edit is blocked while a delete holds the lock. The "editTopic" extra
                        // tells the create screen it is editing the given topic id.
                        if (!mContent.ismLock()) {
                            //跳转编辑界面
                            Intent intent = new Intent(mContent, CreateTopicActivity.class);
                            intent.putExtra("id", data.getTopic_id());
                            intent.putExtra("editTopic", "editTopic");
                            Route.route().nextControllerWithIntent(mContent, CreateTopicActivity.class.getName(), 0, intent);
                        }
                    }
                });

                mVComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the topic detail with comment_click set to true, and is also
                        // blocked while the lock is held.
                        if (!mContent.ismLock()) {
                            Intent intent = new Intent(mContent, TopicDetailActivity.class);
                            intent.putExtra("topic_id", data.getTopic_id());
                            intent.putExtra("comment_click", true);
                            Route.route().nextControllerWithIntent(mContent, TopicDetailActivity.class.getName(), 0, intent);
                        }
                    }
                });
                // The update timestamp is formatted for display.
                String timeFormat = TimeUtils.getTimeFormat(data.getUpdate_ts());
                mTvTime.setText(timeFormat);
            } catch (ParseException e) {
                e.printStackTrace();
                mTvTime.setText(data.getUpdate_ts());
            }
        }
    }

}
