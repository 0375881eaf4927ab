package com.torlarex.unitconverter.tools.hat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Convoto.Convoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HatActivityTest {

    @Test
    public void tableOfSeventeenHatSizes() {
        // ToolIntents opens the hat sizes (tile 21) with a plain intent.
        HatActivity activity = Robolectric.buildActivity(HatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HatActivity.class)).setup().get();
        ViewGroup table = activity.findViewById(R.id.legacy_table_view);

        assertEquals(1 + 17, table.getChildCount());
        ViewGroup first = (ViewGroup) table.getChildAt(1);
        assertEquals("6", ((TextView) first.getChildAt(0)).getText().toString());
        assertEquals("48", ((TextView) first.getChildAt(4)).getText().toString());
        ViewGroup last = (ViewGroup) table.getChildAt(17);
        assertEquals("25", ((TextView) last.getChildAt(3)).getText().toString());
    }
}
