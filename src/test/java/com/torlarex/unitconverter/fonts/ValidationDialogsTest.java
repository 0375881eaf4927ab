package com.torlarex.unitconverter.fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Convoto.Convoto.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ValidationDialogsTest {

    private static final String HINT = "Please fill in all the fields with valid numbers";

    private AppCompatActivity activity;
    private LinearLayout root;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        root = new LinearLayout(activity);
        activity.setContentView(root);
    }

    private TextInputLayout field(String text) {
        TextInputLayout layout = new TextInputLayout(activity);
        layout.addView(new TextInputEditText(layout.getContext()));
        layout.getEditText().setText(text);
        root.addView(layout);
        return layout;
    }

    private boolean pair(boolean shouldPairValid, TextInputLayout l1, TextInputLayout l2, TextInputLayout l3) {
        return ValidationDialogs.validateFinanceFieldPair(activity, shouldPairValid,
                l1.getEditText(), l1, l2.getEditText(), l2, l3.getEditText(), l3);
    }

    @Test
    public void financeFieldRefusesBlankAndNonPositiveValues() {
        TextInputLayout layout = field("");
        EditText input = layout.getEditText();
        assertFalse(ValidationDialogs.validateFinanceField(activity, input, layout));
        assertEquals(HINT, layout.getError().toString());

        input.setText("-3");
        assertFalse(ValidationDialogs.validateFinanceField(activity, input, layout));
        input.setText("abc");
        assertFalse(ValidationDialogs.validateFinanceField(activity, input, layout));

        input.setText("4");
        assertTrue(ValidationDialogs.validateFinanceField(activity, input, layout));
        assertNull(layout.getError());
    }

    @Test
    public void pairFailsOnlyWhenBothAreMissingOrTheySumToZero() {
        TextInputLayout first = field("");
        TextInputLayout second = field("");
        TextInputLayout third = field("0");
        assertFalse(pair(false, first, second, third));
        assertEquals(HINT, second.getError().toString());
        assertEquals(HINT, third.getError().toString());

        second.getEditText().setText("0");
        assertFalse(pair(false, first, second, third));

        // A blank field reads as 0, so blank and 2 passes; the first field is not looked at.
        second.getEditText().setText("");
        third.getEditText().setText("2");
        assertTrue(pair(false, first, second, third));
        assertNull(second.getError());
        assertNull(third.getError());

        // With shouldPairValid only the first field counts.
        first.getEditText().setText("5");
        third.getEditText().setText("");
        assertTrue(pair(true, first, second, third));
    }

    @Test
    public void messageDialogShowsTextsAndClosesShortlyAfterBack() {
        ValidationDialogs.showMessageDialog(activity, "Invalid input", "Check the rate", "Optional note",
                android.R.color.black, android.R.color.white);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Invalid input", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Check the rate", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        TextView optional = (TextView) dialog.findViewById(R.id.tv_message_optional);
        assertEquals(View.VISIBLE, optional.getVisibility());
        assertEquals("Optional note", optional.getText().toString());
        assertEquals("GO BACK", ((TextView) dialog.findViewById(R.id.tv_back)).getText().toString());

        dialog.findViewById(R.id.rv_back_container).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(dialog.isShowing());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
    }
}
