/*
 * Checks the rate table screen opened from the converter's batch menu action. Offline, it shows
 * the default rates for a base amount, rescales them when the amount changes and rebases on a
 * picked currency. Online, it fetches again from a local RatesServer when the stored fetch time is
 * old, then records a new fetch time.
 */
package com.torlarex.unitconverter.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.sun.net.httpserver.HttpServer;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import ratesserver.RatesServer;

@RunWith(RobolectricTestRunner.class)
public class ExchangeRateActivityTest {

    /** The currency converter's menu action_batch. */
    private static Activity open(Activity currency) {
        // The menu action only records an intent; that intent is then started as the table
        // activity.
        shadowOf(currency).clickMenuItem(R.id.action_batch);
        Activity activity = AppScreens.open(shadowOf(currency).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Reads one row's value text. The row must already be laid out, or the view holder lookup
     * finds nothing.
     */
    private static String cell(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rec_exchange_rate);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_row_currency_value)).getText().toString();
    }

    @Test
    public void offlineTableOfTheDefaultRatesAndAnotherBase() {
        CurrencyActivityTest.offline();
        Activity activity = open(CurrencyActivityTest.open());
        assertTrue(((TextView) activity.findViewById(R.id.tv_last_update)).getText().toString().contains("15-January-2024"));
        // Row 1 shows 0.900 for a base amount of 1.
        assertEquals("0.900", cell(activity, 1));

        ((EditText) activity.findViewById(R.id.et_base_currency)).setText("10");
        shadowOf(Looper.getMainLooper()).idle();
        // An amount of 10 scales every row by ten: row 1 goes from 0.9 to 9.000, and row 3 shows
        // 1400.000.
        assertEquals("9.000", cell(activity, 1));
        assertEquals("1400.000", cell(activity, 3));

        activity.findViewById(R.id.ll_base_currency_change).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(CurrencySelectActivity.class.getName(), picker.getComponent().getClassName());
        // The result carries only the currency code, with no from_flag.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("currency_code_value", "GBP"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("GBP", ((TextView) activity.findViewById(R.id.tv_base_currency_code)).getText().toString());
        // Rebased on GBP, row 0 shows 12.500 for the amount of 10.
        assertEquals("12.500", cell(activity, 0));
    }

    /** Rates the converter stored long ago are fetched again by the table from the stand-in server. */
    @Test
    public void ratesFromTheStandInServer() throws Exception {
        HttpServer server = RatesServer.start(0);
        try {
            CurrencyActivityTest.rates().edit()
                    .putString(CurrencyData.RATES_URL_KEY, "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
            // AsyncTasks run on the calling thread, so the table's fetch finishes inside open.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            Activity currency = CurrencyActivityTest.open();
            // Zeroing the fetch time after the converter opens makes the stored rates look old to
            // the table.
            CurrencyActivityTest.rates().edit().putLong("currency_shared_pref_data_last_update", 0).commit();
            assertEquals("0.920", cell(open(currency), 1));
            // After its fetch, the table saves a new, non-zero fetch time.
            assertTrue(CurrencyActivityTest.rates().getLong("currency_shared_pref_data_last_update", 0) > 0);
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop(0);
        }
    }
}
