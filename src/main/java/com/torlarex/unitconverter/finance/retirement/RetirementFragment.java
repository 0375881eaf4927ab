/*
 * Collects six numeric inputs for a retirement projection, checks them, and runs a year-by-year
 * compound growth loop over savings and salary. The calculate button shows the final balance in a
 * dialog. The table menu action reruns the same loop without the dialog and hands the per-year
 * balances to YearlyBalanceActivity as a double array. Views are looked up once in onViewCreated
 * and kept in fields. The parsed values and balances are also fields, overwritten by each
 * calculate call, so showResult and the table launch read whatever the last run left there.
 */
package com.torlarex.unitconverter.finance.retirement;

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

import com.Convoto.Convoto.R;
import com.torlarex.apptools.dialogs.DialogUtils;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

import java.text.DecimalFormat;

public class RetirementFragment extends Fragment {

    Toolbar toolbar;
    EditText currentSavingInput, salaryInput, hikeInput, contributionInput, returnRateInput, yearsInput;
    Button calculateButton;
    SharedPreferences prefs;
    /**
     * Per-year balances from the last calculate run, where index 0 is the end of the first year;
     * it stays null when the table action's run threw before allocating it.
     */
    double[] balances;
    String salaryText, savingText, hikeText, contributionText, returnRateText, yearsText;
    double savings, salary, hike, contribution, returnRate;
    int years;
    /**
     * Holds the raised salary for the current loop pass; it is reset to 0 at the start of each run
     * so the first year keeps the entered salary.
     */
    double salaryGrowth = 0;
    /**
     * Three fixed decimals and no grouping, so a balance of 1554 prints as 1554.000.
     */
    DecimalFormat formatter = new DecimalFormat("0.000");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.form_finance_retirement, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initPrefs styles calculateButton, so views must be bound first, and the
        // ad check below needs the prefs that initPrefs sets.
        bindViews();
        initPrefs();
        setupButton();
        setHasOptionsMenu(true);
        // The banner is requested only when the stored is_dg_uc_elite flag is false or absent.
        if (!prefs.getBoolean("is_dg_uc_elite", false)) {
            loadBannerAd();
        }
    }

    private void initPrefs() {
        prefs = getActivity().getSharedPreferences("dgUcNewInAppAdPrefsFile", 0);
        calculateButton.setTypeface(FontUtils.getBoldTypeface(getActivity()));
    }

    private void setupButton() {
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputsValid()) {
                    calculate(true);
                } else {
                    DialogUtils.showMessageDialog(getActivity(), getResources().getString(R.string.validation_finance_title),
                            getResources().getString(R.string.validation_finance_hint),
                            getResources().getString(R.string.common_go_back_text));
                }
            }
        });
    }

    private void bindViews() {
        // Lookups go through the host activity rather than the fragment's own view, so each id
        // here must be reachable from the activity's view tree when onViewCreated runs.
        toolbar = (Toolbar) getActivity().findViewById(R.id.tool_bar);
        currentSavingInput = (EditText) getActivity().findViewById(R.id.et_current_saving);
        salaryInput = (EditText) getActivity().findViewById(R.id.et_monthly_salary);
        hikeInput = (EditText) getActivity().findViewById(R.id.et_hike);
        contributionInput = (EditText) getActivity().findViewById(R.id.et_contribution);
        returnRateInput = (EditText) getActivity().findViewById(R.id.et_return_rate);
        yearsInput = (EditText) getActivity().findViewById(R.id.et_year_retire);
        calculateButton = (Button) getActivity().findViewById(R.id.bt_calculate);
    }

    private void loadBannerAd() {
        try {
            LinearLayout banner = (LinearLayout) getActivity().findViewById(R.id.ll_banner_ad);
            AdHelper.loadBanner(getActivity(), banner);
        } catch (Exception e) {
            e.printStackTrace();
            LinearLayout banner = (LinearLayout) getActivity().findViewById(R.id.ll_banner_ad);
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_retierment, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home finishes the host activity, and the call still falls through to super below.
        if (id == android.R.id.home) {
            getActivity().finish();
        }
        if (id == R.id.action_retirement_table) {
            if (inputsValid()) {
                // Balances are recomputed from the current inputs each time, without the result
                // dialog.
                balances = null;
                calculate(false);
                Bundle b = new Bundle();
                // If calculate threw before allocating, balances is still null here, and
                // YearlyBalanceActivity then attaches no list adapter.
                b.putDoubleArray("yearly_balance", balances);
                Intent i = new Intent(getActivity(), YearlyBalanceActivity.class);
                i.putExtras(b);
                startActivity(i);
            } else {
                DialogUtils.showMessageDialog(getActivity(), getResources().getString(R.string.validation_finance_title),
                        getResources().getString(R.string.validation_finance_hint),
                        getResources().getString(R.string.common_go_back_text));
            }

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Parses all six fields, then loops once per year: from the second year the salary grows by
     * hike percent, contribution percent of the current salary is added to savings, and savings
     * then grow by returnRate percent. Example: savings 1000, salary 2000, hike 10, contribution
     * 10, return 5 and years 2 give 1000+200=1200, times 1.05 is 1260 for year 1; then salary
     * 2200, 1260+220=1480, times 1.05 is 1554 for year 2. Any exception is swallowed, leaving the
     * fields as far as they were set.
     */
    private void calculate(boolean showDialog) {
        try {
            salaryText = salaryInput.getText().toString();
            savingText = currentSavingInput.getText().toString();
            hikeText = hikeInput.getText().toString();
            contributionText = contributionInput.getText().toString();
            returnRateText = returnRateInput.getText().toString();
            yearsText = yearsInput.getText().toString();
            savings = Double.valueOf(savingText);
            salary = Double.valueOf(salaryText);
            hike = Double.valueOf(hikeText);
            contribution = Double.valueOf(contributionText);
            // Validation reads years as a double, so input such as 2.5 passes it but throws here
            // and ends the run with no dialog.
            years = Integer.valueOf(yearsText);
            returnRate = Double.valueOf(returnRateText);
            salaryGrowth = 0;
            // With 0 years the table still gets one row, the starting savings, and the loop below
            // does not run; a negative count makes the allocation throw into the catch.
            if (years == 0) {
                balances = new double[1];
                balances[0] = savings;
            }else
            {
                balances=new double[years];
            }
            // Each year after the first the salary grows by the hike, the contribution is added, then the return applies
            for (int i = 0; i < years; i++) {
                if (i != 0) {
                    salaryGrowth = salary + (hike / 100) * salary;
                }
                // A raised salary of zero or less, as from a hike of -100, leaves the salary
                // unchanged.
                if (salaryGrowth > 0) {
                    salary = salaryGrowth;
                }
                savings += (contribution / 100) * salary;
                savings = savings + (returnRate / 100) * savings;
                balances[i] = savings;
            }
            // showResult reads the savings field, so it must come after the loop has left the
            // final balance there.
            if (showDialog) {
                showResult();
            }
        } catch (Exception e) {

        }
    }

    private void showResult() {

        DialogUtils.showMessageDialog(getActivity(), getResources().getString(R.string.retirement_calculator_text),
                formatter.format(savings) + " ", getResources().getString(R.string.common_go_back_text));
    }


    /**
     * All six fields must be non-empty and non-zero, while negative values pass. Each empty check
     * runs before its zero check, so getDouble is not reached for an empty field.
     */
    private boolean inputsValid() {
        return (!(savingEmpty() || savingZero() || salaryEmpty() || salaryZero() || hikeEmpty() || hikeZero()
                || yearsEmpty() || yearsZero() || contributionEmpty() || contributionZero() || returnRateEmpty() || returnRateZero()));
    }

    private boolean savingEmpty() {
        if (EditTextHelper.isEmpty(currentSavingInput))
            return true;
        else
            return false;
    }

    private boolean savingZero() {
        if (EditTextHelper.getDouble(currentSavingInput) == 0.0)
            return true;
        else
            return false;
    }


    private boolean salaryEmpty() {
        if (EditTextHelper.isEmpty(salaryInput))
            return true;
        else
            return false;
    }

    private boolean salaryZero() {
        if (EditTextHelper.getDouble(salaryInput) == 0.0)
            return true;
        else
            return false;
    }

    private boolean hikeEmpty() {
        if (EditTextHelper.isEmpty(hikeInput))
            return true;
        else
            return false;
    }

    private boolean hikeZero() {
        if (EditTextHelper.getDouble(hikeInput) == 0.0)
            return true;
        else
            return false;
    }


    private boolean contributionEmpty() {
        if (EditTextHelper.isEmpty(contributionInput))
            return true;
        else
            return false;
    }

    private boolean contributionZero() {
        if (EditTextHelper.getDouble(contributionInput) == 0.0)
            return true;
        else
            return false;
    }


    private boolean returnRateEmpty() {
        if (EditTextHelper.isEmpty(returnRateInput))
            return true;
        else
            return false;
    }

    private boolean returnRateZero() {
        if (EditTextHelper.getDouble(returnRateInput) == 0.0)
            return true;
        else
            return false;
    }

    private boolean yearsEmpty() {
        if (EditTextHelper.isEmpty(yearsInput)) {
            return true;
        } else {
            return false;
        }

    }

    private boolean yearsZero() {
        if (EditTextHelper.getDouble(yearsInput) == 0.0)
            return true;
        else
            return false;
    }
}
