package com.torlarex.unitconverter.tools.morse.detector;

/**
 * Tells Morse code from plain text.
 */
public class MorseCheck {

    /**
     * True when the input holds at least one dot or dash and nothing but dots, dashes, the word
     * separator "/" and white space.
     */
    public static boolean isMorse(String input) {
        return input.matches("[.\\-/\\s]*[.\\-][.\\-/\\s]*");
    }
}
