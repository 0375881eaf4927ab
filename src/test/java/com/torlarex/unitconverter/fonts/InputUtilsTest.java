package com.torlarex.unitconverter.fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputUtilsTest {

    @Test
    public void parseDoubleOrZeroTurnsAnythingUnparsableIntoZero() {
        assertEquals(2.5, InputUtils.parseDoubleOrZero(" 2.5"), 0);
        assertEquals(0.0, InputUtils.parseDoubleOrZero("abc"), 0);
        assertEquals(0.0, InputUtils.parseDoubleOrZero(null), 0);
        assertTrue(InputUtils.parseDoubleOrZero("NaN").isNaN());
    }

    @Test
    public void validateNotEmptyFlagsBlankFieldAndPassesAnyText() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TextInputLayout layout = new TextInputLayout(activity);
        EditText field = new TextInputEditText(layout.getContext());
        layout.addView(field);
        activity.setContentView(layout);

        field.setText("   ");
        assertFalse(InputUtils.validateNotEmpty(activity, field, layout));
        assertEquals("This field cannot be empty", layout.getError().toString());
        assertTrue(field.hasFocus());

        field.setText("abc");
        assertTrue(InputUtils.validateNotEmpty(activity, field, layout));
        assertNull(layout.getError());
    }
}
