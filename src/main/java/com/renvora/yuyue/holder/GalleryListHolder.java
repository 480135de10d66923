/*
 * List row holder that inflates the gallery list layout and shows each bound string in its text
 * view.
 */
package com.renvora.yuyue.holder;

import android.view.View;
import android.widget.TextView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.utils.UIUtils;

public class GalleryListHolder extends BaseHolder<String> {
	private TextView textView;
	private View view;
	private int mCurrent;

	public GalleryListHolder(int current) {
		this.mCurrent = current;
	}

	@Override
	public View initView() {
		view = UIUtils.inflate(R.layout.gallery_listview);
		textView = (TextView) view.findViewById(R.id.tv_listGallery);
		return view;
	}

	@Override
	public void refreshView(String data) {
		 // getData() returns the same string as data, since setData assigns it first.
		 textView.setText(getData());
	}

}
