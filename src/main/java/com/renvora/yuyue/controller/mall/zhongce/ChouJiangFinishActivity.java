/*
 * Shows the claim-complete screen with the customer-service phone number that ChouJiangActivity
 * passes under TEL. The title's left button and the activity's own destruction both call
 * ChouJiangUtils.goHome, and the activity registers itself in that registry on creation.
 */
package com.renvora.yuyue.controller.mall.zhongce;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.yuyue.R;
import com.renvora.yuyue.utils.ChouJiangUtils;
import com.renvora.yuyue.widget.TitleBarView;

public class ChouJiangFinishActivity extends CommonBaseActivity implements View.OnClickListener {

	private TitleBarView mTitleBar;
	private TextView mTvTel;
	public static final String TEL="tel";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choujiang_finish);
		assignViews();//查找控件
		setTitleBar();//titlebar
		ChouJiangUtils.addToSet(this);//添加到管理集合
		getTel();
	}

	/**
	 * 获取电话号码
	 */
	private void getTel(){
		// Without the extra, string concatenation shows the label followed by "null".
		String mTel=getIntent().getStringExtra(TEL);
		mTvTel.setText("客服电话："+mTel);
	}
	/**
	 * 查找控件
	 */
	private void assignViews() {
		mTitleBar = (TitleBarView) findViewById(R.id.title_bar);
		mTvTel = (TextView) findViewById(R.id.tv_tel);
	}

	/**
	 * 标题栏检查
	 */
	private void setTitleBar() {
		mTitleBar.titleHeaderLeftIv.setText(getString(R.string.zhuye));
		mTitleBar.titleHeaderTitleTv.setText("完成");
		mTitleBar.titleHeaderRight1Iv.setVisibility(View.INVISIBLE);
		mTitleBar.titleHeaderRight2Iv.setVisibility(View.INVISIBLE);
		mTitleBar.titleHeaderLeftIv.setOnClickListener(this);//回到首页
	}

	@Override
	protected void initTitleBar(int backTextId, View.OnClickListener leftCLickLinstener) {
		super.initTitleBar(backTextId, leftCLickLinstener);
	}

	@Override
	public void onClick(View v) {
		// Only the title's left control reacts; every other view tap is ignored.
		if (v == mTitleBar.titleHeaderLeftIv){
			ChouJiangUtils.goHome();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs on every destruction, so leaving by the system back key also ends in goHome. A tap
		// on the title button calls it once before this point.
		ChouJiangUtils.goHome();//回到首页
	}
}
