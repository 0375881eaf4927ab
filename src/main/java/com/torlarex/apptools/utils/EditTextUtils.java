/*
 * Validation checks on an EditText's text: empty means null or whitespace only, and not positive
 * means the trimmed text is not a number above zero.
 */
package com.torlarex.apptools.utils;

import android.widget.EditText;

public class EditTextUtils {

    public static boolean isEmpty2(EditText editText){
        if(editText.getText()==null || editText.getText().toString()==null || editText.getText().toString().trim().isEmpty()){
            return true;
        }else{
            return false;
        }
    }

    public static boolean isNotPositive(EditText editText) {
        // Starts true, so text that does not parse, such as "" or "abc", counts as not positive.
        boolean result = true;
        try {
            String s = editText.getText().toString().trim();
            double d = Double.parseDouble(s);
            if (d > 0) {
                result = false;
            } else {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }
}
