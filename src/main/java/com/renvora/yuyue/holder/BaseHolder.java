/*
 * Base for list item holders: it builds and tags a root view once, then rebinds it through setData
 * and refreshView.
 */
package com.renvora.yuyue.holder;

import android.view.View;

public abstract class BaseHolder<T> {

	private T mData;
	private View view;
	public int mPosition=0;

	/**
	 * initView runs inside this constructor, before any subclass constructor body, so it cannot
	 * use fields those bodies set.
	 */
	public BaseHolder() {
		view = initView();
		view.setTag(this);
	}

	public void setmPosition(int position)
	{
		this.mPosition=position;

	}

	/**
	 * 返回一个布局的view对象
	 */
	public abstract View initView();

	public View getRootView() {
		return view;
	}

	// 保存数据
	public void setData(T data) {
		mData = data;
		refreshView(data);// 可以实现数据的刷新
	}

	public T getData() {
		return mData;
	}

	// 根据数据刷新界面
	public abstract void refreshView(T data);
}
