/*
 * Shows an empty-state message that is either custom text or a no-network string. A tap on the
 * container asks the ReLoadListener to reload, but only in the no-network state.
 */
package com.renvora.yuyue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.utils.UIUtils;

/**
 * 自定义空布局
 * 
 */
public class NoDataView extends LinearLayout implements View.OnClickListener {
	public static final int NO_NEW_WORK = 0;
	public static final int NO_DATA = 1;

	private TextView tvNullTxt;
	private ReLoadListener reLoadListener;
	/**
	 * Starts as NO_DATA, so taps do nothing until isNetWork(NO_NEW_WORK) is called.
	 */
	private int mState = 1;
	/**
	 * Holds the last text passed to setTvNullTxt, so switching back to NO_DATA can show it again.
	 */
	private String mCurrentState;
	private LinearLayout mVAll;

	public NoDataView(Context context) {
		this(context, null);
	}

	public NoDataView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = LayoutInflater.from(context).inflate(
				R.layout.layout_no_data, this, true);
		assignViews(view);
	}

	private void assignViews(View view) {
		tvNullTxt = (TextView) view.findViewById(R.id.tv_null_txt);
		mVAll = (LinearLayout) view.findViewById(R.id.v_requst);
		mVAll.setOnClickListener(this);
	}

	public void isNetWork(int state) {
		mState = state;
		if (state == NO_DATA) {
			// Before setTvNullTxt has been called this value is null, and TextView shows null text
			// as empty.
			tvNullTxt.setText(mCurrentState);
		} else if (state == NO_NEW_WORK) {
			// Any state other than the two constants is still stored, but the text stays the same.
			tvNullTxt.setText(UIUtils.getResources().getString(
					R.string.base_no_net));
		}
	}

	public void setReLoadListener(ReLoadListener reLoadListener) {
		this.reLoadListener = reLoadListener;
	}

	// 设置空数据提示文字
	public void setTvNullTxt(String s) {
		mCurrentState = s;
		tvNullTxt.setText(s);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.v_requst:
			// In the NO_DATA state the tap is ignored even when a listener is set.
			if (reLoadListener != null && mState == NO_NEW_WORK) {
				reLoadListener.reLoad();
			}
			break;
		}
	}

	public interface ReLoadListener {
		public void reLoad();
	}
}
