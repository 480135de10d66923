/*
 * Shows the image entries of an idea book, each cell with its collect count and an image loaded by
 * id. Tapping an image opens GalleryResultActivity with that "imgid". setData swaps the backing
 * list and addData appends to it; neither calls notifyDataSetChanged, so callers must do that.
 */
package com.renvora.yuyue.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.widget.RoundImageView;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.gallery.GalleryResultActivity;
import com.renvora.yuyue.networkservice.model.IdeabookOtherDetail;

import java.util.ArrayList;

public class OtherIdeasListAdapter extends BaseAdapter {
    private Activity mActivity;
    public IdeabookOtherDetail.DataInfo mDataInfo;
    public ArrayList<IdeabookOtherDetail.DataInfo.DataDetail> mDataDetailList;
    private int mCurrentPosition;

    public OtherIdeasListAdapter(Activity mActivity, IdeabookOtherDetail.DataInfo mDataInfo, ArrayList<IdeabookOtherDetail.DataInfo.DataDetail> mDataDetailList) {
        this.mActivity = mActivity;
        this.mDataInfo = mDataInfo;
        this.mDataDetailList = mDataDetailList;
    }

    public void setData(ArrayList<IdeabookOtherDetail.DataInfo.DataDetail> mDataDetailList) {
        this.mDataDetailList = mDataDetailList;
    }

    /**
     * Appends in place to the current list, so setData or the constructor must have supplied a
     * non-null one first.
     */
    public void addData(ArrayList<IdeabookOtherDetail.DataInfo.DataDetail> mDataDetailList) {
        this.mDataDetailList.addAll(mDataDetailList);
    }

    public void setPosition(int position) {
        this.mCurrentPosition = position;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is never asked to index into it.
        return mDataDetailList != null ? mDataDetailList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * BaseAdapter's base count is 1, so two view types are reported, while getItemViewType keeps
     * the base type for every row.
     */
    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_other_grid_detail, null);
            holder.iv_book = (RoundImageView) convertView.findViewById(R.id.iv_book);
            holder.tv_funsnum = (TextView) convertView.findViewById(R.id.tv_funsnum);
            convertView.setTag(holder);
        }
        // Runs for both new and recycled rows, reading back the holder stored as the tag.
        holder = (ViewHolder) convertView.getTag();

        String fansnum = mDataDetailList.get(position).getCollectNum();
        holder.tv_funsnum.setText(fansnum);
        // Final so the click listener opens the image of this row, not of whichever row the view
        // is rebound to later.
        final String imgid = mDataDetailList.get(position).getImgid();
        GlobleLoadImage.loadImage(imgid, R.mipmap.load_default_mid_square, R.mipmap.load_default_mid_square, holder.iv_book, mActivity);

        holder.iv_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap resets the stored position to -1 before moving on to the gallery screen.
                mCurrentPosition = -1;
                Intent intent = new Intent(mActivity, GalleryResultActivity.class);
                intent.putExtra("imgid", imgid);
                Route.route().nextControllerWithIntent(mActivity, GalleryResultActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        public RoundImageView iv_book;
        public TextView tv_funsnum;
        public LinearLayout ll_book_mes;
    }


}
