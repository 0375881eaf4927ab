package com.torlarex.unitconverter.tools.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal scale from 0 to MAX_VALUE that scrolls under a fixed mark in the middle of the view.
 * Ten ticks make one numbered unit. Dragging scrolls it; the value under the mark is reported to
 * the RulerCallback with two decimals each time it changes.
 */
public class Ruler extends View {

    private static final float MAX_VALUE = 100;
    /**
     * Status codes reported through RulerStatus: input that is not a number, below 0, above
     * MAX_VALUE.
     */
    private static final int STATUS_NOT_A_NUMBER = 0;
    private static final int STATUS_TOO_SMALL = 1;
    private static final int STATUS_TOO_LARGE = 2;

    private final float tickSpacing;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The value under the mark.
     */
    private float value = 0;
    private String rulerTag = "";
    private RulerCallback rulerHandler;
    private float lastTouchX;

    public Ruler(Context context) {
        this(context, null);
    }

    public Ruler(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        tickSpacing = 8 * density;
        tickPaint.setColor(Color.DKGRAY);
        tickPaint.setStrokeWidth(density);
        markPaint.setColor(Color.RED);
        markPaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The label drawn at the top left of the ruler.
     */
    public void setRulerTag(String rulerTag) {
        this.rulerTag = rulerTag;
        invalidate();
    }

    /**
     * Sets the callback and reports the current value to it at once.
     */
    public void setRulerHandler(RulerCallback rulerHandler) {
        this.rulerHandler = rulerHandler;
        reportValue();
    }

    /**
     * Scrolls the ruler so that the typed value is under the mark. Text that is not a number, or a
     * number outside 0 to MAX_VALUE, leaves the ruler where it is and is reported as a status.
     */
    public void scrollToValue(String input) {
        float target;
        try {
            target = Float.parseFloat(input.trim());
        } catch (NumberFormatException e) {
            reportStatus(STATUS_NOT_A_NUMBER);
            return;
        }
        if (target < 0) {
            reportStatus(STATUS_TOO_SMALL);
        } else if (target > MAX_VALUE) {
            reportStatus(STATUS_TOO_LARGE);
        } else {
            setValue(target);
        }
    }

    private void setValue(float newValue) {
        value = Math.max(0, Math.min(MAX_VALUE, newValue));
        reportValue();
        invalidate();
    }

    private void reportValue() {
        if (rulerHandler != null) {
            rulerHandler.onResultChanged(String.format("%.2f", value));
        }
    }

    private void reportStatus(int code) {
        if (rulerHandler != null) {
            rulerHandler.onStatusChanged(new RulerStatus(code));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging to the left brings larger values under the mark.
                float moved = lastTouchX - event.getX();
                lastTouchX = event.getX();
                setValue(value + moved / (tickSpacing * 10));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float height = getHeight();
        // Position of tick i is centerX + (i / 10 - value) * one unit's width.
        int first = (int) Math.max(0, Math.floor((value - centerX / (tickSpacing * 10)) * 10));
        int last = (int) Math.min(MAX_VALUE * 10, Math.ceil((value + centerX / (tickSpacing * 10)) * 10));
        for (int i = first; i <= last; i++) {
            float x = centerX + (i - value * 10) * tickSpacing;
            float length = i % 10 == 0 ? height / 2 : (i % 5 == 0 ? height / 3 : height / 5);
            canvas.drawLine(x, height, x, height - length, tickPaint);
            if (i % 10 == 0) {
                canvas.drawText(String.valueOf(i / 10), x, height / 2 - textPaint.getTextSize() / 2, textPaint);
            }
        }
        canvas.drawLine(centerX, 0, centerX, height, markPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(rulerTag, textPaint.getTextSize() / 2, textPaint.getTextSize() * 1.5f, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }
}
