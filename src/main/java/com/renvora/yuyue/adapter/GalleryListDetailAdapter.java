/*
 * Gallery image list adapter over CategoryList.DataDetail items that binds a username, a praise
 * count and an image for each row. A row whose link is non-empty hides its text panel and sends
 * image taps to CommonClickUtil.commonClick with "1". A row without a link shows the panel and
 * opens GalleryResultActivity with the item's imgid. setData replaces the list and addData appends
 * to it; neither method refreshes the view.
 */
package com.renvora.yuyue.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.gallery.GalleryListDetailActivity;
import com.renvora.yuyue.controller.gallery.GalleryResultActivity;
import com.renvora.yuyue.networkservice.model.CategoryList;
import com.renvora.yuyue.utils.CommonClickUtil;
import com.renvora.yuyue.widget.IconView;

import java.util.ArrayList;

public class GalleryListDetailAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<CategoryList.DataDetail> mdata;
    /**
     * getView declares a local holder with the same name, so this field is not what the rows bind
     * through.
     */
    private GalleryViewHolder holder;
    private GalleryListDetailActivity mActivity;
    private View view;


    /**
     * The list is stored as a raw ArrayList, so its element type is not checked when it is passed
     * in.
     */
    public GalleryListDetailAdapter(ArrayList list, Context context, GalleryListDetailActivity mActivity) {
        this.mContext = context;
        this.mdata = list;
        this.mActivity = mActivity;
    }

    public void setData(ArrayList<CategoryList.DataDetail> data) {
        this.mdata = data;
    }

    public void addData(ArrayList<CategoryList.DataDetail> data) {
        // Appends into the stored list itself, which must already be non-null and may be the list
        // the caller passed in.
        this.mdata.addAll(data);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return mdata != null ? mdata.size() : 0;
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
        GalleryViewHolder holder = null;
        if (convertView == null) {
            holder = new GalleryViewHolder();
            // Row layouts are inflated with the activity rather than the context field.
            convertView = View.inflate(mActivity, R.layout.item_gallery_list_detail, null);
            holder.text_info = (LinearLayout) convertView.findViewById(R.id.text_info);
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

        // The imgid value is passed to the loader as the image to load, with the same placeholder
        // for loading and for errors.
        GlobleLoadImage.loadImage(mdata.get(position).getImgid(), R.mipmap.load_default_mid_square,
                R.mipmap.load_default_mid_square, holder.iv_img_detail, mContext);

        final GalleryViewHolder finalHolder = holder;
        // Both branches set the panel visibility and the image listener on every bind, so a
        // recycled row never keeps the previous row's state.
        if (!TextUtils.isEmpty(mdata.get(position).getLink())){
            finalHolder.text_info.setVisibility(View.INVISIBLE);
            holder.iv_img_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item's link at tap time through the captured final position.
                    CommonClickUtil.commonClick(mdata.get(position).getLink(), mActivity, "1");
                }
            });
        }else {
            finalHolder.text_info.setVisibility(View.VISIBLE);
            holder.iv_img_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GalleryResultActivity.class);
                    // The image id is read when tapped and passed under "imgid" to the result
                    // screen.
                    String imgid = mdata.get(position).getImgid();
                    intent.putExtra("imgid", imgid);
                    Route.route().nextControllerWithIntent(mActivity, GalleryResultActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
                }
            });
        }
        return convertView;
    }

    /**
     * One row's views, found once at inflation and reused through the row's tag.
     */
    public class GalleryViewHolder {
        public LinearLayout text_info;
        public ImageView iv_img_detail;
        public IconView iv_icon_user;
        public TextView tv_username;
        public IconView iv_icon_xihuan;
        public TextView tv_img_praisenum;
    }
}
