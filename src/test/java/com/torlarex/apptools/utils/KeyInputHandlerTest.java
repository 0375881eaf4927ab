/*
 * Feeds keys one at a time to the static KeyInputHandler.handleKey and checks both the returned
 * display and the static buffer kept beside it. type passes each returned display into the next
 * call. Each test sets buffer first to match the display it starts from, because buffer is static
 * and carries over between tests.
 */
package com.torlarex.apptools.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KeyInputHandlerTest {

    private String type(String display, String... keys) {
        for (String key : keys) {
            display = KeyInputHandler.handleKey(display, key, key, false);
        }
        return display;
    }

    @Test
    public void digitsReplaceALoneZeroThenAppend() {
        // The buffer is set to match the display passed in, since the handler updates both
        // together.
        KeyInputHandler.buffer = "0";
        assertEquals("12", type("0", "1", "2"));
        assertEquals("12", KeyInputHandler.buffer);

        KeyInputHandler.buffer = "-0";
        assertEquals("-7", type("-0", "7"));
        assertEquals("-7", KeyInputHandler.buffer);
    }

    @Test
    public void decimalSeparatorOnceAndCommaShownButDotBuffered() {
        KeyInputHandler.buffer = "0";
        // A point on an empty display yields "0.", a zero before the separator.
        assertEquals("0.", type("", "."));
        // After "5", a second "." and a "," are both ignored because the number already has a
        // separator.
        assertEquals("0.5", type("0.", "5", ".", ","));
        assertEquals("0.5", KeyInputHandler.buffer);

        KeyInputHandler.buffer = "3";
        // With the last argument true, the display shows the comma while the buffer stores a dot.
        assertEquals("3,", KeyInputHandler.handleKey("3", ",", ",", true));
        assertEquals("3.", KeyInputHandler.buffer);
    }

    @Test
    public void deleteDropsLastCharAndFallsBackToZero() {
        KeyInputHandler.buffer = "125";
        assertEquals("12", type("125", "del"));
        assertEquals("12", KeyInputHandler.buffer);
        assertEquals("0", type("1", "del"));
        assertEquals("0", KeyInputHandler.buffer);

        KeyInputHandler.buffer = "-5";
        // Deleting from "-5" would leave a bare sign, so the handler falls back to "0".
        assertEquals("0", type("-5", "del"));
        assertEquals("0", KeyInputHandler.buffer);
    }

    @Test
    public void signToggles() {
        KeyInputHandler.buffer = "42";
        assertEquals("-42", type("42", "sign"));
        assertEquals("-42", KeyInputHandler.buffer);
        assertEquals("42", type("-42", "sign"));
        assertEquals("42", KeyInputHandler.buffer);
    }
}
