/*
 * Opens the protractor, Tools tile 11, which starts at 90°, and dispatches touches placed relative
 * to its centre. The angle is measured from the right-hand base line. A point up and to the left
 * reads 135°, a point up and to the right reads 45°, and a point below the base line on the right
 * is held at 0°.
 */
package com.torlarex.unitconverter.tools.protractor;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtractorActivityTest {

    @Test
    public void theArmDraggedTo45DegreesShows45AndBelowTheBaseLineStaysOnTheScale() {
        ProtractorActivity activity = AppScreens.openTile(AppScreens.TOOLS, 11);
        ProtractorView protractor = activity.findViewById(R.id.protractor_view);
        TextView angle = activity.findViewById(R.id.tv_angle);
        assertEquals("90°", angle.getText().toString());

        // The centre is the middle of the base line, 24 dp above the bottom edge.
        float centerX = protractor.getWidth() / 2f;
        // Multiplying by density converts 24 dp to pixels, e.g. 48 px above the bottom at density
        // 2.
        float centerY = protractor.getHeight() - 24 * activity.getResources().getDisplayMetrics().density;
        // A single down event already moves the arm. Screen y grows downward, so the offsets (-50,
        // -50) point up and left, which reads 135°.
        drag(protractor, MotionEvent.ACTION_DOWN, centerX - 50, centerY - 50);
        assertEquals("135°", angle.getText().toString());
        // The offsets (+60, -60) point up and right, which reads 45°.
        drag(protractor, MotionEvent.ACTION_MOVE, centerX + 60, centerY - 60);
        assertEquals("45°", angle.getText().toString());
        // 10 px below the base line on the right is held at 0° instead of going negative.
        drag(protractor, MotionEvent.ACTION_MOVE, centerX + 60, centerY + 10);
        assertEquals("0°", angle.getText().toString());
    }

    private static void drag(ProtractorView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to the MotionEvent pool once it has been dispatched.
        event.recycle();
    }
}
