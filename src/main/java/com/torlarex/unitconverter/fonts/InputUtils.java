/*
 * Reads numeric input: one helper parses text with zero as the fallback, the other checks that a
 * field is filled.
 */
package com.torlarex.unitconverter.fonts;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.snackbar.SnackbarUtils;
import com.torlarex.apptools.utils.EditTextUtils;
import com.torlarex.apptools.edittext.KeyboardUtils;

public class InputUtils {



    /**
     * returns double parsed from the string or 0 if it can't be parsed
     */
    public static Double parseDoubleOrZero(String inputString){

        // Null, blank or non-numeric text all give 0.0, so an empty field looks the same as a
        // typed 0.
        try{
           return Double.parseDouble(inputString);
        }catch (Exception e){
            return 0.0;
        }
    }

    /**
     * On failure it focuses the field, opens the keyboard, shows a snackbar and sets the layout
     * error. On success it clears the error.
     */
    public static boolean validateNotEmpty(Context context, EditText editText, TextInputLayout layout){

        if (EditTextUtils.isEmpty2(editText)) {
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            KeyboardUtils.showKeyboard(context, editText);
            SnackbarUtils.showSnackbar(editText, context.getResources().getString(R.string.field_empty_validation), context.getResources().getString(R.string.dismiss_text), true);
            layout.setError(context.getResources().getString(R.string.field_empty_validation));
            return false;
        }
        layout.setError(null);
        return true;
    }



}
