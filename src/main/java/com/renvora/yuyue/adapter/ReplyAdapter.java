/*
 * Lists the replies under a topic comment, showing each reply's username, content and timestamp.
 * Rows are inflated once and later rebound through the holder stored in each view's tag. The name
 * and time views are made visible when a row is inflated, and recycled rows keep that setting.
 * Tapping a reply's content only shows a toast.
 */
package com.renvora.yuyue.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.networkservice.model.MainTopicDetail;
import com.renvora.yuyue.utils.UIUtils;

import java.util.List;

public class ReplyAdapter extends BaseAdapter {

    List<MainTopicDetail.ReplyComment> mData;
    /**
     * A single holder field is shared by all rows. Each getView sets it before use, either to a
     * new holder or to the recycled view's tag.
     */
    private ViewHolder holder;

    public ReplyAdapter(List<MainTopicDetail.ReplyComment> commentList) {
        this.mData = commentList;
    }

    @Override
    public int getCount() {
        return mData == null? 0: mData.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view == null) {
            view = UIUtils.inflate(R.layout.item_topic_comment);
            holder = new ViewHolder();
            holder.content = (TextView)view.findViewById(R.id.item_topic_comment_content);
            holder.moreReply = (LinearLayout)view.findViewById(R.id.item_topic_comment_more);
            holder.name = (TextView)view.findViewById(R.id.item_topic_comment_name);
            // The name and time views are switched on only at inflation. Recycled views keep this
            // visibility.
            holder.name.setVisibility(View.VISIBLE);
            holder.time = (TextView)view.findViewById(R.id.item_topic_comment_time);
            holder.time.setVisibility(View.VISIBLE);

            view.setTag(holder);
        }else {
            holder = (ViewHolder)view.getTag();
        }

        MainTopicDetail.ReplyComment replyComment = mData.get(i);
        replyComment.getId();
        String content = replyComment.getContent();
        replyComment.getTo_uid();
        String ts = replyComment.getTs();
        replyComment.getUid();
        String username = replyComment.getUsername();
        holder.name.setText(username);
        holder.content.setText(content);
        // The timestamp string is shown as received, with no formatting.
        holder.time.setText(ts);
        // A new listener is set on every bind, replacing the one from the row's previous item.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.show(UIUtils.getContext(),"回复 评论");
            }
        });
        return view;
    }


    /**
     * Views of one reply row, stored as the row's tag.
     */
    class ViewHolder{
        TextView content;//内容
        LinearLayout moreReply; //回复更多
        TextView name;
        TextView time;
    }
}
