// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout; not served by any registry): only the
// members this app calls, doing the real work in plain code.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two children: the first (secondary) view lies behind, at the left edge; the second (main) view covers it
 * and slides right by the secondary view's width when the layout opens. Dragging is not handled: the layout
 * moves only through open and close (this app always locks dragging).
 */
public class SwipeRevealLayout extends ViewGroup {
    private static final long ANIMATION_MS = 300;

    private boolean open;
    private boolean dragLocked;
    private StateListener stateListener;

    interface StateListener {
        void onStateChanged(SwipeRevealLayout layout, boolean open);
    }

    public SwipeRevealLayout(Context context) {
        super(context);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void open(boolean animation) {
        moveTo(true, animation);
    }

    public void close(boolean animation) {
        moveTo(false, animation);
    }

    public boolean isOpened() {
        return open;
    }

    public void setLockDrag(boolean lock) {
        dragLocked = lock;
    }

    public boolean isDragLocked() {
        return dragLocked;
    }

    void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    private void moveTo(boolean open, boolean animation) {
        View main = getMainView();
        int from = main != null ? main.getLeft() : 0;
        boolean changed = this.open != open;
        this.open = open;
        if (main != null && getWidth() > 0) {
            int to = mainLeft();
            main.offsetLeftAndRight(to - main.getLeft());
            if (animation && from != to) {
                main.setTranslationX(from - to);
                main.animate().translationX(0).setDuration(ANIMATION_MS).start();
            } else {
                main.animate().cancel();
                main.setTranslationX(0);
            }
        }
        requestLayout();
        if (changed && stateListener != null) {
            stateListener.onStateChanged(this, open);
        }
    }

    private View getMainView() {
        return getChildCount() >= 2 ? getChildAt(1) : getChildAt(0);
    }

    private int mainLeft() {
        return getPaddingLeft() + (open && getChildCount() >= 2 ? getChildAt(0).getMeasuredWidth() : 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = child == getMainView() ? mainLeft() : getPaddingLeft();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
