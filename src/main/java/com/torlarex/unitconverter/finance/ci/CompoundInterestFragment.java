/*
 * Computes compound interest from three fields: principal, rate and years. On each Calculate press
 * the inputs are validated, the balance for every year is shown in a message dialog, and
 * yearlyRows is rebuilt with that year's interest and balance. The table menu item sends
 * yearlyRows to CITableActivity under "Map", so the table always reflects the latest calculation
 * that built rows. onViewCreated finds the views before configuring preferences and the button,
 * since both use calculateButton. A banner ad loads unless the "is_dg_uc_elite" preference is
 * true.
 */
package com.torlarex.unitconverter.finance.ci;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.dialogs.DialogUtils;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CompoundInterestFragment extends Fragment {
    EditText principalInput;
    EditText interestInput;
    EditText termInput;
    Button calculateButton;
    Toolbar toolbar;
    SharedPreferences preferences;

    /**
     * Formats each year's balance in the dialog with two decimals, for example 1210 as "1210.00".
     */
    DecimalFormat formatter = new DecimalFormat("0.00");
    /**
     * One map per year of the last calculation, with the year's interest under "I" and the
     * balance under "B", as CITableActivity reads them.
     */
    ArrayList<Map<String, Double>> yearlyRows = new ArrayList<>();

    // Override the OnCreateView to return the required layout
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Layout for the fragment
        View fragmentLayout = inflater.inflate(
                R.layout.form_finance_ci, container, false);

        // Return the layout for display
        return fragmentLayout;

    }

    // Override onViewCreated method
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {

        super.onViewCreated(v, savedInstanceState);

        // Must precede setupPreferences and setupCalculateButton, which both dereference
        // calculateButton.
        findViews();
        setupPreferences();
        setupCalculateButton();
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked, and the table item never appears.
        setHasOptionsMenu(true);
        // The flag defaults to false, so the ad loads when the preference was never written.
        if (!preferences.getBoolean("is_dg_uc_elite", false)) {
            loadBannerAd();
        }

    }

    private void setupPreferences() {
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = getActivity().getSharedPreferences(
                "dgUcNewInAppAdPrefsFile", 0);

        calculateButton.setTypeface(FontUtils.getBoldTypeface(getActivity()));
    }

    private void setupCalculateButton() {
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An invalid input shows a toast and leaves yearlyRows as it was.
                if (inputsValid()) {
                    showCompoundTable();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.not_valid_input_text),
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void showCompoundTable() {
        try {
            // Each value is read again here rather than reusing the validation results.
            int years = EditTextHelper.getInt(termInput);
            double principal = EditTextHelper.getDouble(principalInput);
            // The rate is applied as a yearly fraction, so 0.05 grows the balance by 5% per year.
            double rate = EditTextHelper.getDouble(interestInput);
            StringBuilder message = new StringBuilder();
            message.append("Total amount compounded over " + years + " years :-");
            // A fresh list replaces the old one, so rows from earlier runs never mix with the new
            // ones. If parsing throws before this line, the previous rows are kept.
            yearlyRows = new ArrayList<>();
            for (int t = 1; t <= years; t++) {
                // Balance after t years is principal times (1+rate)^t. For example, 1000 at 0.1
                // gives 1100 in year 1 and 1210 in year 2.
                double amount = principal * Math.pow(1 + rate, t);
                message.append("\n Year " + t + " : " + formatter.format(amount));
                Map<String, Double> row = new HashMap<>();
                // Interest for year t is this year's balance minus last year's. With the numbers
                // above, year 2 gives 1210 − 1100 = 110. For t = 1 the power is 1, so the interest
                // is amount − principal.
                row.put("I", amount - principal * Math.pow(1 + rate, t - 1));
                row.put("B", amount);
                yearlyRows.add(row);
            }
            // The dialog shows the same balances that go into "B", formatted with two decimals.
            DialogUtils.showMessageDialog(getActivity(), getResources().
                            getString(R.string.compound_interest_text),
                    message.toString(), getResources().getString
                            (R.string.common_go_back_text));
        } catch (Exception e) {

        }
    }

    // Load the banner ad
    private void loadBannerAd() {
        // If ad loading throws, the container is hidden instead, so no empty ad space remains on
        // screen.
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

    private void findViews() {
        // Views are looked up through the host activity, not the fragment's own view parameter.
        toolbar = (Toolbar) getActivity().findViewById(R.id.tool_bar);
        principalInput = (EditText) getActivity().findViewById(R.id.et_principal1);
        interestInput = (EditText) getActivity().findViewById(R.id.et_interest);
        termInput = (EditText) getActivity().findViewById(R.id.et_term_year1);
        calculateButton = (Button) getActivity().findViewById(R.id.bt_calculate);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This adds the item that opens the yearly table, handled in onOptionsItemSelected.
        inflater.inflate(R.menu.finance_menu_ci_table, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes the host activity as a whole.
            getActivity().finish();
        }
        if (item.getItemId() == R.id.finance_action_ci_table) {
            // The table shows the rows of the last Calculate press; before one there is none.
            if (yearlyRows.isEmpty()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.not_valid_input_text),
                        Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(getActivity(), CITableActivity.class);
                // ArrayList and HashMap are Serializable, so the rows can travel as an extra.
                // CITableActivity reads them back with getSerializable("Map").
                intent.putExtra("Map", yearlyRows);
                startActivity(intent);
            }
        }
        return super.onOptionsItemSelected(item);
    }


    private boolean inputsValid() {
        // Each empty check runs before the matching zero check, and && short-circuits. So
        // getDouble is only reached for a field that has text.
        return !principalEmpty() && !principalZero() && !interestEmpty()
                && !interestZero() && !termEmpty() && !termZero();

    }

    private boolean principalEmpty() {
        if (EditTextHelper.isEmpty(principalInput)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean principalZero() {
        // This is an exact comparison, so any value parsing to zero is rejected while negative
        // values pass.
        return EditTextHelper.getDouble(principalInput) == 0;
    }

    private boolean interestEmpty() {
        if (EditTextHelper.isEmpty(interestInput)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean interestZero() {
        return EditTextHelper.getDouble(interestInput) == 0;
    }

    private boolean termEmpty() {
        if (EditTextHelper.isEmpty(termInput)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean termZero() {
        return EditTextHelper.getDouble(termInput) == 0;
    }


}
