/*
 * Inflates the calendar layout, then finds the CalendarView and the date label, writes today's
 * date into the label and registers a listener that rewrites it for every day the user picks. Both
 * the first display and each later change go through showDate, so the date format is set in one
 * place.
 */
package com.torlarex.unitconverter.tools;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.TextView;

import com.Convoto.Convoto.R;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Calendar (tools category 27): the platform CalendarView; the picked day is written out below
 * it, for example "Thursday, January 15, 2026". Today is shown at first.
 */
public class CalendarFragment extends Fragment {
    CalendarView calendarView;
    TextView selectedDateText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.form_tools3_calendar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These views are looked up through the activity rather than the passed view, so their ids
        // must not clash with other views the activity shows.
        calendarView = getActivity().findViewById(R.id.cv_calendar);
        selectedDateText = getActivity().findViewById(R.id.tv_selected_date);
        // The listener fires only when the selection changes, so today has to be written out here.
        showDate(Calendar.getInstance());
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // A fresh instance keeps the current time of day; set below replaces only year,
                // month and day, and month arrives zero-based, as Calendar.set expects, so it is
                // passed unchanged.
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, dayOfMonth);
                showDate(picked);
            }
        });
        ToolsScreenHelper.showBanner(getActivity());
    }

    private void showDate(Calendar date) {
        // FULL style includes the weekday, and the pattern and names follow the device's default
        // locale.
        selectedDateText.setText(DateFormat.getDateInstance(DateFormat.FULL).format(date.getTime()));
    }
}
