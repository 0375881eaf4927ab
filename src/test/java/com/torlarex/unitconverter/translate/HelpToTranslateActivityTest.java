/*
 * Opens Help to translate from the home menu item and follows the suggest row to
 * TranslateSuggestActivity, opened from the recorded intent. A language is picked in the spinner,
 * the English word and its translation are filled in, and the form is submitted. The mail is the
 * chooser's wrapped intent: its subject names the language and its body holds both words. The
 * volunteer row starts a chooser straight away, with a message/rfc822 mail.
 */
package com.torlarex.unitconverter.translate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpToTranslateActivityTest {

    /**
     * Fails unless the started intent is a chooser, then returns the intent it wraps.
     */
    static Intent mailIn(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void suggestionMailNamesLanguageAndWordsAndVolunteerRowMails() {
        HelpToTranslateActivity help = AppScreens.openMenu(R.id.action_home_translate);
        help.findViewById(R.id.rl_suggest).performClick();
        Intent toSuggest = shadowOf(help).getNextStartedActivity();
        assertEquals(TranslateSuggestActivity.class.getName(), toSuggest.getComponent().getClassName());

        TranslateSuggestActivity suggest = AppScreens.open(toSuggest);
        ((Spinner) suggest.findViewById(R.id.spinner_country)).setSelection(3);
        // Idling delivers the spinner's selection callback, which updates the language label.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Selected Language : Italian",
                ((TextView) suggest.findViewById(R.id.tv_country_name)).getText().toString());
        ((EditText) suggest.findViewById(R.id.et_english_word)).setText("meter");
        ((EditText) suggest.findViewById(R.id.et_your_translate)).setText("metro");
        suggest.findViewById(R.id.bt_submit).performClick();
        Intent mail = mailIn(shadowOf(suggest).getNextStartedActivity());
        assertEquals("Improve translation - Italian", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Each word is followed by a space, and the two lines are joined by "\n".
        assertEquals("English word : meter \nTranslated Word : metro ", mail.getStringExtra(Intent.EXTRA_TEXT));

        help.findViewById(R.id.rl_translate).performClick();
        Intent volunteer = mailIn(shadowOf(help).getNextStartedActivity());
        assertEquals("Willing to help in Translation of Unit Converter App",
                volunteer.getStringExtra(Intent.EXTRA_SUBJECT));
        // message/rfc822 is the MIME type of a mail message.
        assertEquals("message/rfc822", volunteer.getType());
    }
}
