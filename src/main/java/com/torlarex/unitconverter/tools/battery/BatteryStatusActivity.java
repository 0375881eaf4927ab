/*
 * Shows live battery details: charge percentage, technology, power source, temperature, voltage,
 * status, health and a fast-charging flag. A BroadcastReceiver for ACTION_BATTERY_CHANGED reads
 * each extra from the intent and writes formatted text into the bound views, using three switch
 * helpers to turn the plug, status and health codes into labels. The receiver is registered in
 * onCreate, unregistered in onPause and registered again in onResume through the stored context. A
 * banner ad is loaded only when the stored "is_dg_uc_elite" flag is false.
 */
package com.torlarex.unitconverter.tools.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

public class BatteryStatusActivity extends AppCompatActivity {

    private TextViewMedium levelText;
    private TextViewMedium typeText;
    private TextViewMedium sourceText;
    private TextViewMedium tempText;
    private TextViewMedium voltageText;
    private TextViewMedium statusText;
    private TextViewMedium healthText;
    private TextViewMedium fastChargingText;
    /**
     * Shows the same percentage as levelText, in a second view.
     */
    private TextViewMedium progressText;
    Toolbar toolbar;

    /**
     * Set to this activity in registerBatteryReceiver and used by onResume to register again, so
     * onResume depends on that method having run first.
     */
    Context context;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_tools_battery_status);
        // bindViews must run before the receiver is registered, because ACTION_BATTERY_CHANGED is
        // a sticky broadcast whose latest intent can reach onReceive right after registration, and
        // onReceive writes to the view fields.
        bindViews();
        registerBatteryReceiver();
        setupActionBar();
        setupStatusBar();
        // prefs is assigned inside registerBatteryReceiver rather than in its own step, so that
        // call must come before this check.
        if (!prefs.getBoolean("is_dg_uc_elite", false))
            showBannerAd();
    }

    /**
     * Loads the banner ad.
     */
    private void showBannerAd() {
        try {
            LinearLayout ll = (LinearLayout) this.findViewById(R.id
                    .ll_banner_ad);
            AdHelper.loadBanner(this.getApplicationContext(), ll);
        } catch (Exception ex) {
            ex.printStackTrace();
            ((LinearLayout) this.findViewById(R.id.ll_banner_ad))
                    .setVisibility(View.GONE);
        }
    }

    private void bindViews() {
        levelText = (TextViewMedium) findViewById(R.id.Battery_Level);
        typeText = (TextViewMedium) findViewById(R.id.Battery_Type);
        sourceText = (TextViewMedium) findViewById(R.id.Power_Source);
        tempText = (TextViewMedium) findViewById(R.id.Battery_Temp);
        voltageText = (TextViewMedium) findViewById(R.id.Battery_Voltage);
        statusText = (TextViewMedium) findViewById(R.id.Battery_Status);
        healthText = (TextViewMedium) findViewById(R.id.Battery_Health);
        fastChargingText = (TextViewMedium) findViewById(R.id.Fast_Charging);
        progressText = (TextViewMedium) findViewById(R.id.txtProgress_Battery);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
    }

    private void registerBatteryReceiver() {
        try {
            prefs = getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);
            context = this; 
            /*Register battery changed events */
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            context.registerReceiver(batteryReceiver, intentFilter); 
        }
        catch (Exception ex) {
            // If setup throws, the screen is closed instead of staying open without updates.
            this.finish();
        }
    }

    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Missing extras fall back to defaults: -1 for plug, scale and level, 0 for
                // health, status, voltage and temperature, and false for presence, so an intent
                // without EXTRA_PRESENT takes the placeholder branch.
                boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
                String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                int rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                // This key is not a BatteryManager constant; when the intent lacks it the view
                // shows false.
                boolean fastCharging = intent.getBooleanExtra("fastcharge_status", false);
                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                if (present) {
                    int level = 0;
                    // Level is scaled to a percentage with integer division, e.g. level 57 of
                    // scale 100 gives 57 and level 3 of scale 4 gives 75; a missing level or a
                    // non-positive scale leaves 0%.
                    if (rawlevel >= 0 && scale > 0) {
                        level = (rawlevel * 100) / scale;
                    }
                    /*Set values in the text box*/
                    levelText.setText(level + "%");
                    typeText.setText(technology);
                    sourceText.setText(getPowerSource(plugged));
                    // The division treats the voltage as millivolts, so 4123 is shown as 4.123 V.
                    voltageText.setText(" " + voltage / 1000.0f +" V");
                    statusText.setText(getBatteryStatus(status));
                    healthText.setText(getBatteryHealth(health));
                    fastChargingText.setText(" "+fastCharging);
                    progressText.setText(level+"%");
                    // The temperature extra is in tenths of a degree Celsius, so 312 gives 31.2 C,
                    // and 1.8 × 31.2 + 32 gives about 88.16 F.
                    float temperatureInCelcius = temperature / 10.0f;
                    float temperatureInFahrenheit = 1.8f * temperatureInCelcius + 32.0f;
                    tempText.setText(" " + temperatureInCelcius + " C"+ " / " + temperatureInFahrenheit + " F");
                } else {
                    /*No battery present: show placeholders in the text boxes*/
                    progressText.setText("-");
                    levelText.setText("-");
                    typeText.setText("-");
                    sourceText.setText("-");
                    tempText.setText("-");
                    voltageText.setText("-");
                    statusText.setText("-");
                    healthText.setText("-");
                    fastChargingText.setText("-");
                }
            } catch (Exception ex) {
                // Any exception is only logged, so the views keep whatever text they showed before
                // this broadcast.
                ex.printStackTrace();
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupActionBar() {
        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.battery_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.battery_text));
        }
        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.battery_primary_color));
    }

    private void setupStatusBar() 
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 
		{
			getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.battery_primary_color));
		}
	}

	/**
	 * Unregistering stops view updates while the screen is paused; onResume registers the same
	 * receiver again.
	 */
	@Override 
	protected void onPause() 
	{ 
        super.onPause(); 
        /*Don't forget to unregister the Battery receiver.*/
        unregisterReceiver(batteryReceiver); 
	}

    @Override 
	public void onResume() 
	{ 
        super.onResume(); 
        /*Register the Battery receiver again*/ 
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED); 
        // Uses the context field set during onCreate; because the broadcast is sticky, the
        // receiver gets current values again soon after returning to the screen.
        context.registerReceiver(batteryReceiver, intentFilter); 
	} 

	/**
	 * Maps the plug code to a label; 0 (running on battery) and any code without a case, such as
	 * the -1 default or wireless charging, return "Unknown".
	 */
	private String getPowerSource(int plugged)
	{
        String source = "Unknown";
        switch (plugged) {
            case 0:
                break;
            case BatteryManager.BATTERY_PLUGGED_AC:
                source = "AC";
                break;
            case BatteryManager.BATTERY_PLUGGED_USB:
                source = "USB";
                break;
        }
        return source;
	}

    /**
     * Codes without a case, such as the 0 default or a cold reading, keep the "Unknown" label, and
     * BATTERY_HEALTH_UNKNOWN reaches the same result through its empty case.
     */
    private String getBatteryHealth(int health)
	{
        String healthString = "Unknown";
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                healthString = "Good";
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                healthString = "Over Heat";
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                healthString = "Over Voltage";
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                healthString = "Dead";
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                healthString = "Failure";
                break;
		}
        return healthString;
	}

    /**
     * Follows the same pattern as the health mapping: the 0 default and BATTERY_STATUS_UNKNOWN
     * both yield "Unknown".
     */
    private  String getBatteryStatus(int status)
	{
        String statusString = "Unknown";
        switch (status) {
            case BatteryManager.BATTERY_STATUS_UNKNOWN:
                break;
            case BatteryManager.BATTERY_STATUS_CHARGING:
                statusString = "Charging";
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                statusString = "Discharging";
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                statusString = "Not Charging";
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                statusString = "Full";
                break;
        }
        return statusString;
	}
}
