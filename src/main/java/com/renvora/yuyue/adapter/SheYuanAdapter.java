/*
 * Shows a ranked list of community members in a RecyclerView through BaseRecyclerAdapter's
 * onCreate and onBind hooks. Each row shows the avatar, an optional role, the name and the
 * joined-days count, with a rank number on the top three. Tapping the avatar opens
 * SeeOtherActivity for that member.
 */
package com.renvora.yuyue.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.widget.RoundImageView;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.networkservice.model.SheYuan;
import com.renvora.yuyue.utils.UIUtils;

public class SheYuanAdapter extends BaseRecyclerAdapter<SheYuan.DataEntity> {
    /**
     * mContext is used for image loading and mActivity for navigation.
     */
    private Context mContext;
    private Activity mActivity;

    public SheYuanAdapter(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = UIUtils.inflate(R.layout.item_listview_shequ_sheyuan);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final SheYuan.DataEntity data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            final int uid = data.getUid();
            // The uid is passed on as a String extra, built by concatenation.
            final String stringUid = "" + uid;
            // The rank is one-based: RealPosition 0 shows 1, RealPosition 2 shows 3, and from
            // RealPosition 3 on the rank view is hidden.
            holder.mTvUid.setText("" + (1 + RealPosition));
            // only the first three entries show their rank
            if (RealPosition > 2) {
                holder.mTvUid.setVisibility(View.GONE);
            } else {
                holder.mTvUid.setVisibility(View.VISIBLE);
            }
            GlobleLoadImage.loadImage(data.getUseravatar(), R.mipmap.load_default_big_pic, R.mipmap.load_default_head, holder.mRvSheyuanIcon, mContext);
            String short_role = data.getShort_role();
            // Visibility is set in both branches because holders are recycled; the text is set
            // even when empty so no earlier role stays on screen.
            if (TextUtils.isEmpty(short_role)) {
                holder.mTvTouXian.setVisibility(View.GONE);
            } else {
                holder.mTvTouXian.setVisibility(View.VISIBLE);
            }
            holder.mTvTouXian.setText(short_role);
            holder.mTvUsername.setText(data.getUsername());
            // The label is built from getJoined_days() between two fixed literals.
            holder.mTvDate.setText("已参与" + data.getJoined_days() + "天");
            holder.mRvSheyuanIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, SeeOtherActivity.class);
                    intent.putExtra("uid", stringUid);
                    // The member page is opened with Route.WITHOUT_RESULTCODE rather than a
                    // request code.
                    Route.route().nextControllerWithIntent(mActivity, SeeOtherActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);

                }
            });
        }
    }

    /**
     * Caches the five views of an item_listview_shequ_sheyuan row.
     */
    class MyHolder extends Holder {


        private RoundImageView mRvSheyuanIcon;
        private TextView mTvUid;
        private TextView mTvTouXian;
        private TextView mTvUsername;
        private TextView mTvDate;

        public MyHolder(View view) {
            super(view);

            mRvSheyuanIcon = (RoundImageView) view.findViewById(R.id.rv_sheyuan_icon);
            mTvUid = (TextView) view.findViewById(R.id.tv_uid);
            mTvTouXian = (TextView) view.findViewById(R.id.tv_tou_xian);
            mTvUsername = (TextView) view.findViewById(R.id.tv_username);
            mTvDate = (TextView) view.findViewById(R.id.tv_date);
        }
    }
}
