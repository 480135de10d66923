/*
 * Fills a grid of home menu cells, each showing a title and an image loaded from the entry's
 * Android image id. Entries come from the constructor list. getCount treats a null list as empty,
 * while getItem and getView index it directly. A title equal to test_menu hides both views of that
 * cell, and every other title makes them visible again.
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

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.yuyue.R;
import com.renvora.yuyue.networkservice.model.HomeMenuInfo;

import java.util.List;

public class HomeMenuAdapter extends BaseAdapter {

	private Context mContext = null;
	private List<HomeMenuInfo> menus;
	private int[] imgID = {R.string.yanxishe, R.string.daren, R.string.jiangshi ,R.string.wenda};
	private List<HomeMenuInfo> courseListFirst = null;
	public HomeMenuAdapter(Context context, List<HomeMenuInfo> menus) {
		mContext = context;
		this.menus = menus;
	}

	@Override
	public int getCount() {
		return menus == null ? 0 : menus.size();
	}

	@Override
	public Object getItem(int position) {
		return menus.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewCache mViewCache = null;
		if (convertView == null) {
			mViewCache = new ViewCache();
			// Inflating with a null parent means layout parameters declared on the root of
			// item_gridview_menu are ignored.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gridview_menu, null);
			mViewCache.itemName = (TextView) convertView.findViewById(R.id.itemName);
			mViewCache.itemImage = (ImageView) convertView.findViewById(R.id.itemImage);
			mViewCache.layGridViewItem = (LinearLayout) convertView.findViewById(R.id.layGridViewItem);
			convertView.setTag(mViewCache);
		} else {
			mViewCache = (ViewCache) convertView.getTag();
		}

		// placeholder entries keep their grid cell but show nothing
		if("test_menu".equals(menus.get(position).getTitle())){
			mViewCache.itemName.setVisibility(View.INVISIBLE);
			mViewCache.itemImage.setVisibility(View.INVISIBLE);
		}else{
			// Reset on each bind because a recycled cell may have been hidden while it showed a
			// placeholder.
			mViewCache.itemName.setVisibility(View.VISIBLE);
			mViewCache.itemImage.setVisibility(View.VISIBLE);
		}
		// The title is set even for placeholders, and the image is still requested, but both stay
		// invisible.
		mViewCache.itemName.setText(menus.get(position).getTitle());
		GlobleLoadImage.loadImage(menus.get(position).getAndroid_imgid(), R.mipmap.load_default_mid_square,
				R.mipmap.load_default_mid_square, mViewCache.itemImage, mContext);
		return convertView;
	}
	private static class ViewCache {
		TextView itemName;//gridview中的itemname
		ImageView itemImage;
		LinearLayout layGridViewItem;
	}
}
