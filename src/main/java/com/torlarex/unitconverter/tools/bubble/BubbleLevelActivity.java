package com.torlarex.unitconverter.tools.bubble;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.tools.ToolsScreenHelper;

/**
 * Bubble level (tool 1): the accelerometer gives the tilt in degrees on both axes, the bubble
 * moves towards the higher side, and "Level" shows while both tilts are within half a degree.
 */
public class BubbleLevelActivity extends AppCompatActivity implements SensorEventListener {
    // A tilt of this many degrees puts the bubble at the edge of the vial.
    private static final float MAX_TILT = 45f;

    private SensorManager sensorManager;
    View vial, bubble;
    TextView xAngleText, yAngleText, levelText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_tools3_bubble_level);
        vial = findViewById(R.id.fl_level_vial);
        bubble = findViewById(R.id.view_bubble);
        xAngleText = findViewById(R.id.tv_x_angle);
        yAngleText = findViewById(R.id.tv_y_angle);
        levelText = findViewById(R.id.tv_level);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        ToolsScreenHelper.setupToolbar(this, R.string.bubble_level_text, R.color.green_dark, R.color.basil_green_800);
        ToolsScreenHelper.showBanner(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregisterListener in onPause, so readings arrive only while the screen shows.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // The angle between each axis and the horizontal plane: flat on a table both are 0.
        float xAngle = (float) Math.toDegrees(Math.atan2(x, Math.sqrt(y * y + z * z)));
        float yAngle = (float) Math.toDegrees(Math.atan2(y, Math.sqrt(x * x + z * z)));
        xAngleText.setText(getString(R.string.tools3_x_angle, xAngle));
        yAngleText.setText(getString(R.string.tools3_y_angle, yAngle));
        levelText.setText(Math.abs(xAngle) < 0.5f && Math.abs(yAngle) < 0.5f ? getString(R.string.tools3_level) : "");

        // The right side down reads a negative x, and the bubble goes left; the top down reads a
        // negative y, and the bubble goes down the screen.
        float range = (vial.getWidth() - bubble.getWidth()) / 2f;
        bubble.setTranslationX(Math.max(-1f, Math.min(1f, xAngle / MAX_TILT)) * range);
        bubble.setTranslationY(-Math.max(-1f, Math.min(1f, yAngle / MAX_TILT)) * range);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
