package com.torlarex.unitconverter.tools.morse.converter;

/**
 * Text to written Morse: the Morse code of MorseCodeConverter with 0 for a dot and 1 for a dash,
 * e.g. "SOS" gives "000 111 000". Letters and words are separated as in MorseCodeConverter.
 */
public class WrittenMorseCodeConverter {

    public static String convert(String text) {
        return MorseCodeConverter.convert(text).replace('.', '0').replace('-', '1');
    }
}
