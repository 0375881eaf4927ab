package com.torlarex.unitconverter.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.currency.CurrencyActivity;
import com.torlarex.unitconverter.units.UnitConvertActivity;
import com.torlarex.unitconverter.units.data.LengthUnits;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** Shows the fragment as the home pager's Units tab does. */
    public static AppCompatActivity show(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void flatGridOpensTheConverterAndCurrency() {
        AppCompatActivity home = show(new HomeFragment());
        RecyclerView grid = home.findViewById(R.id.rec_home_all_units);
        assertEquals(51, grid.getAdapter().getItemCount());
        assertEquals("Length", ((TextView) grid.getChildAt(2).findViewById(R.id.tv_unit)).getText().toString());

        grid.getChildAt(2).findViewById(R.id.rl_unit).performClick();
        Intent length = shadowOf(home).getNextStartedActivity();
        assertEquals(UnitConvertActivity.class.getName(), length.getComponent().getClassName());
        assertArrayEquals(LengthUnits.symbols, length.getStringArrayExtra("array_unit_code"));
        assertEquals(0, length.getIntExtra("from_unit_number", -1));
        assertEquals(1, length.getIntExtra("to_unit_number", -1));

        grid.getChildAt(4).findViewById(R.id.rl_unit).performClick();
        assertEquals(CurrencyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
