/*
 * Holds two Calendar fields set to today's midnight, lets each button open a DatePickerDialog
 * seeded with its own date, and after every pick redraws both buttons and the day difference.
 * showDates is the single place that derives the display from the two fields, so any change to
 * either date must be followed by a call to it.
 */
package com.torlarex.unitconverter.tools;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.fonts.FontUtils;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Date calculator (tools category 25): two dates picked with date pickers, and the number of days
 * between them. Both start at today.
 */
public class DateCalculatorFragment extends Fragment implements View.OnClickListener {
    /**
     * A double, so the division in showDates keeps the fraction for rounding.
     */
    private static final double DAY_MS = 24 * 60 * 60 * 1000;

    /**
     * Field initialisers run when the fragment object is constructed, so "today" is the day it was
     * created, not necessarily the day the view is shown.
     */
    final Calendar fromDate = today();
    final Calendar toDate = today();
    Button fromDateButton, toDateButton;
    TextView daysText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.form_tools3_date_calculator, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fromDateButton = getActivity().findViewById(R.id.bt_from_date);
        toDateButton = getActivity().findViewById(R.id.bt_to_date);
        daysText = getActivity().findViewById(R.id.tv_days_between);
        fromDateButton.setTypeface(FontUtils.getBoldTypeface(getActivity()));
        toDateButton.setTypeface(FontUtils.getBoldTypeface(getActivity()));
        fromDateButton.setOnClickListener(this);
        toDateButton.setOnClickListener(this);
        showDates();
        ToolsScreenHelper.showBanner(getActivity());
    }

    private static Calendar today() {
        Calendar calendar = Calendar.getInstance();
        // Clearing the time of day makes the gap between two dates a whole number of days, apart
        // from a daylight-saving shift.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    @Override
    public void onClick(View v) {
        // Any click not from the from button edits toDate; the listener captures this reference
        // and changes the field in place.
        final Calendar date = v.getId() == R.id.bt_from_date ? fromDate : toDate;
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // set leaves hour, minute, second and millisecond at zero, so the midnight rule
                // holds; month is zero-based on both sides.
                date.set(year, month, dayOfMonth);
                showDates();
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showDates() {
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        fromDateButton.setText(format.format(fromDate.getTime()));
        toDateButton.setText(format.format(toDate.getTime()));
        // Both dates are at local midnight; rounding absorbs a daylight-saving hour between them.
        long days = Math.round(Math.abs(toDate.getTimeInMillis() - fromDate.getTimeInMillis()) / DAY_MS);
        // Order does not matter: 1 March to 15 March and 15 March to 1 March both show 14.
        daysText.setText(getResources().getString(R.string.tools3_days, days));
    }
}
