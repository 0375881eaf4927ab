/*
 * Drives a one-operator calculator from key presses, keeping the displayed expression in one
 * EditText and the live result in another. handleInput works in two modes, chosen by whether the
 * display holds an operator. Before an operator, keys build the first operand in expression; after
 * it, they build the second operand in currentInput, and calculate combines the two on each key.
 * The static fields carry this state between calls and are shared by every caller. The display
 * uses the locale's decimal separator, while the operand strings always use "." so that
 * Double.parseDouble can read them.
 */
package com.torlarex.apptools.utils;

import com.torlarex.apptools.inputtext.EditTextLight;

import java.text.DecimalFormat;

public class CalculatorHelper {
    /**
     * The unrounded result as Double.toString text, for example "6.5", while the result field
     * shows the "0.00" form.
     */
    public static String lastResult = "0";
    public static String expression = "0";
    public static String currentInput = "0";
    static DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Formats 1.23 with the default locale; a locale whose decimal separator is a comma yields
     * "1,23" and so returns true.
     */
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
     * text is the displayed expression, text2 is the key label appended to it, and text3 is the
     * key value appended to the operand strings.
     */
    public static final void handleInput(String text, String text2, String text3, boolean hasComma, EditTextLight editText1, EditTextLight editText2){
        try{
            // Shadows the static two-place format; format(0) supplies the zero used in the display
            // text.
            DecimalFormat decimalFormat = new DecimalFormat("0");

            String lastString = text;
            String btnString = text2;
            String btnString2 = text3;

            if(lastString==null){lastString = "";}


            // An operator in the display means the first operand is finished and keys now edit the
            // second.
            if(lastString.contains("÷")||lastString.contains("×")||lastString.contains("-")||lastString.contains("+")){

                // A first operand that ended in a point, such as "5.", becomes "5.0" once keys
                // edit the second operand.
                if(endsWith(expression,".")){
                    expression = (expression + "0");
                }
                {

                    if(btnString.equalsIgnoreCase("÷")||btnString.equalsIgnoreCase("×")||btnString.equalsIgnoreCase("-")||btnString.equalsIgnoreCase("+")){
                        // Only one operator is allowed: an operator right after another replaces
                        // it, so "5+" followed by × gives "5×", and an operator after a second
                        // operand is ignored.
                        if(endsWith(lastString,"÷")||endsWith(lastString,"×")||endsWith(lastString,"-")||endsWith(lastString,"+")){
                            lastString = lastString.substring(0,lastString.length()-1) + btnString;
                        }

                    }else{
                        if(btnString2.equalsIgnoreCase("0") && !currentInput.contains(".")){
                            // Keeps a single leading zero in the second operand: "5+0" stays "5+0"
                            // when 0 is pressed again.
                            if(
                                    (isSecondLastChar(lastString,"÷") && endsWith(lastString,decimalFormat.format(0)))
                                            ||(isSecondLastChar(lastString,"×") && endsWith(lastString,decimalFormat.format(0)))
                                            ||(isSecondLastChar(lastString,"-") && endsWith(lastString,decimalFormat.format(0)))
                                            ||(isSecondLastChar(lastString,"+") && endsWith(lastString,decimalFormat.format(0)))
                                    ){
                                currentInput = "0";
                            }else{
                                lastString = lastString + decimalFormat.format(0);
                                currentInput = currentInput + btnString2;
                            }
                            editText2.setText(calculate(expression,currentInput, lastString));
                        }else{

                            // A point right after the operator gets a leading zero, so "5+"
                            // becomes "5+0." and currentInput becomes "0.".
                            if(((endsWith(lastString,"÷")||endsWith(lastString,"×")||endsWith(lastString,"-")||endsWith(lastString,"+")) && btnString2.equalsIgnoreCase(".")) ){
                                if(hasComma){
                                    lastString = lastString + decimalFormat.format(0) + ",";
                                    currentInput = "0.";
                                }else{
                                    lastString = lastString + decimalFormat.format(0) + ".";
                                    currentInput = "0.";
                                }
                                editText2.setText(calculate(expression,currentInput, lastString));
                            }else{
                                if(btnString.equalsIgnoreCase(".")||btnString.equalsIgnoreCase(",")){
                                    // A second decimal point in the same operand is ignored.
                                    if(currentInput.contains(".")){

                                    }else{
                                        if(hasComma){
                                            lastString = lastString + "," ;
                                            currentInput = currentInput + ".";
                                        }else{
                                            lastString = lastString + "." ;
                                            currentInput = currentInput + ".";
                                        }
                                        editText2.setText(calculate(expression,currentInput, lastString));
                                    }
                                }else{
                                    if(btnString.equalsIgnoreCase("del")){
                                        lastString = lastString.substring(0,lastString.length()-1);
                                        // After the last character is dropped, "5+12" becomes
                                        // "5+1" and currentInput goes from "012" to "01", which
                                        // reads 1. Deleting back to the operator resets the
                                        // operand, and deleting the operator itself leaves
                                        // calculate with no operator, so it returns the first
                                        // operand.
                                        if(endsWith(lastString,"+")||endsWith(lastString,"-")||endsWith(lastString,"×")||endsWith(lastString,"÷")){
                                            currentInput = "0";
                                        }else{
                                            currentInput = currentInput.substring(0,currentInput.length()-1);
                                        }
                                        editText2.setText(calculate(expression,currentInput, lastString));
                                    }else{
                                        lastString = lastString + btnString;
                                        currentInput = currentInput + btnString2;
                                        editText2.setText(calculate(expression,currentInput, lastString));
                                    }
                                }
                            }
                        }
                    }
                }
            }else{

                // Each key in this mode resets the second operand, so it starts from "0" once an
                // operator is typed.
                if(currentInput.equalsIgnoreCase("0")){}else{
                    currentInput = "0";
                }

                if(lastString.equalsIgnoreCase("") && (btnString.equalsIgnoreCase("÷")||btnString.equalsIgnoreCase("×")||btnString.equalsIgnoreCase("-")||btnString.equalsIgnoreCase("+"))){
                    // an operator cannot start the expression
                }else{

                    // A point on an empty display starts the operand as "0," or "0.".
                    if(lastString.equalsIgnoreCase("")&& btnString2.equalsIgnoreCase(".")){
                        if(hasComma){
                            lastString = decimalFormat.format(0) + ",";
                            expression = "0.";
                        }else{
                            lastString = decimalFormat.format(0) + ".";
                            expression = "0.";
                        }

                    }else{
                        // Pressing 0 while the operand is zero and the display has no decimal
                        // point keeps the display at a single "0".
                        if(btnString2.equalsIgnoreCase("0")&& Double.parseDouble(expression)==0 && !lastString.contains(".") && !lastString.contains(",")){
                            lastString = decimalFormat.format(0);
                            expression = "0";
                        }else{
                            if(btnString.equalsIgnoreCase(".")||btnString.equalsIgnoreCase(",")){
                                if(lastString.contains(".")||lastString.contains(",")){

                                }else{
                                    if(hasComma){
                                        lastString = lastString + "," ;
                                        expression = expression + ".";
                                    }else{
                                        lastString = lastString + "." ;
                                        expression = expression + ".";
                                    }
                                }
                            }else{
                                if(btnString.equalsIgnoreCase("del")){
                                    // Deleting the last character empties the display and returns
                                    // the operand to "0".
                                    if(lastString.length()==1 || lastString.equalsIgnoreCase("")){
                                        lastString = "";
                                        expression = "0";
                                    }else{
                                        lastString = lastString.substring(0,lastString.length()-1);
                                        expression = expression.substring(0,expression.length()-1);
                                    }
                                }else{
                                    lastString = lastString + btnString;
                                    // An operator is shown but not added to expression; the next
                                    // keys go to currentInput.
                                    if(btnString.equalsIgnoreCase("+")||btnString.equalsIgnoreCase("-")||btnString.equalsIgnoreCase("×")||btnString.equalsIgnoreCase("÷")){
                                    }else{
                                        expression = expression + btnString2;
                                    }
                                }
                            }
                        }
                    }
                }
                // With no operator yet, the number typed is itself the result that Accept returns.
                lastResult = Double.parseDouble(expression) + "";
            }
            editText1.setText(lastString);
            // An empty display also clears the result field.
            if(lastString.length()==0 || lastString.equalsIgnoreCase("")){
                editText2.setText("");
            }

        }catch (Exception e){
            // Any exception, such as a parse failure, blanks the result and skips the display
            // update, while statics changed before it keep their new values.
            editText2.setText("");
        }
    }

    /**
     * expression2 is the first operand and expression1 the second; displayExpression picks the
     * operator as the first of +, -, × and ÷ that it contains.
     */
    private static String calculate(String expression2, String expression1, String displayExpression){
        Double result1 = 0.0;
        try{
            // A trailing point is closed, so "3." becomes "3.0".
            if(endsWith(expression1,".")){
                expression1 += "0";
            }
            if(displayExpression.contains("+")){
                result1 = Double.parseDouble(expression2) + Double.parseDouble(expression1);
                lastResult = result1 + "";
                // The result is shown with two decimals in locale format: 5 + 1.5 gives "6.50"
                // here and "6.5" in lastResult.
                return decimalFormat.format(result1);
            }else if(displayExpression.contains("-")){
                result1 = Double.parseDouble(expression2) - Double.parseDouble(expression1);
                lastResult = result1 + "";
                return decimalFormat.format(result1);
            }else if(displayExpression.contains("×")){
                result1 = Double.parseDouble(expression2) * Double.parseDouble(expression1);
                lastResult = result1 + "";
                return decimalFormat.format(result1);
            }else if(displayExpression.contains("÷")){
                // Division by zero yields "0.0" in both the result and lastResult.
                if(Double.parseDouble(expression1) == 0){
                    lastResult = "0.0";
                    return "0.0";
                }
                result1 = Double.parseDouble(expression2) / Double.parseDouble(expression1);
                lastResult = result1 + "";
                return decimalFormat.format(result1);
            }
            // No operator is left (deleted): the lone number is the result.
            result1 = Double.parseDouble(expression2);

        }catch (Exception e){
            // Reached when an operand does not parse.
            lastResult = "0.0";
            return "0.0";
        }
        lastResult = result1 + "";
        return decimalFormat.format(result1);
    }

    /**
     * Compares only the last character, ignoring case, so callers pass one-character strings; an
     * empty text never matches.
     */
    private static boolean endsWith(String text, String string){
        if(text.length()>0){
            if(text.substring(text.length()-1).equalsIgnoreCase(string)){
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    /**
     * Runs the same test on the character before the last; texts shorter than two characters never
     * match.
     */
    private static boolean isSecondLastChar(String text, String string){
        if(text.length()>1){
            if(text.substring(text.length()-2,text.length()-1).equalsIgnoreCase(string)){
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }
}
