package com.torlarex.unitconverter.tools.morse.converter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Text to international Morse code. Letters are separated by one space and words by " / ", e.g.
 * "SOS HELP" gives "... --- ... / .... . .-.. .--.". Case is ignored; characters with no Morse code
 * are left out.
 */
public class MorseCodeConverter {

    /**
     * The international Morse alphabet: letters, digits and punctuation. MorseTextConverter reads
     * it the other way round.
     */
    static final Map<Character, String> CODES = new LinkedHashMap<>();

    static {
        String[] table = {
                "A.-", "B-...", "C-.-.", "D-..", "E.", "F..-.", "G--.", "H....", "I..", "J.---",
                "K-.-", "L.-..", "M--", "N-.", "O---", "P.--.", "Q--.-", "R.-.", "S...", "T-",
                "U..-", "V...-", "W.--", "X-..-", "Y-.--", "Z--..",
                "0-----", "1.----", "2..---", "3...--", "4....-", "5.....", "6-....", "7--...",
                "8---..", "9----.",
                "..-.-.-", ",--..--", "?..--..", "'.----.", "!-.-.--", "/-..-.", "(-.--.",
                ")-.--.-", "&.-...", ":---...", ";-.-.-.", "=-...-", "+.-.-.", "--....-",
                "_..--.-", "\".-..-.", "$...-..-", "@.--.-."
        };
        // Each entry is the character followed by its code.
        for (String entry : table) {
            CODES.put(entry.charAt(0), entry.substring(1));
        }
    }

    public static String convert(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.trim().toUpperCase(Locale.US).split("\\s+")) {
            List<String> codes = new ArrayList<>();
            for (char c : word.toCharArray()) {
                if (CODES.containsKey(c)) {
                    codes.add(CODES.get(c));
                }
            }
            if (!codes.isEmpty()) {
                words.add(TextUtils.join(" ", codes));
            }
        }
        return TextUtils.join(" / ", words);
    }
}
