/*
 * Binds a list of another user's topics to community topic rows in a ListView. getView reuses each
 * row's SeeOtherTopicViewHolder through the view tag. It fills the row from the entry at that
 * position through setDate and setTag, and opens TopicDetailActivity for that topic when the row
 * is tapped. The author's nickname and avatar come from the fragment's loaded topics bean, not
 * from each entry. The like and collect buttons hand the tapped topic and its position to the
 * fragment, gated by a lock flag that the fragment holds and this adapter sets.
 */
package com.renvora.yuyue.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.widget.RoundImageView;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.TopicDetailActivity;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.fragment.SeeOtherTopicFragment;
import com.renvora.yuyue.networkservice.model.OtherTopicsBean;
import com.renvora.yuyue.utils.TimeUtils;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.widget.FlowLayout;
import com.renvora.yuyue.widget.IconView;

import java.text.ParseException;
import java.util.List;

public class SeeOtherTopcisAdapter extends BaseAdapter {
    private final int LIKE = 0;
    private final int UN_LIKE = 1;
    /**
     * LOCK and UN_LOCK are compared with the fragment's ismLock() value; while it reads LOCK, like
     * and collect taps are ignored.
     */
    private final static boolean LOCK = true;
    private final static boolean UN_LOCK = false;
    private SeeOtherActivity mActivity;
    /**
     * Backing list read by getCount, getView, the row click listener and setDate; setmData swaps
     * it.
     */
    private List<OtherTopicsBean.OtherInfoEntity.TopicsEntity> mData;
    private SeeOtherTopicFragment mFragment;

    public List<OtherTopicsBean.OtherInfoEntity.TopicsEntity> getmData() {
        return mData;
    }

    public void setmData(List<OtherTopicsBean.OtherInfoEntity.TopicsEntity> mData) {
        this.mData = mData;
    }

    public SeeOtherTopcisAdapter(SeeOtherActivity activity, List<OtherTopicsBean.OtherInfoEntity.TopicsEntity> mData, SeeOtherTopicFragment fragment) {
        this.mData = mData;
        mFragment = fragment;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing.
        return mData == null ? 0 : mData.size();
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
    public View getView(final int position, final View convertView, ViewGroup parent) {

        View view = convertView;
        SeeOtherTopicViewHolder listholder;
        // A row is inflated and given a holder only when fresh; recycled rows carry their holder
        // in the view tag, so each field bound below must be rewritten for the new position.
        if (convertView == null) {
            view = View.inflate(mActivity, R.layout.item_community_topic, null);
            listholder = new SeeOtherTopicViewHolder(view);
            view.setTag(listholder);
        } else {
            listholder = (SeeOtherTopicViewHolder) view.getTag();
        }
        // setDate and setTag both take the entry at this position; setDate also wires the like and
        // collect buttons to that entry.
        listholder.setDate(mData.get(position), position);
        listholder.setTag(mData.get(position).getTag());

        // A new listener is attached on each bind so a recycled row opens the topic of its current
        // position; the entry is looked up in mData when the tap happens.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, TopicDetailActivity.class);
                intent.putExtra("topic_id", mData.get(position).getTopic_id());
                intent.putExtra("comment_click", false);
                // The intent carries topic_id and comment_click=false and goes to the router with
                // request code 0.
                Route.route().nextControllerWithIntent(mActivity, TopicDetailActivity.class.getName(), 0, intent);

            }
        });


        return view;

    }

    /**
     * Holds the views of one item_community_topic row, looked up once when the row is inflated.
     */
    public class SeeOtherTopicViewHolder {
        private final RoundImageView mHeaderImg;
        private final TextView mTvNikeName;
        private final IconView mIconTime;
        private final IconView mIconAdd;
        private final TextView mTvFouceTxt;
        private final LinearLayout mVFouce;
        private final TextView mTvTopicTitle;
        private final TextView mTvModularName;
        private final TextView mTvTopicContent;
        private final ImageView mTopicImg;
        private final FlowLayout mFTag;
        private final TextView mTvCommetCount;
        private final LinearLayout mComment;
        private final IconView mIconLike;
        private final TextView mTvLikeCount;
        private final LinearLayout mVLike;
        private final IconView mIconCollect;
        private final TextView mTVCollectCount;
        private final LinearLayout mVCollect;
        private final View root;

        public SeeOtherTopicViewHolder(View root) {
            mHeaderImg = (RoundImageView) root.findViewById(R.id.community_topic_icon);
            mTvNikeName = (TextView) root.findViewById(R.id.community_topic_name);
            mIconTime = (IconView) root.findViewById(R.id.community_topic_time);

            mIconAdd = (IconView) root.findViewById(R.id.community_topic_follow_icon);
            mTvFouceTxt = (TextView) root.findViewById(R.id.community_topic_follow_text);
            mVFouce = (LinearLayout) root.findViewById(R.id.community_topic_follow);

            mTvTopicTitle = (TextView) root.findViewById(R.id.community_topic_title);
            mTvModularName = (TextView) root.findViewById(R.id.community_topic_logo_text);
            mTvTopicContent = (TextView) root.findViewById(R.id.community_topic_content);
            mTopicImg = (ImageView) root.findViewById(R.id.community_topic_img);
            mFTag = (FlowLayout) root.findViewById(R.id.community_topic_lable);

            mTvCommetCount = (TextView) root.findViewById(R.id.community_comment_count);
            mComment = (LinearLayout) root.findViewById(R.id.community_topic_comment);

            mIconLike = (IconView) root.findViewById(R.id.community_topic_like_icon);
            mTvLikeCount = (TextView) root.findViewById(R.id.community_topic_like_count);
            mVLike = (LinearLayout) root.findViewById(R.id.community_topic_like);

            mIconCollect = (IconView) root.findViewById(R.id.community_topic_collect_icon);
            mTVCollectCount = (TextView) root.findViewById(R.id.community_top_collect_count);
            mVCollect = (LinearLayout) root.findViewById(R.id.community_topic_collect);

            this.root = root;
        }

        private void setTag(List<OtherTopicsBean.OtherInfoEntity.TopicsEntity.TagEntity> tag) {
            if (tag == null || tag.size() < 1) {
                // a recycled row must not keep the previous topic's tags
                mFTag.removeAllViews();
                mFTag.setVisibility(View.GONE);
                return;
            }
            mFTag.removeAllViews();
            // first entry is the tag label, followed by one view per tag
            for (int i = 0; i < tag.size() + 1; i++) {
                // Example: two tags give three views, the R.string.biaoqiant label first, then the
                // names of tag 0 and tag 1; i - 1 maps each later view back to its tag.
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
        }



        /**
         * Binds one topic entry to the row; the shown views are set or reset here because the
         * holder is reused across positions.
         */
        public void setDate(final OtherTopicsBean.OtherInfoEntity.TopicsEntity date, final int position) {
            // Nickname and avatar are read from the fragment's topics bean rather than from the
            // entry, so each row shows the same user.
            mTvNikeName.setText(mFragment.getTopicsBean().getData().getUser_info().getNickname());
            GlobleLoadImage.loadImage(mFragment.getTopicsBean().getData().getUser_info().getAvatar(), R.mipmap.load_default_head, R.mipmap.load_default_head, mHeaderImg, mActivity);
            // Hidden first so a recycled row does not keep a previous cover; a cover_img of 0
            // leaves it hidden, and any other value is turned into a String before loading.
            mTopicImg.setVisibility(View.GONE);
            if (date.getCover_img() != 0) {
                mTopicImg.setVisibility(View.VISIBLE);
                GlobleLoadImage.loadImage(date.getCover_img() + "", R.mipmap.load_default_mid_square, R.mipmap.load_default_mid_square, mTopicImg, mActivity);
            }

            // An is_saved of 0 shows R.string.shoucang; any other value shows R.string.shoucangt.
            if (date.getIs_saved() == 0) {
                mIconCollect.setText(mActivity.getString(R.string.shoucang));
            } else {
                mIconCollect.setText(mActivity.getString(R.string.shoucangt));
            }


            String timeFormat = null;
            // On a ParseException the raw update_ts string is shown instead of the formatted time.
            try {
                timeFormat = com.renvora.yuyue.utils.TimeUtils.getTimeFormat(date.getUpdate_ts());
                mIconTime.setText(timeFormat);

            } catch (ParseException e) {
                e.printStackTrace();
                mIconTime.setText(date.getUpdate_ts());
            } finally {
                // The finally block binds the remaining fields whether or not the time parsed.
                mTvTopicTitle.setText(date.getTitle());
                // Cleared first so an entry with an empty module name does not show a recycled
                // row's label.
                mTvModularName.setText("");
                if (!TextUtils.isEmpty(date.getModule_name()))
                    mTvModularName.setText(mActivity.getString(R.string.moduel_name, date.getModule_name()));
                mTvCommetCount.setText(date.getReply_count());
                mTvLikeCount.setText(date.getLike_count());
                mTVCollectCount.setText(date.getSaved_count());
                // The liked state is read from mData at this position, the same entry as date;
                // values other than 0 or 1 leave the icon text unchanged.
                if (mData.get(position).getIs_liked() == 0) {
                    mIconLike.setText(R.string.xihuan);

                }
                else if (1 == mData.get(position).getIs_liked()) {
                    mIconLike.setText(R.string.xihuant);
                }

                // The follow control is hidden on each row.
                mVFouce.setVisibility(View.GONE);


            }
            // Taps reach the fragment only while its lock reads UN_LOCK. The lock is set to LOCK
            // before the topic and position are handed over, so later like or collect taps on any
            // row are ignored until the lock reads UN_LOCK again.
            mVLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mFragment.ismLock() == UN_LOCK) {
                        mFragment.setmLock(LOCK);
                        mFragment.setLike(date);
                        mFragment.getPosition(position);
                    }
                }
            });
            // The same lock gates both buttons, so an accepted like tap also blocks collect taps,
            // and the reverse.
            mVCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mFragment.ismLock() == UN_LOCK) {
                        mFragment.setmLock(LOCK);
                        mFragment.setCollect(date);
                        mFragment.getPosition(position);
                    }
                }
            });

        }
    }
}
