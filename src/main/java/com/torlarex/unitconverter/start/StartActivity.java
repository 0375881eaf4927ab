/*
 * Splash screen that shows the app version, colours the status bar, and after 1300 ms opens
 * HomeActivity in a cleared task, which removes the splash from the back stack. The pending launch
 * is held by a Handler and cancelled in onDestroy, so leaving the splash early stops the home
 * screen from opening.
 */
package com.torlarex.unitconverter.start;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.unitconverter.home.HomeActivity;

public class StartActivity extends AppCompatActivity {

    TextViewLight tvVersion;
    String versionName = "";
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_start_splash);

        findViews();
        applyStatusBarColor();
        showVersion();
        launchHome();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, including the delayed launch.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void showVersion() {

        try {
            versionName = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info can't be found, the label shows 1.0.0 instead.
            versionName = "1.0.0";
        }

        tvVersion.setText(getResources().getText(R.string.common_version_text) + " " + versionName);

    }

    private void findViews() {
        tvVersion = findViewById(R.id.tv_version);
    }

    private void launchHome() {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                try {

                    Intent intent = new Intent(StartActivity.this, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } catch (Exception localException) {

                }
            }
        }, 1300);
    }

    private void applyStatusBarColor() {

        // setStatusBarColor exists only from API 21, so older devices keep the default colour.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.deep_orange_dark));
        }

    }

}
