/*
 * Collects a join-application message for a community module, shows a weighted character count,
 * submits it and closes with a result code. onCreate wires the input watcher, title bar and submit
 * button. The text watcher re-sets the text and calls setLeftCount on each edit, and setLeftCount
 * weighs the text through getInputCount and calculateLength. Submitting calls
 * postRuSheShenQingRequestion, which starts the "postRuSheShenQing" task. refreshData reads the
 * response from the view model bound in alreadyBindBaseViewModel, so the binding must happen
 * before the response arrives.
 */
package com.renvora.yuyue.controller.community;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.RuSheShenQingViewModel;
import com.renvora.yuyue.widget.TitleBarView;

import java.util.HashMap;

public class RuSheShenQingActivity extends CommonBaseActivity {

    private TitleBarView mTitleBarView;
    private RuSheShenQingViewModel mRuSheShenQingViewModel;
    /**
     * Module id from the launching intent's "module_id" extra; null when the extra is absent, and
     * sent as-is in that case.
     */
    private String mModule_id;
    private EditText mEditText = null;//输入框
    private TextView mTextView = null;//字符提示框
    /**
     * Original colour of the count label, captured in onCreate so setLeftCount can restore it
     * after showing red.
     */
    private ColorStateList mCountColor;
    /**
     * Trimmed message taken at the moment of submitting.
     */
    private String mApply_msg;
    //对于英文字符长度值不计算英文长度，每输入2个英文字符，会扣除1个字符空间
    private static final int MIN_COUNT = 0;
    private TextWatcher mTextWatcher = new TextWatcher() {//输入监听器
        private int editStart;
        private int editEnd;
        public void afterTextChanged(Editable s) {
            editStart = mEditText.getSelectionStart();
            editEnd = mEditText.getSelectionEnd();
            mEditText.removeTextChangedListener(mTextWatcher);//避免在更改字符串时触发监听事件

            while (calculateLength(s.toString()) < 0) {
                //无效废弃
                s.delete(editStart + 1, editEnd);
                editStart++;
                editEnd++;
            }

            // setText replaces the whole content, so the saved selection start is put back right
            // after it.
            mEditText.setText(s);
            mEditText.setSelection(editStart);
            mEditText.addTextChangedListener(mTextWatcher);

            // Refreshes the count label after every edit, with the watcher already re-attached.
            setLeftCount();
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ru_she_shen_qing);

        mTitleBarView = (TitleBarView) findViewById(R.id.title_ru_hui_shen_qing);

        mEditText = (EditText) findViewById(R.id.content);
        // The watcher is attached before the cursor and count are set up, so later programmatic
        // edits are also counted.
        mEditText.addTextChangedListener(mTextWatcher);

        // Places the cursor after any text the layout supplies.
        mEditText.setSelection(mEditText.length());
        mTextView = (TextView) findViewById(R.id.count);
        mCountColor = mTextView.getTextColors();
        mModule_id = getIntent().getStringExtra("module_id");

        // Shows the initial count, which is 0 for an empty field, before the user types.
        setLeftCount();
        setTitleBar();
        tijiaoClick();

    }


    private void tijiaoClick() {
        mTitleBarView.titleHeaderRight1Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means whitespace-only input is treated as empty and rejected below.
                mApply_msg = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(mApply_msg)){
                    Toast.makeText(RuSheShenQingActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
                }else{
                    postRuSheShenQingRequestion(mModule_id,mApply_msg);
                    // The result stays cancelled until the server answers with success.
                    // The screen closes in refreshData.
                    setResult(RESULT_CANCELED);
                }
            }
        });
    }

    /**
     * 提交入社申请
     */
    public void postRuSheShenQingRequestion(String module_id,String apply_msg) {
        // The same "postRuSheShenQing" name passed to doTask is matched in refreshData to handle
        // the response.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("categoryid", module_id);
        params.put("apply_msg",apply_msg);
        params.put("requestType","2");//请求类型
        // The loading dialog opened here is closed in refreshData once the response comes back.
        PromptManager.showLoddingDialog(this);
        doTask("postRuSheShenQing",params);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // Cast to the concrete view model so refreshData can read its mBaseBean field.
        mRuSheShenQingViewModel = (RuSheShenQingViewModel) baseViewModel;
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        // Responses for other task names are ignored here.
        if (token.method.equals("postRuSheShenQing")){
            BaseBean mBaseBean = mRuSheShenQingViewModel.mBaseBean;
            if (mBaseBean != null){
                String mCode = mBaseBean.getCode();
                // Codes "0" and "30004" both count as success and return RESULT_OK, with different
                // messages; "10000" only shows a failure toast, and any other code or a null bean
                // keeps the RESULT_CANCELED set when submitting.
                if ("0".equals(mCode)) {
                    Toast.makeText(getApplicationContext(), "申请入社成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                }else if ("30004".equals(mCode)) {
                    Toast.makeText(getApplicationContext(), "申请发送成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                }else if ("10000".equals(mCode)){
                    Toast.makeText(getApplicationContext(), "提交失败", Toast.LENGTH_SHORT).show();
                }
            }
            PromptManager.closeLoddingDialog();
            // Whatever the code, the dialog is closed and the screen finishes for this task.
            finish();
        }
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        // Every failed request shows the server message; unlike refreshData, this does not finish
        // the screen.
        ToastUtils.showShort(UIUtils.getContext(), errorMsg);
        if (token.method.equals("getSheYanXiSheXiaoZu")) {
            Log.i("TAG_ERROE", errorMsg);
        }
    }


    /**
     * 设置标题栏内容
     */
    private void setTitleBar() {
        mTitleBarView.titleHeaderLeftIv.setText(getString(R.string.fanhui));
        mTitleBarView.titleHeaderLeftIv.setTextSize(20);
        mTitleBarView.titleHeaderLeft2Iv.setTextSize(20);
        mTitleBarView.titleHeaderTitleTv.setText("入社申请");
        // The right-hand header view is the submit button that tijiaoClick listens on.
        mTitleBarView.titleHeaderRight1Iv.setText("提交");
        mTitleBarView.titleHeaderRight1Iv.setTextSize(16);
        mTitleBarView.titleHeaderRight2Iv.setVisibility(View.INVISIBLE);
        mTitleBarView.titleHeaderLeft2Iv.setVisibility(View.INVISIBLE);
    }


    /**
     * 计算输入内容的长度
     */
    private long calculateLength(CharSequence c) {
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = c.charAt(i);
            // Characters with codes 1 to 126 weigh half a unit; every other character, including
            // code 0, 127 and any non-ASCII character, weighs one. For example, "ab中" gives 0.5 +
            // 0.5 + 1 = 2.
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        // Rounds halves up: "abc" weighs 1.5 and counts as 2, so an odd number of ASCII characters
        // rounds up.
        return Math.round(len);
    }

    /**
     * 刷新已输入字数
     */
    private void setLeftCount() {
        // For example, 400 ASCII letters count as 200 and stay in the normal colour, while 201
        // Chinese characters count as 201 and turn red.
        long count = getInputCount();
        // The limit is 200 weighted units. Above it the label shows the count in red; the field
        // stays editable, and back under the limit the count takes its own colour again.
        if (count <= 200) {
            mTextView.setText(String.valueOf(count));
            mTextView.setTextColor(mCountColor);
        } else {
            mTextView.setText(String.valueOf(count));
            mTextView.setTextColor(getResources().getColor(R.color.color_red));
        }

    }

    /**
     * 获取用户输入内容的字数
     */
    private long getInputCount() {
        // Reads the live field content, so the result always matches what is currently typed.
        return calculateLength(mEditText.getText().toString());
    }


}
