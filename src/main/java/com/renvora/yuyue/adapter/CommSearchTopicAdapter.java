/*
 * Binds topic search results into list rows. Each row shows a title, text, formatted time,
 * optional cover image, and like, save and reply counts. A tap on the row or on its comment area
 * opens the topic detail screen. A tap on like or save first records the row position in the
 * owning fragment. It then shows a loading dialog and asks the host activity, which must be a
 * SearchResultActivity, to run the matching task. Data arrives only through setData, which
 * replaces or extends the list and then redraws.
 */
package com.renvora.yuyue.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.utils.PromptManager;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.SearchResultActivity;
import com.renvora.yuyue.controller.community.TopicDetailActivity;
import com.renvora.yuyue.fragment.CommTopicSearchFragment;
import com.renvora.yuyue.networkservice.model.CommunitySearchTopicBean;
import com.renvora.yuyue.utils.TimeUtils;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.widget.IconView;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;

public class CommSearchTopicAdapter extends BaseAdapter{

    private List<CommunitySearchTopicBean.SearchTopicInfo> mData;
    private Activity mActivity;
    /**
     * Receives the position of the row whose like or save was tapped, before the request is
     * started.
     */
    private CommTopicSearchFragment mFragment;

    public CommSearchTopicAdapter(Activity activity, CommTopicSearchFragment fragment) {
        this.mActivity = activity;
        mFragment = fragment;
    }

    /**
     * A refresh stores the given list reference. A non-refresh appends to the current list, so the
     * first call must be a refresh with a non-null list.
     */
    public void setData(List<CommunitySearchTopicBean.SearchTopicInfo> data, boolean isReflesh){
        if (isReflesh) {
            mData = data;
        }else {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero rows until setData supplies a list.
        return mData != null ? mData.size() : 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is built once per inflated row and stored on its tag. Recycled rows reuse it.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = UIUtils.inflate(R.layout.item_community_search_topic);
            holder.title = (TextView) convertView.findViewById(R.id.community_topic_title);
            holder.content = (TextView) convertView.findViewById(R.id.community_topic_content);
            holder.time = (TextView) convertView.findViewById(R.id.community_topic_time);
            holder.contentImg = (ImageView) convertView.findViewById(R.id.community_topic_img);
            holder.likeCount = (TextView) convertView.findViewById(R.id.community_topic_like_count);
            holder.likeIcon = (IconView) convertView.findViewById(R.id.community_topic_like_icon);
            holder.likeContainer = (LinearLayout) convertView.findViewById(R.id.community_topic_like);
            holder.collectCount = (TextView) convertView.findViewById(R.id.community_top_collect_count);
            holder.collectIcon = (IconView) convertView.findViewById(R.id.community_topic_collect_icon);
            holder.collectContainer = (LinearLayout) convertView.findViewById(R.id.community_topic_collect);
            holder.commentCount = (TextView) convertView.findViewById(R.id.community_comment_count);
            holder.commentContainer = (LinearLayout) convertView.findViewById(R.id.community_topic_comment);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommunitySearchTopicBean.SearchTopicInfo info = mData.get(position);
        final String uid = info.getUid();
        final String id = info.getId();
        String img_id = info.getCover_img();
        final String like_count = info.getLike_count();
        String reply_count = info.getReply_count();
        String content = info.getContent();
        String title = info.getTitle();
        String ts = info.getTs();
        String saved_count = info.getSaved_count();
        String is_saved = info.getIs_saved();
        String is_like = info.getIs_liked();
        holder.commentCount.setText(reply_count);
        holder.likeCount.setText(like_count);
        holder.collectCount.setText(saved_count);
        holder.content.setText(content);
        // If TimeUtils cannot parse ts, the raw ts string is shown instead.
        try {
            String timeFormat = TimeUtils.getTimeFormat(ts);
            holder.time.setText(timeFormat);
        } catch (ParseException e) {
            holder.time.setText(ts);
        }
        holder.title.setText(title);

        // A cover id of null or "0" means no image. The view is then hidden so that a recycled row
        // does not keep the previous cover.
        if (img_id != null && !"0".equals(img_id)) {
            holder.contentImg.setVisibility(View.VISIBLE);
            GlobleLoadImage.loadImage(img_id, R.mipmap.load_default_big_pic, R.mipmap.load_default_big_pic, holder.contentImg, mActivity);
        }else {
            holder.contentImg.setVisibility(View.GONE);
        }
        // An is_liked value of "1" picks R.string.xihuant. Any other value, including null, picks
        // R.string.xihuan. The save icon follows the same rule with is_saved.
        holder.likeIcon.setText("1".equals(is_like) ? UIUtils.getString(R.string.xihuant) : UIUtils.getString(R.string.xihuan));
        holder.collectIcon.setText("1".equals(is_saved) ? UIUtils.getString(R.string.shoucangt) : UIUtils.getString(R.string.shoucang));

        // Listeners are set on every bind so that each one captures this row's position and ids,
        // not those of the row the view came from.
        saveTopic(position, holder, id);
        likeTopic(position, holder, id, uid);
        load2TopicDetail(holder, id);
        loadTopicDetail(convertView, id);
        return convertView;
    }

    /**
     * A tap on the row passes the topic id plus a back_name label. The comment area's handler
     * passes only the topic id.
     */
    private void loadTopicDetail(View convertView, final String id) {
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, TopicDetailActivity.class);
                intent.putExtra("topic_id", id);
                intent.putExtra("back_name", UIUtils.getString(R.string.huatisousuo));
                Route.route().nextControllerWithIntent(mActivity, TopicDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
            }
        });
    }

    private void likeTopic(final int position, ViewHolder holder, final String id, final String uid) {
        holder.likeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment's current position is set before the request starts.
                mFragment.setCurrentPosition(position);
                postLikeTopic(id, uid);
            }
        });
    }

    private void saveTopic(final int position, ViewHolder holder, final String id) {
        holder.collectContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragment.setCurrentPosition(position);
                postSaveTopic(id);
            }
        });
    }
    /**
     * 点赞帖子
     */
    private void postLikeTopic(String id, String topic_id) {
        // Sends the topic under the key topicid, with requestType "2".
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("topicid", id);
        params.put("requestType", "2");
        // The loading dialog is shown before the task. The cast requires the host activity to be a
        // SearchResultActivity, or the tap throws ClassCastException.
        PromptManager.showLoddingDialog(mActivity);
        ((SearchResultActivity)mActivity).doTask("getCommuLikeTopic", params);
    }

    /**
     * 收藏帖子
     */
    private void postSaveTopic(String topic_id) {
        // Same request shape as the like call, but sent to the getCommuSaveTopic task.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("topicid", topic_id);
        params.put("requestType", "2");
        PromptManager.showLoddingDialog(mActivity);
        ((SearchResultActivity)mActivity).doTask("getCommuSaveTopic", params);
    }

    private void load2TopicDetail(ViewHolder holder, final String id) {
        holder.commentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the intent with UIUtils' context but routes it through mActivity, with no
                // back_name extra.
                Intent intent = new Intent(UIUtils.getContext(), TopicDetailActivity.class);
                intent.putExtra("topic_id", id);
                Route.route().nextControllerWithIntent(mActivity, TopicDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
            }
        });
    }

    /**
     * Caches a row's views, looked up once when the row is inflated.
     */
    private class ViewHolder {
        TextView title;
        TextView content;
        TextView time;
        ImageView contentImg;
        //like count
        TextView likeCount;
        IconView likeIcon;
        LinearLayout likeContainer;
        //collect count
        TextView collectCount;
        IconView collectIcon;
        LinearLayout collectContainer;
        //comment count
        TextView commentCount;
        LinearLayout commentContainer;
    }
}
