package com.torlarex.unitconverter.tools.advancedruler;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A ruler down the screen from its top edge. Each side shows the unit chosen in the ruler settings
 * (pref_leftruler, pref_rightruler): "mm" draws a tick every millimetre, longer every 5 mm and
 * numbered every centimetre; "inch" draws a tick every 1/32 inch, longer at each 1/16, 1/8, 1/4
 * and 1/2 and numbered every inch. The scale comes from the calibration (pixels per millimetre).
 */
public class RulerView extends View {
    private final float pxPerMm;
    private final double pxPer32ndInch;
    private final SharedPreferences preferences;
    private final Paint tickPaint = new Paint();
    private final Paint textPaint = new Paint();

    public RulerView(Context context, float pxPerMm, double pxPer32ndInch, SharedPreferences preferences) {
        super(context);
        this.pxPerMm = pxPerMm;
        this.pxPer32ndInch = pxPer32ndInch;
        this.preferences = preferences;
        tickPaint.setColor(Color.BLACK);
        tickPaint.setStrokeWidth(Math.max(1, pxPerMm / 5));
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);
        // Numbers 3 mm tall, whatever the screen density.
        textPaint.setTextSize(3 * pxPerMm);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * The settings are read on every draw, so a unit changed in the settings shows as soon as the
     * ruler is drawn again.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawScale(canvas, preferences.getString("pref_leftruler", "mm"), false);
        drawScale(canvas, preferences.getString("pref_rightruler", "inch"), true);
    }

    private void drawScale(Canvas canvas, String unit, boolean rightSide) {
        boolean inches = "inch".equals(unit);
        // Tick lengths are in millimetres of the real ruler, like the marks of a printed one.
        double step = inches ? pxPer32ndInch : pxPerMm;
        int perNumber = inches ? 32 : 10;
        for (int i = 0; i * step <= getHeight(); i++) {
            float y = (float) (i * step);
            float length;
            if (i % perNumber == 0) {
                length = 8;
            } else if (inches) {
                length = i % 16 == 0 ? 6 : i % 8 == 0 ? 5 : i % 4 == 0 ? 4 : i % 2 == 0 ? 3 : 2;
            } else {
                length = i % 5 == 0 ? 6 : 4;
            }
            length *= pxPerMm;
            float edge = rightSide ? getWidth() : 0;
            float end = rightSide ? getWidth() - length : length;
            canvas.drawLine(edge, y, end, y, tickPaint);
            if (i % perNumber == 0) {
                // Every centimetre or inch is numbered beside its tick; 0 shows the unit instead.
                String label = i == 0 ? (inches ? "in" : "cm") : String.valueOf(i / perNumber);
                float x = rightSide ? end - pxPerMm - textPaint.measureText(label) : end + pxPerMm;
                canvas.drawText(label, x, y + (i == 0 ? textPaint.getTextSize() : textPaint.getTextSize() / 2), textPaint);
            }
        }
    }
}
