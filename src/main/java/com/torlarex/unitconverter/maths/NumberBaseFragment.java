/*
 * Converts an integer typed in one base (decimal, binary, octal or hexadecimal) into another base
 * and writes the result to an output field. onViewCreated binds views through the host activity,
 * reads a stored flag to decide on a banner, fills both spinners from one shared adapter and
 * registers the fragment as the convert button's click listener. The spinner listeners store
 * indices 0 to 3 in inputBase and outputBase, and onClick picks the conversion from that pair with
 * a nested switch. Parsing goes through Integer, so values must fit in an int. Bad input produces
 * either a toast or a dialog, depending on where the parse fails.
 */
package com.torlarex.unitconverter.maths;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.dialogs.DialogUtils;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

/**
 * The fragment is its own click listener, and onClick acts only on the convert button's id.
 */
public class NumberBaseFragment extends Fragment
        implements View.OnClickListener {

    EditText inputNumber;
    EditText outputNumber;
    Spinner inputBaseSpinner;
    Spinner outputBaseSpinner;

    Button convertButton;
    Toolbar toolbar;
    ArrayAdapter<String> baseAdapter;

    /**
     * Raw text of the input field, read again on every convert click, so the current text and the
     * current spinner indices decide each result.
     */
    String inputValue;
    String binaryResult;
    String hexResult;
    String octalResult;

    SharedPreferences prefs;

    /**
     * Base indices 0 to 3 follow the order of baseNames: decimal, binary, octal, hexadecimal. The
     * defaults match the initial spinner selections, so a click before any spinner change converts
     * decimal to binary.
     */
    int inputBase = 0;
    int outputBase = 1;

    /**
     * A spinner position is used directly as the base index, so reordering this array changes
     * which conversion each entry selects.
     */
    String[] baseNames = {"Decimal - Base 10",
            "Binary - Base 2", "Octal - Base 8", "Hexadecimal - Base16"};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is returned unattached; the views used later are found through the
        // activity, not through this returned view.
        return inflater.inflate(R.layout.form_maths_num_conversion, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first: setupPrefs sets the convert button's typeface and setupSpinners
        // attaches adapters, and both would dereference null fields otherwise.
        bindViews();
        setupPrefs();
        setupSpinners();
        setConvertListener();
        // The banner loads only when the flag is false or missing, since the default passed here
        // is false.
        if (!prefs.getBoolean("is_dg_uc_elite", false)) {
            loadBannerAd();
        }
    }

    private void setupPrefs() {
        // Mode 0 is private mode. SeriesFragment reads the same file name and flag key, so both
        // screens follow the same banner decision.
        prefs = getActivity().getSharedPreferences("dgUcNewInAppAdPrefsFile", 0);
        convertButton.setTypeface(FontUtils.getBoldTypeface(getActivity()));
    }

    private void loadBannerAd() {
        // Any exception while loading hides the banner container, so no empty ad slot stays on
        // screen.
        try {
            LinearLayout adLayout = getActivity().findViewById(R.id.ll_banner_ad);
            AdHelper.loadBanner(getActivity(), adLayout);
        } catch (Exception  e ) {
            e.printStackTrace();
            LinearLayout adLayout = getActivity().findViewById(R.id.ll_banner_ad);
            adLayout.setVisibility(View.GONE);
        }

    }

    private void setConvertListener() {
        convertButton.setOnClickListener(this);
    }



    private void bindViews() {
        // All lookups go through the host activity rather than the view passed to onViewCreated,
        // so each id must be present in the activity's hierarchy at this point, or the field is
        // null.
        toolbar = getActivity().findViewById(R.id.tool_bar);
        inputNumber = getActivity().findViewById(R.id.et_input_number);
        outputNumber = getActivity().findViewById(R.id.et_output_number);
        inputBaseSpinner = getActivity().findViewById(R.id.spinner_input_base);
        outputBaseSpinner = getActivity().findViewById(R.id.spinner_output_base);
        convertButton = getActivity().findViewById(R.id.bt_convert);
    }


    @Override
    public void onClick(View v) {
        final int clickedId = v.getId();
        // The id check keeps the conversion tied to the convert button, the only view this code
        // registers with the listener.
        if (clickedId == R.id.bt_convert) {
            try {
                inputValue = EditTextHelper.getText(inputNumber);

                // Valid here means non-empty only; whether the digits suit the chosen base is
                // decided by the parse calls below.
                if (isInputValid()) {
                    // The outer switch picks the input base and the inner switch picks the output
                    // base. When both bases are the same, the text is copied as typed without
                    // being parsed.
                    switch (inputBase) {
                        case 0:// Input Decimal
                            switch (outputBase) {

                                case 0: // Ouput Decimal
                                    outputNumber.setText(inputValue);
                                    break;
                                case 1: // Output Binary
                                    // Decimal parsing has no inner try, so bad or out-of-range
                                    // text such as 2147483648 throws NumberFormatException to the
                                    // outer catch, which shows a dialog rather than a toast. 255
                                    // gives 11111111. Negative input prints its 32-bit two's
                                    // complement: -5 becomes 11111111111111111111111111111011.
                                    binaryResult = Integer.toBinaryString(Integer.parseInt(inputValue));
                                    outputNumber.setText(binaryResult);
                                    break;
                                case 2: // output Octal
                                    // 255 gives 377. As with binary, a negative value is printed
                                    // as its unsigned 32-bit pattern.
                                    octalResult = Integer.toOctalString(Integer.parseInt(inputValue));
                                    outputNumber.setText(octalResult);
                                    break;

                                case 3: // output Hexadecimal
                                    // Hex letters come out lowercase, so 255 gives ff.
                                    hexResult = Integer.toHexString(Integer.parseInt(inputValue));
                                    outputNumber.setText(hexResult);
                                    break;
                            }
                            break;
                        case 1: // Input Binary
                            switch (outputBase) {

                                case 0: // Output Decimal
                                    try {
                                        // Radix 2 accepts only 0 and 1 with an optional sign, so
                                        // 1010 gives 10. A digit such as 2, or a value above
                                        // 2147483647 such as 32 ones, throws and leads to the
                                        // toast below.
                                        int decimalOutput = Integer.valueOf(Integer.parseInt(String.valueOf(inputValue), 2));
                                        outputNumber.setText(Integer.toString(decimalOutput));
                                    } catch (Exception e) {
                                        Toast.makeText(getActivity(), "Invalid Input, Expecting Binary number 0-1", Toast.LENGTH_LONG).show();
                                    }
                                    break;
                                case 1: // Output Binary
                                    try {
                                        outputNumber.setText(inputValue);
                                    } catch (Exception e) {
                                        Toast.makeText(getActivity(), "Invalid Input, Expecting Binary number 0-1", Toast.LENGTH_LONG).show();
                                    }
                                    break;
                                case 2: // Output Octal
                                    try {
                                        // 1010 gives 12.
                                        octalResult = Integer.toOctalString(Integer.valueOf(Integer.parseInt(String.valueOf(inputValue), 2)));
                                        outputNumber.setText(octalResult);
                                    } catch (Exception e) {
                                        Toast.makeText(getActivity(), "Invalid Input, Expecting Binary number 0-1", Toast.LENGTH_LONG).show();
                                    }
                                    break;

                                case 3: // Output Hexadecimal
                                    try {
                                        // 1010 gives a.
                                        hexResult = Integer.toHexString(Integer.valueOf(Integer.parseInt(String.valueOf(inputValue), 2)));
                                        outputNumber.setText(hexResult);
                                    } catch (Exception e) {
                                        Toast.makeText(getActivity(), "Invalid Input, Expecting Binary number 0-1", Toast.LENGTH_LONG).show();
                                    }
                                    break;
                            }
                            break;
                        case 2: // Input Octal
                            switch (outputBase) {

                                case 0: // Output Decimal
                                    try {
                                        // Radix 8 rejects the digits 8 and 9, so 17 gives 15 and
                                        // 18 throws and shows the toast.
                                        int decimalOutput = Integer.valueOf(Integer.parseInt(String.valueOf(inputValue), 8));
                                        outputNumber.setText(Integer.toString(decimalOutput));
                                    } catch (Exception e) {
                                        Toast.makeText(getActivity(), "Invalid Input, Expecting Octal number 0-7", Toast.LENGTH_LONG).show();
                                    }
                                    break;
                                case 1: // Output Binary
                                    try {
                                        // Octal 17 gives 1111.
                                        octalResult = Integer.toBinaryString(Integer.valueOf(Integer.parseInt(String.valueOf(inputValue), 8)));
                                        outputNumber.setText(octalResult);
                                    } catch (Exception e) {
                                        Toast.makeText(getActivity(), "Invalid Input, Expecting Octal number 0-7", Toast.LENGTH_LONG).show();
                                    }
                                    break;
                                case 2: // Output Octal
                                    try {
                                        outputNumber.setText(inputValue);
                                    } catch (Exception e) {
                                        Toast.makeText(getActivity(), "Invalid Input, Expecting Octal number 0-7", Toast.LENGTH_LONG).show();
                                    }
                                    break;

                                case 3: // Output Hexadecimal
                                    try {
                                        // Octal 17 gives f.
                                        hexResult = Integer.toHexString(Integer.valueOf(Integer.parseInt(String.valueOf(inputValue), 8)));
                                        outputNumber.setText(hexResult);
                                    } catch (Exception e) {
                                        Toast.makeText(getActivity(), "Invalid Input, Expecting Octal number 0-7", Toast.LENGTH_LONG).show();
                                    }
                                    break;
                            }
                            break;
                        case 3: // Input Hexadecimal
                            switch (outputBase) {

                                case 0: // Output Decimal
                                    try {
                                        // Radix 16 accepts either letter case, so FF and ff both
                                        // give 255. Letters after f, such as g, throw.
                                        int decimalOutput = Integer.valueOf(Integer.parseInt(String.valueOf(inputValue), 16));
                                        outputNumber.setText(Integer.toString(decimalOutput));
                                    } catch (Exception e) {
                                        Toast.makeText(getActivity(), "Invalid Input, Expecting Hex number 0-10,A,B,C,D,E,F", Toast.LENGTH_LONG).show();
                                    }
                                    break;
                                case 1: // Output Binary
                                    try {
                                        // FF gives 11111111.
                                        binaryResult = Integer.toBinaryString(Integer.valueOf(Integer.parseInt(String.valueOf(inputValue), 16)));
                                        outputNumber.setText(binaryResult);
                                    } catch (Exception e) {
                                        Toast.makeText(getActivity(), "Invalid Input, Expecting Hex number 0-10,A,B,C,D,E,F", Toast.LENGTH_LONG).show();
                                    }
                                    break;
                                case 2: // Output Octal
                                    try {
                                        // FF gives 377.
                                        octalResult = Integer.toOctalString(Integer.valueOf(Integer.parseInt(String.valueOf(inputValue), 16)));
                                        outputNumber.setText(octalResult);
                                    } catch (Exception e) {
                                        Toast.makeText(getActivity(), "Invalid Input, Expecting Hex number 0-10,A,B,C,D,E,F", Toast.LENGTH_LONG).show();
                                    }
                                    break;
                                case 3: // Output Hexadecimal
                                    try {
                                        outputNumber.setText(inputValue);
                                    } catch (Exception e) {
                                        Toast.makeText(getActivity(), "Invalid Input, Expecting Hex number 0-10,A,B,C,D,E,F", Toast.LENGTH_LONG).show();
                                    }
                                    break;
                            }
                            break;
                    }

                } else {
                    // Reached only when the input field is empty.
                    DialogUtils.showMessageDialog(getActivity(),
                            getResources().getString(R.string.validation_finance_title),
                            getResources().getString(R.string.validation_finance_hint),
                            getResources().getString(R.string.common_go_back_text));
                }
            } catch (Exception e) {
                // Catches what the inner handlers do not, such as a failed decimal parse, and
                // shows the same dialog as for empty input.
                DialogUtils.showMessageDialog(getActivity(),
                        getResources().getString(R.string.validation_finance_title),
                        getResources().getString(R.string.validation_finance_hint),
                        getResources().getString(R.string.common_go_back_text));
            }
        }
    }

    // Closes the screen when the toolbar's home button is pressed
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }
        // The superclass result is returned even for home, so this method never reports the item
        // as handled by itself.
        return super.onOptionsItemSelected(item);
    }


    private void setupSpinners() {
        setupBaseAdapter();
        // These selections match the default values of inputBase and outputBase.
        inputBaseSpinner.setSelection(0);
        outputBaseSpinner.setSelection(1);

        inputBaseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position maps one-to-one to the base index. The adapter holds four entries, so
                // cases 0 to 3 cover every position it can report.
                switch (position) {

                    case 0:
                        inputBase = 0;
                        break;
                    case 1:
                        inputBase = 1;
                        break;
                    case 2:
                        inputBase = 2;
                        break;
                    case 3:
                        inputBase = 3;
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same mapping as the input spinner, written to outputBase instead.
        outputBaseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                switch (position) {
                    case 0:
                        outputBase = 0;
                        break;
                    case 1:
                        outputBase = 1;
                        break;
                    case 2:
                        outputBase = 2;
                        break;
                    case 3:
                        outputBase = 3;
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setupBaseAdapter() {
        // Both spinners share one adapter, so they list the same entries in the same order, which
        // the shared 0 to 3 indexing relies on.
        baseAdapter = new ArrayAdapter<>(getActivity(), R.layout.textviewspinner, baseNames);
        baseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        inputBaseSpinner.setAdapter(baseAdapter);
        outputBaseSpinner.setAdapter(baseAdapter);
    }


    private boolean isInputValid() {
        return !isInputEmpty();
    }

    private boolean isInputEmpty() {
        // The rule for what counts as empty is in EditTextHelper; the result is only inverted by
        // isInputValid.
        if (EditTextHelper.isEmpty(inputNumber)) {
            return true;
        }
        return false;
    }
}
