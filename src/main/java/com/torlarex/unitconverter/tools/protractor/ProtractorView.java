/*
 * centerX, centerY and radius are recomputed from the current view size on every draw and every
 * touch. Because the scale and the touch math share these helpers, a touch lines up with where the
 * arm is drawn. Each down or move event sets angle, redraws the view and notifies the listener.
 */
package com.torlarex.unitconverter.tools.protractor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A half-circle scale from 0 degrees (right) to 180 degrees (left) around the middle of its bottom
 * edge, with an arm the user drags. Ticks every 5 degrees, numbers every 30.
 */
public class ProtractorView extends View {

    public interface OnAngleChangeListener {
        void onAngleChanged(float degrees);
    }

    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint armPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final float padding;
    private float angle = 90f;
    private OnAngleChangeListener listener;

    public ProtractorView(Context context) {
        this(context, null);
    }

    public ProtractorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        padding = 24 * density;
        scalePaint.setStyle(Paint.Style.STROKE);
        scalePaint.setStrokeWidth(2 * density);
        scalePaint.setColor(Color.DKGRAY);
        armPaint.setStrokeWidth(3 * density);
        armPaint.setColor(Color.RED);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
    }

    public void setOnAngleChangeListener(OnAngleChangeListener listener) {
        this.listener = listener;
    }

    public float getAngle() {
        return angle;
    }

    private float centerX() {
        return getWidth() / 2f;
    }

    private float centerY() {
        // The pivot sits one padding above the bottom edge so the 0 and 180 labels have room.
        return getHeight() - padding;
    }

    private float radius() {
        // The radius is the smaller of half the width and the full height, less the padding. For
        // example, width 1000, height 400 and density 3 give a padding of 72, so the radius is
        // min(500, 400) - 72 = 328. It is clamped at 0 when the view is smaller than the padding.
        return Math.max(0f, Math.min(getWidth() / 2f, getHeight()) - padding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = centerX(), cy = centerY(), r = radius();
        arcBounds.set(cx - r, cy - r, cx + r, cy + r);
        // Canvas angles run clockwise from the right with y pointing down, so starting at 180 and
        // sweeping 180 draws the upper half of the circle.
        canvas.drawArc(arcBounds, 180, 180, false, scalePaint);
        canvas.drawLine(cx - r, cy, cx + r, cy, scalePaint);
        for (int degrees = 0; degrees <= 180; degrees += 5) {
            double rad = Math.toRadians(degrees);
            float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
            // Ticks at multiples of 10 are twice as long as the 5-degree ticks in between.
            float tick = degrees % 10 == 0 ? r * 0.1f : r * 0.05f;
            // The sine is subtracted because screen y grows downward while the scale's degrees
            // rise upward.
            canvas.drawLine(cx + r * cos, cy - r * sin, cx + (r - tick) * cos, cy - (r - tick) * sin, scalePaint);
            if (degrees % 30 == 0) {
                // The labels at 0, 30, and so on up to 180 sit at 80% of the radius, inside the
                // ring of ticks.
                canvas.drawText(String.valueOf(degrees), cx + r * 0.8f * cos, cy - r * 0.8f * sin, textPaint);
            }
        }
        double armRad = Math.toRadians(angle);
        canvas.drawLine(cx, cy, cx + r * (float) Math.cos(armRad), cy - r * (float) Math.sin(armRad), armPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Flipping the y difference makes atan2 measure counterclockwise from the right,
                // from -180 to 180. A touch straight above the pivot gives 90, and one to its left
                // on the base line gives 180.
                float degrees = (float) Math.toDegrees(Math.atan2(centerY() - event.getY(), event.getX() - centerX()));
                // Below the base line the arm stays on the nearer end of the scale.
                if (degrees < 0)
                    degrees = degrees < -90 ? 180 : 0;
                angle = degrees;
                invalidate();
                if (listener != null)
                    listener.onAngleChanged(angle);
                return true;
        }
        // Up, cancel and other actions fall through to the default handling.
        return super.onTouchEvent(event);
    }
}
