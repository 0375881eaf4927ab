/*
 * Opens the fuel cost tool (Tools tile 12) before each test, fills in distance, efficiency and
 * price, taps Calculate and reads the latest dialog; spinners switch the units.
 */
package com.torlarex.unitconverter.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.Spinner;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FuelCostFragmentTest {
    private AppCompatActivity activity;

    @Before
    public void openFuelCost() {
        activity = AppScreens.openTile(AppScreens.TOOLS, 12);
    }

    /**
     * Types the three fields in order and returns the dialog text that the Calculate tap shows.
     */
    private String calculate(String distance, String efficiency, String price) {
        ToolScreens.type(activity, R.id.et_distance, distance);
        ToolScreens.type(activity, R.id.et_fuel_efficiency, efficiency);
        ToolScreens.type(activity, R.id.et_gas_price, price);
        activity.findViewById(R.id.bt_calculate).performClick();
        return ToolScreens.latestDialog();
    }

    @Test
    public void kilometresAtKmPerLitreAndPricePerLitre() {
        assertEquals("Fuel cost", activity.getSupportActionBar().getTitle().toString());
        // 100 km at 12.5 km per litre needs 8 litres, costing 8 × 1.50 = 12; 8 litres is about
        // 2.113 US gallons.
        assertEquals("Result: Estimated cost : 12.000 $\nFuel required : 8.000 liters\n or \nFuel required : 2.113 gallons",
                calculate("100", "12.5", "1.50"));
    }

    @Test
    public void milesAtMilesPerGallonAndPricePerGallon() {
        ((Spinner) activity.findViewById(R.id.spinner_distance)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.spinner_fuel_efficiency)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.spinner_gas_price)).setSelection(1);
        // Idling delivers the spinners' selection callbacks before Calculate is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        // 300 miles at 30 miles per gallon is 10 gallons, which at 3.60 each costs 36.
        assertTrue(calculate("300", "30", "3.60").startsWith("Result: Estimated cost : 36.000 $\nFuel required : 10.000 Gallons"));
    }

    @Test
    public void anEmptyOrZeroFieldShowsTheValidationDialog() {
        String invalid = "Invalid input: Please fill in all the fields with valid numbers";
        assertEquals(invalid, calculate("100", "", "1.50"));
        // Zero efficiency is refused like an empty field, since efficiency is the divisor of the
        // distance.
        assertEquals(invalid, calculate("100", "0", "1.50"));
    }
}
