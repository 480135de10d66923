/*
 * Stacks two full-height children, the first at offset and the second right below it, and moves
 * both by changing offset. onInterceptTouchEvent takes over a vertical drag only when the current
 * page cannot scroll further in that direction. onTouchEvent then makes offset follow the finger
 * between 0 and minus the height. On release, slideTo animates to one page, then sets page and
 * calls the listener on a first-to-second switch. page, offset and dragging are shared by the
 * touch, layout and animation code.
 */
package com.renvora.yuyue.widget.goods;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages one above the other (goods detail and its picture/text detail): pulling up at the end
 * of the first page shows the second, pulling down at the top of the second goes back.
 */
public class DragLayout extends ViewGroup {
    private View frameView1;
    private View frameView2;
    private ShowNextPageNotifier nextPageListener;
    private int page;
    private int offset;
    private float downY;
    private int downOffset;
    private boolean dragging;
    private final int touchSlop;

    public interface ShowNextPageNotifier {
        void onDragNext();
    }

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setNextPageListener(ShowNextPageNotifier listener) {
        nextPageListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first two inflated children are the pages; any further children are measured but
        // never laid out.
        frameView1 = getChildAt(0);
        frameView2 = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are taken as they are, so the layout fills whatever size its parent
        // offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // On page 1 with no drag or slide running, a relayout snaps offset to a full page up, so
        // the second page stays shown when the height changes.
        if (page == 1 && !dragging) {
            offset = -h;
        }
        if (frameView1 != null) {
            // offset 0 shows the first page; offset -h shows the second.
            frameView1.layout(0, offset, w, offset + h);
        }
        if (frameView2 != null) {
            frameView2.layout(0, offset + h, w, offset + 2 * h);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downOffset = offset;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Page 0 takes over only an upward finger move (dy negative) past the touch slop,
                // and only when a second page exists and nothing in the first page can still
                // scroll down. Page 1 takes over only a downward move when its content cannot
                // scroll up.
                if (page == 0 && dy < -touchSlop && frameView2 != null && !canScroll(frameView1, 1)) {
                    dragging = true;
                } else if (page == 1 && dy > touchSlop && !canScroll(frameView2, -1)) {
                    dragging = true;
                }
                break;
        }
        // Once this returns true, later events go to onTouchEvent and the children get a cancel.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int h = getMeasuredHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // offset follows the finger from its value at the down event, clamped to the
                    // range -h..0. Example: with h 1000 on page 0, a finger moved up 300 px gives
                    // offset -300.
                    offset = (int) Math.max(-h, Math.min(0, downOffset + ev.getY() - downY));
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // 拖过四分之一屏即翻页
                    int target = page == 0 ? (offset < -h / 4 ? -h : 0) : (offset > -h + h / 4 ? 0 : -h);
                    slideTo(target);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void slideTo(final int target) {
        ValueAnimator animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame moves the pages through requestLayout. The page change and the
                // listener call happen only on the final frame, when the value equals target.
                offset = (Integer) animation.getAnimatedValue();
                requestLayout();
                if (offset == target) {
                    dragging = false;
                    int newPage = target == 0 ? 0 : 1;
                    // The listener hears only a move from the first page to the second, never a
                    // return.
                    if (newPage == 1 && page == 0 && nextPageListener != null) {
                        nextPageListener.onDragNext();
                    }
                    page = newPage;
                }
            }
        });
        animator.start();
    }

    private static boolean canScroll(View view, int direction) {
        // Returns true if the view or any visible descendant can still scroll that way; direction
        // 1 checks downward and -1 checks upward.
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
