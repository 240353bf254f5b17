package com.soldaro.adaprox.controller2.CircularProgressView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Round progress indicator. While indeterminate and started it draws an open ring (a busy
 * spinner); when determinate it draws an arc for the progress out of 100. It draws in the theme's
 * accent colour. It runs no repeating animator, so nothing keeps the main looper busy.
 */
public class CircularProgressView extends View {
    private static final float MAX_PROGRESS = 100f;
    private static final float SPINNER_SWEEP = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean indeterminate = true;
    private boolean spinning = false;
    private float progress = 0f;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedValue value = new TypedValue();
        int color = 0xFF888888;
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            color = value.data;
        }
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /** Shows the busy ring. */
    public void startAnimation() {
        spinning = true;
        invalidate();
    }

    /** Hides the busy ring. */
    public void stopAnimation() {
        spinning = false;
        invalidate();
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        if (indeterminate) {
            if (spinning) {
                canvas.drawArc(bounds, -90f, SPINNER_SWEEP, false, paint);
            }
        } else {
            canvas.drawArc(bounds, -90f, 360f * progress / MAX_PROGRESS, false, paint);
        }
    }
}
