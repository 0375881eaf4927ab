/*
 * Drives the quick-units screen of the angle category (tile 24 of the Units tab): it reads the
 * converted value, copies and shares it, and picks another unit. It also switches category through
 * the category list, swaps, clears, and calls a calculator whose result comes back as input. Each
 * screen is reached through the converter's menu, and results are fed back with receiveResult, as
 * the system would deliver them.
 */
package com.torlarex.unitconverter.quickunits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.calculator.CalculatorActivity;
import com.torlarex.unitconverter.settings.SettingsActivity;
import com.torlarex.unitconverter.tools.calculator.ToolsCalculatorActivity;
import com.torlarex.unitconverter.start.AppScreens;
import com.torlarex.unitconverter.units.UnitConvertActivity;
import com.torlarex.unitconverter.units.data.TemperatureUnits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuickUnitsActivityTest {

    /** Starts the app, taps the category's Units tile and the converter's Quick units item. */
    static QuickUnitsActivity open(int category) {
        UnitConvertActivity converter = AppScreens.openTile(AppScreens.UNITS, category);
        shadowOf(converter).clickMenuItem(R.id.action_quick_units);
        return AppScreens.open(shadowOf(converter).getNextStartedActivity());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The unit argument is used as the radio button's view id inside the group, not as a list
     * index.
     */
    static void pick(Activity a, int groupId, int unit) {
        ((RadioButton) ((RadioGroup) a.findViewById(groupId)).findViewById(unit)).performClick();
    }

    @Test
    public void convertsCopiesAndSwitchesCategory() {
        QuickUnitsActivity quick = open(24);
        assertEquals("1", text(quick, R.id.met_from));
        // 1 degree is π/180 ≈ 0.01745 rad, shown to three decimals as 0.017.
        assertEquals("0.017", text(quick, R.id.met_to));
        assertEquals("Radian - rad", text(quick, R.id.tv_to));

        shadowOf(quick).clickMenuItem(R.id.action_copy);
        ClipboardManager clipboard = (ClipboardManager) quick.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1 Degree = 0.017 Radian", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());

        pick(quick, R.id.rg_to, 4); // Minute
        ((EditText) quick.findViewById(R.id.met_from)).setText("2");
        // Setting the text alone updates the result, with no button tap: 2 degrees × 60 = 120
        // minutes.
        assertEquals("120.000", text(quick, R.id.met_to));

        // The FAB opens the category list; currency (4) is not offered.
        quick.findViewById(R.id.fab_unit_select).performClick();
        // The category list is started for a result with request code 10; the same request intent
        // is used below to deliver its answer.
        ShadowActivity.IntentForResult request = shadowOf(quick).getNextStartedActivityForResult();
        assertEquals(10, request.requestCode);
        UnitSelectActivity select = AppScreens.open(request.intent);
        RecyclerView list = select.findViewById(R.id.rec_unit_select);
        // Idling the main looper lets the RecyclerView lay out its rows, so view holders exist for
        // positions 0 and 4.
        shadowOf(Looper.getMainLooper()).idle();
        // There is one row per category, 51 in all; the currency row stays in the adapter, but its
        // row view is hidden with GONE.
        assertEquals(51, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder currency = list.findViewHolderForAdapterPosition(4);
        assertEquals(View.GONE, currency.itemView.findViewById(R.id.rl_search_row_parent).getVisibility());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

        // Delivers the select screen's result intent back to the quick screen as RESULT_OK, which
        // reloads it for temperature: the radio group gets one button per symbol and the value
        // resets to 1.
        shadowOf(quick).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("Temperature", quick.getSupportActionBar().getTitle().toString());
        assertEquals(TemperatureUnits.symbols.length, ((RadioGroup) quick.findViewById(R.id.rg_from)).getChildCount());
        assertEquals("1", text(quick, R.id.met_from));
        // 33.800 is 1 × 9/5 + 32, a Celsius value in Fahrenheit.
        assertEquals("33.800", text(quick, R.id.met_to));
        assertEquals("Fahrenheit - °F", text(quick, R.id.tv_to));
    }

    @Test
    public void menuSwapsSharesClearsAndOpensSettingsAndCalculator() {
        QuickUnitsActivity quick = open(24);
        // Swap exchanges the two units and keeps the value 1, so the result becomes 180/π ≈ 57.296
        // degrees.
        shadowOf(quick).clickMenuItem(R.id.action_swap);
        assertEquals("Radian - rad", text(quick, R.id.tv_from));
        assertEquals("57.296", text(quick, R.id.met_to));

        shadowOf(quick).clickMenuItem(R.id.action_share);
        // Share goes through a chooser, so the ACTION_SEND intent is read from the started
        // intent's EXTRA_INTENT extra.
        Intent share = shadowOf(quick).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("1 Radian = 57.296 Degree"));

        shadowOf(quick).clickMenuItem(R.id.action_clear);
        assertEquals("0.000", text(quick, R.id.met_to));

        shadowOf(quick).clickMenuItem(R.id.action_settings);
        ShadowActivity.IntentForResult settings = shadowOf(quick).getNextStartedActivityForResult();
        assertEquals(11, settings.requestCode);
        assertEquals(SettingsActivity.class.getName(), settings.intent.getComponent().getClassName());

        // calc_mode_choice 0 (the default) picks the tools calculator; the value comes back.
        shadowOf(quick).clickMenuItem(R.id.action_calculator);
        ShadowActivity.IntentForResult calc = shadowOf(quick).getNextStartedActivityForResult();
        assertEquals(1, calc.requestCode);
        assertEquals(ToolsCalculatorActivity.class.getName(), calc.intent.getComponent().getClassName());
        // The calculator's answer arrives in the calculator_result extra; 2 becomes the input
        // 2.000, and 2 rad converts to 114.592 degrees.
        shadowOf(quick).receiveResult(calc.intent, Activity.RESULT_OK,
                new Intent().putExtra("calculator_result", "2"));
        assertEquals("2.000", text(quick, R.id.met_from));
        assertEquals("114.592", text(quick, R.id.met_to));

        // commit writes synchronously, so the new mode is stored before a fresh app start opens
        // another quick-units screen, whose calculator item then starts CalculatorActivity.
        quick.getSharedPreferences("appDisplayPrefsFile", 0).edit().putInt("calc_mode_choice", 1).commit();
        QuickUnitsActivity other = open(24);
        shadowOf(other).clickMenuItem(R.id.action_calculator);
        assertEquals(CalculatorActivity.class.getName(),
                shadowOf(other).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
