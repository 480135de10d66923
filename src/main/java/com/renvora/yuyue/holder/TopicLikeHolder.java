/*
 * Shows the users who liked a topic as avatars in a GridView, with a like count text above them.
 * One LikeAdapter is created lazily and reused: refreshView swaps its list and attaches it to the
 * grid again, and tapping an avatar opens that user's profile through SeeOtherActivity.
 */
package com.renvora.yuyue.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.widget.RoundImageView;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.networkservice.model.MainTopicDetail;
import com.renvora.yuyue.utils.UIUtils;

import java.util.List;

public class TopicLikeHolder extends BaseHolder<List<MainTopicDetail.LikeInfo>> {

    private TextView mLikeCount;
    /**
     * mAdapter is the lazily built instance from getAdapter; refreshView sets adapter to the same
     * object, so setAdapter attaches null until the first refresh.
     */
    private LikeAdapter mAdapter;

    private GridView mContainer;

    private Activity mActivity;
    private LikeAdapter adapter;

    public TopicLikeHolder(Activity activity) {
        mActivity = activity;
    }
    /**
     * initView must have run first, because mLikeCount is found there.
     */
    public void setLikeCount(String count){
        mLikeCount.setText(count);

    }


    @Override
    public View initView() {

        View view = UIUtils.inflate(R.layout.item_topic_detail_like);
        mLikeCount = (TextView) view.findViewById(R.id.like_count);
        mContainer = (GridView) view.findViewById(R.id.ll_zan_head);

        return view;
    }

    @Override
    public void refreshView(List<MainTopicDetail.LikeInfo> data) {

        // Setting the adapter again makes the grid rebuild from the new list, while the same
        // adapter object is kept across refreshes.
        adapter = getAdapter();
        adapter.setData(data);
        mContainer.setAdapter(adapter);
    }
    public void setAdapter() {
        mContainer.setAdapter(adapter);
    }

    public LikeAdapter getAdapter(){
        if (mAdapter  == null) {
            mAdapter = new LikeAdapter();
        }
        return mAdapter;
    }


    public class LikeAdapter extends BaseAdapter {
        private List<MainTopicDetail.LikeInfo> mData;
        public LikeAdapter(){

        }
        public void setData(List<MainTopicDetail.LikeInfo> data) {
            this.mData = data;
        }
        /**
         * True only when a list is set and it is non-empty.
         */
        public boolean getData() {

            if (mData != null && mData.size() != 0) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public int getCount() {
            // A null list counts as zero cells.
            return mData!=null? mData.size() : 0;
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
            ViewHolder holder ;

            // A reused cell keeps its ViewHolder in the tag, so only a fresh view is inflated and
            // searched.
            if(view==null){
                holder = new ViewHolder();
                view = UIUtils.inflate(R.layout.item_topic_like);
                holder.img =  (RoundImageView)view.findViewById(R.id.round_img);
                view.setTag(holder);
            }else{
                holder = (ViewHolder) view.getTag();

            }


            final MainTopicDetail.LikeInfo likeInfo = mData.get(i);
            String useravatar = likeInfo.getUseravatar();
            final String uid = likeInfo.getUid();

            GlobleLoadImage.loadImage(useravatar,R.mipmap.load_default_head,R.mipmap.load_default_head,holder.img,UIUtils.getContext());

            // The listener is set again on each bind, so a reused cell opens the profile of the
            // user it now shows.
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mActivity, SeeOtherActivity.class);
                    intent.putExtra("uid",uid);
                    Route.route().nextControllerWithIntent(mActivity, SeeOtherActivity.class.getName(), Route.WITHOUT_RESULTCODE,intent );
                }
            });

            return view;
        }

        public class ViewHolder{
            public RoundImageView img;
        }
    }
}
