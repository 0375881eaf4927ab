/*
 * Drives the cryptography screen, opened fresh before each test, through its encrypt and decrypt
 * tabs under Robolectric. Helpers click a button, read the message of the newest AlertDialog, tap
 * that dialog's buttons and pull the text handed to the share chooser. Encrypted output is checked
 * for its shape, then pasted back with the generated key so that it decrypts to the original word.
 * Copy and share go through the result dialog's positive and negative buttons, so each tap must
 * follow a click that opened a dialog. The failure cases expect toast text rather than a dialog.
 */
package com.torlarex.unitconverter.tools.cryptography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CryptographyActivityTest {
    /**
     * The shared text is expected to be the dialog message followed by this suffix: two newlines,
     * then the store link.
     */
    private static final String LINK = "\n\nhttps://play.google.com/store/apps/details?id=com.torlarex.unitconverter";
    private CryptographyActivity activity;

    @Before
    public void openCryptography() {
        // Both tabs are built.
        activity = AppScreens.openTile(AppScreens.TOOLS, 7);
        // Runs the main looper's pending work so the screen is fully set up before any test
        // touches its views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns whatever dialog ShadowDialog recorded last, so the caller relies on the click having
     * opened a new one.
     */
    private AlertDialog click(int button) {
        activity.findViewById(button).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * AlertDialog shows its message in the standard android.R.id.message view.
     */
    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps a button of the latest result dialog. */
    private static void tap(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs the work the button posts, such as the toast, clipboard write or chooser
        // start, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String sharedText() {
        // The recorded start is a chooser, and the actual send intent with the text is wrapped in
        // its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Generates a key, encrypts "hello" and returns the encrypted text from the result dialog. */
    private String encryptHello() {
        // The key must be generated first, because without a key the encrypt button shows a toast
        // instead of a result dialog.
        activity.findViewById(R.id.bt_generate_key).performClick();
        ((EditText) activity.findViewById(R.id.et_encrypt)).setText("hello");
        return message(click(R.id.bt_encrypt_text));
    }

    @Test
    public void encryptWithAGeneratedKeyThenCopyAndShare() {
        TabLayout tabs = activity.findViewById(R.id.tab_home);
        for (int i = 0; i < 2; i++) { // ENCRYPT and DECRYPT read on the tab background
            // The tab strip's first child holds the tab views, and child 1 of each tab view is
            // read as its label TextView.
            TextView label = (TextView) ((ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(i)).getChildAt(1);
            // A ratio of 4.5 is the WCAG AA minimum contrast for normal text, measured against the
            // strip's solid background colour.
            assertTrue(ColorUtils.calculateContrast(label.getCurrentTextColor(), ((ColorDrawable) tabs.getBackground()).getColor()) >= 4.5);
        }
        String encrypted = encryptHello();
        // The result must be three runs of Base64 characters joined by colons. The text itself is
        // the assertion message, so a failure shows what came out.
        assertTrue(encrypted, encrypted.matches("[A-Za-z0-9+/=]+:[A-Za-z0-9+/=]+:[A-Za-z0-9+/=]+"));

        // The positive button copies the shown message and confirms it with a toast.
        tap(DialogInterface.BUTTON_POSITIVE);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(encrypted, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());

        // This encrypts again with the same key and input, and the share text is compared with
        // this second message.
        String again = message(click(R.id.bt_encrypt_text));
        tap(DialogInterface.BUTTON_NEGATIVE);
        // The negative button shares, and the shared text is the message plus LINK.
        assertEquals(again + LINK, sharedText());
    }

    @Test
    public void decryptThatTextWithThatKeyThenShare() {
        String encrypted = encryptHello();
        ((EditText) activity.findViewById(R.id.et_paste_encrypt)).setText(encrypted);
        ((EditText) activity.findViewById(R.id.et_decryption_key)).setText(text(R.id.et_existing_key));

        // The generated key appears in et_existing_key. Copying it into the decryption field
        // together with the ciphertext yields the original word in the dialog.
        assertEquals("hello", message(click(R.id.bt_decryption_text)));
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("hello" + LINK, sharedText());
    }

    @Test
    public void decryptWithAnEmptyFieldShowsTheHint() {
        ((EditText) activity.findViewById(R.id.et_paste_encrypt)).setText("abc:def:ghi");
        activity.findViewById(R.id.bt_decryption_text).performClick();
        // The key field is left empty, so a toast with the hint appears and no result dialog
        // opens.
        assertEquals("Enter the encrypted text and its key", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void decryptWithAnotherKeyShowsTheHint() {
        String encrypted = encryptHello();
        // Generating again replaces the key, so the key copied below no longer matches the
        // ciphertext. That mismatch gets the same hint as an empty field.
        activity.findViewById(R.id.bt_generate_key).performClick();
        ((EditText) activity.findViewById(R.id.et_paste_encrypt)).setText(encrypted);
        ((EditText) activity.findViewById(R.id.et_decryption_key)).setText(text(R.id.et_existing_key));
        activity.findViewById(R.id.bt_decryption_text).performClick();
        assertEquals("Enter the encrypted text and its key", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTypedKeyThatIsNoKeyShowsTheHint() {
        ((EditText) activity.findViewById(R.id.et_encrypt)).setText("hello");
        ((EditText) activity.findViewById(R.id.et_existing_key)).setText("my secret");
        // "my secret" is not accepted as a key, so encrypting shows a toast rather than a dialog.
        activity.findViewById(R.id.bt_encrypt_text).performClick();
        assertEquals("Generate a key or enter an existing key", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTypedKeyIsNeededWhenNoneWasGenerated() {
        ((EditText) activity.findViewById(R.id.et_encrypt)).setText("hello");
        // With no key generated and the key field empty, encrypting gets the same toast.
        activity.findViewById(R.id.bt_encrypt_text).performClick();
        assertEquals("Generate a key or enter an existing key", ShadowToast.getTextOfLatestToast());
    }
}
