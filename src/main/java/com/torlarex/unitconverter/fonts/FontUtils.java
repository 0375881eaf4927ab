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
            // A missing font asset, like any other error here, falls back to an unstyled copy.
            // The bold span covers the whole text.
            title.setSpan(new CustomTypefaceSpan("", getBoldTypeface(context)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            return new SpannableString(text);
        }

       return title;
    }


}
