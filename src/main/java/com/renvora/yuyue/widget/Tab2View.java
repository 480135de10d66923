/*
 * A two-tab header whose underline under the left or right label marks the active tab. Tapping a
 * label moves the underline and notifies the listener only when the tab actually changes. The
 * state flag (false for left, true for right) guards notification, while showLeft and showRight
 * move only the underline, so the two can be driven separately.
 */
package com.renvora.yuyue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvora.yuyue.R;

public class Tab2View extends RelativeLayout implements View.OnClickListener {
    public TextView tvLeft, tvRight;
    private TextView lineLeft, lineRight;
    private boolean state = false;
    private Tab2ViewClickListener tab2ViewClickListener;

    public Tab2View(Context context) {
        this(context, null);
    }


    public Tab2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_tab2, this, true);
        initData();

    }

    private void initData() {
        assignViews();
        // Left is the starting tab, matching state false.
        showLeft();
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    private void assignViews() {
        tvLeft = (TextView) findViewById(R.id.tv_left);
        lineLeft = (TextView) findViewById(R.id.line_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        lineRight = (TextView) findViewById(R.id.line_right);

    }

    public void showLeft() {
        lineLeft.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps the hidden line's space in the layout.
        lineRight.setVisibility(INVISIBLE);
    }

    public void showRight() {
        lineLeft.setVisibility(INVISIBLE);
        lineRight.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:

                showRight();
                clickRightTab();

                break;
            case R.id.tv_left:

                showLeft();
                clickLeftTab();
                break;
        }
    }

    public void setTab2ViewClickListener(Tab2ViewClickListener tab2ViewClickListener) {
        this.tab2ViewClickListener = tab2ViewClickListener;
    }

    public void clickRightTab() {

        // Repeat taps on the active tab fall through here, so the listener fires once per switch:
        // taps left, right, right give one clikcRight call.
        if (!state) {
            state = true;
            if (tab2ViewClickListener != null) {

                tab2ViewClickListener.clikcRight();
            }
        }
    }

    public void clickLeftTab() {
        // Mirror of clickRightTab: only a switch from right to left notifies.
        if (state) {
            state = false;
            if (tab2ViewClickListener != null) {

                tab2ViewClickListener.clikcLeft();
            }

        }
    }


    public interface Tab2ViewClickListener {
        void clikcRight();

        void clikcLeft();

    }

}
