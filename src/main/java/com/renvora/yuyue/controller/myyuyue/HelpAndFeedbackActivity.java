/*
 * Collects a feedback message and a contact string, then sends them as the "sendFeedback" task.
 * Each time the contact field is edited, it is filtered down to letters, digits, '@', '.' and '_'.
 * Tapping the send button in the title bar accepts the contact only if it looks like a mobile
 * number, an email or a QQ number. SendMessage then also requires a non-empty message. On a
 * response code of "0", refreshData shows a success toast and closes the screen; the loading
 * dialog is closed after every response or failure.
 */
package com.renvora.yuyue.controller.myyuyue;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.CommonUtil;
import com.renvora.frame.utils.LogUtil;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.utils.StringUtil;
import com.renvora.yuyue.viewmodel.HelpAndFeedbackViewModel;
import com.renvora.yuyue.widget.TitleBarView;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class HelpAndFeedbackActivity extends CommonBaseActivity implements View.OnClickListener {
	public static final String TAG=HelpAndFeedbackActivity.class.getName();
	private EditText editHelpAndFeedbackPhonenum;
	
	private TitleBarView titleHelpAndFeedback;
	private EditText etContentHelpFg;
	private HelpAndFeedbackViewModel mViewModel;
	 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_and_feedback);
		// assignViews must run first, because initDate dereferences the views it looks up.
		assignViews();
		initDate();
	}
  
	@Override
	public void requestFailedHandle(TaskToken token, int errorCode,String errorMsg) {
		super.requestFailedHandle(token, errorCode, errorMsg);
		LogUtil.e(TAG, errorMsg);
		// Closing the dialog on failure leaves the screen open so the user can send again.
		PromptManager.closeLoddingDialog();
	}

	@Override
	public void alreadyBindBaseViewModel(){
		super.alreadyBindBaseViewModel();
		this.mViewModel = (HelpAndFeedbackViewModel)baseViewModel;
	}
	 @Override
	 public void refreshData(TaskToken token) {
	    	super.refreshData(token);
	    	if (token.method.equals("sendFeedback")) {
				BaseBean bean = mViewModel.bean;
				if (bean != null) {
					// Only code "0" counts as success. A null bean or any other code leaves the
					// screen open with no message.
					if ("0".equals(bean.getCode())) {
						ToastUtils.showShort(HelpAndFeedbackActivity.this,getString(R.string.mine_help_send_success));
						finish();
					}
				}
			}
			// This runs for every finished task, not only "sendFeedback", so the dialog is always
			// closed.
			PromptManager.closeLoddingDialog();
	    }

	private void initDate() {
		titleHelpAndFeedback.titleHeaderLeftIv.setText(getString(R.string.fanhui, ""));

		titleHelpAndFeedback.titleHeaderRight1Iv.setText(getString(R.string.mine_help_send));
		titleHelpAndFeedback.titleHeaderRight1Iv.setTextSize(18);
		// onClick matches this button by R.id.title_header_right1_iv, so it acts as the send
		// button.
		titleHelpAndFeedback.titleHeaderRight1Iv.setOnClickListener(this);
		
		titleHelpAndFeedback.titleHeaderTitleTv.setText(getString(R.string.mine_setting_help_and_feedback));
		//禁止EditText  输入特殊字符
		editHelpAndFeedbackPhonenum.addTextChangedListener(new TextWatcher() {
	          @Override
	        public void onTextChanged(CharSequence s, int start, int before,
	                int count) {
	        }

	        @Override  
	        public void beforeTextChanged(CharSequence s, int start, int count,
	                int after) {
	        }

	        @Override
	        public void afterTextChanged(Editable s) {
	            String editable =editHelpAndFeedbackPhonenum.getText().toString();  
	            String str = stringFilter(editable.toString());  
	            // The text is rewritten only when the filter changed it. setText fires
	            // afterTextChanged again, and on that second pass the text is already clean, so
	            // the callback does not loop.
	            if(!editable.equals(str)){  
	            	// The cursor is placed at the end of the filtered text.
	            	editHelpAndFeedbackPhonenum.setText(str);  
	            		//设置新的光标所在位置  
	            		editHelpAndFeedbackPhonenum.setSelection(str.length());  
	            }  
	       }  
		});
		

		
    }
	//禁止EditText  输入特殊字符
   public static String stringFilter(String str)throws PatternSyntaxException{  
           String regEx="[^A-Za-z0-9@._]";
           Pattern p=Pattern.compile(regEx);  
           Matcher m=p.matcher(str);  
           return m.replaceAll("").trim(); 
   }

	private void assignViews() {
		 titleHelpAndFeedback = (TitleBarView) findViewById(R.id.title_help_and_feedback);
		 etContentHelpFg = (EditText) findViewById(R.id.et_content_help_fg);
		 editHelpAndFeedbackPhonenum = (EditText) findViewById(R.id.edit_help_and_feedback_phonenum);
	}


	public void onClick(View v) {
		// The contact is read at click time, after any filtering has been applied.
		final String PHONENUM = editHelpAndFeedbackPhonenum.getText().toString();

		switch (v.getId()) {
		// 发送
		case R.id.title_header_right1_iv:
			if (isQualified(PHONENUM)) {
				SendMessage();
			} else {
				ToastUtils.showShort(getString(R.string.mine_help_phone_no_hint));
			}

			break;
		}
	}

	/**
	 * 检查手机号的联系方式是否符合规则
	 * @param contactWay
	 * @return
	 */
	private boolean isQualified(String contactWay) {
		boolean flag = false;
		// An empty contact is rejected first. Otherwise the contact passes if the mobile, email or
		// QQ check accepts it, tried in that order.
		if (!TextUtils.isEmpty(contactWay)
				&& (StringUtil.isMobileNumber(contactWay)
						|| CommonUtil.isEmail(contactWay) || isQQ(contactWay))) {
			flag = true;
		}

		return flag;
	}
	
	// 验证QQ
		public static boolean isQQ(String email){
			// The contact must be a nonzero digit followed by at least four digits, and matches()
			// requires the whole string to fit. So "12345" passes, while "1234" and "01234" fail.
			String str="[1-9][0-9]{4,}";
			Pattern p=Pattern.compile(str);
			Matcher m=p.matcher(email);
			return m.matches();
		}
	private void SendMessage() {
		String msg = etContentHelpFg.getText().toString();
		String contact = editHelpAndFeedbackPhonenum.getText().toString().trim();
		// Both the message and the trimmed contact must be non-empty, or a hint toast is shown and
		// nothing is sent.
		if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(contact)) {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("advice", msg);
			params.put("contact", contact);
			doTask("sendFeedback", params);
			// This dialog is closed in refreshData or in requestFailedHandle.
			PromptManager.showLoddingDialog(this);
			
		} else {
			ToastUtils.showShort(getString(R.string.mine_help_content_no_hint));
		}
	
		
		
		
	}

}
