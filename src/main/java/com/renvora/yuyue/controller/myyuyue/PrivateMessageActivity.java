/*
 * Shows one two-sided message thread in a single ListView: either a chat with one other user or
 * the system-news thread, picked by an intent extra that is read before the first request.
 * Requests go out through doTask with a method name. Each result comes back in refreshData, keyed
 * on token.method, which reads the matching view-model field, replaces or appends to the local
 * list and notifies the adapter. A send builds a local entity with the current user's id and a
 * formatted timestamp, and appends it only after the server answers "0". The title bar's right
 * button opens a bottom dialog for reporting and toggling a block, driven by the loaded history's
 * is_shield flag.
 */
package com.renvora.yuyue.controller.myyuyue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.base.UserCenter;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.CommonUtil;
import com.renvora.frame.utils.DateUtil;
import com.renvora.frame.utils.LogUtil;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.ReportActivity;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.HistoryMessageBean;
import com.renvora.yuyue.networkservice.model.SystemNewsBean;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.PrivateMessageViewModel;
import com.renvora.yuyue.widget.CircularImageView;
import com.renvora.yuyue.widget.TitleBarView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PrivateMessageActivity extends CommonBaseActivity implements View.OnClickListener {

	/**
	 * Used as the log tag when a request failure message is written out.
	 */
	public static final String TAG = PrivateMessageActivity.class.getName();
	private LinearLayout vParen;
	private TitleBarView titlePrivateMessage;
	private ListView lvPrivateMessageShow;
	private EditText editPrivateMessageContent;
	private Button btnPrivateMessageSend;
	/**
	 * Other user's id from the OTHER_ID extra; sent as "touid" in history, send and shield
	 * requests and as "reported_uid" for reports.
	 */
	private String mTouid;
	private PrivateMessageViewModel mViewModel;
	/**
	 * Chat rows; stays null until history loads or a first send succeeds, and getCount treats null
	 * as zero rows.
	 */
	private List<HistoryMessageBean.InfoEntity.MessageEntity> mDate;
	private PrivateMessageAdapter adapter;
	private String mUserName;
	private TextView tvreport;
	private TextView tvcleardialog;
	private TextView tvisshield;
	private TextView tvcancledialog;
	private Dialog dialog;
	/**
	 * Last history response; its is_shield flag drives both the dialog label and which block
	 * request is sent, and rightOperation does nothing while it or its data is null.
	 */
	private HistoryMessageBean msgBean;
	/**
	 * Outgoing chat entity built before the request and appended to mDate only when refreshData
	 * sees code "0".
	 */
	private HistoryMessageBean.InfoEntity.MessageEntity msg;
	private SystemNewsBean.SystemNewsEntity sysMsg;
	/**
	 * Read from the intent in initDate; the adapter and the send button consult it to choose
	 * between mDate and mSystemDate.
	 */
	private int mActivityType = 0;
	private List<SystemNewsBean.SystemNewsEntity> mSystemDate;
	public static final String ACTIVITY_TYPE="activityType";//区分是系统消息操作还是聊天消息操作
	public static final String OTHER_ID="touid";//根据唯一标识，发消息
	public static final String USER_NAME="username";//用于设置title
	public static final int ACTIVITY_CHAT =0;//聊天消息
	public static final int ACTIVITY_SYSTEM=1;//系统消息

	/**
	 * Must run before initDate, which dereferences the title bar, the list and the send button.
	 */
	private void assignViews() {
		titlePrivateMessage = (TitleBarView) findViewById(R.id.title_private_message);
		vParen = (LinearLayout) findViewById(R.id.v_private_message);
		lvPrivateMessageShow = (ListView) findViewById(R.id.lv_private_message_show);
		editPrivateMessageContent = (EditText) findViewById(R.id.edit_private_message_content);
		btnPrivateMessageSend = (Button) findViewById(R.id.btn_private_message_send);
	}

	/**
	 * Order matters: layout, view lookup and intent reading come before the one initial request
	 * per mode, and the loading dialog shown here is closed in refreshData or requestFailedHandle.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_private_message);
		assignViews();
		initDate();
		 if (mActivityType == ACTIVITY_SYSTEM) {
			 getSystemNewsMessage();
            } else if (mActivityType == ACTIVITY_CHAT) {
			 getHistoryMessage();
		 }
		PromptManager.showLoddingDialog(PrivateMessageActivity.this);

	}


	private void initDate() {
		// A missing extra falls back to ACTIVITY_CHAT, so launching with only touid and username
		// opens a chat.
		mActivityType = getIntent().getIntExtra(ACTIVITY_TYPE, ACTIVITY_CHAT);
		mTouid = getIntent().getStringExtra(OTHER_ID);
		mUserName = getIntent().getStringExtra(USER_NAME);
		titlePrivateMessage.ll_left.setOnClickListener(this);
		titlePrivateMessage.titleHeaderLeftIv.setText(getString(R.string.fanhui));
        // Hidden by default and made visible only in chat mode, so the system thread never opens
        // the bottom dialog.
        titlePrivateMessage.titleHeaderRight1Iv.setVisibility(View.GONE);
        titlePrivateMessage.titleHeaderRight1Iv.setOnClickListener(this);
        if (mActivityType == ACTIVITY_CHAT) {
			titlePrivateMessage.titleHeaderTitleTv.setText(mUserName);
            titlePrivateMessage.titleHeaderRight1Iv.setVisibility(View.VISIBLE);
            titlePrivateMessage.titleHeaderRight1Iv.setText(getString(R.string.bianji));
        }else{
			titlePrivateMessage.titleHeaderTitleTv.setText(getString(R.string.private_message_title));
		}
		adapter = new PrivateMessageAdapter();
		lvPrivateMessageShow.setAdapter(adapter);
		btnPrivateMessageSend.setOnClickListener(this);
		// Hides the keyboard on the first touch of the list; returning false leaves scrolling and
		// taps to the ListView.
		lvPrivateMessageShow.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				 if (event.getAction() == MotionEvent.ACTION_DOWN) {
					 CommonUtil.KeyBoardCancel(PrivateMessageActivity.this);
				 }
				return false;
			}
		});
	}

	/**
	 * 屏蔽私信
	 */
	private void shieldPrivateMessage(){
		// Block and unblock send identical parameters; only the method name differs, and that name
		// selects the branch in refreshData.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("touid", mTouid);
		params.put("requestType", "2");
		doTask("shieldPrivateMessage",params);
	}

	/**
	 * 取消屏蔽私信
	 */
	private void cancelShieldPrivateMessage(){
       HashMap<String, Object> params = new HashMap<String, Object>();
       params.put("touid",mTouid);
       params.put("requestType","2");
       doTask("cancelShieldPrivateMessage",params);

    }

	/**
	 * 获取系统消息
	 */
	private void getSystemNewsMessage() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("requestType", "2");
		// The system thread is requested without a touid.
		doTask("getSystemNews", params);
	}

	/**
	 * 获取历史消息列表
	 */
	private void getHistoryMessage() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("touid", mTouid);
		params.put("requestType","2");
		doTask("getHistoryMessage", params);
	}

	/**
	 * 发送消息
	 */
	private void sendMessage() {
		// Trimmed, so whitespace-only input sends nothing and leaves the box untouched.
		String content = editPrivateMessageContent.getText().toString().trim();
		if (!TextUtils.isEmpty(content)) {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("touid", mTouid);
			params.put("content", content);
			msg=null;
			// The entity mirrors the fields the adapter reads, so it can be shown right after
			// success without reloading history.
			msg = new HistoryMessageBean.InfoEntity.MessageEntity();
			msg.setFrom_uid(UserCenter.getInstance().getMember().getData().getId());
			msg.setTo_uid(mTouid);
			msg.setContent(content);
			msg.setFrom_useravatar(UserCenter.getInstance().getMember().getData().getAvatar());
			Date now = new Date(System.currentTimeMillis());
			// Same pattern that isShowData parses; the 19-character result puts HH:mm:ss at
			// indexes 11 to 18, which substring(11, 19) relies on.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String time = formatter.format(now);
			msg.setTs(time);
			// The input is cleared before the response, so on failure the text is gone and only
			// the toast remains.
			editPrivateMessageContent.setText("");
			doTask("sendNewsMessage", params);
			PromptManager.showLoddingDialog(PrivateMessageActivity.this);
		}

	}
	/**
	 * 发送系统消息
	 */
	private void sendSystemMessage() {
		String content = editPrivateMessageContent.getText().toString().trim();
		if (!TextUtils.isEmpty(content)) {
			HashMap<String, Object> params = new HashMap<String, Object>();
			// No touid is sent, and sysMsg gets no avatar or receiver because system rows hide the
			// avatar.
			params.put("content", content);
			params.put("requestType", "2");
			sysMsg = new SystemNewsBean.SystemNewsEntity();
			sysMsg.setFrom_uid(UserCenter.getInstance().getMember().getData().getId());
			sysMsg.setContent(content);
			Date now = new Date();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String time = formatter.format(now);
			sysMsg.setTs(time);
			editPrivateMessageContent.setText("");
			doTask("sendSystemNews", params);
			PromptManager.showLoddingDialog(PrivateMessageActivity.this);
		}

	}


	/**
	 * Only the two send methods get a failure toast, but the loading dialog is closed for every
	 * failed method.
	 */
	@Override
	public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
		super.requestFailedHandle(token, errorCode, errorMsg);
		LogUtil.e(TAG, errorMsg);
		if (token.method.equals("sendNewsMessage")) {
			ToastUtils.showLong(this,"发送消息失败");
		}else if(token.method.equals("sendSystemNews")){
			ToastUtils.showLong(this,"发送系统消息失败");
		}
		PromptManager.closeLoddingDialog();
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		// refreshData reads result fields from this cast view model, so binding has to happen
		// before any response is handled.
		mViewModel = (PrivateMessageViewModel) baseViewModel;
	}

	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		// These method strings must match the ones passed to doTask, or the result is ignored
		// apart from closing the loading dialog.
		if (token.method.equals("sendNewsMessage")) {
			BaseBean bean = mViewModel.bean;
			// BaseBean codes are compared as strings, while the history and system beans compare
			// int codes.
			if (bean != null && "0".equals(bean.getCode())) {
				if (msg!=null){
					if (mDate==null){
						mDate = new ArrayList<HistoryMessageBean.InfoEntity.MessageEntity>();
					}
					mDate.add(msg);
					adapter.notifyDataSetChanged();
				}
			} else if (bean != null && "50002".equals(bean.getCode())) {
				ToastUtils.showLong(this, bean.getMsg());
			} else if (bean != null && "40005".equals(bean.getCode())) {
				Route.route().nextController(PrivateMessageActivity.this, LoginActivity.class.getName(), 0);
			}
		} else if (token.method.equals("getHistoryMessage")) {
			msgBean = mViewModel.msgBean;
			if (msgBean != null && msgBean.getCode() == 0) {
				// Replaces the whole chat list with the server's dialog list rather than merging
				// it.
				setMessageList(msgBean.getData().getDialog());
			}
		}else if (token.method.equals("shieldPrivateMessage")) {
			BaseBean shieldBean = mViewModel.shieldBean;
			if (shieldBean!=null&&"0".equals(shieldBean.getCode())){
				// After success the local flag is flipped, so the next dialog shows the opposite
				// label without reloading; values other than 0 or 1 are left as they are.
				if (msgBean.getData().getIs_shield()==1){
					msgBean.getData().setIs_shield(0);
				}else if(msgBean.getData().getIs_shield()==0){
					msgBean.getData().setIs_shield(1);
				}
				ToastUtils.showLong(this, getString(R.string.private_message_shield_success));
			}else if (shieldBean!=null&&"50001".equals(shieldBean.getCode())){
				ToastUtils.showLong(this,shieldBean.getMsg());
			}
		}else if (token.method.equals("cancelShieldPrivateMessage")) {
			BaseBean cancelShieldBean = mViewModel.cancelShieldBean;
			if (cancelShieldBean!=null&&"0".equals(cancelShieldBean.getCode())){
				// Flips the flag the same way as the block branch, so the local state follows each
				// successful toggle.
				if (msgBean.getData().getIs_shield()==1){
					msgBean.getData().setIs_shield(0);
				}else if(msgBean.getData().getIs_shield()==0){
					msgBean.getData().setIs_shield(1);
				}
				ToastUtils.showLong(this, getString(R.string.private_message_un_shield_success));
			}
		}else if (token.method.equals("getSystemNews")) {
			SystemNewsBean systemNewsBean = mViewModel.systemNewsBean;
			if (systemNewsBean!=null&&systemNewsBean.getCode()==0){
				setSystemDate(systemNewsBean.getData());
			}else if (systemNewsBean!=null&&systemNewsBean.getCode()==40005){
				Route.route().nextController(PrivateMessageActivity.this, LoginActivity.class.getName(), 0);
			}
		}else if (token.method.equals("sendSystemNews")) {
			BaseBean sendSystemNewsBean = mViewModel.sendSystemNewsBean;
			if (sendSystemNewsBean!=null&&"0".equals(sendSystemNewsBean.getCode())){
				if (sysMsg!=null){
					if (mSystemDate==null){
						mSystemDate = new ArrayList<SystemNewsBean.SystemNewsEntity>();
					}
					mSystemDate.add(sysMsg);
				}
				// The adapter is refreshed on any success, even if no pending sysMsg was held.
				adapter.notifyDataSetChanged();
			}
		}
		// The loading dialog is closed after every handled response, whatever the method.
		PromptManager.closeLoddingDialog();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_left:
				this.finish();
				break;
			// The right title button only leads to the bottom dialog.
			case R.id.title_header_right1_iv:
				rightOperation();
				break;
			case R.id.btn_private_message_send:
				if (mActivityType == ACTIVITY_CHAT) {
					sendMessage();
				} else if (mActivityType == ACTIVITY_SYSTEM) {
					sendSystemMessage();
				}
				break;
			// Builds a report with fixed type "4" and type id "0" for the other user, then closes
			// the dialog; these dialog ids are only clickable while the dialog built in
			// rightOperation exists.
			case R.id.tv_report:
				Intent i = new Intent(PrivateMessageActivity.this,ReportActivity.class);
				i.putExtra("report_type","4");
				i.putExtra("report_type_id","0");
				i.putExtra("reported_uid",mTouid);
				Route.route().nextControllerWithIntent(this,ReportActivity.class.getName(),0,i);
				dialog.dismiss();
				break;
			case R.id.tv_is_shield:
				// Picks unblock or block from the current flag; the flag itself changes only when
				// the server reports success.
				if (msgBean.getData().getIs_shield()==1){
					cancelShieldPrivateMessage();
				}else if (msgBean.getData().getIs_shield()==0){
					shieldPrivateMessage();
				}
				dialog.dismiss();
				break;
			// Both of these only close the dialog.
			case R.id.tv_clear_dialog:
				dialog.dismiss();
				break;
			case R.id.tv_cancle_dialog:
				dialog.dismiss();
				break;
			default:
				break;
		}
	}

	private void rightOperation() {
		// Without a loaded history there is no is_shield flag, so no dialog is built.
		if (msgBean == null || msgBean.getData() == null) {
			return;
		}
		// A fresh view is inflated on each opening, and initView rebinds the four dialog fields
		// and their listeners to it.
		View rootView = View.inflate(this, R.layout.layout_dialog_bottom_mine,null);
		initView(rootView);
		if (msgBean.getData().getIs_shield()==1){
			tvisshield.setText("取消屏蔽此人");
		}else if (msgBean.getData().getIs_shield()==0){
			tvisshield.setText("屏蔽此人");
		}
		dialog = new Dialog(this, R.style.dialogPrivateMessage);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(rootView);
		// Width is taken from the first value of UIUtils.getwidthHeight(); the dialog sits at the
		// bottom and closes on an outside touch or back.
		int[] num = UIUtils.getwidthHeight();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams slp = window.getAttributes();
		slp.width = num[0];
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialogAnim);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();
	}

	// 设置消息列表
	public void setMessageList(ArrayList<HistoryMessageBean.InfoEntity.MessageEntity> messageList) {
		// Holds the given list by reference, refreshes, then scrolls toward the end so the latest
		// message is in view.
		mDate=messageList;
		adapter.notifyDataSetChanged();
		lvPrivateMessageShow.smoothScrollToPosition(adapter.getCount());
	}
	private void initView(View dialogView) {
        tvisshield = (TextView) dialogView.findViewById(R.id.tv_is_shield);
		tvcleardialog = (TextView) dialogView.findViewById(R.id.tv_clear_dialog);
		tvreport = (TextView) dialogView.findViewById(R.id.tv_report);
		tvcancledialog = (TextView) dialogView.findViewById(R.id.tv_cancle_dialog);
		tvisshield.setOnClickListener(this);
		tvcleardialog.setOnClickListener(this);
		tvreport.setOnClickListener(this);
		tvcancledialog.setOnClickListener(this);
	}
	/**
	 * Same pattern as setMessageList, but for the system list.
	 */
	public void setSystemDate(List<SystemNewsBean.SystemNewsEntity> data) {
		mSystemDate=data;
		adapter.notifyDataSetChanged();
		lvPrivateMessageShow.smoothScrollToPosition(adapter.getCount());
	}
	/**
	 * Reads the activity's lists and mode directly; mActivityType decides which list backs every
	 * count, type and bind.
	 */
	class PrivateMessageAdapter extends BaseAdapter {

		/**
		 * Type 0 uses the right-hand own-message layout, and type 1 the left-hand layout.
		 */
		private static final int SEND_SELF =0;
		private static final int SEND_OTHRE =1;

		@Override
		public int getCount() {
			// A null list counts as zero rows, and a mode other than chat or system also gives
			// zero.
			int num=0;
			if (mActivityType == ACTIVITY_CHAT) {
				if (mDate==null){
					num=0;
				}else {
					num=mDate.size();
				}
			}else if (mActivityType == ACTIVITY_SYSTEM) {
				if (mSystemDate==null){
					num=0;
				}else {
					num=mSystemDate.size();
				}
			}
			return num;
		}

		@Override
		public Object getItem(int position) {
			// Reads from the chat list, returning null when that list is null or empty.
			return mDate !=null&& mDate.size()>0?mDate.get(position):null;
		}

		@Override
		public long getItemId(int position) {
			// Every id is 0, which is fine while BaseAdapter reports hasStableIds as false.
			return 0;
		}

		@Override
		public int getItemViewType(int position) {
			boolean flag=false;
			if (mActivityType == ACTIVITY_CHAT) {
				// A row counts as the user's own when its from_uid equals the logged-in member's
				// id.
				if (mDate.get(position).getFrom_uid().equals(UserCenter.getInstance().getMember().getData().getId())){
					flag=true;
				}else{
					flag=false;
				}
			}else if (mActivityType == ACTIVITY_SYSTEM) {
				if (mSystemDate.get(position).getFrom_uid().equals(UserCenter.getInstance().getMember().getData().getId())){
					flag=true;
				}else{
					flag=false;
				}
			}
			return flag ? SEND_SELF:SEND_OTHRE;
		}

		@Override
		public int getViewTypeCount() {
			// Must match the two values from getItemViewType, so the ListView recycles each
			// convertView only into a row of the same type.
			return 2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SelfViewHolder selfHolder = null;
			OtherViewHolder otherHolder = null;

			// A new row is inflated and its holder stored as the tag, which later binds read back.
			if (convertView == null) {
				switch (getItemViewType(position)) {
					case SEND_SELF:
						convertView = View.inflate(PrivateMessageActivity.this, R.layout.layout_chatting_item_msg_text_right, null);
						selfHolder = new SelfViewHolder(convertView);
						convertView.setTag(selfHolder);
						break;
					case SEND_OTHRE:
						convertView = View.inflate(PrivateMessageActivity.this, R.layout.layout_chatting_item_msg_text_left, null);
						otherHolder = new OtherViewHolder(convertView);
						convertView.setTag(otherHolder);
						break;
				}
			} else {
				// Recycling per view type ensures the tag has the holder class of the same type,
				// so the cast holds.
				if (getItemViewType(position)==SEND_SELF) {
						selfHolder = (SelfViewHolder) convertView.getTag();
				} else if (getItemViewType(position)==SEND_OTHRE) {
						otherHolder = (OtherViewHolder) convertView.getTag();
				}
			}
			// Exactly one holder is non-null here, and the bind methods re-check the type to pick
			// it.
			if (mActivityType==ACTIVITY_CHAT){//聊天消息
				setChatMsg(position,selfHolder,otherHolder);
			}else if(mActivityType==ACTIVITY_SYSTEM){//系统消息
				setSystemMsg(position,selfHolder,otherHolder);
			}
			return convertView;
		}

		private void setSystemMsg(int position, SelfViewHolder selfHolder, OtherViewHolder otherHolder) {

			if (getItemViewType(position)==SEND_SELF){
				// System rows hide the avatar, and the time label is reset to INVISIBLE on every
				// bind because recycled rows keep their old state.
				selfHolder.ivuserheadright.setVisibility(View.GONE);
				selfHolder.tvsendtimeright.setVisibility(View.INVISIBLE);
				if (comparisonTime(position)) {
					selfHolder.tvsendtimeright.setVisibility(View.VISIBLE);
					if (isShowData(position)){
						String date = mSystemDate.get(position).getTs();
						// For today's messages only HH:mm:ss is shown; other days show the whole
						// timestamp.
						String time = date.substring(11, 19);
						selfHolder.tvsendtimeright.setText(time);
					}else{
						selfHolder.tvsendtimeright.setText(mSystemDate.get(position).getTs());
					}
				}
				// With the avatar gone, own system text is pinned to the parent's right edge.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) selfHolder.tvchatcontentright.getLayoutParams();
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				selfHolder.tvchatcontentright.setLayoutParams(params);
				selfHolder.tvchatcontentright.setText(mSystemDate.get(position).getContent());
			}else if (getItemViewType(position)==SEND_OTHRE){
				otherHolder.ivuserheadleft.setVisibility(View.GONE);
				otherHolder.tvsendtimeleft.setVisibility(View.INVISIBLE);
				if (comparisonTime(position)) {
					otherHolder.tvsendtimeleft.setVisibility(View.VISIBLE);
					if (isShowData(position)){
						String date = mSystemDate.get(position).getTs();
						String time = date.substring(11, 19);
						otherHolder.tvsendtimeleft.setText(time);
					}else{
						otherHolder.tvsendtimeleft.setText(mSystemDate.get(position).getTs());
					}
				}
				otherHolder.tvchatcontentleft.setText(mSystemDate.get(position).getContent());
			}
		}

		private void setChatMsg(int position, SelfViewHolder selfHolder, OtherViewHolder otherHolder) {
			if (getItemViewType(position)==SEND_SELF){
				// The reset is needed here too, since a recycled row may still have a visible time
				// from its previous message.
				selfHolder.tvsendtimeright.setVisibility(View.INVISIBLE);
				if (comparisonTime(position)){
					selfHolder.tvsendtimeright.setVisibility(View.VISIBLE);
					if (isShowData(position)){
						String date = mDate.get(position).getTs();
						String time = date.substring(11, 19);
						selfHolder.tvsendtimeright.setText(time);
					}else{
						selfHolder.tvsendtimeright.setText(mDate.get(position).getTs());
					}
				}
				// The default head image serves as both placeholder and failure image.
				GlobleLoadImage.loadImage(mDate.get(position).getFrom_useravatar(), R.mipmap.load_default_head, R.mipmap.load_default_head, selfHolder.ivuserheadright, PrivateMessageActivity.this);
				selfHolder.tvchatcontentright.setText(mDate.get(position).getContent());
			}else if (getItemViewType(position)==SEND_OTHRE){
				otherHolder.tvsendtimeleft.setVisibility(View.INVISIBLE);
				if (comparisonTime(position)){
					otherHolder.tvsendtimeleft.setVisibility(View.VISIBLE);
					if (isShowData(position)){
						String date = mDate.get(position).getTs();
						String time = date.substring(11, 19);
						otherHolder.tvsendtimeleft.setText(time);
					}else{
						otherHolder.tvsendtimeleft.setText(mDate.get(position).getTs());
					}
				}
				GlobleLoadImage.loadImage(mDate.get(position).getFrom_useravatar(), R.mipmap.load_default_head, R.mipmap.load_default_head, otherHolder.ivuserheadleft, PrivateMessageActivity.this);
				otherHolder.tvchatcontentleft.setText(mDate.get(position).getContent());

			}
		}

		/**
		 * 解析服务器发的时间，判断是否是今天的信息，是就不显示日期
		 * @param position
		 * @return
		 */
		private boolean isShowData(int position) {
			Date date = new Date(System.currentTimeMillis());
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date d1 =null;
			try {
				if (mActivityType==ACTIVITY_CHAT){
					d1 = df.parse(mDate.get(position).getTs());
				}else if(mActivityType==ACTIVITY_SYSTEM){
					d1 = df.parse(mSystemDate.get(position).getTs());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return isSameDate(date,d1);
		}
		/**
		 * Compares year, month and day of month in the default calendar and time zone; the hour is
		 * ignored.
		 */
		private boolean isSameDate(Date date1, Date date2) {

			Calendar cal1 = Calendar.getInstance();
			cal1.setTime(date1);
			Calendar cal2 = Calendar.getInstance();
			cal2.setTime(date2);
			boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
			boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
			boolean isSameDate = isSameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);

			return isSameDate;
		}

		/***
		 * 比较两条消息的时间差
		 * 如果大于3分钟，展示
		 */
		private boolean comparisonTime(int position){
			boolean flag=false;
			long timeInterval = 0;
			if (mActivityType==ACTIVITY_CHAT){
				if (position==0){
					flag=true;
				}else {
					if (mDate.size()<2){
						flag=true;
					}else {
						timeInterval =DateUtil.compareDateStringByLevel(mDate.get(position).getTs(),mDate.get(position-1).getTs(),5);
					}
				}
			}else if (mActivityType==ACTIVITY_SYSTEM){
				if (position==0){
					flag=true;
				}else{
					if (mSystemDate.size()<2){
						flag=true;
					}else{
						timeInterval = DateUtil.compareDateStringByLevel(mSystemDate.get(position).getTs(), mSystemDate.get(position-1).getTs(), 5);
					}
				}
			}
			// The absolute value makes the order of the two timestamps irrelevant: a difference of
			// 150000 keeps the label hidden, and 200000 shows it.
			if (Math.abs(timeInterval)>180000){
				flag=true;
			}
			return flag;
		}

		/**
		 * Holds the looked-up views of one own-message row, so binding skips repeated findViewById
		 * calls.
		 */
		public class SelfViewHolder{

			public final TextView tvsendtimeright;
			public final CircularImageView ivuserheadright;
			public final TextView tvchatcontentright;
			public final View root;

			public SelfViewHolder(View root){
				tvsendtimeright = (TextView) root.findViewById(R.id.tv_sendtime_right);
				ivuserheadright = (CircularImageView) root.findViewById(R.id.iv_userhead_right);
				tvchatcontentright = (TextView) root.findViewById(R.id.tv_chatcontent_right);
				this.root = root;
			}

		}
		/**
		 * The same for one left-hand row, whose ids differ from those of the right-hand layout.
		 */
		public class OtherViewHolder{

			public final TextView tvsendtimeleft;
			public final CircularImageView ivuserheadleft;
			public final TextView tvchatcontentleft;
			public final View root;

			public OtherViewHolder(View root){
				tvsendtimeleft = (TextView) root.findViewById(R.id.tv_sendtime_left);
				ivuserheadleft = (CircularImageView) root.findViewById(R.id.iv_userhead_left);
				tvchatcontentleft = (TextView) root.findViewById(R.id.tv_chatcontent_left);
				this.root = root;
			}
		}
	}
}
