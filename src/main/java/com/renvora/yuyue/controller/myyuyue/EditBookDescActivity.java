/*
 * Edits an ideabook description on the same layout as the name screen, hiding the name field and
 * showing the description field. The field is prefilled from the IDEABOOK_DES extra. The right
 * title button "完成" returns the current text under that same IDEABOOK_DES key with RESULT_OK and
 * closes. The left area closes without setting a result, so the caller gets the default cancelled
 * code. All views are bound and wired once, in initView, during onCreate.
 */
package com.renvora.yuyue.controller.myyuyue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.yuyue.R;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.TitleBarView;

public class EditBookDescActivity extends CommonBaseActivity implements View.OnClickListener {

    public TextView titleHeaderTitleTv;
    public TextView titleHeaderLeft2Iv;
    public IconView titleHeaderLeftIv;
    public IconView titleHeaderRight1Iv;
    public LinearLayout titlellLeft;  //设置返回标题栏靠左的线性布局的ID，方便点击事件实现
    public TitleBarView tbvmain;
    public EditText mEditDesc;
    public EditText mEditName;
    public TextView desc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with the name screen, which is why both edit fields are looked up
        // and one is hidden.
        setContentView(R.layout.activity_edit_book_name);
        initView();
    }

    private void initView() {
        mEditName = (EditText) findViewById(R.id.et_titlename);
        mEditDesc = (EditText) findViewById(R.id.et_desc);

        tbvmain = (TitleBarView) findViewById(R.id.tbv_main);
        titleHeaderTitleTv = (TextView) tbvmain.findViewById(R.id.title_header_title_tv);
        titleHeaderLeftIv = (IconView) tbvmain.findViewById(R.id.title_header_left_iv);
        titleHeaderLeft2Iv = (TextView) tbvmain.findViewById(R.id.title_header_left2_iv);
        titlellLeft = (LinearLayout) tbvmain.findViewById(R.id.ll_left);
        titleHeaderRight1Iv = (IconView) tbvmain.findViewById(R.id.title_header_right1_iv);



        titleHeaderTitleTv.setText("描述");
        titleHeaderRight1Iv.setText("完成");
        // Enlarges the "完成" text so the button reads as text rather than an icon glyph.
        titleHeaderRight1Iv.setTextSize(18);//设置字体大小
        titleHeaderLeftIv.setText(R.string.fanhui);

        // Hiding the name field and showing the description field selects the description mode of
        // the shared layout.
        mEditName.setVisibility(View.GONE);
        mEditDesc.setVisibility(View.VISIBLE);
        // The key read here is the same key the result is returned under, so the caller can pass
        // the value back in unchanged on the next edit.
        mEditDesc.setText(getIntent().getStringExtra("IDEABOOK_DES"));

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//自动弹出键盘

        // SHOW_FORCED asks for the keyboard without the user tapping the field first.
        imm.showSoftInput(mEditDesc, InputMethodManager.SHOW_FORCED);

        // The left text label is stretched to fill its parent and centered vertically to align it
        // inside the left title area.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        titleHeaderLeft2Iv.setLayoutParams(params1);
        titleHeaderLeft2Iv.setGravity(Gravity.CENTER_VERTICAL);

        titlellLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//返回
                finish();
            }
        });

        titleHeaderRight1Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//分发结果到编辑本页
                // The text is read at click time, so all edits up to the tap are returned; a
                // cleared field returns an empty string.
                String desc = mEditDesc.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("IDEABOOK_DES", desc);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Handles only the left icon id; the left area and the done button use their own listeners
        // set in initView.
        switch (v.getId()) {
            case R.id.title_header_left_iv:
                finish();
                break;
        }
    }
}
