// Stand-in for LoopView (com.weigan.loopview; not served by any registry): only the members this app calls,
// doing the real work in plain code.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A looping wheel of text items. The item at the centre is the selected one; dragging turns the wheel, and on
 * release it snaps to the nearest item and tells the listener.
 */
public class LoopView extends View {
    private static final float LINE_SPACING = 2.0f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private int itemsVisibleCount = 9;
    private int centerTextColor = 0xff313131;
    private int outerTextColor = 0xffafafaf;
    private float textSize;
    private int initPosition;
    /** How far the wheel has been dragged from initPosition, in pixels (positive: towards later items). */
    private float offset;
    private float lastY;
    private OnItemSelectedListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
    }

    public final void setItems(List<String> items) {
        this.items = items != null ? items : new ArrayList<>();
        initPosition = 0;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public final void setItemsVisibleCount(int count) {
        if (count > 0 && count != itemsVisibleCount) {
            itemsVisibleCount = count;
            requestLayout();
            invalidate();
        }
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
        invalidate();
    }

    public void setOuterTextColor(int color) {
        outerTextColor = color;
        invalidate();
    }

    /** Text size in dp-like units, as in the library. */
    public final void setTextSize(float size) {
        if (size > 0) {
            textSize = getResources().getDisplayMetrics().density * size;
            requestLayout();
            invalidate();
        }
    }

    public final void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public final void setInitPosition(int initPosition) {
        if (initPosition >= 0 && (items.isEmpty() || initPosition < items.size())) {
            this.initPosition = initPosition;
            offset = 0;
            invalidate();
        }
    }

    /** Turns the wheel to the item at {@code position}; the listener is not told. */
    public void setCurrentPosition(int position) {
        if (!items.isEmpty() && position >= 0 && position < items.size()) {
            initPosition = position;
            offset = 0;
            invalidate();
        }
    }

    /** The index of the item at the centre. */
    public final int getSelectedItem() {
        return items.isEmpty() ? 0 : normalize(initPosition + Math.round(offset / itemHeight()));
    }

    private float itemHeight() {
        return textSize * LINE_SPACING;
    }

    private int normalize(int index) {
        int size = items.size();
        return ((index % size) + size) % size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        float widest = 0;
        for (String item : items) {
            widest = Math.max(widest, paint.measureText(item));
        }
        int width = (int) widest + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight() * itemsVisibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float h = itemHeight();
        float turned = offset / h;
        int base = (int) Math.floor(turned);
        float fraction = turned - base;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        int half = itemsVisibleCount / 2;
        // Items are drawn flat, shrinking with distance from the centre, where the library bends
        // them onto a turning cylinder.
        for (int k = -half - 1; k <= half + 1; k++) {
            float distance = k - fraction;
            float scale = 1 - 0.3f * Math.min(1, Math.abs(distance) / Math.max(1, half));
            paint.setTextSize(textSize * scale);
            paint.setColor(Math.abs(distance) < 0.5f ? centerTextColor : outerTextColor);
            float baseline = cy + distance * h - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(items.get(normalize(initPosition + base + k)), cx, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty() || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                lastY = event.getY();
                invalidate();
                return true;
            // Release settles at once on the item nearest the centre and tells the listener a
            // frame later; the library instead lets a fling carry the wheel on and animates the
            // snap before reporting.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int selected = getSelectedItem();
                initPosition = selected;
                offset = 0;
                invalidate();
                if (listener != null) {
                    post(() -> listener.onItemSelected(selected));
                }
                return true;
            default:
                return true;
        }
    }
}
