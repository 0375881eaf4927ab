package com.torlarex.unitconverter.tools.morse.converter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * International Morse code to text, the reverse of MorseCodeConverter: codes separated by spaces,
 * words by "/". The text comes out in capitals; a code outside the alphabet is left out.
 */
public class MorseTextConverter {

    private static final Map<String, Character> LETTERS = new HashMap<>();

    static {
        for (Map.Entry<Character, String> entry : MorseCodeConverter.CODES.entrySet()) {
            LETTERS.put(entry.getValue(), entry.getKey());
        }
    }

    public static String convert(String morse) {
        List<String> words = new ArrayList<>();
        for (String word : morse.trim().split("\\s*/\\s*")) {
            StringBuilder letters = new StringBuilder();
            for (String code : word.trim().split("\\s+")) {
                if (LETTERS.containsKey(code)) {
                    letters.append(LETTERS.get(code));
                }
            }
            if (letters.length() > 0) {
                words.add(letters.toString());
            }
        }
        return TextUtils.join(" ", words);
    }
}
