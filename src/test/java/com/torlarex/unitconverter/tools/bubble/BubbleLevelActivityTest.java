/*
 * Tests the bubble level on Tools tile 1 by adding a shadow accelerometer before the activity
 * opens. It then sends readings to the registered listeners. A 10° tilt about x must show as
 * angles, leave the level label empty and shift the bubble in proportion. A near-flat reading must
 * show "Level".
 */
package com.torlarex.unitconverter.tools.bubble;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class BubbleLevelActivityTest {

    @Test
    public void aTiltOfTenDegreesOnXShowsItAndMovesTheBubbleAndFlatReadsLevel() {
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor must exist before the activity opens, so the activity finds it when it
        // registers.
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        BubbleLevelActivity activity = AppScreens.openTile(AppScreens.TOOLS, 1);
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);

        double tilt = Math.toRadians(10);
        // Gravity of 9.81 split into x = g·sin 10° and z = g·cos 10° makes the x angle from
        // atan2(x, z) exactly 10°.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
                new float[]{(float) (9.81 * Math.sin(tilt)), 0, (float) (9.81 * Math.cos(tilt))}).build());
        assertEquals("X: 10.0°", text(activity, R.id.tv_x_angle));
        assertEquals("Y: 0.0°", text(activity, R.id.tv_y_angle));
        // The level label stays empty while tilted.
        assertEquals("", text(activity, R.id.tv_level));
        // 10 of 45 degrees of the free run: (240 dp vial - 48 dp bubble) / 2
        float run = (activity.findViewById(R.id.fl_level_vial).getWidth() - activity.findViewById(R.id.view_bubble).getWidth()) / 2f;
        // 240 − 48 = 192 dp, and half of that, 96 dp, is the run; the check converts it with the
        // display density.
        assertEquals(96f * activity.getResources().getDisplayMetrics().density, run, 0.5f);
        // The bubble moves in proportion to the angle: 10 / 45 of the run.
        assertEquals(run * 10 / 45, activity.findViewById(R.id.view_bubble).getTranslationX(), 0.01f);

        // 0.05 against 9.81 is about 0.29° on each axis, read as level.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
                new float[]{0.05f, -0.05f, 9.81f}).build());
        assertEquals("Level", text(activity, R.id.tv_level));
    }

    private static String text(BubbleLevelActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
