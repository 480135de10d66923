/*
 * Shows a user's follow list and fans list as two tabs in a ViewPager driven by a
 * TabPageIndicator. onCreate builds the views, reads which tab to open and whose lists to load,
 * then requests page 1 of both lists. Each response comes back through refreshData, which routes
 * it by method name to the fragment at adapter index 0 (follows) or 1 (fans), or to the fragment
 * registered through getRequestFm. Switching tabs resets that fragment to page 1 and requests its
 * list again.
 */
package com.renvora.yuyue.controller.myyuyue;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.viewpagerindicator.TabPageIndicator;
import com.renvora.frame.base.CommonBaseFragmentActivity;
import com.renvora.frame.base.UserCenter;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.LogUtil;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.FansAndFoucesPageAdapter;
import com.renvora.yuyue.fragment.FansFoucesFragment;
import com.renvora.yuyue.networkservice.model.Tag;
import com.renvora.yuyue.viewmodel.FansFoucesViewModel;
import com.renvora.yuyue.widget.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

public class FansFoucesActivity extends CommonBaseFragmentActivity implements View.OnClickListener,ViewPager.OnPageChangeListener{
	
	private static final String TAG=FansFoucesActivity.class.getName();
	private TitleBarView mTitlefansfouces;
	/**
	 * Tab to open, read from the IS_CHECK extra: CHECK_FOUCES (0) is the follow tab and CHECK_FANS
	 * (1) is the fans tab.
	 */
	private int isCheck=0;
	private TabPageIndicator mTabPage;
	private ViewPager mVp;
	private FansAndFoucesPageAdapter mAdapter;
	private FansFoucesViewModel mViewModel;
	private FansFoucesFragment mRequestFm;
	/**
	 * User whose lists are loaded; every list request sends it as user_id.
	 */
	private String mUId;
	public static final String IS_CHECK="Check_11";
	public static final String UID="uid";
	public static final int CHECK_FOUCES=0;
	public static final int CHECK_FANS=1;
	private ArrayList<Tag> mTagDatas=new ArrayList<Tag>();
	private FansFoucesFragment mCurrentFm;
	private ArrayList<FansFoucesFragment> fragments=new ArrayList<FansFoucesFragment>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fans_fouces);
		initView();
		initDate();
		PromptManager.showLoddingDialog(this);
		// Both lists are requested at once so that either tab already has data when it is shown.
		initFansList(1);
		initFoucesList(1);
	}

	public void  getRequestFm(FansFoucesFragment fm){
		// The fragment stored here receives the "getSettingFocus" response in refreshData, so it
		// must be set before that request completes.
		mRequestFm=fm;
	}
	
	private ArrayList<Tag> initTag(){
		// The order of these tags fixes the tab order. Index 0 is the follow tab and index 1 is
		// the fans tab, matching CHECK_FOUCES, CHECK_FANS and the indices used in refreshData. The
		// tags are appended to the field, so a second call would duplicate the tabs.
		mTagDatas.add(new Tag("1",getString(R.string.title_attention_txt)));
		mTagDatas.add(new Tag("0",getString(R.string.title_fans_txt)));
		return mTagDatas;
	}
	
	private void initDate() {
		isCheck=getIntent().getIntExtra(IS_CHECK, CHECK_FOUCES);
		String uid=getIntent().getStringExtra(UID);
		// A missing or empty uid extra means the signed-in member's own lists are shown.
		if(!TextUtils.isEmpty(uid)){
			mUId=uid;
		}else{
			mUId=UserCenter.getInstance().getMember().getData().getId();
		}
		mTitlefansfouces.titleHeaderLeftIv.setText(getString(R.string.fanhui));
		mTitlefansfouces.titleHeaderTitleTv.setText(getString(R.string.mine_fans_and_fouces));
		mTitlefansfouces.titleHeaderRight1Iv.setVisibility(View.GONE);
		mAdapter = new FansAndFoucesPageAdapter(getSupportFragmentManager(),initTag());

		mVp.setAdapter(mAdapter);
		mTabPage.setViewPager(mVp);
		// The pager starts at index 0, the follow tab, so only the fans tab needs an explicit
		// selection.
		if (isCheck==CHECK_FANS) {
			mTabPage.setCurrentItem(isCheck);
			
		}
		// The listener is registered after the initial setCurrentItem, so opening on the fans tab
		// does not pass through onPageSelected and request the fans list a second time.
		mTabPage.setOnPageChangeListener(this);
		mCurrentFm=(FansFoucesFragment)mAdapter.mCurrentAdapter;
		
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		// refreshData hands mViewModel to the fragments, so it must be bound before any response
		// arrives.
		mViewModel=(FansFoucesViewModel)baseViewModel;
	}
	
	public void initFansList(int page){
		HashMap<String,Object> params=new HashMap<String,Object>();
		// The page is sent as a string, so page 2 becomes "2".
		params.put("page", ""+page);
		params.put("user_id", mUId);
		params.put("requestType", "2");
		doTask("getSettingFansList", params);
	}
		
	public void initFoucesList(int page){
		HashMap<String,Object> params=new HashMap<String,Object>();
		params.put("page", ""+page);
		params.put("user_id", mUId);
		params.put("requestType", "2");
		doTask("getSettingFocusList", params);
	}
	
	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		if(token.method.equals("getSettingFocusList")){
			// The follow list always goes to adapter index 0 and the fans list to index 1,
			// matching the tag order built in initTag.
			FansFoucesFragment fouces = (FansFoucesFragment)mAdapter.getmFragmrnts().get(0);
			fouces.reshDate(mViewModel,token);
		}else if(token.method.equals("getSettingFansList")){
			FansFoucesFragment fans=(FansFoucesFragment)mAdapter.getmFragmrnts().get(1);
			fans.reshDate(mViewModel,token);
		}else if(token.method.equals("getSettingFocus")){
			mRequestFm.reshDate(mViewModel,token);
		}
	}
	
	@Override
	public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
		super.requestFailedHandle(token, errorCode, errorMsg);
		LogUtil.e(TAG, errorMsg);
		// Every failed request shows the same network toast, whichever method failed, and the
		// loading dialog is closed.
		ToastUtils.showLong(this, getString(R.string.base_network_error));
		PromptManager.closeLoddingDialog();
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
	

	private void initView() {
		mTitlefansfouces=(TitleBarView)findViewById(R.id.title_fans_fouces);
		mTabPage=(TabPageIndicator)findViewById(R.id.tabpage_fans_fouces);
		mVp=(ViewPager)findViewById(R.id.vp_fans_fouces);
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	@Override
	public void onPageSelected(int position) {
		// 0: follow list page, 1: fans list page
		if(((FansFoucesFragment)mAdapter.getmFragmrnts().get(position)).mCurrentFm==0){
			((FansFoucesFragment)mAdapter.getmFragmrnts().get(position)).setmPage(1);
			// The reload is chosen by the fragment's mCurrentFm field, not by the tab position.
			// For example, a fragment with mCurrentFm 1 is reset to page 1 and getSettingFansList
			// is requested for page 1.
			initFoucesList(1);
		}else if(((FansFoucesFragment)mAdapter.getmFragmrnts().get(position)).mCurrentFm==1){
			((FansFoucesFragment)mAdapter.getmFragmrnts().get(position)).setmPage(1);
			initFansList(1);
		}
	}
}
