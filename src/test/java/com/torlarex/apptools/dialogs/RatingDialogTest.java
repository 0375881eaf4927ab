/*
 * Tests the rating prompt that back on the home activity opens, under Robolectric, for three
 * outcomes. Proceeding online starts a view intent for the store page. Proceeding offline opens a
 * "Connection problem" dialog instead. Toggling the never-show box writes the preference. Each
 * test reads its result from the is_rating_dialog_done key in the prefs file opened below.
 */
package com.torlarex.apptools.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {

    /**
     * JUnit builds a new instance for each test method, so each test starts with its own activity.
     */
    Activity activity = AppScreens.home();
    SharedPreferences prefs = activity.getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);

    /** Back on HomeActivity asks for a rating. */
    AlertDialog showPrompt() {
        activity.onBackPressed();
        // The newest dialog is taken to be the prompt, so nothing may open another dialog before
        // this call.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void proceed(AlertDialog prompt) {
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the click before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void proceedOnlineOpensStorePageAndRemembers() {
        proceed(showPrompt());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.Convoto.Convoto", store.getDataString());
        assertTrue(prefs.getBoolean("is_rating_dialog_done", false));
    }

    @Test
    public void proceedOfflineShowsNoInternetDialog() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no networks left, proceeding has to take the offline path.
        shadowOf(cm).clearAllNetworks();
        AlertDialog prompt = showPrompt();
        proceed(prompt);
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog noInternet = (AlertDialog) ShadowDialog.getLatestDialog();
        // A second, showing dialog proves the offline branch replaced the prompt rather than
        // reusing it.
        assertTrue(noInternet != prompt && noInternet.isShowing());
        assertEquals("Connection problem",
                ((TextView) noInternet.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertFalse(prefs.getBoolean("is_rating_dialog_done", false));
    }

    @Test
    public void neverShowIsRemembered() {
        CheckBox neverShow = showPrompt().findViewById(R.id.cb_rating_never_show);
        neverShow.setChecked(true);
        // Ticking the box writes the flag at once, without closing the dialog.
        assertTrue(prefs.getBoolean("is_rating_dialog_done", false));
        neverShow.setChecked(false);
        // The default of true makes this pass only if false was actually stored, not just missing.
        assertFalse(prefs.getBoolean("is_rating_dialog_done", true));
    }
}
