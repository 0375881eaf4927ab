/*
 * A live percentage calculator built from three independent pairs of fields. The first pair
 * computes X% of Y, the second X as a percentage of Y, and the third the absolute percentage
 * change from the first value to the second. One TextWatcher is attached to all six inputs and
 * recomputes all three answers after every edit, so each label matches the current field contents.
 * Each pair has its own try block, so a bad or incomplete pair only clears its own label. A banner
 * ad loads unless the "is_dg_uc_elite" preference is true.
 */
package com.torlarex.unitconverter.finance.percentage;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.unitconverter.ads.AdHelper;

import java.text.DecimalFormat;

public class PercentageFragment extends Fragment {
    /**
     * Gives every answer two decimal places, for example 16.666… shown as "16.67".
     */
    DecimalFormat formatter = new DecimalFormat("0.00");
    TextViewMedium percentageMargin;
    TextViewMedium perOfLabel;
    TextViewMedium answerLabel;
    TextViewMedium percentageMargin2;
    TextViewMedium ofLabel;
    TextViewMedium answer1Label;
    TextViewMedium percentageMargin3;
    TextViewMedium toLabel;
    TextViewMedium answer2Label;
    EditText input1;
    EditText input2;
    EditText input3;
    EditText input4;
    EditText input5;
    EditText input6;
    /**
     * These keep the last value computed for each pair. Clearing a pair's fields empties its label
     * but does not reset the stored value.
     */
    Double result1 = 0.0;
    Double result2 = 0.0;
    Double result3 = 0.0;
    Toolbar toolbar;
    SharedPreferences preferences;

    // Override the OnCreateView to return the required layout
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Layout for the fragment
        View fragmentLayout = inflater.inflate(
                R.layout.form_finance_percentage, container, false);

        // Return the layout for display
        return fragmentLayout;

    }

    // Override onViewCreated method
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {

        // findViews must run before setupWatchers, which dereferences every input field.
        super.onViewCreated(v, savedInstanceState);

        // Find the views
        findViews();

        // Setup preferences
        setupPreferences();

        // Setup watchers
        setupWatchers();

        // Load banner ad
        if (!preferences.getBoolean("is_dg_uc_elite", false)) {
            // The flag defaults to false, so the ad loads when the preference was never written.
            loadBannerAd();
        }
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private void setupPreferences() {
        // Obtain the shared Preferences
        preferences = getActivity().getSharedPreferences(
                "dgUcNewInAppAdPrefsFile", 0);
    }

    // Load the banner ad
    private void loadBannerAd() {
        // If ad loading throws, the container is hidden instead, so no empty ad space remains.
        try {
            LinearLayout container = (LinearLayout) getActivity().
                    findViewById(R.id.ll_banner_ad);
            AdHelper.loadBanner(getActivity(), container);
        } catch (Exception e) {
            e.printStackTrace();
            LinearLayout container = (LinearLayout) getActivity().
                    findViewById(R.id.ll_banner_ad);
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Lookups go through the host activity rather than the fragment's own view.
     */
    private void findViews() {
        toolbar = (Toolbar) getActivity().findViewById(R.id.tool_bar);
        input1 = (EditText) getActivity().findViewById(R.id.et_Inp1);
        input2 = (EditText) getActivity().findViewById(R.id.et_Inp2);
        input3 = (EditText) getActivity().findViewById(R.id.et_Inp3);
        input4 = (EditText) getActivity().findViewById(R.id.et_Inp4);
        input5 = (EditText) getActivity().findViewById(R.id.et_Inp5);
        input6 = (EditText) getActivity().findViewById(R.id.et_Inp6);
        percentageMargin = (TextViewMedium) getActivity().findViewById(R.id.tvm_percentage_margin);
        percentageMargin2 = (TextViewMedium) getActivity().findViewById(R.id.tvm_percentage_margin2);
        percentageMargin3 = (TextViewMedium) getActivity().findViewById(R.id.tvm_percentage_margin3);
        perOfLabel = (TextViewMedium) getActivity().findViewById(R.id.tvm_per_of);
        ofLabel = (TextViewMedium) getActivity().findViewById(R.id.tvm_of);
        toLabel = (TextViewMedium) getActivity().findViewById(R.id.tvm_to);
        answerLabel = (TextViewMedium) getActivity().findViewById(R.id.tvm_answer);
        answer1Label = (TextViewMedium) getActivity().findViewById(R.id.tvm_answer1);
        answer2Label = (TextViewMedium) getActivity().findViewById(R.id.tvm_answer2);
    }

    // Override the onOptionsItemSelected method
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Get the ID of the selected item
        int id = item.getItemId();

        // Check if the selected item's id is home
        if (id == android.R.id.home) {
            // The up arrow closes the host activity.
            getActivity().finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupWatchers() {
        // A single listener serves all six fields. It ignores which field changed and rereads
        // every one, so each edit refreshes all three answers.
        TextWatcher listener = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable input) {
                // Raw strings are kept so the labels echo exactly what was typed. Only an empty
                // string counts as missing.
                String inp1 = input1.getText().toString();
                String inp2 = input2.getText().toString();
                String inp3 = input3.getText().toString();
                String inp4 = input4.getText().toString();
                String inp5 = input5.getText().toString();
                String inp6 = input6.getText().toString();

                // Each pair has its own try. Text that Double.valueOf rejects, such as "." alone,
                // clears that pair's label and leaves the other pairs unaffected.
                try {
                    // For example, inp1 "15" and inp2 "200" give 0.15 × 200 = 30, shown as "30.00"
                    // after the typed values.
                    if (!inp1.equals("") && !inp2.equals("")) {
                        result1 = (Double.valueOf(inp1) / 100)
                                * Double.valueOf(inp2);
                        answerLabel.setText(inp1 + getResources().getText(R.string.condition1_text) + " "
                                + inp2 + " = "
                                + formatter.format(result1));

                    } else {
                        // When either field of the pair is empty, the label is blanked instead of
                        // showing a stale answer.
                        answerLabel.setText("");
                    }
                } catch (Exception ex) {
                    answerLabel.setText("");
                }

                try {

                    if (!inp3.equals("") && !inp4.equals("")) {
                        // For example, 30 and 200 give 30 / 200 × 100 = 15, shown as "15.00%". A
                        // zero second value does not throw, because double division yields
                        // infinity or NaN.
                        result2 = (Double.valueOf(inp3)
                                / Double.valueOf(inp4))
                                * 100;

                        answer1Label.setText(inp3 + " "
                                + getResources().getText(R.string.condition2_text) + " "
                                + inp4 + " = "
                                + formatter.format(result2) + "%");
                    } else {
                        answer1Label.setText("");
                    }
                } catch (Exception ex) {
                    answer1Label.setText("");
                }

                try {

                    if (!inp5.equals("") && !inp6.equals("")) {
                        // The change is measured relative to the first value. For example, 50 then
                        // 60 gives |−10 / 50| × 100 = 20.00, and 60 then 50 gives 16.67. Math.abs
                        // drops the sign, so a rise and a fall look alike.
                        result3 = Math.abs(((Double.valueOf(inp5) -
                                Double.valueOf(inp6)) / Double.valueOf(inp5))
                                * 100);

                        // Unlike the second pair, no "%" is appended to this result.
                        answer2Label.setText(getResources().getText(R.string.case4_text) +
                                " " + inp5 + " "
                                + getResources().getText(R.string.case5_text) + " " + inp6
                                + " = " + formatter.format(result3));
                    } else {
                        answer2Label.setText("");
                    }
                } catch (Exception ex) {
                    answer2Label.setText("");
                }
            }

            // Required by the TextWatcher interface. All computation waits until afterTextChanged,
            // when the field already holds its new text.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        };

        // Because every field gets the same listener, typing in any one of them recomputes all
        // three pairs.
        input1.addTextChangedListener(listener);
        input2.addTextChangedListener(listener);
        input3.addTextChangedListener(listener);
        input4.addTextChangedListener(listener);
        input5.addTextChangedListener(listener);
        input6.addTextChangedListener(listener);
    }

}
