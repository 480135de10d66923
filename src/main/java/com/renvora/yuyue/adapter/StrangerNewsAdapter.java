/*
 * Lists messages from other users in a ListView, one layout_item_list_user_news row each. getView
 * reuses the row's StrangerNewsViewHolder through the view tag and calls fillDate. fillDate shows
 * the avatar, name, time and content, and keeps the order icon and red marker hidden.
 */
package com.renvora.yuyue.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.widget.RoundImageView;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.myyuyue.StrangerNewsActivity;
import com.renvora.yuyue.networkservice.model.StrangerNewsBean;
import com.renvora.yuyue.widget.IconView;

import java.util.List;

public class StrangerNewsAdapter extends BaseAdapter {
    private List<StrangerNewsBean.SimpleEntity> mData;
    private StrangerNewsActivity mActivity;

    public StrangerNewsAdapter(StrangerNewsActivity activity, List<StrangerNewsBean.SimpleEntity> data) {
        mActivity = activity;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return mData==null?0:mData.size();
    }

    /**
     * Replaces the backing list reference; getCount and getView read whichever list is held when
     * they run.
     */
    public void setmData(List<StrangerNewsBean.SimpleEntity> mData) {
        this.mData = mData;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        StrangerNewsViewHolder holder;
        // Only a fresh row is inflated and given a holder; recycled rows reuse the holder stored
        // in their tag.
        if (view == null) {
            view = View.inflate(mActivity, R.layout.layout_item_list_user_news, null);
            holder = new StrangerNewsViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (StrangerNewsViewHolder) view.getTag();

        }
        // The entry at this position is bound on each call, so a recycled row shows the new
        // message.
        holder.fillDate(mData.get(position));

        return view;
    }

    public class StrangerNewsViewHolder {
        public final RoundImageView mHeaderImg;
        public final IconView iconordernews;
        public final TextView tvusernewsred;
        public final TextView tvusernewsname;
        public final TextView tvusernewstime;
        public final TextView tvusernewscontent;
        public final View root;

        public StrangerNewsViewHolder(View root) {
            mHeaderImg  = (RoundImageView) root.findViewById(R.id.rimg_user_news_header);
            iconordernews  = (IconView) root.findViewById(R.id.icon_order_news);
            tvusernewsred  = (TextView) root.findViewById(R.id.tv_user_news_red);
            tvusernewsname  = (TextView) root.findViewById(R.id.tv_user_news_name);
            tvusernewstime  = (TextView) root.findViewById(R.id.tv_user_news_time);
            tvusernewscontent  = (TextView) root.findViewById(R.id.tv_user_news_content);
            this.root = root;
        }

        public void fillDate(final StrangerNewsBean.SimpleEntity date) {

            // These two views are hidden on each bind, so no row in this list shows them.
            iconordernews.setVisibility(View.GONE);
            tvusernewsred.setVisibility(View.GONE);

            mHeaderImg.setVisibility(View.VISIBLE);
            // The + "" turns the avatar value into a String; under Java concatenation a null value
            // becomes the text "null".
            GlobleLoadImage.loadImage(date.getUseravatar() + "", R.mipmap.load_default_head, R.mipmap.load_default_head, mHeaderImg, mActivity);
            tvusernewsname.setText(date.getUsername());
            // The timestamp is shown as received, without formatting.
            tvusernewstime.setText(date.getTs());
            tvusernewscontent.setText(date.getContent());

        }

    }

}
