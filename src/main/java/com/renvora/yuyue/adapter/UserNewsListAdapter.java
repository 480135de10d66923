/*
 * Shows focus-message entries and order entries in one list. All message entries come first, then
 * the order entries. A position below the message count selects a message; any higher position
 * selects the order at position minus that count. Each bind first hides the header image, order
 * icon and unread dot, then shows only those that fit the row's kind. Clicks cast the Context to
 * UserNewsActivity to route to a private chat or an order detail, so the adapter must be built
 * with that activity.
 */
package com.renvora.yuyue.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.widget.RoundImageView;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.mall.order.OrderDetailActivity;
import com.renvora.yuyue.controller.myyuyue.PrivateMessageActivity;
import com.renvora.yuyue.controller.myyuyue.UserNewsActivity;
import com.renvora.yuyue.networkservice.model.FoucesNewsBean;
import com.renvora.yuyue.widget.IconView;

import java.util.List;

public class UserNewsListAdapter extends BaseAdapter {

    /**
     * Public and held by reference, so callers can change either list; they must call
     * notifyDataSetChanged afterwards.
     */
    public List<FoucesNewsBean.NewsEntity.FocusMessageEntity> mNewsDate;
    private Context mContext;
    public List<FoucesNewsBean.NewsEntity.OrderListEntity> mOrderDate;

    public UserNewsListAdapter(Context context, List<FoucesNewsBean.NewsEntity.FocusMessageEntity> newsDate, List<FoucesNewsBean.NewsEntity.OrderListEntity> orderDate) {
        this.mContext = context;
        this.mNewsDate = newsDate;
        this.mOrderDate = orderDate;
    }



    @Override
    public int getCount() {
        // The count is the sum of the lists that are not null; for example, 3 messages and 2
        // orders give 5 rows.
        if (mNewsDate == null && mOrderDate == null) {
            return 0;
        } else if (mNewsDate != null && mOrderDate == null) {
            return mNewsDate.size();
        } else if (mNewsDate == null && mOrderDate != null) {
            return mOrderDate.size();
        } else
            return mNewsDate.size() + mOrderDate.size();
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
        NewsViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.layout_item_list_user_news, null);
            viewHolder = new NewsViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NewsViewHolder) convertView.getTag();
        }
        // Recycled rows may still show the previous kind's views, so all three are hidden before
        // the setter for this row shows its own.
        viewHolder.tvusernewsred.setVisibility(View.GONE);
        viewHolder.rimgusernewsheader.setVisibility(View.GONE);
        viewHolder.iconordernews.setVisibility(View.GONE);

        if (mNewsDate != null && position < mNewsDate.size()) {
            viewHolder.setNewsDate(mNewsDate.get(position), convertView);
        }

        // For example, with 3 messages position 4 reads order index 1.
        if (mNewsDate != null && mOrderDate != null && position >= mNewsDate.size()) {
            viewHolder.setOrderDate(mOrderDate.get(position - mNewsDate.size()), convertView);
        }

        // With no message list, positions map straight onto the order list.
        if (mNewsDate == null) {
            viewHolder.setOrderDate(mOrderDate.get(position), convertView);
        }


        return convertView;
    }

    public class NewsViewHolder {
        public final RoundImageView rimgusernewsheader;
        public final IconView iconordernews;
        public final TextView tvusernewsred;
        public final TextView tvusernewsname;
        public final TextView tvusernewscontent;
        public final TextView tvusernewstime;
        public final View root;

        public NewsViewHolder(View root) {
            /***** user message*****/
            this.rimgusernewsheader = (RoundImageView) root.findViewById(R.id.rimg_user_news_header);
            /***** order message*****/
            this.iconordernews = (IconView) root.findViewById(R.id.icon_order_news);

            this.tvusernewsred = (TextView) root.findViewById(R.id.tv_user_news_red);
            this.tvusernewsname = (TextView) root.findViewById(R.id.tv_user_news_name);
            this.tvusernewscontent = (TextView) root.findViewById(R.id.tv_user_news_content);
            this.tvusernewstime = (TextView) root.findViewById(R.id.tv_user_news_time);
            this.root = root;
        }

        /**
         * Tapping the row opens the private chat with the sender's from_uid and username, using
         * request code 0.
         */
        public void setNewsDate(final FoucesNewsBean.NewsEntity.FocusMessageEntity date, View root) {
            rimgusernewsheader.setVisibility(View.VISIBLE);
            GlobleLoadImage.loadImage(date.getUseravatar(), R.mipmap.load_default_head,
                    R.mipmap.load_default_head, rimgusernewsheader, mContext);
            tvusernewsname.setText(date.getUsername());
            tvusernewstime.setText(date.getTs());
            tvusernewscontent.setText(date.getContent());
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PrivateMessageActivity.class);
                    intent.putExtra("touid", date.getFrom_uid());
                    intent.putExtra("username",date.getUsername());
                    Route.route().nextControllerWithIntent((UserNewsActivity) mContext, PrivateMessageActivity.class.getName(), 0, intent);
                }
            });
        }

        public void setOrderDate(final FoucesNewsBean.NewsEntity.OrderListEntity date, View root) {
            iconordernews.setVisibility(View.VISIBLE);
            // The unread dot is shown only when is_read is exactly "0"; the reset in getView hides
            // it for every other value.
            if ("0".equals(date.getIs_read())){
                tvusernewsred.setVisibility(View.VISIBLE);
            }
            // Order rows always use this fixed title in place of a user name.
            tvusernewsname.setText("订单消息");
            tvusernewscontent.setText(date.getContent());
            tvusernewstime.setText(date.getCreate_time());
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("order_id", date.getId());
                    Route.route().nextControllerWithIntent((UserNewsActivity) mContext, OrderDetailActivity.class.getName(), 0, intent);
                }
            });
        }
    }
}
