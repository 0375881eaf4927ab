package com.torlarex.unitconverter.tools.timezone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.unitconverter.home.UnitConvertIntentFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * This fragment is used for displaying time difference
 * between two time zones selected by the user.
 */
public class TimeZoneFragment extends Fragment implements View.OnClickListener {

    Toolbar toolbar;
    RelativeLayout fromZoneLayout, toZoneLayout;
    TextViewMedium toZoneText, fromZoneText, toZoneName, fromZoneName, fromZoneTime, toZoneTime;
    TextViewRegular fromZoneDate, toZoneDate, fromZoneLabel, toZoneLabel;
    TextViewLight timeDifferenceText;
    LinearLayout container;

    //-----------------------------LIFECYCLE METHODS-----------------------------------------

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.form_tools_time_zone, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        doNothing();
        // Must run after findViews, since it writes to the text views found there.
        initDefaultZones();
        setListeners();
    }

    //--------------------------INITIALISATION METHODS-------------------------------------

    /**
     * Initialise view objects.
     */
    private void findViews() {
        toolbar = (Toolbar) getActivity().findViewById(R.id.tool_bar);
        fromZoneLayout = (RelativeLayout) getActivity().findViewById(R.id.rl_from_time_zone);
        toZoneLayout = (RelativeLayout) getActivity().findViewById(R.id.rl_to_time_zone);
        fromZoneDate = (TextViewRegular) getActivity().findViewById(R.id.tv_tz_date_1);
        toZoneDate = (TextViewRegular) getActivity().findViewById(R.id.tv_tz_date_2);
        fromZoneText = (TextViewMedium) getActivity().findViewById(R.id.tv_from_time_zone);
        toZoneText = (TextViewMedium) getActivity().findViewById(R.id.tv_to_time_zone);
        fromZoneName = (TextViewMedium) getActivity().findViewById(R.id.tv_tz_name_1);
        toZoneName = (TextViewMedium) getActivity().findViewById(R.id.tv_tz_name_2);
        fromZoneTime = (TextViewMedium) getActivity().findViewById(R.id.tv_tz_time_1);
        toZoneTime = (TextViewMedium) getActivity().findViewById(R.id.tv_tz_time_2);
        fromZoneLabel = (TextViewRegular) getActivity().findViewById(R.id.tv_from_time_zone_name);
        toZoneLabel = (TextViewRegular) getActivity().findViewById(R.id.tv_to_time_zone_name);
        timeDifferenceText = (TextViewLight) getActivity().findViewById(R.id.tv_time_difference);
        container = (LinearLayout) getActivity().findViewById(R.id.ll_container);
    }

    /**
     * Sets up the default zones for the fragment, Device time zone and GMT.
     */
    private void initDefaultZones() {

        TimeZone defaultTimeZone = TimeZone.getDefault();
        updateZoneTimes(true, defaultTimeZone.getID());
        updateZoneTimes(false, "GMT");
        setZoneLabel(true, defaultTimeZone.getID(),
                defaultTimeZone.getDisplayName());
        // toZoneText ends up holding the ID "GMT", which onActivityResult later reads back as a
        // zone ID.
        setZoneLabel(false, "GMT", "GMT" + "+00:00");
        timeDifferenceText.setText(getResources().getString(R.string.time_difference_text) + " : " +
                formatTimeDifference(defaultTimeZone, TimeZone.getTimeZone("GMT")));
    }

    /**
     * Setup listeners for the user actions.
     */
    private void setListeners() {
        fromZoneLayout.setOnClickListener(this);
        toZoneLayout.setOnClickListener(this);
    }

    //----------------------------CLASS METHODS----------------------------------------------

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_from_time_zone:
                Intent fromIntent = new Intent();
                fromIntent.setClass(getActivity(), TimeZoneSelectActivity.class);
                // Request code 1 marks the first zone and 2 the second. onActivityResult tells
                // them apart by these codes, not by the from_flag extra in the reply.
                fromIntent.putExtra("is_from_flag", true);
                startActivityForResult(fromIntent, 1);
                break;

            case R.id.rl_to_time_zone:
                Intent toIntent = new Intent();
                toIntent.setClass(getActivity(), TimeZoneSelectActivity.class);
                toIntent.putExtra("is_from_flag", false);
                startActivityForResult(toIntent, 2);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TimeZone fromTimeZone, toTimeZone;
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // data is only read on RESULT_OK. Leaving the picker by back or home gives
                    // RESULT_CANCELED, and this branch is skipped.
                    fromTimeZone = TimeZone.getTimeZone(data.getStringExtra("time_zone_id"));
                    updateZoneTimes(true, fromTimeZone.getID());
                    setZoneLabel(true, fromTimeZone.getID(),
                            fromTimeZone.getDisplayName());
                    timeDifferenceText.setText(getResources().getString(R.string.time_difference_text) + " : " +
                            formatTimeDifference(fromTimeZone, TimeZone.getTimeZone(toZoneText.getText().toString())));
                }
                break;

            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    toTimeZone = TimeZone.getTimeZone(data.getStringExtra("time_zone_id"));
                    updateZoneTimes(false, toTimeZone.getID());
                    setZoneLabel(false, toTimeZone.getID(),
                            toTimeZone.getDisplayName());
                    timeDifferenceText.setText(getResources().getString(R.string.time_difference_text) + " : " +
                            formatTimeDifference(TimeZone.getTimeZone(fromZoneText.getText().toString()), toTimeZone));
                }
                break;
                case 10:
                if (resultCode == Activity.RESULT_OK) {
                    // Both extras default to 0 when absent.
                    int selectedUnitCategoryId = data.getIntExtra("searched_unit_category", 0);
                    int selectedUnitPosition = data.getIntExtra("searched_unit_position", 0);
                    startActivity(UnitConvertIntentFactory.createConverterIntent(getActivity(), selectedUnitCategoryId,
                            selectedUnitPosition, true, false, 0));
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * Sets the label of the From Time Zone as 'From :timezone'.
     *
     * @param from True if the label is of From Time Zone, False otherwise.
     * @param id   ID of the time zone.
     * @param name Name of the time zone.
     */
    private void setZoneLabel(boolean from, String id, String name) {
        if (from) {
            fromZoneLabel.setText(getResources().getText(R.string.from_text) + " - " + name);
            // This view holds the raw ID. onActivityResult parses it back with
            // TimeZone.getTimeZone, so it must never get a display name.
            fromZoneText.setText(id);
        } else {
            toZoneLabel.setText(getResources().getText(R.string.to_text) + " - " + name);
            toZoneText.setText(id);
        }
    }

    /**
     * Sets the time and date for one of the time zones with the ID passed in the parameter.
     *
     * @param from True if the time zone is First one in the layout, False if it is
     *             the second one.
     * @param id   ID of the time zone whose times need to be set.
     */
    private void updateZoneTimes(boolean from, String id) {
        try {
            Date currentTime = new Date();
            // Both patterns use the default locale, so day, month and AM/PM text follow the device
            // language.
            SimpleDateFormat readerDay = new SimpleDateFormat("EEEE, dd-MMMM-yyyy");
            SimpleDateFormat readerTime = new SimpleDateFormat("h:mm a");
            TimeZone timeZone = TimeZone.getTimeZone(id);
            readerDay.setTimeZone(timeZone);
            readerTime.setTimeZone(timeZone);
            // The format-then-parse round trip uses the same pattern and zone each time, so the
            // shown text equals currentTime formatted directly in that zone.
            Date date = readerDay.parse(readerDay.format(currentTime));
            Date time = readerTime.parse(readerTime.format(currentTime));
            if (from) {
                fromZoneTime.setText(readerTime.format(time));
                fromZoneDate.setText(readerDay.format(date));
                fromZoneName.setText(timeZone.getDisplayName());
            } else {
                toZoneTime.setText(readerTime.format(time));
                toZoneDate.setText(readerDay.format(date));
                toZoneName.setText(timeZone.getDisplayName());
            }

        } catch (ParseException e) {
            // On a ParseException, neither the time nor the date label for this side changes.
            e.printStackTrace();
        }
    }

    /**
     * Return formatted time difference between the two time zones.
     *
     * @param timeZone1 The first time zone for which time difference has to be calculated.
     * @param timeZone2 The second time zone for which time difference has to be calculated.
     * @return The formatted time difference.
     */
    private static String formatTimeDifference(TimeZone timeZone1, TimeZone timeZone2) {
        // Uses each zone's offset now, daylight saving included only where it is in effect.
        // Example: Asia/Calcutta (19,800,000 ms, no DST) against GMT gives 19,800,000 ms, so 5
        // hours and 330 - 300 = 30 minutes, +5:30.
        long now = System.currentTimeMillis();
        long difference = timeZone1.getOffset(now) - timeZone2.getOffset(now);
        long hours = TimeUnit.MILLISECONDS.toHours(difference);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(difference) -
                TimeUnit.HOURS.toMinutes(hours);
        // Zero prints as 0:00 with no sign. The sign comes from the whole difference, so
        // -1,800,000 ms gives -0:30 and -12,600,000 ms gives -3:30.
        String sign = difference > 0 ? "+" : (difference < 0 ? "-" : "");
        return String.format("%s%d:%02d", sign, Math.abs(hours), Math.abs(minutes));
    }

    private void doNothing() {
        //Do nothing here
    }
}
