/*
 * Gives activities a shared title bar, a loading dialog built on first use, and Umeng SSO result
 * forwarding. Every public initTitleBar overload turns its arguments into a full set of flags,
 * icons and texts and delegates to one private method that finds the title views by id. A subclass
 * must therefore set a content view holding those ids first, or the lookups return null and the
 * first setVisibility throws. Each onStart hands the activity to SysActivityManage, and a failed
 * request only closes the progress dialog.
 */
package com.renvora.frame.base;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.renvora.frame.mvvm.BaseActivity;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.CommonUtil;
import com.renvora.frame.utils.SysActivityManage;
import com.renvora.yuyue.R;
import com.renvora.yuyue.utils.AnimationUtil;
import com.renvora.yuyue.widget.CustomProgressDialog;

public abstract class CommonBaseActivity extends BaseActivity {
	// 标题
	private LinearLayout common_title_leftLayout;
	public LinearLayout common_title_rightLayout;
	private ImageView common_title_leftImage;// 左右按钮
	public ImageView common_title_rightImage;
	private TextView common_title_leftText, common_title_rightText; //左右按钮
	private TextView common_title_titletext; // 标题
	/**
	 * Umeng service read only by onActivityResult; while it is null, activity results are not
	 * forwarded to any SSO handler.
	 */
	private UMSocialService mController;
	public UMSocialService getController() {
		return mController;
	}

	public void setController(UMSocialService mController) {
		this.mController = mController;
	}

	/**
	 * Ready-made left listener for subclasses: CommonUtil.KeyBoardCancel runs on this activity
	 * first, then onBackPressed.
	 */
	protected OnClickListener defaultLeftClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// 标题左边按钮默认事件，即返回
			CommonUtil.KeyBoardCancel(CommonBaseActivity.this);
			onBackPressed();
		}
	};
	
	/**
	 * The left side gets the back icon g_icon_back and the right side is hidden; the title id goes
	 * through getString, so an unknown id throws Resources.NotFoundException.
	 */
	protected void initTitleBar(int titleString, OnClickListener leftButtonClickListener){
		String title = getResources().getString(titleString);
		initTitleBar(title, true, false, leftButtonClickListener, null,
				R.mipmap.g_icon_back, -1, null, null);
	}
	
	
	protected void initTitleBar(String titleString, OnClickListener leftButtonClickListener){
		initTitleBar(titleString, true, false, leftButtonClickListener, null,
				R.mipmap.g_icon_back, -1, null, null);
	}
	
	/**
	 * 初始化标题栏
	 * @param title			标题内容
	 * @param rightString 	右边字符串
	 * @param rightButtonClickListener 	右边按钮事件
	 */
	protected void initTitleBar(int title, OnClickListener leftButtonClickListener,OnClickListener rightButtonClickListener,int rightString){
		// Both ids are resolved with getString. The right side shows rightStr as text because its
		// image id is -1, which fails the greater-than-zero image check.
		String titleString = getResources().getString(title);
		String rightStr = getResources().getString(rightString);
		initTitleBar(titleString, true, true, leftButtonClickListener, rightButtonClickListener,
				R.mipmap.g_icon_back, -1, null, rightStr);
	}

	/**
	 * Runs on every start, including a return from the background, so SysActivityManage receives
	 * this activity each time it becomes visible.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// 向SysActivityManage中添加Activity
		SysActivityManage.getInstance().addActivity(this);
	}

	/**
	 * 初始化标题栏
	 * @param title				标题内容
	 * @param leftButtonClickListener 	左边按钮事件
	 * @param rightButtonClickListener 	右边按钮事件
	 * @param leftImage 				左边按钮图标资源
	 * @param rightImage				右边按钮图标资源
	 */
	protected void initTitleBar(String title, OnClickListener leftButtonClickListener,OnClickListener rightButtonClickListener,int leftImage, int rightImage) {
		// No text is passed, so a side whose image id is 0 or less keeps whatever image, text and
		// visibility the layout already gave it.
		initTitleBar(title, true, true, leftButtonClickListener, rightButtonClickListener, leftImage, rightImage,null, null);
	}

	/**
	 * For each side, an image id above zero wins and hides the text; otherwise non-null text hides
	 * the image; with neither, that side's child views are left as they are.
	 */
	private void initTitleBar(String title, boolean hasLeftButton,
			boolean hasRightButton,
			OnClickListener leftButtonClickListener, OnClickListener rightButtonClickListener,
			int leftImageResource, int rightImageResource,
			String leftTextview, String rightTextview) {

		// 标题
		common_title_leftLayout = (LinearLayout) findViewById(R.id.common_activity_title_left_linLayout);
		common_title_leftImage = (ImageView) findViewById(R.id.common_activity_title_left_image);
		common_title_leftText = (TextView) findViewById(R.id.common_activity_title_left_tv);
		common_title_titletext = (TextView) findViewById(R.id.common_activity_title_middle_tv);
		common_title_rightLayout = (LinearLayout) findViewById(R.id.common_activity_title_Right_linLayout);
		common_title_rightImage = (ImageView) findViewById(R.id.common_activity_title_right_iv);
		common_title_rightText = (TextView) findViewById(R.id.common_activity_title_right_tv);
		if (hasLeftButton) {
			common_title_leftLayout.setVisibility(View.VISIBLE);
			if (leftImageResource > 0) {
				common_title_leftText.setVisibility(View.GONE);
				common_title_leftImage.setVisibility(View.VISIBLE);
				common_title_leftImage.setImageResource(leftImageResource);
			}else if(leftTextview != null){
				common_title_leftText.setVisibility(View.VISIBLE);
				common_title_leftImage.setVisibility(View.GONE);
				common_title_leftText.setText(leftTextview);
			}
			
			// The same listener goes on the layout and on both children, so a tap on the icon, the
			// text or the space around them reaches it; a null listener leaves any earlier one in
			// place.
			if (leftButtonClickListener != null) {
				common_title_leftLayout.setOnClickListener(leftButtonClickListener);
				common_title_leftImage.setOnClickListener(leftButtonClickListener);
				common_title_leftText.setOnClickListener(leftButtonClickListener);
			}
		} else {
			common_title_rightLayout.setVisibility(View.INVISIBLE);
		}
		if (hasRightButton) {
			common_title_rightLayout.setVisibility(View.VISIBLE);
			if(rightImageResource > 0){
				common_title_rightText.setVisibility(View.GONE);
				common_title_rightImage.setVisibility(View.VISIBLE);
				common_title_rightImage.setImageResource(rightImageResource);
			}else if (rightTextview != null) {
				common_title_rightText.setVisibility(View.VISIBLE);
				common_title_rightImage.setVisibility(View.GONE);
				common_title_rightText.setText(rightTextview);
			}
			if (rightButtonClickListener != null) {
				common_title_rightLayout.setOnClickListener(rightButtonClickListener);
				common_title_rightImage.setOnClickListener(rightButtonClickListener);
				common_title_rightText.setOnClickListener(rightButtonClickListener);
			}
			
		} else {
			// INVISIBLE, unlike GONE, keeps the right slot's space in the layout.
			common_title_rightLayout.setVisibility(View.INVISIBLE);
		}
		// A null title clears the text.
		common_title_titletext.setText(title==null?"":title);
	}

	/**
	 * The dialog is built once and then reused, so hasCancle only counts on the first call. After
	 * a first call with false, a later call with true still ignores outside touches. The rotation
	 * on the loding_bg image restarts before every show.
	 */
	@Override
	public void startProgressDialog(boolean hasCancle) {
		if (progressDialog == null) {
			CustomProgressDialog.Builder customBuilder = new CustomProgressDialog.Builder(
					this);
			progressDialog = customBuilder
					.create();
			progressDialog.setCanceledOnTouchOutside(hasCancle);
		}
		ImageView loding_bg = (ImageView)progressDialog.findViewById(R.id.loding_bg);
		AnimationUtil.startRotateAnimation(loding_bg);
		progressDialog.show();

	}
	/**
	 * Every failure only closes the progress dialog; token, code and message are ignored here, so
	 * any user-facing handling falls to overriding subclasses.
	 */
	@Override
	public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
		dismissProgress();
	}
	
	/**
	 * The super call runs first. Umeng then looks up the SSO handler registered for this
	 * requestCode, and a null handler means the result belongs to no Umeng login.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(mController!=null){
			UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
			if(ssoHandler != null){
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
	}
}
