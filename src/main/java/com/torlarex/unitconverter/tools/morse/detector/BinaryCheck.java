package com.torlarex.unitconverter.tools.morse.detector;

/**
 * Tells written Morse (0 and 1) from plain text.
 */
public class BinaryCheck {

    /**
     * True when the input holds at least one 0 or 1 and nothing but 0, 1, the word separator "/"
     * and white space.
     */
    public static boolean isBinary(String input) {
        return input.matches("[01/\\s]*[01][01/\\s]*");
    }
}
