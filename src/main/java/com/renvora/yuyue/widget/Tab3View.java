/*
 * A three-tab header: tapping a label paints its underline black and the other two grey, then
 * calls an empty per-tab hook that a subclass can override. The right tab also carries an icon
 * flipped about its horizontal axis; isRise tracks the flip and each flip shows a short toast with
 * the new value. Construction already flips the icon once to the raised state.
 */
package com.renvora.yuyue.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.utils.UIUtils;

public class Tab3View extends RelativeLayout implements View.OnClickListener {
    public TextView tvLeft, tvCenter;
    public LinearLayout tvRight;
    private TextView lineLeft, lineCenter, lineRight, tvRightLl;
    private IconView ivRightLl;
    /**
     * Lets the first right-tab tap skip the flip, because initData has already flipped the icon
     * before any tap.
     */
    private boolean isFrist = true;
    private boolean isRise;
    private Context ctx;

    public Tab3View(Context context) {
        this(context, null);
    }


    public Tab3View(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
        LayoutInflater.from(context).inflate(R.layout.view_tab3, this, true);
        initData();

    }

    private void initData() {
        assignViews();
        showLeft();
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvCenter.setOnClickListener(this);
        // Runs after assignViews because it animates ivRightLl; from the initial false it sets
        // isRise true and turns the icon to 180 degrees.
        rotateyIcon();
    }


    private void showLeft() {
        lineLeft.setBackgroundColor(UIUtils.getColor(R.color.black));
        lineCenter.setBackgroundColor(UIUtils.getColor(R.color.color_cccccc));
        lineRight.setBackgroundColor(UIUtils.getColor(R.color.color_cccccc));

    }

    private void showRight() {
        lineLeft.setBackgroundColor(UIUtils.getColor(R.color.color_cccccc));
        lineCenter.setBackgroundColor(UIUtils.getColor(R.color.color_cccccc));
        lineRight.setBackgroundColor(UIUtils.getColor(R.color.black));
        // Trace: the first right tap leaves isRise true; the second sets it false and rotates 0 to
        // 360, which looks like 0; the third sets it true at 180. Taps on other tabs never flip
        // it.
        if (isFrist) {
            isFrist = false;
        } else {
            rotateyIcon();
        }


    }


    private void showCenter() {
        lineLeft.setBackgroundColor(UIUtils.getColor(R.color.color_cccccc));
        lineCenter.setBackgroundColor(UIUtils.getColor(R.color.black));
        lineRight.setBackgroundColor(UIUtils.getColor(R.color.color_cccccc));
    }

    private void assignViews() {
        tvLeft = (TextView) findViewById(R.id.tv_left);
        lineLeft = (TextView) findViewById(R.id.line_left);
        tvCenter = (TextView) findViewById(R.id.tv_center);
        lineCenter = (TextView) findViewById(R.id.line_center);
        tvRight = (LinearLayout) findViewById(R.id.tv_right);
        tvRightLl = (TextView) findViewById(R.id.tv_right_ll);
        ivRightLl = (IconView) findViewById(R.id.iv_right_ll);

        lineRight = (TextView) findViewById(R.id.line_right);

    }

    private void rotateyIcon() {
        if (isRise) {
            isRise = false;
            // Duration 0 makes the rotation jump straight to its end value instead of animating.
            ObjectAnimator.ofFloat(ivRightLl, "rotationX", 0.0F, 360.0F).setDuration(0).start();
            ToastUtils.showShort(ctx, isRise + "");
        } else {
            isRise = true;
            ObjectAnimator.ofFloat(ivRightLl, "rotationX", 0.0F, 180.0F).setDuration(0).start();
            ToastUtils.showShort(ctx, isRise + "");

        }
    }

    public boolean getRiseState() {
        return isRise;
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
            case R.id.tv_center:

                showCenter();
                clickCenterTab();
                break;
        }
    }

    /**
     * These hooks are public and empty so a subclass can react to a tab tap; they run after the
     * underline has already moved.
     */
    public void clickCenterTab() {
    }

    public void clickRightTab() {
    }

    public void clickLeftTab() {
    }
}
