/*
 * Checks under Robolectric that createStyledText returns a SpannableString with exactly one
 * CustomTypefaceSpan, running from the first character to the end of the text.
 */
package com.torlarex.unitconverter.fonts;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontUtilsTest {

    @Test
    public void styledTitleIsBoldToItsLastLetter() {
        SpannableString title = FontUtils.createStyledText("Length", RuntimeEnvironment.getApplication());
        CustomTypefaceSpan[] spans = title.getSpans(0, title.length(), CustomTypefaceSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, title.getSpanStart(spans[0]));
        // Span ends are exclusive, so 6 is the length of "Length" and the span covers its last
        // letter.
        assertEquals(6, title.getSpanEnd(spans[0]));
    }
}
