/*
 * Grid cell holder for plain strings: it inflates the gallery grid layout and shows each bound
 * string in its text view.
 */
package com.renvora.yuyue.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.utils.UIUtils;

public class GalleryGridHolder extends BaseHolder<String> {

	private TextView textView;
	private View view;
	private ImageView imageView;
	private Context ctx;

	public GalleryGridHolder(Context ctx) {
		this.ctx = ctx;
	}

	@Override
	public View initView() {
		view = UIUtils.inflate(R.layout.gallery_gridview);
		imageView = (ImageView) view.findViewById(R.id.iv_gallery);
		textView = (TextView) view.findViewById(R.id.tv_gallery);
		return view;
	}

	@Override
	public void refreshView(String data) {
		// Reads getData(), which equals data because setData stores the item before calling here.
		textView.setText(getData());
	}

}
