/*
 * Collects a free-text feedback description and a report type from radio buttons, then hands both
 * to an email app through a system chooser. onCreate sets things up in a fixed order: views are
 * bound first because the font, listener and toolbar setup all read the bound fields. A click on
 * the send button runs validateForm, and only when it succeeds is the ACTION_SEND intent built.
 * The email subject is picked from whichever radio button is checked.
 */
package com.torlarex.unitconverter.feedback;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

/**
 * Activity that shows feedback form.
 */
public class FeedbackActivity extends AppCompatActivity {
    Toolbar toolbar;
    EditText descriptionField;
    RadioGroup reportGroup;
    RadioButton bugButton, suggestionButton, othersButton;
    Button sendButton;

    /**
     * Written only in sendFeedbackEmail, just before it goes into the intent, so it holds the text
     * of the last send attempt.
     */
    String emailBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme comes after super.onCreate but before setContentView, so the views inflated
        // from the layout use the feedback theme's attributes.
        setTheme(R.style.FeedbackTheme);
        setContentView(R.layout.form_feedback);
        // bindViews must run before setFonts, setSendListener and setupToolbar, because those read
        // the fields it fills; calling them earlier would throw NullPointerException.
        bindViews();
        setFonts();
        setSendListener();
        setupToolbar();
        setupStatusBar();
    }

    private void setFonts() {
        sendButton.setTypeface(FontUtils.getBoldTypeface(this));
        othersButton.setTypeface(FontUtils.getRegularTypeface(this));
        suggestionButton.setTypeface(FontUtils.getRegularTypeface(this));
        bugButton.setTypeface(FontUtils.getRegularTypeface(this));
    }

    private void setSendListener() {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateForm()) {
                    sendFeedbackEmail();
                }

            }
        });
    }

    /**
     * The subject is built as app name plus ":" plus the report type; for example, with the bug
     * button checked it is app_name + ":" + bug_text. If no radio button is checked, none of the
     * branches match and the intent carries no subject.
     */
    private void sendFeedbackEmail() {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
        if (suggestionButton.isChecked()) {
            email.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + ":" + getResources().getString(R.string.suggestion_text));
        } else if (bugButton.isChecked()) {
            email.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + ":" + getResources().getString(R.string.bug_text));
        } else if (othersButton.isChecked()) {
            email.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + ":" + getResources().getString(R.string.others_text));
        }
        emailBody = EditTextHelper.getText(descriptionField);
        email.putExtra(Intent.EXTRA_TEXT, emailBody);
        // The message/rfc822 type marks the content as an email message, which the chooser uses to
        // list apps that accept it; createChooser shows a picker titled with email_action instead
        // of opening a default app.
        email.setType("message/rfc822");
        startActivity(Intent.createChooser(email, getResources().getString(R.string.email_action)));
    }

    /**
     * Binds views to respective objects from xml
     */
    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        descriptionField = (EditText) findViewById(R.id.et_description);
        reportGroup = (RadioGroup) findViewById(R.id.rg_report);
        bugButton = (RadioButton) findViewById(R.id.rb_bug);
        suggestionButton = (RadioButton) findViewById(R.id.rb_suggestion);
        othersButton = (RadioButton) findViewById(R.id.rb_others);
        sendButton = (Button) findViewById(R.id.bt_send_feedback);
    }

    /**
     * Sets up toolbar
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);//enable toolbar back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_48);//set icon
        toolbar.setTitleTextColor(Color.TRANSPARENT);//make title transparent
    }

    /**
     * Sets up status bar for {@code FeedbackActivity}
     */
    private void setupStatusBar() {
        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.new_purple_700));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the action bar gives the close icon set in setupToolbar, so
        // tapping it finishes the form without sending; the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();//finishing activity
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Validates the fields of the feedback form.
     *
     * @return {@code boolean} true if everything is valid else false.
     */
    private boolean validateForm() {
        // Only the description is checked; which report type is selected does not affect the
        // result.
        boolean isFormValid = validateDescription();

        return isFormValid;
    }

    /**
     * Validates feedback description edit text field
     *
     * @return boolean, true if valid or else false.
     */
    private boolean validateDescription() {
        // When the field is empty it is made focusable in touch mode, so requestFocus works on
        // touch devices, and then it shows the error bubble. When the field is filled,
        // setError(null) clears any error left over from an earlier failed attempt.
        if (EditTextHelper.isEmpty(descriptionField)) {
            descriptionField.setFocusableInTouchMode(true); //lets the field take focus in touch mode
            descriptionField.requestFocus();
            descriptionField.setError(getResources().getString(R.string.validation_feedback_hint));
            return false;
        } else {
            descriptionField.setError(null);
            return true;
        }
    }
}
