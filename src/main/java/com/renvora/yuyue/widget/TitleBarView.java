package com.renvora.yuyue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.yuyue.R;

/**
 * The title bar of the screens: a left area, a centred title, two right buttons and an under
 * line. The views are public so each screen sets their texts, visibility and clicks itself.
 */
public class TitleBarView extends LinearLayout {

    public LinearLayout ll_left;
    public IconView titleHeaderLeftIv;
    public TextView titleHeaderLeftTv;
    public TextView titleHeaderLeft2Iv;
    public TextView titleHeaderTitleTv;
    public IconView titleHeaderRight1Iv;
    public ImageView titleHeaderRight1RedIv;
    public LinearLayout titleHeaderRight2Layout;
    public IconView titleHeaderRight2Iv;
    public TextView titleHeaderRight2Tv;
    public View titleHeaderUnderLine;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        titleHeaderLeftIv = (IconView) findViewById(R.id.title_header_left_iv);
        titleHeaderLeftTv = (TextView) findViewById(R.id.title_header_left_tv);
        titleHeaderLeft2Iv = (TextView) findViewById(R.id.title_header_left2_iv);
        titleHeaderTitleTv = (TextView) findViewById(R.id.title_header_title_tv);
        titleHeaderRight1Iv = (IconView) findViewById(R.id.title_header_right1_iv);
        titleHeaderRight1RedIv = (ImageView) findViewById(R.id.title_header_right1_red_round_iv);
        titleHeaderRight2Layout = (LinearLayout) findViewById(R.id.titile_header_right_layout);
        titleHeaderRight2Iv = (IconView) findViewById(R.id.title_header_right2_iv);
        titleHeaderRight2Tv = (TextView) findViewById(R.id.title_header_right2_tv);
        titleHeaderUnderLine = findViewById(R.id.title_header_under_line);
        // 返回 reaches the hosting screen's onClick (case R.id.ll_left) where the screen listens
        if (context instanceof OnClickListener) ll_left.setOnClickListener((OnClickListener) context);
    }
}
