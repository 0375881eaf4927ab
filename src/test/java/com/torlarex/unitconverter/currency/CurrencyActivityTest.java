/*
 * Exercises the currency converter screen offline with its built-in rates and online against a
 * local RatesServer. It covers conversion, picking and swapping currencies, the disclaimer, the
 * calculator round trip, unreadable stored rates and refetch timing. The helpers share one rates
 * preferences file: storeRates writes the JSON and the fetch time the screen reads on open, and
 * serverOnline writes the server address there and makes AsyncTasks run inline, so the download
 * ends during open. Tests that need no network call offline first.
 */
package com.torlarex.unitconverter.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.sun.net.httpserver.HttpServer;
import com.torlarex.unitconverter.start.AppScreens;
import com.torlarex.unitconverter.tools.calculator.ToolsCalculatorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import ratesserver.RatesServer;

@RunWith(RobolectricTestRunner.class)
public class CurrencyActivityTest {

    /**
     * One hour in milliseconds, used to backdate the stored fetch time.
     */
    private static final long HOUR = 3600000L;
    private HttpServer server;

    /**
     * Stops any server serverOnline started so its port is freed. Offline tests leave it null.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * The preferences file where the screen keeps the rates JSON, the fetch time and the rates
     * address.
     */
    static SharedPreferences rates() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("dgUnitCurrencyFile2148", Context.MODE_PRIVATE);
    }

    static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing all networks makes the screen see no connection, so it starts no download and
        // uses stored or default rates.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
    }

    /** The rates stand-in on a free port of 127.0.0.1, with the rates address setting pointing at it. */
    private void serverOnline() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from the server's address.
        server = RatesServer.start(0);
        rates().edit().putString(CurrencyData.RATES_URL_KEY, "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
        // The rates task then runs its download while the screen opens.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Starts the app and taps Currency, tile 4 of the Units tab. */
    static Activity open() {
        Activity activity = AppScreens.openTile(AppScreens.UNITS, 4);
        // Idling the main looper runs posted work, so the fields are filled before the assertions
        // read them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void keys(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    /**
     * The fetch time is set a whole number of hours before now.
     */
    private static void storeRates(String json, long fetchedHoursAgo) {
        rates().edit().putString("currency_json_data_key", json)
                .putLong("currency_shared_pref_data_last_update", System.currentTimeMillis() - fetchedHoursAgo * HOUR).commit();
    }

    @Test
    public void convertsOfflineWithTheDefaultRates() {
        offline();
        Activity activity = open();
        assertEquals("US Dollar", text(activity, R.id.tv_from_currency_name));
        assertEquals("€ - EUR", text(activity, R.id.tv_to_currency_code));
        // The default USD-to-EUR rate 0.9 applied to the starting amount 1, shown with three
        // decimals.
        assertEquals("0.900", text(activity, R.id.et_to));
        assertTrue(text(activity, R.id.tv_exchange_rate_time).startsWith("Exchange rate : 0.9 on 15-January-2024"));
        // Backspace clears the "1", then 2 and 5 make 25, which converts to 25 × 0.9 = 22.500.
        keys(activity, R.id.rl_back_space, R.id.rl_two, R.id.rl_five);
        assertEquals("25", text(activity, R.id.et_from));
        assertEquals("22.500", text(activity, R.id.et_to));
    }

    @Test
    public void opensWithTheRatesOfTheStandInServer() throws Exception {
        serverOnline();
        Activity activity = open();
        // With the server reachable, the rates are fetched on open and a toast confirms the
        // update.
        assertEquals("Currency values are updated", ShadowToast.getTextOfLatestToast());
        assertEquals("0.920", text(activity, R.id.et_to));
        assertTrue(text(activity, R.id.tv_exchange_rate_time).startsWith("Exchange rate : 0.92 on"));
        // The fetched JSON is stored as received, so its EUR entry appears in the saved text.
        assertTrue(rates().getString("currency_json_data_key", "").contains("\"EUR\": \"1.08696, 1,"));
    }

    @Test
    public void picksBothCurrenciesAndSwaps() {
        offline();
        Activity activity = open();
        activity.findViewById(R.id.rl_from_unit).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(CurrencySelectActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue(picker.getBooleanExtra("is_from_flag", false));
        // The picker's result is handed straight to the activity; from_flag true makes GBP the
        // from currency.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("from_flag", true).putExtra("currency_code_value", "GBP"));
        assertEquals("British Pound", text(activity, R.id.tv_from_currency_name));
        // With the default rates, 1 pound converts to 1.125 euro.
        assertEquals("1.125", text(activity, R.id.et_to));

        activity.findViewById(R.id.rl_to_unit).performClick();
        picker = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("from_flag", false).putExtra("currency_code_value", "JPY"));
        // With JPY as the to currency, 1 pound shows as 175.000.
        assertEquals("175.000", text(activity, R.id.et_to));

        keys(activity, R.id.rl_swap);
        assertEquals("¥ - JPY", text(activity, R.id.tv_from_currency_code));
        assertEquals("British Pound", text(activity, R.id.tv_to_currency_name));
        // After the swap, 1 yen in pounds is the reverse of 175, which rounds to 0.006 at three
        // decimals.
        assertEquals("0.006", text(activity, R.id.et_to));
        // The swapped from-currency is also saved in the separate selection preferences file.
        assertEquals("JPY", RuntimeEnvironment.getApplication().getSharedPreferences("dgUnitCurrencySelectFile2148",
                Context.MODE_PRIVATE).getString("from_currency_code", ""));
    }

    @Test
    public void disclaimerFromTheMenu() {
        offline();
        Activity activity = open();
        shadowOf(activity).clickMenuItem(R.id.action_disclaimer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                .startsWith("Currency exchange rates may be delayed by few hours."));
    }

    /** The FAB's calculator (mode 0: the scientific one) hands back 12.345; the keypad then edits that value. */
    @Test
    public void calculatorResultIsTheAmountTheKeysEdit() {
        offline();
        Activity activity = open();
        activity.findViewById(R.id.fab_calculator).performClick();
        Intent calculator = shadowOf(activity).getNextStartedActivity();
        assertEquals(ToolsCalculatorActivity.class.getName(), calculator.getComponent().getClassName());
        // The FAB passes the converter's toolbar colour on to the calculator it starts.
        assertEquals(activity.getIntent().getIntExtra("tool_bar_color", -1), calculator.getIntExtra("tool_bar_color", 0));
        shadowOf(activity).receiveResult(calculator, Activity.RESULT_OK, new Intent().putExtra("calculator_result", "12.345"));
        assertEquals("12.345", text(activity, R.id.et_from));
        // 12.345 × 0.9 = 11.1105, which shows as 11.111.
        assertEquals("11.111", text(activity, R.id.et_to));
        keys(activity, R.id.rl_back_space);
        // Backspace removes the last digit of the received value: 12.34 × 0.9 = 11.106.
        assertEquals("12.34", text(activity, R.id.et_from));
        assertEquals("11.106", text(activity, R.id.et_to));
        // A whole result shows as 56.000: the next key edits that shown number.
        shadowOf(activity).receiveResult(calculator, Activity.RESULT_OK, new Intent().putExtra("calculator_result", "56.0"));
        keys(activity, R.id.rl_two);
        assertEquals("56.0002", text(activity, R.id.et_from));
        // 56.0002 × 0.9 = 50.40018, which shows as 50.400.
        assertEquals("50.400", text(activity, R.id.et_to));
    }

    @Test
    public void unreadableStoredRatesFallBackToTheDefaults() {
        offline();
        // Text that is not JSON is rejected, and the default 0.9 rate is used.
        storeRates("not json", 1);
        assertEquals("0.900", text(open(), R.id.et_to));
        // Valid JSON without LAST_UPDATED also falls back to the defaults, even though it holds a
        // USD rate.
        storeRates("{\"USD\": \"1, 0.5\"}", 1);
        assertEquals("0.900", text(open(), R.id.et_to));
        // An unreadable time keeps the stored rates, dated now.
        storeRates("{\"LAST_UPDATED\": \"yesterday\", \"USD\": \"1, 0.5\"}", 1);
        // Once LAST_UPDATED is present, the stored USD rate of 0.5 is used.
        assertEquals("0.500", text(open(), R.id.et_to));
    }

    @Test
    public void storedRatesAreFetchedAgainOnlyAfterEightFullHours() throws Exception {
        serverOnline();
        // The same rates JSON is used twice; only the stored fetch time differs.
        String stored = "{\"LAST_UPDATED\": \"2024-02-01 08:00:00\", \"USD\": \"1, 0.5\"}";
        storeRates(stored, 8);
        // At eight hours old, the stored 0.5 rate is kept and no update toast is shown.
        assertEquals("0.500", text(open(), R.id.et_to));
        assertNull(ShadowToast.getTextOfLatestToast());
        storeRates(stored, 9);
        // At nine hours old, the server's rates replace the stored ones.
        assertEquals("0.920", text(open(), R.id.et_to));
        assertEquals("Currency values are updated", ShadowToast.getTextOfLatestToast());
    }
}
