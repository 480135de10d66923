/*
 * Grid menu adapter that always reports 24 cells, although its titles and images come from
 * four-entry arrays. Each cell reuses the views cached in a ViewCache tag. Positions above 3 are
 * clamped to 2 before indexing, so every cell from the fifth onward repeats the third title and
 * icon. getItem returns null.
 */
package com.renvora.yuyue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.networkservice.model.HomeMenuInfo;

import java.util.List;

public class DemoAdapter extends BaseAdapter {

    private Context mContext = null;
    /**
     * Titles indexed 0 to 3 by the clamped position.
     */
    private String[] txtTitle = {"研习社", "匠师", "生活达人", "家居问题"};
    /**
     * Icons indexed in parallel with txtTitle; all four entries name the same resource.
     */
    private int[] imgID = {R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private List<HomeMenuInfo> courseListFirst = null;

    public DemoAdapter(Context context) {
        mContext = context;
    }


    @Override
    public int getCount() {
        // The cell count is fixed and does not depend on either array length.
        return 24;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewCache mViewCache ;
        // A new cell inflates the layout once and caches its child views in the tag; recycled
        // cells read them back from that tag.
        if (convertView == null) {

            mViewCache = new ViewCache();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gridview_menu, null);
            mViewCache.itemName = (TextView) convertView.findViewById(R.id.itemName);
            mViewCache.itemImage = (ImageView) convertView.findViewById(R.id.itemImage); //导航界面的图片
            mViewCache.layGridViewItem = (LinearLayout) convertView.findViewById(R.id.layGridViewItem);
            convertView.setTag(mViewCache);
        } else {
            mViewCache = (ViewCache) convertView.getTag();
        }

        // Clamps positions so the array index stays inside the four entries. For example, position
        // 10 becomes 2 and shows the third title and icon, while positions 0 to 3 keep their own
        // index.
        if(position > 3){
            position = 2;
        }

        mViewCache.itemName.setText(txtTitle[position]);  //设置标题的值

        // 图片设置
        switch (position) {
            case 0: {
                mViewCache.itemImage.setImageDrawable(mContext.getResources().getDrawable(imgID[position]));
                break;
            }
            case 1:
                mViewCache.itemImage.setImageDrawable(mContext.getResources().getDrawable(imgID[position]));
                break;
            case 2:
                mViewCache.itemImage.setImageDrawable(mContext.getResources().getDrawable(imgID[position]));
                break;
            case 3:
                mViewCache.itemImage.setImageDrawable(mContext.getResources().getDrawable(imgID[position]));
                break;
            case 4:
                mViewCache.itemImage.setImageDrawable(mContext.getResources().getDrawable(imgID[position]));
                break;
            case 5:
                mViewCache.itemImage.setImageDrawable(mContext.getResources().getDrawable(imgID[position]));
                break;
            case 6:
                mViewCache.itemImage.setImageDrawable(mContext.getResources().getDrawable(imgID[position]));
                break;
            case 7:
                mViewCache.itemImage.setImageDrawable(mContext.getResources().getDrawable(imgID[position]));
                break;
            default:
                mViewCache.itemImage.setImageDrawable(mContext.getResources().getDrawable(imgID[0]));
                break;
        }
        return convertView;
    }

    /**
     * 缓存类
     */
    private static class ViewCache {
        TextView itemName;
        ImageView itemImage;
        LinearLayout layGridViewItem;
    }
}
