/*
 * Drives the phone-and-password login screen. Text watchers on the two fields set the mIsPhone and
 * mIsPassWord flags, and setBtnClickable enables the login button only when both are true; losing
 * focus on a field can show a validation hint. Tapping login opens a loading dialog, and doLogin
 * sends a "doLogin" task. Its outcome comes back through refreshData or requestFailedHandle, which
 * read the LoginViewModel cast in alreadyBindBaseViewModel and close the dialog. A successful
 * login stores the member in UserCenter, sets the global login flag and finishes. onDestroy sets
 * result code 2223 if that flag is still false.
 */
package com.renvora.yuyue.controller.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.base.UserCenter;
import com.renvora.frame.mvvm.BaseActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.CommonUtil;
import com.renvora.frame.utils.LogUtil;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.constacts.YuyueCookie;
import com.renvora.yuyue.networkservice.model.Member;
import com.renvora.yuyue.utils.StringUtil;
import com.renvora.yuyue.viewmodel.LoginViewModel;
import com.renvora.yuyue.widget.TitleBarView;

import java.util.HashMap;

/**
 * Description:登录界面
 */
public class LoginActivity extends CommonBaseActivity implements View.OnClickListener, View.OnFocusChangeListener, BaseActivity.NoNetListner {
    private final String TAG = "LoginActivity";
    /**
     * Filled from the view model only when a "doLogin" task completes, and null until then.
     */
    private Member member;   //用户登录返回的实体类
    private EditText etPhone;   //登录的手机号
    private EditText etPassword; //登录的密码
    private ImageView imgLoginBg;  // 登录的背景图片
    private TextView tvLoginHint; //登录的提示
    private TextView tvReq;      //进行注册的按钮
    private TextView tvForgetPwd; //忘记密码的按钮
    private TextView tvLog;      //登录的按钮
    private TitleBarView titleLogin;
    private LoginViewModel mViewModel;
    /**
     * Both flags start false, so the login button starts disabled, and the watchers rewrite them
     * on every edit.
     */
    private boolean mIsPhone = false;
    private boolean mIsPassWord = false;
    /**
     * Minimum length the password watcher needs to mark the password acceptable; the focus-loss
     * check in onFocusChange compares against 6 instead.
     */
    private final int MIN_PWD_LENGTH = 2; // 密码的最小字数
    /*=========================== Assign Views  ==================*/

    private void assignViews() {
        imgLoginBg = (ImageView) findViewById(R.id.img_login_bg);
        titleLogin = (TitleBarView) findViewById(R.id.title_login);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etPassword = (EditText) findViewById(R.id.et_password);
        tvLoginHint = (TextView) findViewById(R.id.tv_login_hint);
        tvReq = (TextView) findViewById(R.id.tv_req);
        tvLog = (TextView) findViewById(R.id.tv_log);
        tvForgetPwd = (TextView) findViewById(R.id.tv_login_forget);
    }

    /*=========================== System Function   ==================*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e(TAG,"-----------------");
        setContentView(R.layout.activity_login);
        LogUtil.e(TAG,"===================");
        // Views can only be looked up after setContentView inflates the layout, and this must run
        // before initDate, which uses every field assigned here.
        assignViews();
        initDate();
    }

    private void initDate() {
        // Registers this activity so noNetWork is called to close the loading dialog.
        setNoNetListner(this);
        //返回键按钮
        titleLogin.titleHeaderLeftIv.setText(getString(R.string.fanhui));
        //标题
        titleLogin.titleHeaderTitleTv.setText(R.string.register_fragment_login);
        titleLogin.ll_left.setOnClickListener(this);
        titleLogin.titleHeaderRight1Iv.setVisibility(View.GONE);
        tvReq.setOnClickListener(this);
        tvLog.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        etPhone.setOnFocusChangeListener(this);
        etPassword.setOnFocusChangeListener(this);

        /*设置监听 手机号或者密码不正确的情况下，一改变就
        提示是密码不正确或者手机号不正确， 改变之后清空*/
        etPhone.addTextChangedListener(phoneTextWatcher);
        etPassword.addTextChangedListener(pwdTextWatcher);

        // The button stays disabled until both watchers report valid input; setBtnClickable keeps
        // the background drawable in step with the enabled state.
        tvLog.setEnabled(false);
        tvLog.setBackgroundResource(R.drawable.shape_log_no_click);
        tvLoginHint.setText("");
        imgLoginBg.setImageResource(R.mipmap.loginbg);
    }

    /**
     * 设置登录按钮是否可以点击
     */
    private void setBtnClickable() {
        if (mIsPassWord && mIsPhone) {
            tvLog.setBackgroundResource(R.drawable.selector_reg);
            tvLog.setEnabled(true);
        } else {
            tvLog.setBackgroundResource(R.drawable.shape_log_no_click);
            tvLog.setEnabled(false);
        }
    }


    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        // Only a failed login shows the network-error toast, but the loading dialog is closed for
        // every failed task.
        if (token.method.equals("doLogin")) {
            ToastUtils.showLong(this, getString(R.string.base_network_error));
        }
        PromptManager.closeLoddingDialog();
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        if (token.method.equals("doLogin")) {
            member = mViewModel.member;
            // A code of "0" means success. Any other code keeps the screen open and shows the
            // server message in the hint. A null member changes nothing except closing the dialog.
            if (member != null && "0".equals(member.code)) {
                UserCenter.getInstance().setMember(member);
                // isLogin is set before finish so that onDestroy sees it and does not replace the
                // -1 (RESULT_OK) result with 2223.
                YuYueGlobalVariable.isLogin = true;
                setResult(-1);
                YuyueCookie.getInstance().saveSharefCookies(this);
                finish();
            } else if (member != null) {
                //登录错误时
                tvLoginHint.setText("*  " + member.msg);
            }
        }
        PromptManager.closeLoddingDialog();
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // refreshData reads the login result through this field, and the cast throws
        // ClassCastException if the bound view model is not a LoginViewModel.
        mViewModel = (LoginViewModel) baseViewModel;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_req://点击跳动注册页面
                //注册
                intent = new Intent(this, RegistActivity.class);
                // Entrance 0 equals RegistActivity.ACTIVITY_REGIST, which there selects the
                // sign-up title and the doRegister task.
                intent.putExtra("entrance", 0);
                Route.route().nextControllerWithIntent(this, RegistActivity.class.getName(), 0, intent);
                break;
            case R.id.tv_log://点击登录
                CommonUtil.KeyBoardCancel(etPassword);
                // doLogin closes the dialog opened here if input is empty. Once the task is sent,
                // refreshData, requestFailedHandle or noNetWork closes it.
                PromptManager.showLoddingDialog(this);
                doLogin();
                break;
            case R.id.tv_login_forget:
                //忘记密码
                intent = new Intent(this, RegistActivity.class);
                intent.putExtra("entrance", RegistActivity.ACTIVITY_FORGET_PWD);
                Route.route().nextControllerWithIntent(this, RegistActivity.class.getName(), 0, intent);
                break;
            case R.id.ll_left:
                finish();
                break;
        }
    }

    /*=========================== Self Function  ==================*/

    private void doLogin() {
        String phone = etPhone.getText().toString().trim();
        String pwd = etPassword.getText().toString().trim();
        // Both values are trimmed first, so a field holding only spaces counts as empty and
        // nothing is sent.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            PromptManager.closeLoddingDialog();
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", phone);
        params.put("password ", pwd);
        params.put("requestType", "2");
        // The task name is the key that refreshData and requestFailedHandle match against
        // token.method.
        doTask("doLogin", params);
    }

    /*=========================== Life Cycle   ==================*/

    @Override
    protected void onDestroy() {
        // isLogin is a shared static flag, so once it is true anywhere, this branch is skipped
        // even when the user leaves without logging in here.
        if (!YuYueGlobalVariable.isLogin) {
            setResult(2223);
        }
        super.onDestroy();
    }


    /**
     * 设置 phoneText + 密码的监听，如果手机号或密码不符合要求，就不允许点击登录按钮
     */

    TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tvLoginHint.setText("");
            // Clearing the password fires pwdTextWatcher with empty text, which sets mIsPassWord
            // to false. Any edit to the phone number therefore makes the user type the password
            // again before login is enabled.
            etPassword.setText("");
            if (StringUtil.isMobileNumber(s.toString())) {
                mIsPhone = true;
            } else {
                mIsPhone = false;
            }
            setBtnClickable();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    };
    TextWatcher pwdTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tvLoginHint.setText("");
            // Length counts untrimmed characters. With MIN_PWD_LENGTH at 2, "a" keeps the button
            // off and "ab" turns it on, as long as mIsPhone is true.
            if (MIN_PWD_LENGTH <= s.length()) {
                mIsPassWord = true;

            } else {
                mIsPassWord = false;
            }
            setBtnClickable();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()){
            case R.id.et_phone:
                //当失去焦点的时候做判断，输入的手机或者密码是否正确
                if(!hasFocus){
                    // Only a failed check writes the hint; a valid number leaves the current hint
                    // unchanged.
                    if (!StringUtil.isMobileNumber(etPhone.getText().toString())) {
                        tvLoginHint.setText(getString(R.string.register_fragment_message_mobile_error));
                    }
                }
                break;
            case R.id.et_password:
                if(!hasFocus){
                    //当失去焦点的时候做判断，输入的手机或者密码是否正确
                    if (etPassword.getText().toString().length() < 6) {
                        tvLoginHint.setText(getString(R.string.register_fragment_message_pass_error));
                    }
                }
                break;
        }

    }

    @Override
    public void noNetWork() {
        // Closes the loading dialog that onClick opened for the login task.
        PromptManager.closeLoddingDialog();
    }
}
