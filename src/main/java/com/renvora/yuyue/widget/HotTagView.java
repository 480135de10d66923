/*
 * Shows a list of strings as tappable tags in a flow layout. Tapping a tag shows a toast with its
 * text and passes that text on to the SearchListener.
 */
package com.renvora.yuyue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.utils.UIUtils;

import java.util.ArrayList;

public class HotTagView extends LinearLayout {
	private FlowLayout mFlowLayout;
	private Context ctx;
	private SearchListener searchListener;

	public HotTagView(Context context) {
		this(context, null);
	}

	public HotTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ctx = context;
		initData();
	}

	private void initData() {
		mFlowLayout = new FlowLayout(ctx);
		addView(mFlowLayout);
	}

	public void setData(ArrayList<String> list) {
		// Clears the old tags first, so each call replaces the whole set. An empty list leaves no
		// tags.
		mFlowLayout.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			View view = UIUtils.inflate(R.layout.view_hottagview);
			TextView textView = (TextView) view.findViewById(R.id.tv_name);
			// The final copy lets each click handler keep its own tag text.
			final String area_name = list.get(i);
			textView.setText(area_name);
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					ToastUtils.show(ctx, area_name);
					clickItem(area_name);
				}
			});

			mFlowLayout.addView(view, i);
		}
	}

	public void clickItem(String name) {
		// A tap does nothing beyond the toast until a listener is set.
		if (searchListener != null) {
			searchListener.search(name);
		}
	}

	public interface SearchListener {
		public void search(String keyword);
	}

	public void setSearchListener(
			SearchListener searchListener) {
		this.searchListener = searchListener;
	}
}
