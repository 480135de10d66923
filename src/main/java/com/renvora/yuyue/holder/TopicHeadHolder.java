/*
 * Fills the topic detail header with the author's avatar and name, the formatted update time, the
 * read and reply counts and the topic title. The uid stored by refreshView is read by onClick, so
 * tapping the avatar or the name opens that author's profile through SeeOtherActivity.
 */
package com.renvora.yuyue.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.networkservice.model.MainTopicDetail;
import com.renvora.yuyue.utils.TimeUtils;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.widget.IconView;

import java.text.ParseException;

public class TopicHeadHolder extends BaseHolder<MainTopicDetail.MainTopicData> implements View.OnClickListener {


    private Activity mActivity;

    public TopicHeadHolder(Activity activity) {
        mActivity =  activity;
    }

    private ImageView mUserIcon;
    private TextView mUserName;
    private IconView mUpdataTime;
    private TextView mReadCount;
    private TextView mCommentCount;
    private TextView mContent;
    /**
     * Set on each refresh; before the first refresh it is null, and a tap then sends a null uid
     * extra.
     */
    private String uid;

    @Override
    public View initView() {

        View view = UIUtils.inflate(R.layout.item_topic_header);

        mUserIcon = (ImageView) view.findViewById(R.id.community_topic_icon);
        mUserName = (TextView) view.findViewById(R.id.community_topic_name);

        mUpdataTime = (IconView) view.findViewById(R.id.community_topic_time);

        mReadCount = (TextView) view.findViewById(R.id.topic_header_read_count);
        mCommentCount = (TextView) view.findViewById(R.id.topic_header_comment_count);

        mContent = (TextView) view.findViewById(R.id.community_topic_detail_content);

        // Both views share this holder as their listener, and onClick tells them apart by id.
        mUserIcon.setOnClickListener(this);
        mUserName.setOnClickListener(this);

        return view;
    }

    @Override
    public void refreshView(MainTopicDetail.MainTopicData data) {

        String content1 = data.getTitle();
        data.getLike_count();
        String reply_count = data.getReply_count();
        String updateTime = data.getUpdate_ts();
        String userName = data.getUsername();
        String viewed_count = data.getViewed_count();
        uid = data.getUid();
        // If TimeUtils cannot parse the timestamp, the raw update_ts string is shown as it is.
        try {
            String timeFormat = TimeUtils.getTimeFormat(updateTime);
            mUpdataTime.setText(timeFormat);
        } catch (ParseException e) {
            mUpdataTime.setText(updateTime);
        }

        mCommentCount.setText(reply_count);
        mReadCount.setText(viewed_count);


        mUserName.setText(userName);

        // The content view shows the topic title.
        mContent.setText(content1);

        // The avatar loads with the default head mipmap for both fallback arguments.
        GlobleLoadImage.loadImage(data.getUseravatar(),R.mipmap.load_default_head,R.mipmap.load_default_head,mUserIcon, UIUtils.getContext());
    }


    @Override
    public void onClick(View view) {
        // Both ids fall through to the same case; a click from any other view does nothing.
        switch (view.getId()){
            case R.id.community_topic_icon:
            case R.id.community_topic_name:
                Intent intent = new Intent(mActivity, SeeOtherActivity.class);
                intent.putExtra("uid",uid);
                Route.route().nextControllerWithIntent(mActivity, SeeOtherActivity.class.getName(), Route.WITHOUT_RESULTCODE,intent );
                break;
        }
    }
}
