/*
 * Edits a number one key at a time and returns the display text. buffer keeps the same number in
 * plain form, with "." as the decimal point, that Double.parseDouble can read. handleKey changes
 * both strings in step, so buffer must describe the text passed in; bufferFor builds a matching
 * buffer from a formatted value. Keys are a decimal point, del, sign or a digit, and any exception
 * resets both strings to zero.
 */
package com.torlarex.apptools.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class KeyInputHandler {
    /**
     * Shared by every caller.
     */
    public static String buffer = "1";

    public static boolean hasCommaDecimal(){
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String s = decimalFormat.format(1.23);
        if(s.contains(",")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * The buffer for a value shown through format: the same digits as shown, without grouping and
     * with plain digits and "." as the decimal point, so the next key edits the number on screen.
     */
    public static String bufferFor(DecimalFormat format, double value){
        // The format is cloned so the caller's instance is left unchanged; for example, pattern
        // "0.00" in a comma locale shows 1234.5 as "1234,50", and this returns "1234.50".
        DecimalFormat plainFormat = (DecimalFormat) format.clone();
        plainFormat.setGroupingUsed(false);
        plainFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.US));
        return plainFormat.format(value);
    }

    public static final String handleKey(String text, String key, String key_value, boolean hasComma){
        DecimalFormat decimalFormat = new DecimalFormat("0");
        String displayValue = text;

        try{
            if(displayValue==null){displayValue = "";}

            if(key.equalsIgnoreCase(".") || key.equalsIgnoreCase(",")){
                // Only one decimal point is allowed; a second one is ignored.
                if(displayValue.contains(".") || displayValue.contains(",")){

                }else{
                    // A point on an empty display starts the number as "0," or "0." with buffer
                    // "0.".
                    if(displayValue.equalsIgnoreCase("")){
                        if(hasComma){
                            displayValue = decimalFormat.format(0) + ",";
                            buffer = "0.";
                        }else{
                            displayValue = decimalFormat.format(0) + ".";
                            buffer = "0.";
                        }

                    }else{
                        if(hasComma){
                            displayValue = displayValue + "," ;
                            buffer = buffer + ".";
                        }else{
                            displayValue = displayValue + "." ;
                            buffer = buffer + ".";
                        }

                    }
                }

            }else{

                if(key.equalsIgnoreCase("del")){

                    try {

                        // Deleting the last digit, or the digit after a minus as in "-5", leaves
                        // "0" rather than an empty text or a bare minus.
                        if(displayValue.length()==1 || displayValue.equalsIgnoreCase("")){
                            displayValue = decimalFormat.format(0);
                            buffer = "0";
                        }else{
                            if(displayValue.length()==2 && displayValue.contains("-")){
                                displayValue = decimalFormat.format(0);
                                buffer = "0";
                            }else{
                                if(displayValue.length()==0 || displayValue.length()<0){
                                    displayValue = decimalFormat.format(0);
                                    buffer = "0";
                                }else{
                                    // Otherwise both strings lose their last character, so "12.5"
                                    // becomes "12." and buffer follows.
                                    displayValue = displayValue.substring(0,displayValue.length()-1);
                                    buffer = buffer.substring(0,buffer.length()-1);
                                }
                            }
                        }

                    }catch (Exception e){
                        // A substring failure, such as a buffer shorter than the display, resets
                        // both to zero.
                        displayValue = decimalFormat.format(0);
                        buffer = "0";

                    }

                }else{
                    if(key.equalsIgnoreCase("sign")){
                        // Sign toggles a leading minus on both strings, so "12" becomes "-12" and
                        // back.
                        if(displayValue.contains("-")){
                            displayValue = displayValue.substring(1,displayValue.length());
                            buffer = buffer.substring(1,buffer.length());
                        }else{
                            displayValue = "-" + displayValue;
                            buffer = "-" + buffer;
                        }
                    }else{
                        // A zero buffer is replaced rather than extended, so 0 then 7 gives "7"
                        // and -0 then 7 gives "-7", never "07".
                        if(buffer.equalsIgnoreCase("0")){
                            displayValue = key;
                            buffer = key_value;
                        }else if(buffer.equalsIgnoreCase("-0")){
                            displayValue = "-" + key;
                            buffer = "-" + key_value;
                        }else{
                            displayValue = displayValue + key;
                            buffer = buffer + key_value;
                        }
                    }

                }
            }

            return displayValue;
        }catch (Exception e){
            buffer = "0";
            return decimalFormat.format(0);
        }
    }
}
