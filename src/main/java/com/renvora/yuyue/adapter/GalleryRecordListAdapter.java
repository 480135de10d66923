/*
 * Backs a list of gallery record entries. Each row shows a cover image and a shortened serial
 * number, and tapping the image opens GalleryRecordActivity for that entry. The constructor fixes
 * the owning list activity and the cid and type values, which are sent unchanged on every tap
 * along with the row's id and its displayed serial. Rows live in mdata, which setData replaces and
 * addData appends to. getView reads mdata by position when a row is bound, and the click handler
 * reads it again when the image is tapped.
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
import com.renvora.yuyue.controller.gallery.GalleryRecordActivity;
import com.renvora.yuyue.controller.gallery.GalleryRecordListActivity;
import com.renvora.yuyue.networkservice.model.GalleryRecordList;

import java.util.ArrayList;

public class GalleryRecordListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<GalleryRecordList.DataDetail> mdata;
    private GalleryViewHolder holder ;
    private View view ;
    private GalleryRecordListActivity mActivity;
    private String cid ;
    private String type ;

    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show up in
     * the rows once the view is refreshed.
     */
    public GalleryRecordListAdapter(ArrayList list, Context context, GalleryRecordListActivity mListActivity, String cid,String type) {
        mContext = context;
        mdata = list;
        this.mActivity = mListActivity;
        this.cid = cid ;
        this.type = type ;
    }

    public void setData(ArrayList<GalleryRecordList.DataDetail> data) {
        mdata = data;
    }

    /**
     * Appends to the current list, so the constructor or setData must have supplied a non-null
     * list first; like setData, it does not notify the view.
     */
    public void addData(ArrayList<GalleryRecordList.DataDetail> data) {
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
        if (convertView == null) {
            holder = new GalleryViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_gallery_record_detail,null);
            holder.iv_img_detail = (ImageView) convertView.findViewById(R.id.iv_img_detail);
            holder.serial_number = (TextView) convertView.findViewById(R.id.serial_number);
            convertView.setTag(holder);
        } else {
            holder = (GalleryViewHolder) convertView.getTag();
        }
        // Keeps the first seven characters and turns dashes into dots, e.g. "ABCD-EF-GH" becomes
        // "ABCD-EF" and then "ABCD.EF". A serial shorter than seven characters throws
        // StringIndexOutOfBoundsException.
        final String serial = mdata.get(position).getSerial_number().substring(0,7).replace("-",".");
        holder.serial_number.setText(serial);

        GlobleLoadImage.loadImage(mdata.get(position).getCover_img(),
                R.mipmap.load_default_345x510,
                R.mipmap.load_default_345x510, holder.iv_img_detail, mContext);
        // A new listener is set on every bind, so a recycled view opens the row it now shows. The
        // captured position is looked up in mdata again at tap time, not at bind time.
        holder.iv_img_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GalleryRecordActivity.class);
                String secondid = mdata.get(position).getId();
                intent.putExtra("type",type);
                intent.putExtra("cid",cid);
                intent.putExtra("secondid",secondid);
                intent.putExtra("serial",serial);
                Route.route().nextControllerWithIntent(mActivity,
                        GalleryRecordActivity.class.getName(),Route.WITHOUT_RESULTCODE,intent);
            }
        });
        return convertView;
    }

   public class GalleryViewHolder{
       public ImageView iv_img_detail ;
       public TextView serial_number ;
    }
}
