package com.torlarex.unitconverter.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.currency.CurrencyActivity;
import com.torlarex.unitconverter.start.AppScreens;
import com.torlarex.unitconverter.units.UnitConvertActivity;
import com.torlarex.unitconverter.units.data.LengthUnits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void flatGridOpensTheConverterAndCurrency() {
        HomeActivity home = AppScreens.home();
        RecyclerView grid = home.findViewById(R.id.rec_home_all_units);
        assertEquals(51, grid.getAdapter().getItemCount());
        assertEquals("Length", ((TextView) grid.getChildAt(2).findViewById(R.id.tv_unit)).getText().toString());

        Intent length = AppScreens.tapTile(home, AppScreens.UNITS, 2);
        assertEquals(UnitConvertActivity.class.getName(), length.getComponent().getClassName());
        assertArrayEquals(LengthUnits.symbols, length.getStringArrayExtra("array_unit_code"));
        assertEquals(0, length.getIntExtra("from_unit_number", -1));
        assertEquals(1, length.getIntExtra("to_unit_number", -1));

        Intent currency = AppScreens.tapTile(home, AppScreens.UNITS, 4);
        assertEquals(CurrencyActivity.class.getName(), currency.getComponent().getClassName());
    }
}
