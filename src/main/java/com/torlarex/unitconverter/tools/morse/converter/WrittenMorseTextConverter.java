package com.torlarex.unitconverter.tools.morse.converter;

/**
 * Written Morse (0 for a dot, 1 for a dash) to text, the reverse of WrittenMorseCodeConverter.
 */
public class WrittenMorseTextConverter {

    public static String convert(String writtenMorse) {
        return MorseTextConverter.convert(writtenMorse.replace('0', '.').replace('1', '-'));
    }
}
