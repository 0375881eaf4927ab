/*
 * Checks the feedback form. Sending with an empty description sets an error on the field and
 * starts nothing. Once the description is filled, sending starts a chooser that wraps an
 * ACTION_SEND intent; its subject carries the checked type and its text is the description.
 */
package com.torlarex.unitconverter.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void sendNeedsDescriptionThenMailsTypeAndText() {
        FeedbackActivity feedback = AppScreens.openMenu(R.id.action_home_feedback);
        EditText description = feedback.findViewById(R.id.et_description);

        feedback.findViewById(R.id.bt_send_feedback).performClick();
        assertEquals("Please describe your feedback", description.getError().toString());
        // A null here shows the failed send started no activity at all.
        assertNull(shadowOf(feedback).getNextStartedActivity());

        description.setText("The list forgets my units");
        ((RadioButton) feedback.findViewById(R.id.rb_bug)).setChecked(true);
        feedback.findViewById(R.id.bt_send_feedback).performClick();
        // The chooser is what starts; the mail intent itself sits in its EXTRA_INTENT extra.
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // Checking rb_bug makes the subject end in Bug after the fixed prefix.
        assertEquals("Unit Converter:Bug", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("The list forgets my units", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
