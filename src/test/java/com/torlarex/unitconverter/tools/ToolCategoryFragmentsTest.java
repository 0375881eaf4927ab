/*
 * Each test opens one tool of the Tools tab through the home screen and drives its views:
 * conversion and blank-input refusal in cooking, and a table row in shoe sizes. It also runs
 * main-looper time in the stopwatch, keeps a count across app starts, picks dates in the date
 * calculator and taps a day in the calendar. Helpers join a table row's cells and find the month
 * view currently scrolled into place.
 */
package com.torlarex.unitconverter.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.levitnudi.legacytableview.LegacyTableView;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

/**
 * The cooking, shoe size, stopwatch, counter, date and calendar tools that ToolsContainerActivity hosts
 * (categories 14, 18, 22, 23, 25, 27).
 */
@RunWith(RobolectricTestRunner.class)
public class ToolCategoryFragmentsTest {

    private static String text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cookingConvertsOneUsCupToMillilitres() {
        AppCompatActivity activity = AppScreens.openTile(AppScreens.TOOLS, 14);
        ((EditText) activity.findViewById(R.id.et_value)).setText("1");
        activity.findViewById(R.id.bt_convert).performClick();
        // 1 US cup is about 236.588 millilitres, printed with three decimals on both sides.
        assertEquals("1.000 cup (US) = 236.588 mL", text(activity, R.id.tv_result));
    }

    @Test
    public void turningTheDeviceKeepsOneCopyOfTheTool() {
        // Builds the container from the tile's intent and recreates it as a configuration change
        // would; only one fragment may exist afterwards, so the restored tool is not added a
        // second time.
        Intent cooking = AppScreens.tapTile(AppScreens.home(), AppScreens.TOOLS, 14);
        ActivityController<ToolsContainerActivity> controller =
                Robolectric.buildActivity(ToolsContainerActivity.class, cooking).setup().recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void cookingRefusesABlankValueOrALoneDecimalPoint() {
        AppCompatActivity activity = AppScreens.openTile(AppScreens.TOOLS, 14);
        for (String typed : new String[]{"", "."}) {
            ((EditText) activity.findViewById(R.id.et_value)).setText(typed);
            activity.findViewById(R.id.bt_convert).performClick();
            // Each refusal shows an alert; dismissing it leaves no dialog open before the next
            // input is tried, and the result text stays empty throughout.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Please fill in all the fields with valid numbers",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.dismiss();
        }
        assertEquals("", text(activity, R.id.tv_result));
    }

    @Test
    public void shoeSizeTableHasTheRowOfUs9() {
        AppCompatActivity activity = AppScreens.openTile(AppScreens.TOOLS, 18);
        LegacyTableView table = activity.findViewById(R.id.legacy_table_view);
        assertEquals("US UK EU cm", rowText((TableRow) table.getChildAt(0)));
        // the title row, then US 6, 6.5, ... 9 is the seventh size
        assertEquals("9 8.5 42.5 27", rowText((TableRow) table.getChildAt(7)));
    }

    /**
     * Joins the text of a row's cells with single spaces, with no leading space.
     */
    private static String rowText(TableRow row) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            text.append(i == 0 ? "" : " ").append(((TextView) row.getChildAt(i)).getText());
        }
        return text.toString();
    }

    @Test
    public void stopwatchStoppedAfterOneAndAHalfSecondsShowsIt() {
        AppCompatActivity activity = AppScreens.openTile(AppScreens.TOOLS, 22);
        // Frames wait on the looper instead of moving the clock on by a frame on each redraw.
        ShadowChoreographer.setPaused(true);
        activity.findViewById(R.id.bt_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // 700 ms of looper time shows as 00:00.70, in minutes, seconds and hundredths.
        assertEquals("00:00.70", text(activity, R.id.tv_elapsed_time));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        activity.findViewById(R.id.bt_stop).performClick();
        // The stopwatch is stopped at 1500 ms; the further 2000 ms must not change the display, so
        // the time froze at the stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("00:01.50", text(activity, R.id.tv_elapsed_time));

        activity.findViewById(R.id.bt_reset).performClick();
        assertEquals("00:00.00", text(activity, R.id.tv_elapsed_time));
    }

    @Test
    public void counterCountsAndKeepsTheCountForTheNextVisit() {
        AppCompatActivity activity = AppScreens.openTile(AppScreens.TOOLS, 23);
        for (int id : new int[]{R.id.bt_plus, R.id.bt_plus, R.id.bt_plus, R.id.bt_minus}) {
            activity.findViewById(id).performClick();
        }
        // Three plus taps and one minus tap give 2.
        assertEquals("2", text(activity, R.id.tv_count));

        // A fresh app start still shows 2, so the count outlives the activity; reset then sets it
        // to 0.
        AppCompatActivity again = AppScreens.openTile(AppScreens.TOOLS, 23);
        assertEquals("2", text(again, R.id.tv_count));
        again.findViewById(R.id.bt_reset).performClick();
        assertEquals("0", text(again, R.id.tv_count));
    }

    @Test
    public void dateCalculatorCountsTheDaysFromFirstOfJanuaryToFirstOfMarch2026() {
        AppCompatActivity activity = AppScreens.openTile(AppScreens.TOOLS, 25);
        pickDate(activity, R.id.bt_from_date, 2026, Calendar.JANUARY, 1);
        pickDate(activity, R.id.bt_to_date, 2026, Calendar.MARCH, 1);
        assertEquals("Jan 1, 2026", text(activity, R.id.bt_from_date));
        assertEquals("Mar 1, 2026", text(activity, R.id.bt_to_date));
        // January has 31 days and February 2026 has 28, so 1 January to 1 March is 59 days.
        assertEquals("59 days", text(activity, R.id.tv_days_between));
    }

    /**
     * Taps the date button, sets the date on the picker dialog it opens, confirms with the
     * positive button and idles the looper so the choice reaches the screen.
     */
    private static void pickDate(AppCompatActivity activity, int buttonId, int year, int month, int day) {
        activity.findViewById(buttonId).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void calendarWritesOutThePickedDay() {
        // Today is in January 2026 (Robolectric's clock), so the calendar opens on that month.
        Calendar january = Calendar.getInstance();
        january.set(2026, Calendar.JANUARY, 1);
        SystemClock.setCurrentTimeMillis(january.getTimeInMillis());
        AppCompatActivity activity = AppScreens.openTile(AppScreens.TOOLS, 27);

        // A tap on day 15 of the month shown, through the month view's accessibility node (the
        // day's virtual view id is its day number).
        View month = shownMonth(activity.findViewById(R.id.cv_calendar));
        month.getAccessibilityNodeProvider().performAction(15, AccessibilityNodeInfo.ACTION_CLICK, null);

        // 15 January 2026 falls on a Thursday, and the selected date is written out with weekday,
        // month name, day and year.
        assertEquals("Thursday, January 15, 2026", text(activity, R.id.tv_selected_date));
    }

    /**
     * Searches the view tree for a SimpleMonthView whose left edge equals its parent's horizontal
     * scroll, which is the month page in view; returns null if none is found.
     */
    private static View shownMonth(View view) {
        if (view.getClass().getSimpleName().equals("SimpleMonthView") && view.getLeft() == ((View) view.getParent()).getScrollX())
            return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownMonth(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
