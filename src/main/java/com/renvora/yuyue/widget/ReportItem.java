/*
 * A compound row that shows a text and an optional icon; the icon starts hidden because showIcon
 * is still false when initView runs, and each showIcon call toggles it.
 */
package com.renvora.yuyue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvora.yuyue.R;

public class ReportItem extends RelativeLayout {

    private IconView mIcon;
    private TextView mText;
    private boolean showIcon;

    public ReportItem(Context context) {
        super(context);
        initView(context);
    }


    public ReportItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReportItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout to this view and returns this, so the
        // lookups search its own children.
        View combo = View.inflate(context, R.layout.item_repoty, this);
        mIcon = (IconView) combo.findViewById(R.id.item_report_icon);
        mText = (TextView) combo.findViewById(R.id.item_report_text);
        mIcon.setVisibility(showIcon ? VISIBLE : GONE);
    }

    public void setReportText(String text) {
        mText.setText(text);
    }

    /**
     * Each call flips both the icon and the flag: the first call shows the icon, the second hides
     * it again.
     */
    public void showIcon() {
        if (showIcon) {
            mIcon.setVisibility(GONE);
        } else {
            mIcon.setVisibility(VISIBLE);
        }
        showIcon = !showIcon;
    }
}
