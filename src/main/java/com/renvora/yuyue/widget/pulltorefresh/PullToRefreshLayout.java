/*
 * Places its first inflated child between a header text view above and a footer text view below,
 * and shifts all three by pullDownY + pullUpY. dispatchTouchEvent turns finger movement, divided
 * by RESISTANCE, into those two distances when the content can go no further, and updatePullState
 * swaps texts at the header or footer height. Release starts a refresh or load through
 * OnPullListener. springBack then eases the distances to rest, holding the header or footer open
 * while REFRESHING or LOADING. refreshFinish or loadmoreFinish sets DONE and, after 500 ms, lets
 * it close and return to INIT.
 */
package com.renvora.yuyue.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds one content view: pulled down at its top it refreshes, pulled up at its bottom it loads
 * more. The screen answers through OnPullListener and ends each with refreshFinish/loadmoreFinish.
 */
public class PullToRefreshLayout extends RelativeLayout {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    /** 拉动时手指移动距离与视图移动距离之比 */
    private static final float RESISTANCE = 2f;

    /**
     * One state serves both ends. It moves from INIT to a RELEASE_* state while pulling, to
     * REFRESHING or LOADING on release, to DONE when finished, and back to INIT once closed.
     */
    private int state = INIT;
    private OnPullListener mListener;
    private float lastY;
    /**
     * Downward shift of the content, 0 or more; pullUpY is the upward shift, 0 or less. The move
     * code starts a downward pull only while pullUpY is 0, and changes pullUpY only while
     * pullDownY is 0.
     */
    private float pullDownY;
    private float pullUpY;
    /**
     * True while a finger is down. springBack returns at once while it is set, so the finger keeps
     * control of the shift.
     */
    private boolean isTouching;
    private boolean pullDownEnable = true;
    private boolean pullUpEnable = true;

    private TextView refreshView;
    private TextView loadmoreView;
    private View pullableView;

    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public PullToRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        refreshView = newStateView(context);
        loadmoreView = newStateView(context);
        refreshView.setText("下拉刷新");
        loadmoreView.setText("上拉加载更多");
    }

    private TextView newStateView(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        // Sets 15 dp of padding above and below, for example 45 px at density 3.
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content must be read before the header is inserted at index 0, because that
        // insertion shifts the content to index 1.
        pullableView = getChildCount() > 0 ? getChildAt(0) : null;
        addView(refreshView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(loadmoreView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getPullableView() {
        return pullableView;
    }

    public void setOnPullListener(OnPullListener listener) {
        mListener = listener;
    }

    public void setPullDownEnable(boolean enable) {
        pullDownEnable = enable;
    }

    public void setPullUpEnable(boolean enable) {
        pullUpEnable = enable;
    }

    /**
     * 刷新或加载结束，result为SUCCEED或FAIL
     */
    public void refreshFinish(int result) {
        // A refreshFinish call during a load is passed on to loadmoreFinish.
        if (state == LOADING) {
            loadmoreFinish(result);
            return;
        }
        // Ignored when no refresh is running and the header is closed, so neither the text nor the
        // state changes.
        if (state != REFRESHING && pullDownY == 0) {
            return;
        }
        refreshView.setText(result == SUCCEED ? "刷新成功" : "刷新失败");
        finish();
    }

    /**
     * 加载结束，result为SUCCEED或FAIL
     */
    public void loadmoreFinish(int result) {
        // Ignored when no load is running and the footer is closed.
        if (state != LOADING && pullUpY == 0) {
            return;
        }
        loadmoreView.setText(result == SUCCEED ? "加载成功" : "加载失败");
        finish();
    }

    private void finish() {
        state = DONE;
        // The result text stays visible for 500 ms. With state DONE, springBack's targets are both
        // 0, so it then closes the header or footer.
        postDelayed(springBack, 500);
    }

    private void changeState(int to) {
        state = to;
        switch (to) {
            case INIT:
                refreshView.setText("下拉刷新");
                loadmoreView.setText("上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                refreshView.setText("释放立即刷新");
                break;
            case REFRESHING:
                refreshView.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                loadmoreView.setText("释放立即加载");
                break;
            case LOADING:
                loadmoreView.setText("正在加载...");
                break;
        }
    }

    private boolean contentCanPullDown() {
        // Content that implements Pullable decides for itself. Any other view can be pulled down
        // only when it cannot scroll further up, and no content means no pull.
        if (pullableView instanceof Pullable) {
            return ((Pullable) pullableView).canPullDown();
        }
        return pullableView != null && !pullableView.canScrollVertically(-1);
    }

    private boolean contentCanPullUp() {
        if (pullableView instanceof Pullable) {
            return ((Pullable) pullableView).canPullUp();
        }
        return pullableView != null && !pullableView.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                isTouching = true;
                // A new touch removes a pending springBack, so the shift stays where the finger
                // picks it up.
                removeCallbacks(springBack);
                break;
            case MotionEvent.ACTION_MOVE:
                // The view moves half the finger distance: a 60 px finger move shifts it 30 px.
                // lastY is updated on every move, so dy is only the step since the last event.
                float dy = (ev.getY() - lastY) / RESISTANCE;
                lastY = ev.getY();
                boolean pulling = false;
                // A downward pull that has begun keeps following the finger until it is back at 0.
                // A new one starts only when the finger moves down, no upward pull is open,
                // pull-down is enabled, no load or finish is under way, and the content is at its
                // top.
                if (pullDownY > 0 || (pullUpY == 0 && dy > 0 && pullDownEnable && state != LOADING
                        && state != DONE && contentCanPullDown())) {
                    // Clamped to the range 0..view height, so pushing back up past 0 ends the pull
                    // rather than turning it into a pull up.
                    pullDownY = Math.max(0, Math.min(pullDownY + dy, getMeasuredHeight()));
                    pulling = true;
                } else if (pullUpY < 0 || (dy < 0 && pullUpEnable && state != REFRESHING
                        && state != DONE && contentCanPullUp())) {
                    // Mirrors the downward case: the value is kept between minus the view height
                    // and 0.
                    pullUpY = Math.min(0, Math.max(pullUpY + dy, -getMeasuredHeight()));
                    pulling = true;
                }
                if (pulling) {
                    updatePullState();
                    requestLayout();
                    // Changing the action here also changes what super.dispatchTouchEvent at the
                    // end of this method passes on.
                    if (pullDownY > 0 || pullUpY < 0) {
                        // 拉动时内容视图不再滚动或响应点击
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                // Work starts only from a RELEASE_* state. Letting go before reaching the header
                // or footer height just springs back.
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                }
                // Posted so that it runs after this event is handled, with the state just set
                // deciding its targets.
                post(springBack);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void updatePullState() {
        // Crossing the header's measured height flips between INIT and RELEASE_TO_REFRESH in
        // either direction. With a 90 px header, pulling to 95 shows the release text, and going
        // back to 85 restores the pull text. The > 0 check keeps an unmeasured 0-height header
        // from switching at rest.
        if (state == INIT && pullDownY >= refreshView.getMeasuredHeight() && pullDownY > 0) {
            changeState(RELEASE_TO_REFRESH);
        } else if (state == RELEASE_TO_REFRESH && pullDownY < refreshView.getMeasuredHeight()) {
            changeState(INIT);
        } else if (state == INIT && -pullUpY >= loadmoreView.getMeasuredHeight() && pullUpY < 0) {
            changeState(RELEASE_TO_LOAD);
        } else if (state == RELEASE_TO_LOAD && -pullUpY < loadmoreView.getMeasuredHeight()) {
            changeState(INIT);
        }
    }

    /** 松手后回弹：刷新或加载中停在头/尾的高度，否则回到0 */
    private final Runnable springBack = new Runnable() {
        @Override
        public void run() {
            if (isTouching) {
                return;
            }
            // The targets are the header height while refreshing, minus the footer height while
            // loading, and 0 otherwise, DONE included.
            float downTarget = state == REFRESHING ? refreshView.getMeasuredHeight() : 0;
            float upTarget = state == LOADING ? -loadmoreView.getMeasuredHeight() : 0;
            pullDownY = approach(pullDownY, downTarget);
            pullUpY = approach(pullUpY, upTarget);
            requestLayout();
            // Repeats every 10 ms until both values reach their targets. The return to INIT waits
            // until a DONE layout has fully closed.
            if (pullDownY != downTarget || pullUpY != upTarget) {
                postDelayed(this, 10);
            } else if (state == DONE) {
                changeState(INIT);
            }
        }
    };

    private static float approach(float from, float to) {
        float diff = to - from;
        // Each step covers a third of the remaining distance and snaps to the target once 4 px or
        // less remain. Example from 90 to 0: 90, 60, 40, 26.7, 17.8, 11.9, 7.9, 5.3, 3.5, then 0.
        if (Math.abs(diff) <= 4) {
            return to;
        }
        return from + diff / 3;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        // The header sits just above the shifted content and the footer just below it, so at
        // offset 0 both lie outside the view. A 90 px pull down brings a 90 px header fully into
        // view.
        int offset = (int) (pullDownY + pullUpY);
        refreshView.layout(0, offset - refreshView.getMeasuredHeight(), width, offset);
        int contentHeight = 0;
        if (pullableView != null) {
            contentHeight = pullableView.getMeasuredHeight();
            pullableView.layout(0, offset, width, offset + contentHeight);
        }
        loadmoreView.layout(0, offset + contentHeight, width,
                offset + contentHeight + loadmoreView.getMeasuredHeight());
        // Any other child, such as one added after inflation, gets the same shift at its own
        // measured size.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshView && child != loadmoreView && child != pullableView) {
                child.layout(0, offset, child.getMeasuredWidth(), offset + child.getMeasuredHeight());
            }
        }
    }
}
