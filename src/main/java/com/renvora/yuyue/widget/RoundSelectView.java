/*
 * A tappable round icon used as a two-state selector. A tap flips the selected flag, redraws the
 * icon text from one of two string resources, then calls the cancel listener when deselected or
 * the confirm listener when selected. setSelect changes the flag and icon silently, without
 * calling either listener, so a host can restore a saved state without firing its own callbacks.
 */
package com.renvora.yuyue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.renvora.yuyue.R;

public class RoundSelectView extends LinearLayout implements View.OnClickListener {
    private IconView icRound;
    private boolean isSelect;
    private Context ctx;
    private RoundSelectConfirmListener roundSelectConfirmListener;
    private RoundSelectCancleistener roundSelectCancleistener;

    public RoundSelectView(Context context) {
        this(context, null);
    }

    public RoundSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_round_select, this, true);
        ctx = context;
        initData();
    }

    private void initData() {
        // Views must be found before showIcon, which writes to icRound; the flag starts false, so
        // the unselected text shows first.
        assignViews();
        showIcon();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_round:

                // The flag is flipped before the icon redraw and the callback, so a listener that
                // reads getSelect already sees the new state.
                if (isSelect) {
                    isSelect = false;
                    showIcon();
                    cancle();
                } else {
                    isSelect = true;
                    showIcon();
                    confirm();

                }
                break;
        }
    }

    public void confirm() {
        // Listeners are optional; with none set, a tap only changes the icon.
        if (roundSelectConfirmListener != null) {
            roundSelectConfirmListener.confirm();
        }
    }

    public void cancle() {
        if (roundSelectCancleistener != null) {
            roundSelectCancleistener.cancle();
        }
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
        showIcon();
    }

    public boolean getSelect() {
        return isSelect;
    }



    private void assignViews() {
        icRound = (IconView) findViewById(R.id.ic_round);
        icRound.setOnClickListener(this);

    }

    /**
     * The state is shown only through the icon's text; nothing else on the view changes.
     */
    private void showIcon() {
        if (isSelect) {
            icRound.setText(R.string.xuanzhongzhuangtai);
        } else {
            icRound.setText(R.string.weixuanzhaopian);

        }
    }

    public void setRoundSelectConfirmListener(RoundSelectConfirmListener roundSelectConfirmListener) {
        this.roundSelectConfirmListener = roundSelectConfirmListener;
    }

    public void setRoundSelectCancleistener(RoundSelectCancleistener roundSelectCancleistener) {
        this.roundSelectCancleistener = roundSelectCancleistener;
    }

    public interface RoundSelectConfirmListener {

        void confirm();

    }

    public interface RoundSelectCancleistener {
        void cancle();

    }


}
