/*
 * Slides its second child between 0 and the first child's measured height with a ViewDragHelper,
 * settles open or shut on release, and reports state changes and the slide ratio to the listener.
 */
package github.chenupt.dragtoplayout;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stands in for chenupt's DragTopLayout: the first child is a top view, the second a content view
 * that is dragged down to show the top view and up to hide it, while touch mode is on.
 */
public class DragTopLayout extends FrameLayout {
    public enum PanelState { COLLAPSED, EXPANDED, SLIDING }

    public interface PanelListener {
        void onPanelStateChanged(PanelState panelState);

        void onSliding(float ratio);

        void onRefresh();
    }

    private final ViewDragHelper dragHelper;
    private PanelListener panelListener;
    private PanelState panelState = PanelState.EXPANDED;
    private boolean touchMode = true;
    private int contentTop;

    public DragTopLayout(Context context) {
        this(context, null);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == getChildAt(1);
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return topHeight();
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return Math.max(0, Math.min(top, topHeight()));
            }

            @Override
            public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
                contentTop = top;
                if (panelListener != null && topHeight() > 0)
                    panelListener.onSliding((float) top / topHeight());
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                boolean open = yvel > 0 || (yvel == 0 && child.getTop() > topHeight() / 2);
                dragHelper.settleCapturedViewAt(child.getLeft(), open ? topHeight() : 0);
                postInvalidateOnAnimation();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                setPanelState(state != ViewDragHelper.STATE_IDLE ? PanelState.SLIDING
                        : contentTop > 0 ? PanelState.EXPANDED : PanelState.COLLAPSED);
            }
        });
    }

    public DragTopLayout listener(PanelListener listener) {
        panelListener = listener;
        return this;
    }

    public void setTouchMode(boolean touchMode) {
        this.touchMode = touchMode;
    }

    public void openTopView(boolean anim) {
        View content = getChildAt(1);
        if (anim && content != null && dragHelper.smoothSlideViewTo(content, content.getLeft(), topHeight())) {
            postInvalidateOnAnimation();
        } else {
            setPanelState(PanelState.EXPANDED);
            requestLayout();
        }
    }

    private int topHeight() {
        return getChildAt(0) == null ? 0 : getChildAt(0).getMeasuredHeight();
    }

    private void setPanelState(PanelState state) {
        if (state == panelState)
            return;
        panelState = state;
        if (panelListener != null)
            panelListener.onPanelStateChanged(state);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = getChildAt(1);
        if (content == null)
            return;
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE)
            contentTop = panelState == PanelState.COLLAPSED ? 0 : topHeight();
        content.offsetTopAndBottom(contentTop - content.getTop());
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true))
            postInvalidateOnAnimation();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchMode && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchMode)
            return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        return true;
    }
}
