package com.torlarex.apptools.inputtext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.torlarex.unitconverter.fonts.FontUtils;

/**
 * An EditText in the app's regular typeface.
 */
public class EditTextLight extends AppCompatEditText {

    public EditTextLight(Context context) {
        super(context);
        init(context);
    }

    public EditTextLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditTextLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setTypeface(FontUtils.getRegularTypeface(context));
    }
}
