/*
 * Lets the user define a custom unit pair and stores it. onCreate binds the fields, sets up the
 * toolbar and creates one CustomUnit and a CustomUnitStore. The accept action checks that both
 * unit names and symbols are filled, then opens a dialog for the unit value; a non-empty, non-zero
 * value is copied with the form fields into the CustomUnit, inserted through the store, and the
 * activity finishes with RESULT_OK.
 */
package com.torlarex.unitconverter.customunits;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.snackbar.SnackbarUtils;
import com.torlarex.apptools.utils.EditTextUtils;
import com.torlarex.apptools.input.FieldErrorUtils;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.unitconverter.fonts.FontUtils;
import com.torlarex.unitconverter.fonts.InputUtils;

import java.text.DecimalFormat;

public class CustomUnitAddActivity extends AppCompatActivity {

    EditText fromNameField, fromSymbolField, toNameField, toSymbolField, notesField;
    Toolbar toolbar;
    TextInputLayout fromNameLayout, fromSymbolLayout, toNameLayout, toSymbolLayout;
    /**
     * Created once in initHelpers and filled only in saveCustomUnit, which finishes the activity
     * right after inserting it.
     */
    CustomUnit customUnit;
    CustomUnitStore customUnitStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_custom_unit_add);
        bindViews();
        setupToolbar();
        initHelpers();
    }

    private void initHelpers() {
        customUnit = new CustomUnit();
        customUnitStore = new CustomUnitStore(this);
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        fromNameField = (EditText) findViewById(R.id.et_from_unit_name);
        fromSymbolField = (EditText) findViewById(R.id.et_from_unit_symbol);
        toNameField = (EditText) findViewById(R.id.et_to_unit_name);
        toSymbolField = (EditText) findViewById(R.id.et_to_unit_symbol);
        notesField = (EditText) findViewById(R.id.et_custom_unit_notes);
        fromNameLayout = (TextInputLayout) findViewById(R.id.tip_from_unit_name);
        fromSymbolLayout = (TextInputLayout) findViewById(R.id.tip_from_unit_symbol);
        toNameLayout = (TextInputLayout) findViewById(R.id.tip_to_unit_name);
        toSymbolLayout = (TextInputLayout) findViewById(R.id.tip_to_unit_symbol);
    }

    /**
     * Creates the toolbar and sets color
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        try {
            // If styling the title throws, the plain string is used instead.
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.custom_unit_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.custom_unit_text));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_accept, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up finishes without saving; the event still reaches the superclass.
        if (id == android.R.id.home) {
            finish();
        }

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_accept) {
            // The && chain stops at the first field that fails, so later fields are not checked
            // until it is filled; notes are optional and not checked here. The value dialog opens
            // only when all four pass.
            if (InputUtils.validateNotEmpty(this, fromNameField, fromNameLayout) &&
                    InputUtils.validateNotEmpty(this, fromSymbolField, fromSymbolLayout) &&
                    InputUtils.validateNotEmpty(this, toNameField, toNameLayout) &&
                    InputUtils.validateNotEmpty(this, toSymbolField, toSymbolLayout)) {
                showValueDialog();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Displays a dialog with edit text input field and takes value from the user
     */
    private void showValueDialog() {
        // Pattern "0" prints 1 as "1", so the from label reads 1, the trimmed from-unit name and
        // the value_equals_text string; the to label shows the trimmed to-unit name.
        final DecimalFormat df0 = new DecimalFormat("0");
        android.support.v7.app.AlertDialog.Builder valueDialog = new android.support.v7.app.AlertDialog.Builder
                (this);
        valueDialog.setTitle(getResources().getString(R.string.value_text));
        LayoutInflater layoutInflaterAndroid = getLayoutInflater();
        View dialogView = layoutInflaterAndroid.inflate(R.layout.dialog_set_custom_unit_value, null);
        valueDialog.setCancelable(true);
        valueDialog.setView(dialogView);
        final EditText valueField = (EditText) dialogView.findViewById(R.id.et_custom_unit_value);
        final TextViewRegular fromLabel = (TextViewRegular) dialogView.findViewById(R.id.tv_from_custom_unit_label);
        final TextViewRegular toLabel = (TextViewRegular) dialogView.findViewById(R.id.tv_to_custom_unit_label);
        fromLabel.setText(df0.format(1) + " " + fromNameField.getText()
                .toString().trim() + " " + getResources()
                .getString(R.string.value_equals_text));
        toLabel.setText(toNameField.getText().toString().trim());
        // This listener is a placeholder: a button set through the builder dismisses the dialog on
        // any click, so the real handler is attached after show() to keep the dialog open on
        // invalid input.
        valueDialog.setPositiveButton(getResources().getString(R.string.common_proceed_text), new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // left blank
                    }
                });
        valueDialog.setNegativeButton(getResources().getString(R.string.common_go_back_text), new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        // getButton only returns the button once the dialog is shown, so the listener swap must
        // follow show().
        final android.support.v7.app.AlertDialog alertDialog = valueDialog.create();
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View onClick) {
                // Three outcomes: an empty field or a zero value flags the field and shows a
                // snackbar while the dialog stays open; any other value is saved and the dialog
                // dismissed.
                Boolean proceed = false;

                if (EditTextUtils.isEmpty2(valueField)) {
                    FieldErrorUtils.flagField(CustomUnitAddActivity.this, valueField);
                    SnackbarUtils.showSnackbar(valueField,
                            getResources().getString(R.string.field_empty_validation),
                            getResources().getString(R.string.dismiss_text),
                            true);
                } else {
                    // A value that parses to 0 is refused with its own message; the same parse is
                    // repeated for the value that gets saved.
                    if (InputUtils.parseDoubleOrZero(valueField.getText().toString()) == 0) {
                        FieldErrorUtils.flagField(CustomUnitAddActivity.this, valueField);
                        SnackbarUtils.showSnackbar(valueField,
                                getResources().getString(R.string.field_zero_validation),
                                getResources().getString(R.string.dismiss_text),
                                true);
                    } else {
                        saveCustomUnit(InputUtils.parseDoubleOrZero(valueField.getText().toString()));
                        proceed = true;
                    }
                }

                // saveCustomUnit has already called finish(); dismissing here also closes the
                // dialog window.
                if (proceed) {
                    alertDialog.dismiss();
                }
            }
        });

    }

    /**
     * Set values to the POJO and save it
     *
     * @param value value of the custom unit
     */
    private void saveCustomUnit(Double value) {
        customUnit.setFromUnitName(fromNameField.getText().toString().trim());
        customUnit.setFromUnitSymbol(fromSymbolField.getText().toString().trim());
        customUnit.setToUnitName(toNameField.getText().toString().trim());
        customUnit.setToUnitSymbol(toSymbolField.getText().toString().trim());
        customUnit.setValue(value.doubleValue());
        // An empty notes field stores an empty string, so notes is always set.
        if (EditTextUtils.isEmpty2(notesField)) {
            customUnit.setNotes("");
        } else {
            customUnit.setNotes(notesField.getText().toString().trim());
        }
        // RESULT_OK is set only after the insert, with an intent that carries no extras.
        customUnitStore.insert(customUnit);
        setResult(RESULT_OK, new Intent());
        hideKeyboard();
        finish();
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
