/*
 * Runs one form for three flows, chosen by the "entrance" intent extra: sign-up, forgotten
 * password and password change. Watchers on the phone, code and password fields set isMobile,
 * isCodee and isPassword. isSendCode enables the get-code button from the phone flag alone, and
 * isSubmint enables submit only when all three flags are true. The get-code button starts a
 * one-minute TimeCount countdown and sends "getAuthCode". Submit sends "doRegister", "doResetpwd"
 * or "doModifypwd" with the same parameters. Results arrive in refreshData, which reads the
 * RegistViewModel, shows server messages in the hint and closes the loading dialog.
 */
package com.renvora.yuyue.controller.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.base.UserCenter;
import com.renvora.frame.mvvm.BaseActivity;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.CommonUtil;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.SysActivityManage;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.Member;
import com.renvora.yuyue.utils.StringUtil;
import com.renvora.yuyue.viewmodel.RegistViewModel;
import com.renvora.yuyue.widget.TitleBarView;

import java.util.HashMap;

/**
 * Description:注册一个账号  或 忘记密码  与 重置登录密码
 */
public class RegistActivity extends CommonBaseActivity implements View.OnClickListener, View.OnFocusChangeListener ,BaseActivity.NoNetListner{
    private static final String TAG = RegistActivity.class.getName();
    /**
     * These are the values of the "entrance" extra. They are mutable statics compared by value in
     * initDate and doRegist.
     */
    public static int ACTIVITY_REGIST = 0; //活动状态   注册
    public static int ACTIVITY_FORGET_PWD = 1;//活动状态   忘记密码
    public static int ACTIVITY_RESET_PWD = 2;//活动状态   重置密码
    /**
     * Read once in initDate. It is -1 when the extra is missing; -1 matches no flow, leaves the
     * title unset and makes doRegist send nothing.
     */
    private int entrance;//活动状态
    private EditText etPhoneReg; //输入手机号的EditText
    private EditText etCodeReg;  //输入验证码的EditText
    private EditText etPasswordReg; //输入密码的EditText
    private TextView tvSendcode;  // 获取验证码的按钮
    private RelativeLayout llCode; //获取验证码按钮的布局
    private TextView tvSub; //提交的按钮
    private TextView tvHint; //提示文本信息
    private TextView tvAgreement;  //注册协议
    private TitleBarView titleRegist; //标题栏
    private ImageView mImgBg; //背景
    /**
     * The three validity flags all start false, so submit starts disabled; each watcher rewrites
     * its own flag on every edit.
     */
    private boolean isMobile=false;
    private boolean isCodee=false;
    private boolean isPassword=false;
    private final int MIN_PWD_LENGTH = 6; // 密码的最小字数
    /**
     * Created in initDate and cancelled in onDestroy, so no further ticks update the button text
     * after the screen is destroyed.
     */
    private TimeCount time; //计时器
    /**
     * The code watcher accepts only this exact length, so a code of 3 or 5 characters leaves
     * isCodee false.
     */
    private int codeLength=4;//获取验证码的长度
    private RegistViewModel mViewModel;


    private void assignViews() {
        titleRegist = (TitleBarView) findViewById(R.id.title_registt_ac);
        etPhoneReg = (EditText) findViewById(R.id.et_phone_reg);
        llCode = (RelativeLayout) findViewById(R.id.ll_code);
        etCodeReg = (EditText) findViewById(R.id.et_code_reg);
        tvSendcode = (TextView) findViewById(R.id.tv_sendcode);
        etPasswordReg = (EditText) findViewById(R.id.et_password_reg);
        mImgBg = (ImageView) findViewById(R.id.img_regist_bg);
        tvSub = (TextView) findViewById(R.id.tv_sub);
        tvHint = (TextView) findViewById(R.id.tv_hint_reg);
        tvAgreement = (TextView) findViewById(R.id.tv_xieyi);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        assignViews();
        initDate();
    }

    private void initDate() {
        setNoNetListner(this);
        // A total of 60000 ms with 1000 ms ticks updates the button with the remaining whole
        // seconds once per second for one minute.
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象
        titleRegist.ll_left.setOnClickListener(this);
        tvSendcode.setOnClickListener(this);
        tvSub.setOnClickListener(this);
        etPhoneReg.setOnFocusChangeListener(this);
        etPasswordReg.setOnFocusChangeListener(this);
        etCodeReg.setOnFocusChangeListener(this);

        titleRegist.titleHeaderLeftIv.setText(getString(R.string.fanhui));
        titleRegist.titleHeaderRight1Iv.setVisibility(View.GONE);

        // Only the title and the agreement's visibility depend on entrance here; doRegist uses it
        // again to pick the task.
        entrance = getIntent().getIntExtra("entrance", -1);
        if (entrance == ACTIVITY_REGIST) {
            //注册
            titleRegist.titleHeaderTitleTv.setText(getString(R.string.register_fragment_register));
        } else if (entrance == ACTIVITY_FORGET_PWD) {
            //忘记密码
            titleRegist.titleHeaderTitleTv.setText(getString(R.string.register_fragment_forget_password));
            // The agreement text is hidden for both password flows and stays visible only for
            // sign-up, or when entrance matches no flow.
            tvAgreement.setVisibility(View.INVISIBLE);
        } else if (entrance == ACTIVITY_RESET_PWD) {
            //重置登录密码
            titleRegist.titleHeaderTitleTv.setText(getString(R.string.mine_setting_alert_password));
            tvAgreement.setVisibility(View.INVISIBLE);
        }
        etPhoneReg.addTextChangedListener(phoneTextWatcher);
        etCodeReg.addTextChangedListener(codeTextWatcher);
        etPasswordReg.addTextChangedListener(passwordTextWatcher);

        tvHint.setText("");
        tvSub.setEnabled(false);
        tvSub.setBackgroundResource(R.drawable.shape_log_no_click);
        // The get-code button starts greyed and unclickable; it becomes clickable once the phone
        // watcher sees a valid number.
        setRequestcode(false);
        mImgBg.setImageResource(R.mipmap.loginbg);
    }

    private void setRequestcode(boolean bool) {
        if (bool) {
            tvSendcode.setTextColor(getResources().getColor(R.color.black));
        } else {
            tvSendcode.setTextColor(getResources().getColor(R.color.textcolor_666666));
        }
        // setClickable controls the button's state, and the text colour only mirrors it: black
        // when clickable, grey when not.
        tvSendcode.setClickable(bool);
    }

    private void isSendCode() {
        if (isMobile) {
            setRequestcode(true);
        } else {
            setRequestcode(false);
        }
    }

    private void isSubmint() {
        // All three flags must be true; for example, a valid phone and a 4-character code with a
        // 5-character password keep submit disabled.
        if (isMobile && isCodee && isPassword) {
            tvSub.setEnabled(true);
            tvSub.setBackgroundResource(R.drawable.selector_reg);
        } else {
            tvSub.setEnabled(false);
            tvSub.setBackgroundResource(R.drawable.shape_log_no_click);
        }
    }


    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        mViewModel = (RegistViewModel) baseViewModel;
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        // A code of "0" toasts that the code was sent and clears the hint; otherwise the server
        // message is shown. A null bean changes nothing.
        if (token.method.equals("getAuthCode")) {
            BaseBean baseBean = mViewModel.baseBean;
            if (baseBean != null && "0".equals(baseBean.getCode())) {
                ToastUtils.showShort(getString(R.string.register_fragment_message_dynamic_success));
                tvHint.setText("");
            } else if (baseBean != null) {
                tvHint.setText("* " + baseBean.getMsg());
            }
        } else if (token.method.equals("doRegister")) {
            Member member = mViewModel.member;
            if (member != null && "0".equals(member.code)) {
                // Marks the user as logged in, then sends a second task to create default ideas.
                // No branch here handles that task's name, so only the dialog close at the end
                // runs for its result.
                YuYueGlobalVariable.isLogin = true;
                /*注册默认创建想法*/
                createDefaultIdeas();
                /*创建想法结束*/
                UserCenter.getInstance().setMember(member);
                SysActivityManage instance = SysActivityManage.getInstance();
                instance.removeTwoWView();
            } else if (member != null) {
                //注册错误时
                tvHint.setText("*" + member.msg);
            }
        } else if (token.method.equals("doResetpwd")) {
            // Forgotten-password and password-change results are handled the same way: they finish
            // on "0" and show the message otherwise.
            BaseBean registBean = mViewModel.registBean;
            // Only success closes the screen; a non-zero code leaves it open and shows the server
            // message.
            if (registBean != null && "0".equals(registBean.getCode())) {
                finish();
            } else if (registBean != null) {
                tvHint.setText("* " + registBean.getMsg());
            }
        } else if (token.method.equals("doModifypwd")) {
            BaseBean modifypwdBean = mViewModel.modifypwdBean;
            if (modifypwdBean != null && "0".equals(modifypwdBean.getCode())) {
                finish();
            } else if (modifypwdBean != null) {
                tvHint.setText("* " + modifypwdBean.getMsg());
            }
        }
        // Runs for every task name, whether or not a branch above matched it.
        PromptManager.closeLoddingDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sendcode://点击获取按钮
                // The countdown starts before the number is checked, so it still runs when getCode
                // returns early because the phone field is empty.
                time.start();
                String mobile = getPhoneNum();
                getCode(mobile);
                break;
            case R.id.tv_sub:
                //完成
                CommonUtil.KeyBoardCancel(etPasswordReg);
                // doRegist closes this dialog itself when input is empty or entrance is unknown.
                // Otherwise refreshData or noNetWork closes it.
                PromptManager.showLoddingDialog(this);
                doRegist();
                break;
            case R.id.ll_left:
                finish();
                break;
        }

    }

    private String getPhoneNum() {
        return etPhoneReg.getText().toString().trim();
    }

    private void doRegist() {
        String mobile = etPhoneReg.getText().toString().trim();
        String code = etCodeReg.getText().toString().trim();
        String passWord = etPasswordReg.getText().toString().trim();
        // Values are trimmed before this check, so a field holding only spaces counts as empty and
        // nothing is sent.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code) || TextUtils.isEmpty(passWord)) {
            PromptManager.closeLoddingDialog();
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", mobile);
        params.put("password", passWord);
        // The verification code is sent under the key "invite_code", and all three flows send this
        // same parameter map.
        params.put("invite_code", code);
        params.put("requestType", "2");
        // The same button and parameters serve all three flows; only the task name, and therefore
        // the refreshData branch, differs.
        if (entrance == ACTIVITY_REGIST) {
            //注册
            doTask("doRegister", params);
        } else if (entrance == ACTIVITY_FORGET_PWD) {
            //忘记密码
            doTask("doResetpwd", params);
        } else if (entrance == ACTIVITY_RESET_PWD) {
            doTask("doModifypwd", params);
        } else {
            // An entrance that matches no flow, such as -1 when the extra was absent, sends
            // nothing, so the dialog is closed here.
            PromptManager.closeLoddingDialog();
        }
    }

    /**
     * 帐号注册的时候，默认创建条想法
     */
    private void createDefaultIdeas() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("requestType", "2");
        doTask("createDefaultIdeas", params);
    }


    /**
     * 获取验证码的
     *
     * @param mobile
     */
    public void getCode(String mobile) {
        // An empty number sends no request, but the countdown started in onClick keeps running.
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("requestType", "2");
        params.put("mobile", mobile);
        // The reply is handled in refreshData's getAuthCode branch.
        doTask("getAuthCode", params);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()){
            case R.id.et_phone_reg :
                if(!hasFocus){
                    // Only a failed check writes the hint; a valid number leaves the current hint
                    // unchanged.
                    if (!StringUtil.isMobileNumber(etPhoneReg.getText().toString())) {
                        tvHint.setText(getString(R.string.register_fragment_message_mobile_error));
                    }
                }
                break;
            case R.id.et_password_reg:
                if(!hasFocus){
                    // 6 matches MIN_PWD_LENGTH, so a shorter password keeps submit disabled and
                    // shows this hint.
                    if (etPasswordReg.length() < 6) {
                        tvHint.setText(getString(R.string.register_fragment_message_password_error));
                    }
                }
                break;
        }
    }


    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the normal get-code label before isSendCode decides whether the button is
            // clickable again.
            tvSendcode.setText(getString(R.string.register_fragment_req_get_code));
            // Re-enabled only if the phone field now holds a valid number.
            isSendCode();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Disabled again on every tick, because phone edits during the countdown call
            // isSendCode and could make the button clickable mid-countdown.
            setRequestcode(false);
            // The label shows whole seconds left by integer division; for example, 42500 ms left
            // displays 42.
            tvSendcode.setText(getString(R.string.register_fragment_afresh_get_code, millisUntilFinished / 1000));
        }
    }

    TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit clears the hint, so a stale server or validation message disappears as soon
            // as the user types.
            tvHint.setText("");
            if (StringUtil.isMobileNumber(s.toString())) {
                isMobile=true;
            } else {
                isMobile=false;
            }
            // A phone edit affects both buttons, so both checks run again; the code and password
            // watchers only call isSubmint.
            isSendCode();
            isSubmint();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    TextWatcher codeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tvHint.setText("");
            // The length is compared on untrimmed text, so "12 3" counts as 4 characters and sets
            // isCodee.
            if (codeLength == s.length()) {
                isCodee=true;
            } else {
                isCodee=false;
            }
            isSubmint();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    TextWatcher passwordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tvHint.setText("");
            // Length is untrimmed, so six spaces pass here, while doRegist trims them to empty,
            // closes the dialog and sends nothing.
            if (MIN_PWD_LENGTH <= s.length()) {
                isPassword=true;
            } else {
                isPassword=false;
            }
            isSubmint();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void noNetWork() {
        // Closes the loading dialog opened by the submit tap, since the task was not carried out.
        PromptManager.closeLoddingDialog();
    }

    @Override
    protected void onDestroy() {
        if (time != null) {
            // time is null only if initDate has not run.
            time.cancel();
        }
        super.onDestroy();
    }

}
