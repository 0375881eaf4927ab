/*
 * Registers a fake orientation sensor, opens the compass tool, sends one reading and checks the
 * heading text and the dial's animation.
 */
package com.torlarex.unitconverter.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.app.AppCompatActivity;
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
public class CompassFragmentTest {

    @Test
    public void anOrientationReadingShowsTheHeadingAndTurnsTheDial() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        // The sensor is added to the sensor manager before the tile is opened, so it already
        // exists when the compass screen starts.
        shadowOf(sensors).addSensor(orientation);
        AppCompatActivity activity = AppScreens.openTile(AppScreens.TOOLS, 0);

        shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(orientation, new float[]{123.6f, 0, 0}).build());

        // An azimuth of 123.6 shows as 124.0, so the reading is rounded to a whole degree before
        // it is printed as a decimal.
        assertEquals("Heading: 124.0 degrees", ((TextView) activity.findViewById(R.id.tv_degree)).getText().toString());
        // fillAfter keeps the dial at the rotation's end angle once the animation stops.
        assertTrue(activity.findViewById(R.id.iv_compass).getAnimation().getFillAfter());
    }
}
