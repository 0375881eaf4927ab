/*
 * Presents a form where the user picks a target language from a spinner, enters an English word
 * and a suggested translation, and sends both by email through a chooser. onCreate looks up the
 * views, reads the inputs, sets the toolbar, status bar colour and spinner, then registers the
 * submit button. The spinner listener keeps selectedLanguage and the label beside the spinner in
 * step with the chosen row. The submit handler reads the two text fields at click time, builds the
 * mail subject from selectedLanguage and builds the body from the two texts.
 */
package com.torlarex.unitconverter.translate;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

/**
 * Handles clicks for the submit button only; the spinner gets its own anonymous listener in
 * setupSpinner.
 */
public class TranslateSuggestActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    Button submitButton;
    EditText englishWordInput, translationInput;
    TextViewRegular countryLabel;
    /**
     * Backs the spinner with the languages array; it is created in setupAdapter.
     */
    ArrayAdapter<String> languageAdapter;
    /**
     * Row order here must match the cases in setupSpinner's listener, because that switch maps a
     * spinner index to a name by position: 43 entries, indexes 0 to 42, each with its own case.
     */
    String[] languages = {"Spanish", "German", "French", "Italian", "Dutch", "Russia", "Danish",
            "Netherlands", "Switzerland", "Czech", "Greek", "Norwegian", "Swedish", "Swahili",
            "Portugal", "Hungary", "Filipino", "African", "Arabic", "Indonesia", "Bulgaria",
            "Croatia", "Catalan", "Estonia", "Vietnam", "Serbia", "Slovak", "Slovenia", "Finnish",
            "Chinese", "Japanese ", "Turkish", "Malay", "Lithuania", "Polish", "Persian", "Thai",
            "Hebrew ", "Latvian", "Romania", "Ukraine", "Zulu", "Korean"};
    /**
     * Starts as "Spanish", the same as row 0, so the mail subject names a language even if no
     * selection callback has run yet; englishText and translatedText hold the last values read
     * from the two inputs.
     */
    String selectedLanguage = "Spanish", englishText, translatedText;
    Spinner countrySpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_translation_suggestion);
        // findViews must run first, because readInputs, setupToolbar, setupSpinner and
        // bindListeners all use the view fields it fills.
        findViews();
        // At this point the inputs hold only what the layout put in them, and sendSuggestion reads
        // the fields again and overwrites these texts; this step also gives the submit button its
        // bold typeface.
        readInputs();
        setupToolbar();
        setStatusBarColor4();
        setupSpinner();
        bindListeners();
    }

    private void bindListeners() {
        submitButton.setOnClickListener(this);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        try {
            // A failure while building the styled title is caught and the plain string is used
            // instead, so the toolbar still gets a title.
            getSupportActionBar().setTitle(FontUtils.createStyledText("Improve Translation", this));
        } catch (Exception ex1) {
            getSupportActionBar().setTitle("Improve Translation");
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The back drawable replaces the default up indicator; presses on it arrive in
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void readInputs() {
        englishText = EditTextHelper.getText(englishWordInput);
        translatedText = EditTextHelper.getText(translationInput);
        submitButton.setTypeface(FontUtils.getBoldTypeface(this));
    }

    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.translate_tool_bar);
        submitButton = (Button) findViewById(R.id.bt_submit);
        englishWordInput = (EditText) findViewById(R.id.et_english_word);
        translationInput = (EditText) findViewById(R.id.et_your_translate);
        countryLabel = (TextViewRegular) findViewById(R.id.tv_country_name);
        countrySpinner = (Spinner) findViewById(R.id.spinner_country);
    }


    private void sendSuggestion() {
        // The fields are read again here, at click time, so the message carries what the user has
        // typed rather than the values captured in onCreate.
        englishText = EditTextHelper.getText(englishWordInput);
        translatedText = EditTextHelper.getText(translationInput);
        Intent emailintent = new Intent(Intent.ACTION_SEND);
        emailintent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        // For example, with German selected, the word "meter" and the translation "Meter", the
        // subject is "Improve translation - German" and the body is "English word : meter ", a
        // line break, then "Translated Word : Meter " with a trailing space.
        emailintent.putExtra(Intent.EXTRA_SUBJECT, "Improve translation - " + selectedLanguage);
        emailintent.putExtra(Intent.EXTRA_TEXT, "English word : " + englishText + " \nTranslated Word : " + translatedText + " ");
        // The message/rfc822 type narrows the choices to apps that handle email; createChooser
        // lets the user pick one under a title taken from a string resource.
        emailintent.setType("message/rfc822");
        startActivity(Intent.createChooser(emailintent, getResources().getString(R.string.email_action)));
    }


    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener, so any other id falls through
        // and nothing happens.
        switch (v.getId()) {
            case R.id.bt_submit:
                sendSuggestion();
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the form; the call still reaches the superclass, whose result is
        // returned for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    private void setStatusBarColor4() {
        // Window.setStatusBarColor exists from API 21 onward, so on older versions the status bar
        // keeps its theme colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.deep_orange_dark));
        }
    }

    private void setupSpinner() {
        // The adapter must be attached before setSelection, which picks a row of that adapter.
        setupAdapter();
        //defaultly set
        countrySpinner.setSelection(0);
        // The listener sets selectedLanguage and the label text from the row index, so the subject
        // of the next suggestion follows the last row chosen.
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int index, long arg3) {
                // Each case writes its own literal rather than reading the array entry, so the
                // stored name can differ from the row text. At index 30 the row shows "Japanese "
                // with a trailing space while selectedLanguage becomes "Japanese", and index 37
                // does the same for "Hebrew". An index with no case changes nothing.
                switch (index) {
                    case 0:
                        selectedLanguage = "Spanish";
                        // For row 0 the label reads "Selected Language : Spanish"; every case uses
                        // the same prefix.
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 1:
                        selectedLanguage = "German";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 2:
                        selectedLanguage = "French";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 3:
                        selectedLanguage = "Italian";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 4:
                        selectedLanguage = "Dutch";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 5:
                        selectedLanguage = "Russia";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 6:
                        selectedLanguage = "Danish";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 7:
                        selectedLanguage = "Netherlands";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 8:
                        selectedLanguage = "Switzerland";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 9:
                        selectedLanguage = "Czech";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 10:
                        selectedLanguage = "Greek";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 11:
                        selectedLanguage = "Norwegian";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 12:
                        selectedLanguage = "Swedish";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 13:
                        selectedLanguage = "Swahili";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 14:
                        selectedLanguage = "Portugal";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 15:
                        selectedLanguage = "Hungary";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 16:
                        selectedLanguage = "Filipino";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 17:
                        selectedLanguage = "African";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 18:
                        selectedLanguage = "Arabic";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 19:
                        selectedLanguage = "Indonesia";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 20:
                        selectedLanguage = "Bulgaria";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 21:
                        selectedLanguage = "Croatia";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 22:
                        selectedLanguage = "Catalan";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 23:
                        selectedLanguage = "Estonia";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 24:
                        selectedLanguage = "Vietnam";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 25:
                        selectedLanguage = "Serbia";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 26:
                        selectedLanguage = "Slovak";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 27:
                        selectedLanguage = "Slovenia";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 28:
                        selectedLanguage = "Finnish";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 29:
                        selectedLanguage = "Chinese";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 30:
                        selectedLanguage = "Japanese";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 31:
                        selectedLanguage = "Turkish";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 32:
                        selectedLanguage = "Malay";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 33:
                        selectedLanguage = "Lithuania";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 34:
                        selectedLanguage = "Polish";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 35:
                        selectedLanguage = "Persian";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 36:
                        selectedLanguage = "Thai";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 37:
                        selectedLanguage = "Hebrew";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 38:
                        selectedLanguage = "Latvian";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 39:
                        selectedLanguage = "Romania";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 40:
                        selectedLanguage = "Ukraine";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    case 41:
                        selectedLanguage = "Zulu";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                    // This is the last row of the 43-entry array, so adding a language needs both
                    // a new array entry and a new case here.
                    case 42:
                        selectedLanguage = "Korean";
                        countryLabel.setText("Selected Language : " + selectedLanguage);
                        break;
                }
            }

            // Left empty: selectedLanguage and the label keep their last values.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    private void setupAdapter() {

        // textviewspinner lays out the closed spinner showing the current row, while the system
        // dropdown item layout is used for the open list.
        languageAdapter = new ArrayAdapter<String>(this, R.layout.textviewspinner, languages);
        languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(languageAdapter);
    }
}
