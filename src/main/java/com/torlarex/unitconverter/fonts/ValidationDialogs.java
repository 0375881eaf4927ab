/*
 * Validates finance input fields and shows a styled message dialog. Each validator returns true
 * when its fields pass. On failure it focuses the offending EditText, opens the keyboard, shows a
 * snackbar with the hint text and sets that hint as the TextInputLayout error; on success it
 * clears the errors it checks. showMessageDialog inflates a layout, colors and fills its texts,
 * gives the content most of the screen width and shows the dialog, which closes shortly after its
 * back area is tapped.
 */
package com.torlarex.unitconverter.fonts;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.snackbar.SnackbarUtils;
import com.torlarex.apptools.utils.EditTextUtils;
import com.torlarex.apptools.edittext.KeyboardUtils;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.views.rippleview.RippleView;

import java.util.Locale;

public class ValidationDialogs {

    /**
     * Fails when the field is empty or EditTextUtils.isNotPositive reports it, checked in that
     * order, so an empty field never reaches the positivity check. Both failures show the same
     * message.
     */
    public static boolean validateFinanceField(Context context, EditText editText, TextInputLayout layout){
        if (EditTextUtils.isEmpty2(editText)) {
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            KeyboardUtils.showKeyboard(context, editText);
            SnackbarUtils.showSnackbar(editText, context.getResources().getString(R.string.validation_finance_hint), context.getResources().getString(R.string.dismiss_text), true);

            layout.setError(context.getResources().getString(R.string.validation_finance_hint));
            return false;
        }else if(EditTextUtils.isNotPositive(editText)){
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            KeyboardUtils.showKeyboard(context, editText);
            SnackbarUtils.showSnackbar(editText, context.getResources().getString(R.string.validation_finance_hint), context.getResources().getString(R.string.dismiss_text), true);
            layout.setError(context.getResources().getString(R.string.validation_finance_hint));
            return false;
        }
        layout.setError(null);
        return true;
    }

    /**
     * Runs the same checks with the same feedback as validateFinanceField for the single field.
     */
    public static boolean validateFinanceFieldOrFlag(Context context, boolean flag, EditText editText, TextInputLayout layout){
        if (EditTextUtils.isEmpty2(editText)) {
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            KeyboardUtils.showKeyboard(context, editText);
            SnackbarUtils.showSnackbar(editText, context.getResources().getString(R.string.validation_finance_hint), context.getResources().getString(R.string.dismiss_text), true);

            layout.setError(context.getResources().getString(R.string.validation_finance_hint));
            return false;
        }else if(EditTextUtils.isNotPositive(editText)){
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            KeyboardUtils.showKeyboard(context, editText);
            SnackbarUtils.showSnackbar(editText, context.getResources().getString(R.string.validation_finance_hint), context.getResources().getString(R.string.dismiss_text), true);
            layout.setError(context.getResources().getString(R.string.validation_finance_hint));
            return false;
        }
        layout.setError(null);
        return true;
    }


    /**
     * With shouldPairValid true, only the first field is validated, like validateFinanceField, and
     * the other four views are not touched. With false, only the second and third fields are
     * checked, as a pair.
     */
    public static boolean validateFinanceFieldPair(Context context, boolean shouldPairValid,  EditText editText1, TextInputLayout layout1, EditText editText2, TextInputLayout layout2, EditText editText3, TextInputLayout layout3){

        double firstValue, secondValue;

        if(shouldPairValid){
            if (EditTextUtils.isEmpty2(editText1)) {
                editText1.setFocusableInTouchMode(true);
                editText1.requestFocus();
                KeyboardUtils.showKeyboard(context, editText1);
                SnackbarUtils.showSnackbar(editText1, context.getResources().getString(R.string.validation_finance_hint), context.getResources().getString(R.string.dismiss_text), true);

                layout1.setError(context.getResources().getString(R.string.validation_finance_hint));
                return false;
            }else if(EditTextUtils.isNotPositive(editText1)){
                editText1.setFocusableInTouchMode(true);
                editText1.requestFocus();
                KeyboardUtils.showKeyboard(context, editText1);
                SnackbarUtils.showSnackbar(editText1, context.getResources().getString(R.string.validation_finance_hint), context.getResources().getString(R.string.dismiss_text), true);
                layout1.setError(context.getResources().getString(R.string.validation_finance_hint));
                return false;
            }
            layout1.setError(null);
            return true;
        }else{

            // Fails here only when the second field is empty and the third is not positive, so one
            // filled field is enough to continue. Both layouts get the error, but focus goes to
            // the second field.
            if(EditTextUtils.isEmpty2(editText2) && EditTextUtils.isNotPositive(editText3)){
                editText2.setFocusableInTouchMode(true);
                editText2.requestFocus();
                KeyboardUtils.showKeyboard(context, editText2);
                SnackbarUtils.showSnackbar(editText2, context.getResources().getString(R.string.validation_finance_hint), context.getResources().getString(R.string.dismiss_text), true);
                layout2.setError(context.getResources().getString(R.string.validation_finance_hint));
                layout3.setError(context.getResources().getString(R.string.validation_finance_hint));
                return false;
            }

            firstValue = EditTextHelper.getDouble(editText2);
            secondValue = EditTextHelper.getDouble(editText3);
            EditTextHelper.printValues(firstValue, secondValue);
            // Rejects the pair when the two values sum to zero, for example 0 and 0, or 3 and -3.
            // The same error lands on both layouts.
            if((firstValue + secondValue) == 0){
                editText2.setFocusableInTouchMode(true);
                editText2.requestFocus();
                KeyboardUtils.showKeyboard(context, editText2);
                SnackbarUtils.showSnackbar(editText2, context.getResources().getString(R.string.validation_finance_hint), context.getResources().getString(R.string.dismiss_text), true);
                layout2.setError(context.getResources().getString(R.string.validation_finance_hint));
                layout3.setError(context.getResources().getString(R.string.validation_finance_hint));
                return false;
            }
            layout2.setError(null);
            layout3.setError(null);
            return true;
        }
    }


    /**
     * textColor and backColor are color resource ids, not ARGB values, because both are resolved
     * through getResources().getColor. textColor tints the title and message, while backColor
     * tints only the back label.
     */
    public static void showMessageDialog(final Context context, String title, String message, String optionalText, int textColor, int backColor){
        // custom dialog
        final Dialog dialog = new Dialog(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_common_title_content_big, null);

        ImageView imgBack = (ImageView) dialogView.findViewById(R.id.iv_back);
        TextViewMedium textViewTitle2 = (TextViewMedium)dialogView.findViewById(R.id.tv_back);
        TextViewMedium textViewmessage = (TextViewMedium)dialogView.findViewById(R.id.tv_message);
        TextViewMedium textViewmessageOptional = (TextViewMedium)dialogView.findViewById(R.id.tv_message_optional);
        TextViewMedium textViewTitle =(TextViewMedium)dialogView.findViewById(R.id.tv_title);
        RippleView rvBackContainer = (RippleView)dialogView.findViewById(R.id.rv_back_container);

        String locale = Locale.getDefault().getLanguage();
        // Only languages whose code starts with en hide the back arrow image; every other language
        // keeps it.
        boolean isEnglishLanguage = locale.startsWith("en");
        if(isEnglishLanguage){
            imgBack.setVisibility(View.GONE);
        }

        rvBackContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismisses the dialog 300 ms after the tap instead of at once; onTick, called
                // every 150 ms, does nothing.
                CountDownTimer timFinish = new CountDownTimer(300, 150) {

                    // Called every interval; nothing to do here
                    public void onTick(long millisUntilFinished) {}

                    // Called when the short delay is over
                    public void onFinish() {
                        // This is the code that will get executed when the timer finishes
                        dialog.dismiss();
                    }
                }.start();
            }
        });

        // Uppercases whatever text the layout already gave the back label, since no text is set on
        // it here.
        textViewTitle2.setText(textViewTitle2.getText().toString().toUpperCase());

        // The optional line is made visible only for non-null text, and nothing hides it again, so
        // an empty string still shows an empty line.
        if(optionalText != null){
            textViewmessageOptional.setVisibility(View.VISIBLE);
            textViewmessageOptional.setText(optionalText);
        }

        textViewmessage.setTextColor(context.getResources().getColor(textColor));
        textViewTitle.setTextColor(context.getResources().getColor(textColor));
        textViewTitle.setText(title);
        textViewmessage.setText(message);
        textViewTitle2.setTextColor(context.getResources().getColor(backColor));

        //set transparent background
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setDialogWidth(dialog, dialogView);

        //now that the dialog is set up, it's time to show it
        dialog.setContentView(dialogView);
        dialog.show();
    }


    /**
     * Reads the visible display frame from the dialog window's decor view and sets the view's
     * minimum width to 80% of that width, truncated to whole pixels. A 1080 px frame gives 864,
     * and 1081 px gives 864.8, cut to 864.
     */
    private static void setDialogWidth(Dialog currentDialog, View view) {
        Rect displayRectangle = new Rect();
        Window window = currentDialog.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        view.setMinimumWidth((int) (displayRectangle.width() * 0.8f));

    }

}
