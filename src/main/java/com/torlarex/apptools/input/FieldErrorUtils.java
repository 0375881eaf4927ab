package com.torlarex.apptools.input;

import android.content.Context;
import android.widget.EditText;

import com.torlarex.apptools.edittext.KeyboardUtils;

/**
 * Points the user at a field whose input was refused.
 */
public class FieldErrorUtils {

    /** Focuses the field and opens the keyboard, as InputUtils.validateNotEmpty does on failure. */
    public static void flagField(Context context, EditText editText) {
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        KeyboardUtils.showKeyboard(context, editText);
    }
}
