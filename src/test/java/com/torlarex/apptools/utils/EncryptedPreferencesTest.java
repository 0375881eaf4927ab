/*
 * Writes entries into a SharedPreferences file in encrypted form by hand, then reads them through
 * EncryptedPreferences with key sealing on and off. seal produces the form the reader decodes, so
 * the test checks the reader's decryption and key lookup on their own.
 */
package com.torlarex.apptools.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EncryptedPreferencesTest {

    Context context = RuntimeEnvironment.getApplication();

    /** The stored form: Base64 of AES under SHA-256(password), keys in ECB, values in CBC with the fixed IV. */
    static String seal(String text, String password, boolean cbc) throws Exception {
        // The AES key is the 32-byte SHA-256 digest of the password's UTF-8 bytes, which makes it
        // an AES-256 key.
        SecretKeySpec key = new SecretKeySpec(
                MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8")), "AES");
        Cipher cipher = Cipher.getInstance(cbc ? "AES/CBC/PKCS5Padding" : "AES/ECB/PKCS5Padding");
        if (cbc) {
            // CBC needs an IV of 16 bytes, and this fixed string is 16 ASCII characters; ECB takes
            // no IV.
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec("fldsjfodasjifuds".getBytes("UTF-8")));
        } else {
            cipher.init(Cipher.ENCRYPT_MODE, key);
        }
        // NO_WRAP keeps the Base64 on one line, so a sealed key has no line breaks that would stop
        // it matching.
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    @Test
    public void readsValuesStoredInItsFormat() throws Exception {
        // The first entry has a sealed key and the second a plain key. Both values are sealed in
        // CBC mode.
        context.getSharedPreferences("secure", 0).edit()
                .putString(seal("example_key", "pass", false), seal("example_value", "pass", true))
                .putString("plain_key", seal("other_value", "pass", true))
                .commit();

        // With key sealing on, a lookup seals the requested name before searching. Only the sealed
        // entry is found, "plain_key" is not, and an absent name gives null.
        EncryptedPreferences hiddenKeys = new EncryptedPreferences(context, "secure", "pass", true);
        assertTrue(hiddenKeys.contains("example_key"));
        assertEquals("example_value", hiddenKeys.getString("example_key"));
        assertFalse(hiddenKeys.contains("plain_key"));
        assertNull(hiddenKeys.getString("missing"));

        // With key sealing off, names are used as given, so the two entries' results swap.
        EncryptedPreferences plainKeys = new EncryptedPreferences(context, "secure", "pass", false);
        assertTrue(plainKeys.contains("plain_key"));
        assertEquals("other_value", plainKeys.getString("plain_key"));
        assertFalse(plainKeys.contains("example_key"));
    }
}
