/*
 * Reads string values from a named SharedPreferences file in which values, and also keys when
 * encrypted is true, are stored AES-encrypted and Base64-encoded. The constructor derives one key
 * from a SHA-256 hash of providedKey. It then initializes a CBC pair for values and an ECB
 * encryptor for key names. contains and getString map a key through toStorageKey before the
 * lookup, and getString decrypts the stored value. Crypto and encoding failures surface as the
 * unchecked CryptoException.
 */
package com.torlarex.apptools.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptedPreferences {

    private final SharedPreferences preferences;
    private final Cipher encryptCipher;
    private final Cipher decryptCipher;
    private final Cipher ecbCipher;

    private final boolean encrypted;

    public EncryptedPreferences(Context context, String developerKey,String providedKey, boolean encrypted) {
        try {
            this.encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.ecbCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // initCiphers uses only the cipher fields, so it can run before preferences and
            // encrypted are set.
            initCiphers(providedKey);

            // Mode 0 is MODE_PRIVATE.
            preferences = context.getSharedPreferences(developerKey, 0);
            this.encrypted = encrypted;
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e);
        } catch (UnsupportedEncodingException e) {
            throw new CryptoException(e);
        }

    }

    protected void initCiphers(String password) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException {
        IvParameterSpec ivParameterSpec = createIv();
        SecretKeySpec key = createKey(password);

        // Both CBC ciphers share the key and the IV, so decryptCipher reverses what encryptCipher
        // produces with the same password.
        encryptCipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);
        decryptCipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);
        ecbCipher.init(Cipher.ENCRYPT_MODE, key);
    }

    protected IvParameterSpec createIv() {
        // The IV takes the first block-size bytes, 16 for AES, of a constant string, so it is the
        // same on every run and data written earlier still decrypts.
        byte[] iv = new byte[encryptCipher.getBlockSize()];
        System.arraycopy("fldsjfodasjifudslfjdsaofshaufihadsf".getBytes(), 0, iv, 0, encryptCipher.getBlockSize());
        return new IvParameterSpec(iv);
    }

    protected SecretKeySpec createKey(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // SHA-256 turns any password into 32 bytes, which makes an AES-256 key.
        byte[] keyBytes = sha256(password);
        return new SecretKeySpec(keyBytes, "AES/CBC/PKCS5Padding");
    }

    protected byte[] sha256(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.reset();
        return digest.digest(password.getBytes("UTF-8"));
    }

    public boolean contains(String key) {
        String storageKey = toStorageKey(key);
        return preferences.contains(storageKey);
    }


    public String getString(String key) {
        if (preferences.contains(toStorageKey(key))) {
            String encrypted = preferences.getString(toStorageKey(key), "");
            String clearText = decrypt(encrypted);
            return clearText;
        }
        return null;
    }

    private String toStorageKey(String key) {
        if (encrypted) {
            // ECB with a fixed key gives the same output for the same name every time, so a key
            // always maps to the same stored name.
            return encrypt(key, ecbCipher);
        } else {
            return key;
        }
    }

    protected String encrypt(String value, Cipher cipher) {
        byte[] encryptedBytes = null;
        try {
            encryptedBytes = doCipher(cipher, value.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new CryptoException(e);
        }
        // NO_WRAP keeps the Base64 text on one line.
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
    }

    protected String decrypt(String encryptedDataBase64) {
        byte[] encryptedData = Base64.decode(encryptedDataBase64, Base64.NO_WRAP);
        // A wrong password or altered data makes doFinal fail, and the failure is thrown as
        // CryptoException.
        byte[] decryptedData = doCipher(decryptCipher, encryptedData);
        try {
            return new String(decryptedData, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new CryptoException(e);
        }
    }

    private static byte[] doCipher(Cipher cipher, byte[] bytes) {
        try {
            // doFinal returns the cipher to its initialized state, so each cipher is reused across
            // calls without another init.
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    public static class CryptoException extends RuntimeException {
        public CryptoException(Throwable e) {
            super(e);
        }
    }
}
