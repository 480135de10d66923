/*
 * Runs the prize-draw screen for one wid taken from the launching intent, and lets the user draw,
 * open the agreement link, claim the prize or give it up. Each tap builds a request from the wid
 * and starts it with doTask under a method name. The framework later calls refreshData or
 * requestFailedHandle with that name, and the matching branch reads the shared view model's
 * mChouJiang. The draw's result code is kept in mCode, and the back control reads it: after code 0
 * it asks for confirmation before giving up. The activity registers with ChouJiangUtils in
 * onCreate and unregisters in onDestroy.
 */
package com.renvora.yuyue.controller.mall.zhongce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.mvvm.BaseActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.oninterface.ConfirmDialogBtnClickListener;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.yuyue.R;
import com.renvora.yuyue.dialog.ChouJiangDialog;
import com.renvora.yuyue.dialog.FangQiDialog;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.Params;
import com.renvora.yuyue.networkservice.model.mallbean.ChouJiang;
import com.renvora.yuyue.utils.ChouJiangUtils;
import com.renvora.yuyue.utils.CommonClickUtil;
import com.renvora.yuyue.viewmodel.mall.ChouJiangViewModel;
import com.renvora.yuyue.widget.TitleBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChouJiangActivity extends CommonBaseActivity implements View.OnClickListener, BaseActivity.NoNet {
	private TitleBarView mTitleBar;
	private ImageView mIvImage;
	private TextView mTvXieYi;
	private TextView mTvDaRen;
	private TextView mTvLingJiang;
	private TextView mTvChouJiangTitle;
	private RelativeLayout mRvNetError;
	/**
	 * Created afresh by showDialog on every 40028 result, so this holds only the latest instance.
	 */
	private ChouJiangDialog mChouJiangDialog;//选我为大人
	private FangQiDialog mFangQiDialog;//放弃领奖

	/**
	 * Assigned in alreadyBindBaseViewModel; every refreshData branch reads the response from its
	 * single mChouJiang field.
	 */
	private ChouJiangViewModel mChouJiangViewModel;
	private String mWid;//传递消息
	private String mExpertName;//专家名称
	private String mUrl;//协议地址
	private String mTel;//电话
	private Context mContext;
	private static final String WID = "wid";
	private static final String EXPERTNAME = "expertName";
	public static final String TOPICID = "7";
	/**
	 * Gates the network-error panel in noNetWork(String); the panel shows only while this is
	 * false.
	 */
	private boolean showErrorView;
	/**
	 * Starts at -1, so until a draw result arrives the back control just finishes. Only 0 switches
	 * it to the give-up confirmation.
	 */
	private int mCode = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choujiang);
		// Kept for the two dialogs, whose listeners are anonymous classes where this would not be
		// the activity.
		mContext = this;//上下文
		assignViews();//查找控件
		setTitleBar();//标题栏检查
		// Runs after assignViews and setTitleBar, so a missing wid finishes the activity only once
		// the views are set up.
		getWid();//获取wid
		setListener();//设置监听
		ChouJiangUtils.addToSet(this);//添加到管理集合
	}

	private void setListener() {
		setNoNetListner(this);//无网络
		mIvImage.setOnClickListener(this);//中奖按钮
		mTvXieYi.setOnClickListener(this);//协议
		mTvLingJiang.setOnClickListener(this);//领奖
		mTitleBar.titleHeaderLeftIv.setOnClickListener(this);//放弃领奖
	}

	@Override
	public void noNetWork(String method) {
		// Only a network-less draw request shows the error panel. Tapping the panel retries the
		// draw through NetErrorListener.
		if (method.equals("getChouJiang")) {
			if (!showErrorView)
				mRvNetError.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void noNetWork() {

	}

	/**
	 * 获取消息wid
	 */
	private void getWid() {
		try {
			Intent intent = getIntent();
			// An absent or empty extra finishes the activity and leaves mWid and mExpertName null.
			if (!TextUtils.isEmpty(intent.getStringExtra(WID))) {
				mWid = intent.getStringExtra(WID);
				mExpertName = intent.getStringExtra(EXPERTNAME);
			} else
				this.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查找控件
	 */
	private void assignViews() {
		mTitleBar = (TitleBarView) findViewById(R.id.title_bar);
		mIvImage = (ImageView) findViewById(R.id.iv_image);
		mTvXieYi = (TextView) findViewById(R.id.tv_xie_yi);
		mTvDaRen = (TextView) findViewById(R.id.tv_da_ren);
		mTvLingJiang = (TextView) findViewById(R.id.tv_ling_jiang);
		mTvChouJiangTitle = (TextView) findViewById(R.id.tv_tv_choujiang_title);
		mRvNetError = (RelativeLayout) findViewById(R.id.net_error);
		mRvNetError.setOnClickListener(new NetErrorListener());
	}


	/**
	 * 根据抽奖结果码更新界面
	 */
	public void setData(ChouJiang mChouJiangData) {
		mCode = mChouJiangData.getCode();
		// Any other code leaves the views unchanged but still overwrites mCode. A non-zero code
		// such as 40031 therefore makes the back control finish directly.
		switch (mCode) {
			case 0:
				// Code 0 shows the win image and reveals the agreement and claim links. It stores
				// the agreement URL and disables the image so it can't be tapped to draw again.
				mIvImage.setImageResource(R.mipmap.image_03);
				mTvChouJiangTitle.setText("恭喜您，中奖啦！");
				mUrl = mChouJiangData.getData().getUrl();
				mTvXieYi.setVisibility(View.VISIBLE);
				mTvLingJiang.setVisibility(View.VISIBLE);
				mIvImage.setEnabled(false);
				break;
			case 40028:
				// Must run before setText because showDialog creates mChouJiangDialog. Setting
				// mUrl after show still works, since the OK listener reads mUrl only when clicked.
				showDialog();
				mUrl = mChouJiangData.getData().getUrl();
				mChouJiangDialog.setText("您还不是" + mExpertName + "，无法参与");
				break;
			case 40031:
				// Code 40031 shows the other image and also disables further draws, but reveals no
				// links.
				mIvImage.setImageResource(R.mipmap.image_02);
				mTvChouJiangTitle.setText("好遗憾，一定是打开姿势不对");
				mIvImage.setEnabled(false);
				break;
		}
	}

	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		PromptManager.closeLoddingDialog();
		// All three requests fill the same mChouJiang, so each branch reads the response that just
		// arrived for its own token.
		if (token.method.equals("getChouJiang")) {
			try {
				ChouJiang mChouJiangData = mChouJiangViewModel.mChouJiang;
				if (mChouJiangData != null) {
					mRvNetError.setVisibility(View.GONE);
					setData(mChouJiangData);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (token.method.equals("getXieYi_LingJiang")) {
			try {
				ChouJiang mChouJiangData = mChouJiangViewModel.mChouJiang;
				if (mChouJiangData != null) {
					// The phone number from the claim response is handed to the finish screen
					// under its TEL key before this screen closes.
					mTel = mChouJiangData.getData().getTel();
					Intent intent = new Intent(this, ChouJiangFinishActivity.class);
					intent.putExtra(ChouJiangFinishActivity.TEL,mTel);
					Route.route().nextControllerWithIntent(this, ChouJiangFinishActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
					this.finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (token.method.equals("getFangQi")) {
			try {
				ChouJiang mChouJiangData = mChouJiangViewModel.mChouJiang;
				if (mChouJiangData != null) {
					// A non-null response to the give-up request is enough to close the screen;
					// its content is not inspected.
					this.finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		mChouJiangViewModel = (ChouJiangViewModel) baseViewModel;
	}

	/**
	 * 标题栏检查
	 */
	private void setTitleBar() {
		mTitleBar.titleHeaderLeftIv.setText(getString(R.string.fanhui));
		mTitleBar.titleHeaderTitleTv.setText("抽奖");
		mTitleBar.titleHeaderRight1Iv.setVisibility(View.INVISIBLE);
		mTitleBar.titleHeaderRight2Iv.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_image:
				getChouJiangRequestion();
				PromptManager.closeLoddingDialog();
				break;
			case R.id.tv_xie_yi:
				CommonClickUtil.commonClick(mUrl, this);
				PromptManager.closeLoddingDialog();
				break;
			case R.id.tv_ling_jiang:
				getXieYiRequestion();
				PromptManager.closeLoddingDialog();
				break;
			case R.id.title_header_left_iv:
				// The confirmation appears only after a win; in every other state the back control
				// leaves immediately.
				if (mCode == 0){
					FangQiDialog();
				}else
					this.finish();
				break;
		}
	}

	/**
	 * 放弃领奖
	 */
	private void FangQiDialog() {
		mFangQiDialog = new FangQiDialog(mContext, new ConfirmDialogBtnClickListener() {
			@Override
			public void onOKBtnClick() {
				// Sends the give-up request; the screen closes only when refreshData handles
				// getFangQi.
				getFangQiRequestion();
				PromptManager.closeLoddingDialog();
			}

			@Override
			public void onCancelBtnClick() {
				mFangQiDialog.dismiss();
			}
		});
		mFangQiDialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with addToSet in onCreate, keeping the registry to activities that are still
		// alive.
		ChouJiangUtils.removeToSet(this);//移除到管理集合
	}


	/**
	 * 选票逻辑
	 */
	private void showDialog() {
		mChouJiangDialog = new ChouJiangDialog(mContext, new ConfirmDialogBtnClickListener() {
			@Override
			public void onOKBtnClick() {
				// Opens whatever URL the 40028 response supplied, using the activity rather than
				// mContext for the click helper.
				CommonClickUtil.commonClick(mUrl, ChouJiangActivity.this);//去投票
			}

			@Override
			public void onCancelBtnClick() {
				mChouJiangDialog.dismiss();
			}
		});
		mChouJiangDialog.show();
	}


	@Override
	public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
		super.requestFailedHandle(token, errorCode, errorMsg);
		// Every branch only logs the message. The loading dialog is closed whatever the method, so
		// a failed request leaves the screen in its current state.
		if (token.method.equals("getChouJiang")) {
			Log.i("TAG_ERROE", errorMsg);
		} else if (token.method.equals("getXieYi_LingJiang")) {
			Log.i("TAG_ERROE", errorMsg);
		} else if (token.method.equals("getFangQi")) {
			Log.i("TAG_ERROE", errorMsg);
		}
		PromptManager.closeLoddingDialog();
	}

	/**
	 * 抽奖
	 */
	public void getChouJiangRequestion() {
		// The wid is wrapped by ParameterService into a Params list, serialized to JSON with Gson
		// and converted back into a single requestParam string. The three request methods differ
		// only in the method name given to doTask, which refreshData later matches.
		String wid = mWid;
		List<Params> map = ParameterService.getWidParam(wid);
		String JsonData = new Gson().toJson(map);
		String requestParam = ParameterService.getParams(JsonData);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("requestParam", requestParam);
		params.put("requestType", "1");
		PromptManager.showLoddingDialog(this);//显示加载
		doTask("getChouJiang", params);
	}

	/**
	 * 领奖
	 */
	public void getXieYiRequestion() {
		String wid = mWid;
		List<Params> map = ParameterService.getWidParam(wid);
		String JsonData = new Gson().toJson(map);
		String requestParam = ParameterService.getParams(JsonData);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("requestParam", requestParam);
		params.put("requestType", "1");
		PromptManager.showLoddingDialog(this);//显示加载
		doTask("getXieYi_LingJiang", params);
	}
	/**
	 * 放弃领奖
	 */
	public void getFangQiRequestion() {
		String wid = mWid;
		List<Params> map = ParameterService.getWidParam(wid);
		String JsonData = new Gson().toJson(map);
		String requestParam = ParameterService.getParams(JsonData);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("requestParam", requestParam);
		params.put("requestType", "1");
		PromptManager.showLoddingDialog(this);//显示加载
		doTask("getFangQi", params);
	}
	
	private class NetErrorListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// A retry simply repeats the draw request with the same wid.
			getChouJiangRequestion();
		}
	}
}
