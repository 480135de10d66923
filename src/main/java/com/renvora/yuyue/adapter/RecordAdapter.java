/*
 * Lays out a records page as a RecyclerView of regions, each showing its title above a GridView of
 * entries. Every entry cell shows a cover image and a name. Tapping the cover opens
 * GalleryRecordListActivity with the page's category name, the entry id and the entry name. A new
 * grid adapter is built on each bind, so grid contents always match the region bound last.
 */
package com.renvora.yuyue.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.gallery.GalleryRecordListActivity;
import com.renvora.yuyue.networkservice.model.Category;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.utils.UrlUtil;

import java.util.ArrayList;

/**
 * 记录页面adapter
 */

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordHolder> {

    /**
     * Regions in display order. The list is held by reference and each region carries its own
     * entries.
     */
    private  ArrayList<Category.ChildrenList> mData;
    private Activity mActivity;
    /**
     * Sent as the "type" extra for every cell tapped on this page.
     */
    private String categoryName;

    public RecordAdapter(Activity activity, ArrayList<Category.ChildrenList> mDatas,String categoryName) {

        this.mData = mDatas;
        this.mActivity = activity;
        this.categoryName=categoryName;
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //记录页面的标题
        View inflate = View.inflate(mActivity, R.layout.gallery_gridview2, null);
        // The item view is inflated with no parent, so it keeps no layout parameters from the
        // RecyclerView.
        return new RecordHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final RecordHolder holder, int position) {
        Category.ChildrenList childrenList = mData.get(position);
        //二级标题
        final String region = childrenList.getRegion();
        ArrayList<Category.ChildrenDetail> children = childrenList.getChildren();
        holder.title.setText(region);
        // A fresh grid adapter over this region's entries replaces the one left by any earlier
        // bind of this holder.
        holder.gridview.setAdapter(new RecordGridAdapter(children));



    }

    @Override
    public int getItemCount() {

        // A null region list shows no items rather than failing.
        return mData == null ? 0: mData.size();
    }


    //填充记录界面的gridview
    private class RecordGridAdapter extends BaseAdapter{

        /**
         * Holds one region's entries and shadows the outer region list inside this class.
         */
        private ArrayList<Category.ChildrenDetail> mData;

        public RecordGridAdapter(ArrayList<Category.ChildrenDetail> data) {

            this.mData = data;
        }
        @Override
        public int getCount() {

            return mData == null ? 0 :mData.size();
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

            ViewHolder holder = null;
            // Views are looked up only for a new cell. Recycled cells reuse the holder stored in
            // their tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = UIUtils.inflate(R.layout.gallery_gridview_record);
                holder.tv_gallery = (TextView) convertView.findViewById(R.id.tv_gallery);
                holder.iv_gallery = (ImageView) convertView.findViewById(R.id.iv_gallery);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Category.ChildrenDetail detail = mData.get(position);
            String cover_img = detail.getCover_img();
            final String name = detail.getName();
            final String id = detail.getId();

            holder.tv_gallery.setText(name);
            UrlUtil.getImageUrl(cover_img);
            // The cover URL is passed to the loader exactly as stored on the entry. The
            // placeholder image is used while loading and on failure.
            GlobleLoadImage.loadImage(cover_img, R.mipmap.load_default_345x510, R.mipmap.load_default_345x510, holder.iv_gallery, mActivity);
            // The id and name are captured per cell, so each click opens that entry's own record
            // list.
            holder.iv_gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mActivity, GalleryRecordListActivity.class);

                    intent.putExtra("type",categoryName);
                    intent.putExtra("id",id);
                    intent.putExtra("name",name);
                    Route.route().nextControllerWithIntent(mActivity, GalleryRecordListActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);

                }
            });



            return convertView;
        }

        public class ViewHolder {
            public TextView tv_gallery;
            public ImageView iv_gallery;
        }
    }

    /**
     * Flattens every entry name across all regions in order. For example, regions {x, y} and {z}
     * give [x, y, z]. The result is null when there is no region list and empty when every region
     * has no entries.
     */
    private ArrayList<String> getCategoryNameList() {
        ArrayList<String> datas = null;
        if (mData == null) {
            datas = null;
        } else {
            datas = new ArrayList<String>();
            for (Category.ChildrenList childList : mData) {
                ArrayList<Category.ChildrenDetail> children = childList.getChildren();
                for (Category.ChildrenDetail detail : children) {
                    String name = detail.getName();
                    datas.add(name);
                }
            }
        }
       return datas;
    }

    //RecyclerView 记录页面总的区域
    public  class RecordHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private GridView gridview;
        /**
         * Finds the region title and its grid once, when the holder is created.
         */
        public RecordHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            gridview = (GridView) itemView.findViewById(R.id.grid_view);
        }
    }
}
