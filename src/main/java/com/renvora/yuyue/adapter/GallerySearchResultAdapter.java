/*
 * Backs the gallery search results list. Each row shows a username, a praise count and an image,
 * and tapping the image opens GalleryResultActivity for that result. Rows are held in mdata, which
 * the constructor or setData sets and addData extends, and getView reads them by position. The
 * same getImgid value is both the source given to GlobleLoadImage and the imgid extra sent on tap,
 * so the shown image and the opened result belong to one entry.
 */
package com.renvora.yuyue.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.gallery.GalleryResultActivity;
import com.renvora.yuyue.controller.gallery.GallerySearchResultActivity;
import com.renvora.yuyue.networkservice.model.CategroySearchList;
import com.renvora.yuyue.widget.IconView;

import java.util.ArrayList;

public class GallerySearchResultAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<CategroySearchList.DataDetail> mdata;
    private GalleryViewHolder holder ;
    private View view ;
    private GallerySearchResultActivity mActivity;

    /**
     * The list is kept by reference. mSearchActivity is used both to inflate rows and as the
     * origin of navigation, while context goes to image loading and the Intent.
     */
    public GallerySearchResultAdapter(ArrayList list, Context context, GallerySearchResultActivity mSearchActivity) {
        mContext = context;
        mdata = list;
        this.mActivity = mSearchActivity;
    }

    public void setData(ArrayList<CategroySearchList.DataDetail> data) {
        mdata = data;
    }

    public void addData(ArrayList<CategroySearchList.DataDetail> data) {
        // Needs a non-null mdata. After appending, the caller must call notifyDataSetChanged for
        // the new rows to appear.
        mdata.addAll(data);
    }

    @Override
    public int getCount() {
        return mdata!=null?mdata.size():0 ;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        GalleryViewHolder holder;
        // The views and holder are created only for a fresh row. A recycled convertView brings its
        // holder back through its tag, so the cast below relies on every row having been built in
        // this branch.
        if (convertView == null) {
            holder = new GalleryViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_gallery_list_detail,null);
            holder.iv_img_detail = (ImageView) convertView.findViewById(R.id.iv_img_detail);
            holder.iv_icon_user = (IconView) convertView.findViewById(R.id.iv_icon_user);
            holder.tv_img_praisenum = (TextView) convertView.findViewById(R.id.tv_img_praisenum);
            holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            holder.iv_icon_xihuan = (IconView) convertView.findViewById(R.id.iv_icon_xihuan);
            convertView.setTag(holder);
        } else {
            holder = (GalleryViewHolder) convertView.getTag();
        }
        holder.tv_username.setText(mdata.get(position).getUsername());
        holder.tv_img_praisenum.setText(mdata.get(position).getPraiseNum());
        GlobleLoadImage.loadImage(mdata.get(position).getImgid(), R.mipmap.load_default_mid_square,
                R.mipmap.load_default_mid_square, holder.iv_img_detail, mContext);
        // Rebound on each call so a recycled row opens its current entry. The position is resolved
        // against mdata when the image is tapped, not when the row is bound.
        holder.iv_img_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GalleryResultActivity.class);
                String imgid = mdata.get(position).getImgid();
                intent.putExtra("imgid", imgid);
                Route.route().nextControllerWithIntent(mActivity,
                        GalleryResultActivity.class.getName(),Route.WITHOUT_RESULTCODE,intent);
            }
        });
        return convertView;
    }

   public class GalleryViewHolder{
       public ImageView iv_img_detail ;
       public IconView iv_icon_user ;
       public TextView tv_img_praisenum ;
       public TextView tv_username ;
       public IconView iv_icon_xihuan ;
    }
}
