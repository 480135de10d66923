/*
 * Lists the user's saved topics as community-style rows inside MySaveTopicsFragment, hosted by
 * MyCollectionsActivity. getView binds each MineTopicEntity through ListHuatiViewHolder, which
 * fills author, time, title, module label, counts, follow and like state, and the tag strip. A
 * follow, like or collect tap reports the position and topic id to the fragment. It then builds a
 * parameter map, starts a named task on the activity through doTask and shows a loading dialog.
 * The adapter never changes the entity, so counts and states stay as loaded until the list data is
 * replaced.
 */
package com.renvora.yuyue.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.widget.RoundImageView;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.myyuyue.MyCollectionsActivity;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.fragment.MySaveTopicsFragment;
import com.renvora.yuyue.networkservice.model.MineTopicBean;
import com.renvora.yuyue.utils.TimeUtils;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.widget.FlowLayout;
import com.renvora.yuyue.widget.IconView;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;

public class MyColletionslistAdater extends BaseAdapter {
    /**
     * Values of getIs_self. Only OTHER is compared, and a row with OTHER shows the follow control.
     */
    private final int OTHER = 0;
    private final int SELF = 1;

    /**
     * Held as passed in. A null list gives zero rows.
     */
    public List<MineTopicBean.MineTopicEntity> mDates;
    private MyCollectionsActivity mContext;
    private MySaveTopicsFragment fragment;

    public MyColletionslistAdater(Activity context, List<MineTopicBean.MineTopicEntity> initDates, Fragment currentFragment) {
        // Both casts require these exact types: the context must be a MyCollectionsActivity and
        // the fragment a MySaveTopicsFragment, or a ClassCastException is thrown.
        mContext = (MyCollectionsActivity) context;
        mDates = initDates;
        fragment = (MySaveTopicsFragment) currentFragment;

    }

    @Override
    public int getCount() {
        return mDates == null ? 0 : mDates.size();
    }

    @Override
    public Object getItem(int position) {
        // A null or empty list returns null instead of indexing into it.
        return mDates != null && mDates.size() > 0 ? mDates.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListHuatiViewHolder listholder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_community_topic, null);
            listholder = new ListHuatiViewHolder(convertView);
            convertView.setTag(listholder);
        } else {
            listholder = (ListHuatiViewHolder) convertView.getTag();
        }
        // fillData and setTag run on every bind, so recycled rows get fresh listeners and tag
        // views.
        listholder.fillData(mDates.get(position), position);
        listholder.setTag(mDates.get(position).getTag());
        return convertView;
    }


    /**
     * 关注操作
     *
     * @param position
     * @param data
     */
    private void setFouces(final int position, final MineTopicBean.MineTopicEntity data) {
        // Sends the author's uid as focusid and the current is_focus value as status, as a string.
        // For example, an author not yet followed sends "0".
        HashMap<String, Object> params = new HashMap<>();
        params.put("focusid", data.getUid());
        params.put("status", "" + data.getIs_focus());
        mContext.doTask("getSettingFocus", params);
        PromptManager.showLoddingDialog(mContext);
    }

    /**
     * 点赞参数处理
     *
     * @param position
     * @param data     话题实体类
     */
    private void setLike(final int position, final MineTopicBean.MineTopicEntity data) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("topicid", data.getTopic_id());
        params.put("ownerid", data.getUid());
        params.put("requestType", "2");
        // The task name tells the activity which request to run. The loading dialog is shown right
        // after the task is queued.
        mContext.doTask("getCommuLikeTopic", params);
        PromptManager.showLoddingDialog(mContext);
    }

    /**
     * 收藏参数处理
     *
     * @param position
     * @param data     话题实体类
     */
    private void setCollect(final int position, final MineTopicBean.MineTopicEntity data) {
        HashMap<String, Object> params = new HashMap<>();
        // Collecting needs only the topic id, while liking also sends the author's uid as ownerid.
        params.put("topicid", data.getTopic_id());
        params.put("requestType", "2");
        mContext.doTask("getCommuSaveTopic", params);
        PromptManager.showLoddingDialog(mContext);
    }

    /**
     * Holds every view of the topic row, looked up once when the row is inflated. fillData and
     * setTag rebind them for each entity.
     */
    public class ListHuatiViewHolder {
        public final RoundImageView mHeaderImg;
        public final TextView mTvNikeName;
        public final IconView mIconTime;
        public final IconView mIconAdd;
        public final TextView mTvFouce;
        public final LinearLayout mVFouce;
        public final TextView mTvTopicTitle;
        public final TextView mIconTopicLogeTxt;
        public final TextView mTvTopicCentent;
        public final ImageView mTopicImg;
        public final FlowLayout mFTopcicTag;
        public final TextView mTvCommentCount;
        public final LinearLayout mVComment;
        public final IconView mIconLike;
        public final TextView mIconLikeCount;
        public final LinearLayout mVLike;
        public final IconView mIconCollect;
        public final TextView mIconCollectCount;
        public final LinearLayout mVCollect;
        public final View root;

        public ListHuatiViewHolder(View root) {
            mHeaderImg = (RoundImageView) root.findViewById(R.id.community_topic_icon);
            mTvNikeName = (TextView) root.findViewById(R.id.community_topic_name);
            mIconTime = (IconView) root.findViewById(R.id.community_topic_time);
            mIconAdd = (IconView) root.findViewById(R.id.community_topic_follow_icon);
            mTvFouce = (TextView) root.findViewById(R.id.community_topic_follow_text);
            mVFouce = (LinearLayout) root.findViewById(R.id.community_topic_follow);
            mTvTopicTitle = (TextView) root.findViewById(R.id.community_topic_title);
            mIconTopicLogeTxt = (TextView) root.findViewById(R.id.community_topic_logo_text);
            mTvTopicCentent = (TextView) root.findViewById(R.id.community_topic_content);
            mTopicImg = (ImageView) root.findViewById(R.id.community_topic_img);
            mFTopcicTag = (FlowLayout) root.findViewById(R.id.community_topic_lable);
            mTvCommentCount = (TextView) root.findViewById(R.id.community_comment_count);
            mVComment = (LinearLayout) root.findViewById(R.id.community_topic_comment);
            mIconLike = (IconView) root.findViewById(R.id.community_topic_like_icon);
            mIconLikeCount = (TextView) root.findViewById(R.id.community_topic_like_count);
            mVLike = (LinearLayout) root.findViewById(R.id.community_topic_like);
            mIconCollect = (IconView) root.findViewById(R.id.community_topic_collect_icon);
            mIconCollectCount = (TextView) root.findViewById(R.id.community_top_collect_count);
            mVCollect = (LinearLayout) root.findViewById(R.id.community_topic_collect);
            this.root = root;
        }

        /**
         * A null or empty list clears and hides mFTopcicTag.
         */
        public void setTag(List<MineTopicBean.MineTopicEntity.TagEntity> tag) {
            if (tag != null && !(tag.size() == 0)) {
                // Cleared first so a recycled row doesn't gather tags from earlier items.
                mFTopcicTag.removeAllViews();
                // Loops one extra time: index 0 adds the leading label string and index i adds tag
                // i-1. Two tags give three views: [label, tag0, tag1].
                for (int i = 0; i < tag.size() + 1; i++) {
                    // Each label is built with the context from UIUtils and colored with the
                    // orange main color.
                    IconView iconView = new IconView(UIUtils.getContext());
                    iconView.setTextColor(UIUtils.getColor(R.color.main_color_orange));
                    if (i == 0) {
                        iconView.setText(UIUtils.getString(R.string.biaoqiant));
                        mFTopcicTag.addView(iconView);
                    } else {
                        iconView.setText(tag.get(i - 1).getName());
                        mFTopcicTag.addView(iconView);
                    }
                }
                mFTopcicTag.setVisibility(View.VISIBLE);
            } else {
                mFTopcicTag.removeAllViews();
                mFTopcicTag.setVisibility(View.GONE);
            }

        }

        /**
         * 数据填充
         *
         * @param data
         * @param position
         */
        public void fillData(final MineTopicBean.MineTopicEntity data, final int position) {
            mTvNikeName.setText(data.getUsername());
            GlobleLoadImage.loadImage(data.getUseravatar(), R.mipmap.load_default_head, R.mipmap.load_default_head, mHeaderImg, mContext);
            mHeaderImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, SeeOtherActivity.class);
                    intent.putExtra("uid", data.getUid());
                    Route.route().nextControllerWithIntent(mContext, SeeOtherActivity.class.getName(), 0, intent);
                }
            });
            GlobleLoadImage.loadImage(data.getCover_img(), R.mipmap.load_default_mid_square, R.mipmap.load_default_mid_square, mTopicImg, mContext);
            // If TimeUtils can't parse update_ts, the raw timestamp string is shown instead.
            try {
                String timeFormat = TimeUtils.getTimeFormat(data.getUpdate_ts());
                mIconTime.setText(timeFormat);
            } catch (ParseException e) {
                e.printStackTrace();
                mIconTime.setText(data.getUpdate_ts());
            }
            mTvTopicTitle.setText(data.getTitle());
            // Cleared before the check so a recycled row with no module name doesn't keep the
            // previous label.
            mIconTopicLogeTxt.setText("");
            if (!TextUtils.isEmpty(data.getModule_name()))
                mIconTopicLogeTxt.setText(mContext.getString(R.string.moduel_name, data.getModule_name()));
            mTvCommentCount.setText("" + data.getReply_count());
            mIconLikeCount.setText("" + data.getLike_count());
            mIconCollectCount.setText("" + data.getSaved_count());
            // The follow control is hidden by default and shown only when is_self equals OTHER.
            // Inside it, is_focus 0 shows the plus icon with the follow label, and 1 hides the
            // icon and shows the followed label.
            mVFouce.setVisibility(View.GONE);
            if (data.getIs_self() == OTHER) {
                mVFouce.setVisibility(View.VISIBLE);
                mIconAdd.setVisibility(View.VISIBLE);
                mIconAdd.setText(R.string.jiahao);
                mTvFouce.setText("关注");
                if (data.getIs_focus() == 0) {
                    mIconAdd.setText(R.string.jiahao);
                } else if (data.getIs_focus() == 1) {
                    mIconAdd.setVisibility(View.GONE);
                    mTvFouce.setText("已关注");
                }
            }
            // is_liked 0 and 1 choose between two icon strings. Any other value keeps whatever
            // icon the recycled row had.
            if (data.getIs_liked() == 0) {
                mIconLike.setText(R.string.xihuan);
            } else if (1 == data.getIs_liked()) {
                mIconLike.setText(R.string.xihuant);
            }
            // The collect icon gets the same string whatever the saved state.
            mIconCollect.setText(mContext.getString(R.string.shoucangt));
            mVFouce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The follow tap reports to the fragment after queuing its task, while the
                    // like and collect taps report before. Collect uses setCollectParams instead
                    // of setMessageListener.
                    setFouces(position, data);
                    fragment.setMessageListener(position, data.getTopic_id());
                }
            });
            mVLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.setMessageListener(position, data.getTopic_id());
                    setLike(position, data);
                }
            });
            mVCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.setCollectParams(position, data.getTopic_id());
                    setCollect(position, data);
                }
            });
        }
    }


}
