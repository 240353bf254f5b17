// Stand-in for SwagPoints (com.dualcores.swagpoints; not served by any registry): only the members this app
// calls, doing the real work in plain code.
package com.dualcores.swagpoints;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A circular progress arc: a grey track and, over it, an arc for the points out of the maximum (100). */
public class SwagPoints extends View {
    private static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private int points;

    public SwagPoints(Context context) {
        this(context, null);
    }

    public SwagPoints(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(width);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(width);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF4081"));
    }

    /** Sets the points, kept within 0..max. */
    public void setPoints(int points) {
        this.points = Math.max(0, Math.min(MAX, points));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        arc.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(arc, -90, 360, false, trackPaint);
        canvas.drawArc(arc, -90, 360f * points / MAX, false, progressPaint);
    }
}
