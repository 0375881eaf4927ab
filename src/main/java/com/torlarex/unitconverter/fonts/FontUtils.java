package com.torlarex.unitconverter.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;

public class FontUtils {


    public static Typeface getBoldTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/product_bold.ttf");
    }

    public static Typeface getRegularTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/product_regular.ttf");
    }

    public static SpannableString createStyledText(String text, Context context) {
        SpannableString title = new SpannableString(text);
        try {
            // For empty text the end index is -1 and setSpan throws. That error, like a missing
            // font asset, falls back to an unstyled copy.
            title.setSpan(new CustomTypefaceSpan("", getBoldTypeface(context)), 0, text.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            return new SpannableString(text);
        }

       return title;
    }


}
