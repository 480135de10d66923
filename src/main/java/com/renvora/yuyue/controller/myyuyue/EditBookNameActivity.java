/*
 * Edits an ideabook name on the layout shared with the description screen, hiding the description
 * field. The name field is prefilled from the IDEABOOK_NAME extra. The activity is both click
 * listener and text watcher: clicks on the left area or the "完成" button reach onClick and are told
 * apart by view id. Each edit of the name reaches onTextChanged, which swaps the field's
 * background when the length reaches 20. "完成" returns the text under IDEABOOK_NAME with RESULT_OK,
 * whatever its length. The left area closes with no result set.
 */
package com.renvora.yuyue.controller.myyuyue;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.yuyue.R;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.TitleBarView;

public class EditBookNameActivity extends CommonBaseActivity implements TextWatcher,View.OnClickListener{

    public TextView titleHeaderTitleTv;
    public TextView titleHeaderLeft2Iv;
    public IconView titleHeaderLeftIv;
    public IconView titleHeaderRight1Iv;
    public EditText mEditName;
    public LinearLayout titlellLeft;  //设置返回标题栏靠左的线性布局的ID，方便点击事件实现
    public TitleBarView tbvmain;
    public TextView name;
    public EditText mEditDesc;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_book_name);
        initData();

    }

    private void initData() {
        mEditName = (EditText) findViewById(R.id.et_titlename);
        mEditDesc = (EditText) findViewById(R.id.et_desc);

        tbvmain = (TitleBarView) findViewById(R.id.tbv_main);
        titleHeaderTitleTv = (TextView) tbvmain.findViewById(R.id.title_header_title_tv);
        titleHeaderLeftIv = (IconView) tbvmain.findViewById(R.id.title_header_left_iv);
        titleHeaderLeft2Iv = (TextView) tbvmain.findViewById(R.id.title_header_left2_iv);
        titlellLeft = (LinearLayout) tbvmain.findViewById(R.id.ll_left);
        titleHeaderRight1Iv = (IconView) tbvmain.findViewById(R.id.title_header_right1_iv);



        titleHeaderTitleTv.setText("名称");
        titleHeaderRight1Iv.setText("完成");
        titleHeaderRight1Iv.setTextSize(18);//设置字体大小
        // The back label uses the fanhui string, with the "编辑BOOK" text beside it naming the
        // screen the user returns to.
        titleHeaderLeftIv.setText(R.string.fanhui);
        titleHeaderLeft2Iv.setVisibility(View.VISIBLE);
        titleHeaderLeft2Iv.setText("编辑BOOK");
        // Hiding the description field selects the name mode of the shared layout.
        mEditDesc.setVisibility(View.GONE);
        // The same key is read here and written in the result, so the caller can pass the returned
        // name straight back in.
        mEditName.setText(getIntent().getStringExtra("IDEABOOK_NAME"));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Stretching the left text label to its parent and centering it vertically aligns it
        // within the left title area.
        titleHeaderLeft2Iv.setLayoutParams(params);
        titleHeaderLeft2Iv.setGravity(Gravity.CENTER_VERTICAL);

        // Both clicks go to this activity's onClick, so the view ids in its switch must match
        // these two views.
        titlellLeft.setOnClickListener(this);
        titleHeaderRight1Iv.setOnClickListener(this);
        // Registered after setText, so the prefilled name does not pass through onTextChanged on
        // the way in.
        mEditName.addTextChangedListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_left://返回
                finish();
                break;
            // The length check in onTextChanged only changes the background, so a name of 20 or
            // more characters is still returned here.
            case R.id.title_header_right1_iv://完成
                String name = mEditName.getText().toString(); //获取编辑框的名字
                Intent intent = new Intent();
                intent.putExtra("IDEABOOK_NAME",name);
                setResult(RESULT_OK,intent);
                finish();
                break;

        }
    }

    //文本变换开始前调用
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }//文本变换时
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The error background appears at 20 characters or more; for example 19 characters shows
        // et_input_normal and typing one more switches to et_input_error, while deleting back to
        // 19 restores the normal background.
        if (s.length() >= 20) {

            mEditName.setBackgroundResource(R.drawable.et_input_error);

        } else {

            mEditName.setBackgroundResource(R.drawable.et_input_normal);
        }
    }
//文本变换后
    @Override
    public void afterTextChanged(Editable s) {

    }
}
