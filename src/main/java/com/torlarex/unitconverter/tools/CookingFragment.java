/*
 * Inflates the cooking form, binds its views, fills both spinners with the translated unit names,
 * and on a tap of Convert multiplies the entered value by the factor for the chosen pair. A
 * spinner position is used directly as an index into nameResIds, symbols and conversionMatrix, so
 * those tables must stay in the same order and length. Empty or unparsable input opens a message
 * dialog instead of showing a result.
 */
package com.torlarex.unitconverter.tools;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.dialogs.DialogUtils;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.unitconverter.fonts.FontUtils;
import com.torlarex.unitconverter.units.data.CookingUnits;

import java.text.DecimalFormat;

/**
 * Cooking measurements (tools category 14): a value in one CookingUnits unit converted to another
 * through CookingUnits.conversionMatrix, for example 1 cup (US) to 236.588 mL.
 */
public class CookingFragment extends Fragment implements CookingUnits, View.OnClickListener {
    /**
     * Always three decimals, so 1 reads 1.000 and 0.0004 reads 0.000.
     */
    DecimalFormat resultFormat = new DecimalFormat("0.000");
    EditText valueEditText;
    Spinner fromSpinner, toSpinner;
    Button convertButton;
    TextView resultText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.form_tools3_cooking, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before setupSpinners and the button setup below, which use these fields.
        bindViews();
        setupSpinners();
        convertButton.setTypeface(FontUtils.getBoldTypeface(getActivity()));
        convertButton.setOnClickListener(this);
        ToolsScreenHelper.showBanner(getActivity());
    }

    private void bindViews() {
        valueEditText = getActivity().findViewById(R.id.et_value);
        fromSpinner = getActivity().findViewById(R.id.spinner_from);
        toSpinner = getActivity().findViewById(R.id.spinner_to);
        convertButton = getActivity().findViewById(R.id.bt_convert);
        resultText = getActivity().findViewById(R.id.tv_result);
    }

    private void setupSpinners() {
        // One label per unit, resolved from string resources, so the names follow the app's
        // language.
        String[] unitNames = new String[nameResIds.length];
        for (int i = 0; i < nameResIds.length; i++) {
            unitNames[i] = getResources().getString(nameResIds[i]);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.textviewspinner, unitNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Both spinners share one adapter, so a position means the same unit in either list.
        fromSpinner.setAdapter(adapter);
        toSpinner.setAdapter(adapter);
        // Cup (US) to milliliter at first.
        fromSpinner.setSelection(0);
        // The last entry of nameResIds, so this default depends on the order of that table.
        toSpinner.setSelection(nameResIds.length - 1);
    }

    @Override
    public void onClick(View v) {
        // Checked first, so an empty field shows the dialog instead of reaching the parser.
        if (EditTextHelper.isEmpty(valueEditText)) {
            showValidationDialog();
            return;
        }
        int from = fromSpinner.getSelectedItemPosition();
        int to = toSpinner.getSelectedItemPosition();
        try {
            double value = EditTextHelper.getDouble(valueEditText);
            // Row is the source unit and column the target: with value 2 and a factor of 236.588,
            // the line reads "2.000 <from symbol> = 473.176 <to symbol>".
            resultText.setText(resultFormat.format(value) + " " + symbols[from] + " = "
                    + resultFormat.format(value * conversionMatrix[from][to]) + " " + symbols[to]);
        } catch (NumberFormatException e) {
            // text that is not a number, such as a lone "."
            showValidationDialog();
        }
    }

    /**
     * The title and hint strings of the finance validation are reused for this screen.
     */
    private void showValidationDialog() {
        DialogUtils.showMessageDialog(getActivity(), getResources().getString(R.string.validation_finance_title), getResources()
                .getString(R.string.validation_finance_hint), getResources().getString(R.string.common_go_back_text));
    }
}
