package com.torlarex.apptools.edittext;

import android.util.Log;
import android.widget.EditText;

/**
 * Reads numbers and text from input fields. Blank text reads as 0; other text that is not a
 * number throws NumberFormatException.
 */
public class EditTextHelper {

    private static final String TAG = "EditTextHelper";

    public static boolean isEmpty(EditText editText) {
        return getText(editText).isEmpty();
    }

    /** The field's text, trimmed. */
    public static String getText(EditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    public static double getDouble(EditText editText) {
        String text = getText(editText);
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    public static int getInt(EditText editText) {
        String text = getText(editText);
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    public static double convertPoundsToKg(double pounds) {
        return pounds * 0.45359237;
    }

    public static double convertFeetInchesToCm(double feet, double inches) {
        return (feet * 12 + inches) * 2.54;
    }

    /** Logs a pair of values read from fields. */
    public static void printValues(double first, double second) {
        Log.d(TAG, first + ", " + second);
    }
}
