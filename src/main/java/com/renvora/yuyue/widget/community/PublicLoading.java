/*
 * Compound view that inflates the progress_hud layout into itself and keeps its message TextView,
 * so setLoadMsg can change the text it shows.
 */
package com.renvora.yuyue.widget.community;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.yuyue.R;

/**
 * 需要提示消息语句时使用自定义LoadingView
 */
public class PublicLoading extends LinearLayout{
    private TextView msg;
    private Context mContext;

    public PublicLoading(Context context) {
        super(context);
        initView(context);
    }

    public PublicLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PublicLoading(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context){
            // Every constructor calls this, so msg is set before setLoadMsg can run.
            View view = inflate(context, R.layout.progress_hud, this);
            msg = (TextView) view.findViewById(R.id.message);
    }

    public void setLoadMsg(String s){
        msg.setText(s);
    }
}
