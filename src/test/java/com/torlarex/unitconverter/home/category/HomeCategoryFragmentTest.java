package com.torlarex.unitconverter.home.category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.home.HomeFragmentTest;
import com.torlarex.unitconverter.units.UnitConvertActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeCategoryFragmentTest {

    @Test
    public void nineSectionsAndATapOpensTheConverter() {
        AppCompatActivity home = HomeFragmentTest.show(new HomeCategoryFragment());
        RecyclerView grid = home.findViewById(R.id.rec_home_category_units);
        assertEquals(51 + 9, grid.getAdapter().getItemCount());
        List<String> headers = new ArrayList<>();
        View temperature = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView header = grid.getChildAt(i).findViewById(R.id.tv_category_name_header);
            TextView item = grid.getChildAt(i).findViewById(R.id.tv_category_item_name);
            if (header != null) {
                headers.add(header.getText().toString());
            } else if (item.getText().toString().equals("Temperature")) {
                temperature = grid.getChildAt(i);
            }
        }
        assertEquals("[Common, Everyday, Mechanics, Angles and rotation, Fluids and chemistry, "
                + "Heat, light and sound, Electricity, Magnetism, Radiation]", headers.toString());

        temperature.findViewById(R.id.rl_category_item).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(UnitConvertActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("unit_position", -1));
        assertEquals(R.string.temperature_text, intent.getIntExtra("toolbar_title", 0));
    }
}
