/*
 * Shows a compass heading: while resumed it reads the device orientation sensor, writes the
 * rounded azimuth as text and rotates the compass image by the opposite angle with a short
 * animation. onViewCreated binds views and fetches the sensor manager and preferences, then shows
 * a banner ad unless a stored boolean flag is set. onResume registers this fragment as the sensor
 * listener and onPause unregisters it, so readings arrive only while it is on screen. currentAngle
 * carries the last rotation from one sensor event to the next.
 */
package com.torlarex.unitconverter.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.unitconverter.ads.AdHelper;

public class CompassFragment extends android.support.v4.app.Fragment implements SensorEventListener {
    private ImageView compassImage;
    /**
     * Last rotation applied to the image, in degrees; it starts at 0, so the first animation
     * begins from the unrotated image.
     */
    private float currentAngle = 0;
    private SensorManager sensorManager;
    TextViewMedium degreeText;
    Toolbar toolbar;
    SharedPreferences prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.form_tools_compass, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        // Must run before the flag check below, which reads prefs; it also sets sensorManager
        // before onResume registers the listener.
        initSensorAndPrefs();

        boolean proVersion = prefs.getBoolean("is_dg_uc_elite", false);
        if (!proVersion) {
            showBannerAd();
        }
    }

    private void showBannerAd() {
        try {
            LinearLayout layout = getActivity().findViewById(R.id.ll_banner_ad);
            AdHelper.loadBanner(getActivity(), layout);
        } catch (Exception e) {
            e.printStackTrace();
            LinearLayout layout = getActivity().findViewById(R.id.ll_banner_ad);
            layout.setVisibility(View.GONE);
        }
    }

    private void initSensorAndPrefs() {
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        prefs = getActivity().getSharedPreferences(
                "dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);
    }

    private void bindViews() {
        // Views are looked up through the hosting activity rather than the inflated fragment view,
        // so each id resolves to the first match in the activity's whole hierarchy.
        toolbar = getActivity().findViewById(R.id.tool_bar);
        compassImage = getActivity().findViewById(R.id.iv_compass);
        degreeText = getActivity().findViewById(R.id.tv_degree);
    }

    @Override
    public void onResume() {
        super.onResume();
        // SENSOR_DELAY_GAME gives frequent updates, and each one starts a new animation in
        // onSensorChanged.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(
                Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent();
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] of the orientation sensor is the azimuth in degrees; rounding gives a whole
        // number kept as a float, so 123.6 is shown as "Heading: 124.0 degrees".
        float degree = Math.round(event.values[0]);
        degreeText.setText("Heading: " + Float.toString(degree) + " degrees");

        // Rotating by the negative heading turns the dial against the device's turn; the pivot is
        // the image centre, and the animation runs from the previous angle.
        RotateAnimation rotateAnimation = new RotateAnimation(
                currentAngle, -degree, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(210);
        // Keeps the image at the end angle after the 210 ms animation instead of snapping back to
        // the start.
        rotateAnimation.setFillAfter(true);


        compassImage.startAnimation(rotateAnimation);
        // the next rotation starts from the angle reached here
        currentAngle = -degree;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
