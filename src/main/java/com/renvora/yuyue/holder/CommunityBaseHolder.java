/*
 * Same holder pattern as BaseHolder, but setData passes the row position along to refreshView so
 * subclasses can remember which item was bound.
 */
package com.renvora.yuyue.holder;

import android.view.View;

public abstract class CommunityBaseHolder<T> {

	private T mData;
	private View view;

	public CommunityBaseHolder() {
		view = initView();
		view.setTag(this);
	}

	/**
	 * 返回一个布局的view对象
	 */
	public abstract View initView();

	public View getRootView() {
		return view;
	}

	// 保存数据
	public void setData(T data, int position) {
		mData = data;
		refreshView(data, position);// 可以实现数据的刷新
	}

	public T getData() {
		return mData;
	}

	// 根据数据刷新界面
	public abstract void refreshView(T data, int position);
}
