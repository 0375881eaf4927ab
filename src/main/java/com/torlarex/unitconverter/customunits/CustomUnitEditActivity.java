/*
 * Edits or deletes one stored custom unit whose fields arrive as intent extras under the same
 * custom_* keys that the list screen builds. onCreate binds the form, sets up the toolbar and then
 * fills the fields from the extras, keeping the id and value for later. Accepting checks the four
 * name and symbol fields and then opens a dialog for the conversion value; a non-zero value
 * updates the store by id and finishes with is_delete false. Deleting asks for confirmation,
 * removes the row by id and finishes with is_delete true. Both paths set RESULT_OK before
 * finishing.
 */
package com.torlarex.unitconverter.customunits;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.snackbar.SnackbarUtils;
import com.torlarex.apptools.utils.EditTextUtils;
import com.torlarex.apptools.edittext.KeyboardUtils;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.unitconverter.fonts.InputUtils;
import com.torlarex.unitconverter.fonts.FontUtils;

import java.text.DecimalFormat;

/**
 * This class represents the activity which is used for editing, deleting a custom unit.
 */
public class CustomUnitEditActivity extends AppCompatActivity {
    TextInputLayout fromUnitNameLayout;
    TextInputLayout fromUnitSymbolLayout;
    TextInputLayout toUnitNameLayout;
    TextInputLayout toUnitSymbolLayout;
    EditText fromUnitNameEdit;
    EditText fromUnitSymbolEdit;
    EditText toUnitNameEdit;
    EditText toUnitSymbolEdit;
    EditText notesEdit;
    Toolbar toolbar;
    CustomUnitStore customUnitDatabase;
    CustomUnit customUnit;
    Bundle extras;
    /**
     * Stays 0 until loadIntentExtras reads custom_unit_id; both save and delete target the row
     * with this id.
     */
    int customUnitId = 0;
    int selectedPosition = 0;
    /**
     * Prefills the value dialog and is set only from the extra; a save finishes the activity, so
     * the field is not refreshed.
     */
    double currentValue = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_custom_unit_add);
        // Binding must come before loadIntentExtras, which writes the extras into these fields.
        bindViews();
        setupToolbar();
        loadIntentExtras();
    }

    /**
     * Reads all the extras passed from the previous activity and
     * stores them locally for later use
     */
    private void loadIntentExtras() {
        customUnit = new CustomUnit();
        customUnitDatabase = new CustomUnitStore(this);
        // getExtras returns null for an intent with no extras, so this screen has to be started
        // with them.
        extras = getIntent().getExtras();
        fromUnitNameEdit.setText(extras.getString("custom_from_unit_name"));
        fromUnitSymbolEdit.setText(extras.getString("custom_from_unit_symbol"));
        toUnitNameEdit.setText(extras.getString("custom_to_unit_name"));
        toUnitSymbolEdit.setText(extras.getString("custom_to_unit_symbol"));
        notesEdit.setText(extras.getString("custom_to_unit_notes"));
        // Missing number extras read as 0.0 and 0.
        currentValue = extras.getDouble("custom_unit_value");
        customUnitId = extras.getInt("custom_unit_id");
        selectedPosition = extras.getInt("current_selected_position");
    }


    /**
     * Binds the view members to the XML UI elements
     */
    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        fromUnitNameEdit = (EditText) findViewById(R.id.et_from_unit_name);
        fromUnitSymbolEdit = (EditText) findViewById(R.id.et_from_unit_symbol);
        toUnitNameEdit = (EditText) findViewById(R.id.et_to_unit_name);
        toUnitSymbolEdit = (EditText) findViewById(R.id.et_to_unit_symbol);
        notesEdit = (EditText) findViewById(R.id.et_custom_unit_notes);
        fromUnitNameLayout = (TextInputLayout) findViewById(R.id.tip_from_unit_name);
        fromUnitSymbolLayout = (TextInputLayout) findViewById(R.id.tip_from_unit_symbol);
        toUnitNameLayout = (TextInputLayout) findViewById(R.id.tip_to_unit_name);
        toUnitSymbolLayout = (TextInputLayout) findViewById(R.id.tip_to_unit_symbol);
    }

    /**
     * Sets up toolbar related functionality
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);

        try {
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.custom_unit_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.custom_unit_text));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_custom_units_update, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            // finish only marks the activity to close, so execution continues to the checks below.
            finish();
        }

        if (id == R.id.action_accept) {
            // Nested so each field is checked only after the earlier ones pass. The dialog opens
            // only when all four are non-empty; notes are optional.
            if (InputUtils.validateNotEmpty(this, fromUnitNameEdit, fromUnitNameLayout)) {
                if (InputUtils.validateNotEmpty(this, fromUnitSymbolEdit, fromUnitSymbolLayout)) {
                    if (InputUtils.validateNotEmpty(this, toUnitNameEdit, toUnitNameLayout)) {
                        if (InputUtils.validateNotEmpty(this, toUnitSymbolEdit, toUnitSymbolLayout)) {
                            showValueDialog();
                        }
                    }
                }
            }
        }

        if (id == R.id.action_delete) {
            showDeleteDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Displays the warning confirmation dialog which let's the user delete the current custom unit
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.delete_custom_unit));
        builder.setMessage(getResources().getString(R.string.delete_custom_unit_message));
        builder.setPositiveButton(getResources().getString(R.string.common_proceed_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletes by the id from the extras and ignores the current form contents.
                customUnitDatabase.delete(customUnitId);
                Intent intent = new Intent();
                // Marks the result as a delete; CustomUnitDisplayActivity treats such a result as
                // reload-only.
                intent.putExtra("is_delete", true);
                setResult(Activity.RESULT_OK, intent);
                dialog.dismiss();
                finish();
            }
        });
        builder.show();
    }

    /**
     * Shows the dialog which is used for setting the value for the custom unit.
     */
    private void showValueDialog() {
        // Pattern "0" prints 1 as plain "1", so the label reads as 1, the from-unit name, then the
        // equals text, with the to-unit name shown beside the value.
        DecimalFormat formatter = new DecimalFormat("0");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.value_text));
        View v = getLayoutInflater().inflate(R.layout.dialog_set_custom_unit_value, null);
        builder.setCancelable(true);
        builder.setView(v);
        final EditText valueEdit = (EditText) v.findViewById(R.id.et_custom_unit_value);
        TextViewRegular fromLabel = (TextViewRegular) v.findViewById(R.id.tv_from_custom_unit_label);
        TextViewRegular toLabel = (TextViewRegular) v.findViewById(R.id.tv_to_custom_unit_label);

        fromLabel.setText(formatter.format(1) + " " + fromUnitNameEdit.getText().toString().trim()
                + " " + getResources().getString(R.string.value_equals_text));
        toLabel.setText(toUnitNameEdit.getText().toString().trim());

        // Concatenating a double always keeps a decimal part, so 2.5 shows as "2.5" and 3 as
        // "3.0".
        valueEdit.setText(currentValue + "");
        builder.setPositiveButton(getResources().getString(R.string.common_proceed_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.setNegativeButton(getResources().getString(R.string.common_go_back_text),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        final AlertDialog dialog = builder.create();
        dialog.show();
        // The positive button's listener is set after show() so that the dialog stays open on invalid input
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays false on either validation failure, which leaves the dialog open for the
                // user to correct the value.
                Boolean wantToCloseDialog = false;
                if (EditTextUtils.isEmpty2(valueEdit)) {
                    KeyboardUtils.hideKeyboard(CustomUnitEditActivity.this, valueEdit);
                    SnackbarUtils.showSnackbar(valueEdit,
                            getResources().getString(R.string.field_empty_validation),
                            getResources().getString(R.string.dismiss_text), true);
                } else if (InputUtils.parseDoubleOrZero(valueEdit.getText().toString()) == 0) {
                    KeyboardUtils.hideKeyboard(CustomUnitEditActivity.this, valueEdit);
                    SnackbarUtils.showSnackbar(valueEdit,
                            getResources().getString(R.string.field_zero_validation),
                            getResources().getString(R.string.dismiss_text), true);
                } else {
                    // saveCustomUnit finishes the activity before the dialog is dismissed below.
                    saveCustomUnit(InputUtils.parseDoubleOrZero(valueEdit.getText().toString()));
                    wantToCloseDialog = true;
                }
                if (wantToCloseDialog) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Updates the custom unit modified by the user to the database
     *
     * @param value The value of the custom unit
     */
    private void saveCustomUnit(Double value) {

        // Reuses the one CustomUnit made in loadIntentExtras; setting the id keys the update to
        // the unit that was opened.
        customUnit.setId(customUnitId);
        // Names and symbols are trimmed before storing, so spaces typed around them are dropped.
        customUnit.setFromUnitName(fromUnitNameEdit.getText().toString().trim());
        customUnit.setFromUnitSymbol(fromUnitSymbolEdit.getText().toString().trim());
        customUnit.setToUnitName(toUnitNameEdit.getText().toString().trim());
        customUnit.setToUnitSymbol(toUnitSymbolEdit.getText().toString().trim());
        customUnit.setValue(value);

        // Notes judged empty are stored as an empty string rather than as the raw field text.
        if (EditTextUtils.isEmpty2(notesEdit)) {
            customUnit.setNotes("");
        } else {
            customUnit.setNotes(notesEdit.getText().toString().trim());
        }
        customUnitDatabase.update(customUnit);

        Intent intent = new Intent();
        // A false is_delete selects the branch in which CustomUnitDisplayActivity re-reads a unit
        // by id and reopens it.
        intent.putExtra("is_delete", false);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
