/*
 * Tests the battery tool on Tools tile 4 by sending a sticky ACTION_BATTERY_CHANGED broadcast
 * before the activity opens. It then reads the text views the activity filled. One test sends full
 * extras and checks each field's formatting and wording. The other sends a bare intent and expects
 * dashes.
 */
package com.torlarex.unitconverter.tools.battery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryStatusActivityTest {
    private BatteryStatusActivity openWith(Intent battery) {
        // A sticky broadcast is kept by the system and handed at once to a receiver registered
        // later, so it must be sent before the tool opens.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        BatteryStatusActivity activity = AppScreens.openTile(AppScreens.TOOLS, 4);
        // Delivers the broadcast and any posted updates before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(BatteryStatusActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBatteryBroadcast() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3850)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
        BatteryStatusActivity activity = openWith(battery);

        // Level 57 out of scale 100 shows as 57%.
        assertEquals("57%", text(activity, R.id.Battery_Level));
        assertEquals("57%", text(activity, R.id.txtProgress_Battery));
        // EXTRA_VOLTAGE is in millivolts: 3850 shows as 3.85 V, with a leading space.
        assertEquals(" 3.85 V", text(activity, R.id.Battery_Voltage));
        // EXTRA_TEMPERATURE is in tenths of a degree: 315 is 31.5 C, and 31.5 × 9 / 5 + 32 = 88.7
        // F.
        assertEquals(" 31.5 C / 88.7 F", text(activity, R.id.Battery_Temp));
        assertEquals("USB", text(activity, R.id.Power_Source));
        assertEquals("Charging", text(activity, R.id.Battery_Status));
        assertEquals("Good", text(activity, R.id.Battery_Health));
        assertEquals("Li-ion", text(activity, R.id.Battery_Type));
    }

    @Test
    public void noBatteryShowsDashes() {
        // An intent with no extras stands for no battery data.
        BatteryStatusActivity activity = openWith(new Intent(Intent.ACTION_BATTERY_CHANGED));
        assertEquals("-", text(activity, R.id.Battery_Level));
        assertEquals("-", text(activity, R.id.Battery_Health));
    }
}
