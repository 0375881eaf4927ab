/*
 * Encrypts text with AesCbcWithIntegrity, using either a generated key kept in preferences or a
 * key typed by the user. On view creation it binds views, sets fonts and loads any stored key from
 * key_prefs. A stored key fills the key field and sets keyGenerated. The generate button makes a
 * new key, shows it and persists it. The encrypt button uses that key, or the typed key when none
 * exists, and shows the ciphertext in a copy or share dialog. The copy and share key buttons act
 * on generatedKey. applyTypeface must run before any click, because it assigns prefs, which
 * saveKey needs.
 */
package com.torlarex.unitconverter.tools.cryptography;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.unitconverter.fonts.FontUtils;
import com.tozny.crypto.android.AesCbcWithIntegrity;

public class EncryptFragment extends Fragment {
    EditText plainInput, keyInput;
    Button generateKeyButton, encryptButton, copyKeyButton, shareKeyButton;
    SharedPreferences prefs;
    /**
     * While this is true, encryption uses generatedKey and ignores whatever is typed in keyInput.
     * It becomes true when a stored key is found or a new one is generated.
     */
    boolean keyGenerated = false;
    /**
     * generatedKey holds the stored or freshly generated key string. encryptedText holds the last
     * ciphertext, which the dialog buttons read when tapped.
     */
    String generatedKey = "", encryptedText = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.form_cryptography_encrypt, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        applyTypeface();
        setListeners();
    }

    private void applyTypeface() {
        plainInput.setTypeface(FontUtils.getRegularTypeface(getActivity()));
        keyInput.setTypeface(FontUtils.getRegularTypeface(getActivity()));
        generateKeyButton.setTypeface(FontUtils.getBoldTypeface(getActivity()));
        encryptButton.setTypeface(FontUtils.getBoldTypeface(getActivity()));
        copyKeyButton.setTypeface(FontUtils.getBoldTypeface(getActivity()));
        shareKeyButton.setTypeface(FontUtils.getBoldTypeface(getActivity()));
        // The stored key is loaded on every view creation. A missing or empty value leaves
        // keyGenerated false and the key field as inflated. Any exception here is printed and
        // skips the rest of the block.
        try {
            prefs = getActivity().getSharedPreferences("key_prefs", Context.MODE_PRIVATE);
            generatedKey = prefs.getString("stored_key", "");
            if (generatedKey != null && !generatedKey.equalsIgnoreCase("")) {
                keyGenerated = true;
                keyInput.setText(generatedKey);
            }
        } catch (Exception e) {e.printStackTrace();}
    }

    private void bindViews() {
        // Ids resolve against the whole activity, which also contains the decrypt tab, so they
        // must stay distinct from that layout's ids.
        plainInput = (EditText) getActivity().findViewById(R.id.et_encrypt);
        keyInput = (EditText) getActivity().findViewById(R.id.et_existing_key);
        generateKeyButton = (Button) getActivity().findViewById(R.id.bt_generate_key);
        encryptButton = (Button) getActivity().findViewById(R.id.bt_encrypt_text);
        copyKeyButton = (Button) getActivity().findViewById(R.id.bt_copy_key);
        shareKeyButton = (Button) getActivity().findViewById(R.id.bt_share_key);
    }

    private void setListeners() {
        generateKeyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new key replaces the in-memory key, the field text and the stored value. Later
                // sessions start with it, and any earlier key can no longer be recovered from
                // preferences.
                generatedKey = generateKey();
                keyInput.setText(generatedKey);
                keyGenerated = true;
                saveKey();
            }
        });
        encryptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyGenerated) {
                    encryptedText = encryptText(generatedKey);
                    showResultDialog();
                } else {
                    // This path runs only when no key has been generated or stored. An empty field
                    // and a key string that keys(String) cannot parse both end in the
                    // existing_key_hint toast.
                    if (hasKeyInput()) {
                        encryptedText = encryptText(keyInput.getText().toString());
                        if (encryptedText != null) {
                            showResultDialog();
                        } else {
                            Toast.makeText(getActivity(),
                                    getResources().getString(R.string.existing_key_hint),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(),
                                getResources().getString(R.string.existing_key_hint),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Both key buttons use generatedKey, not the field text, so a key typed by hand is never
        // copied or shared by them.
        copyKeyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyEncrypted(generatedKey);
            }
        });
        shareKeyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareText(generatedKey);
            }
        });
    }

    /**
     * apply queues the write in the background without blocking, unlike commit; prefs must already
     * have been assigned in applyTypeface.
     */
    private void saveKey() {
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString("stored_key", generatedKey);
        prefsEditor.apply();
    }

    /**
     * The parameter shadows the encryptedText field; copyKeyButton passes the key through it. A
     * null value is turned into an empty string before it reaches the clipboard.
     */
    private void copyEncrypted(String encryptedText) {
        String copyString = (encryptedText == null) ? ""
                : encryptedText;
        copyToClipboard(getActivity(), copyString);
    }

    /**
     * The clip is labelled with a resource string. The success toast appears only if
     * setPrimaryClip did not throw, and any exception is just printed.
     */
    private void copyToClipboard(Context context, String copyString) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(context
                    .getResources().getString(R.string.encryption_text), copyString);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getActivity(),
                    getResources().getString(R.string.copy_success_text),
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null argument becomes an empty string before the fixed app link is appended after two
     * newlines. The chooser then lets the user pick the target app.
     */
    private void shareText(String stringToShare) {
        String cryptogram = ((stringToShare == null) ? ""
                : stringToShare)
                + "\n\nhttps://play.google.com/store/apps/details?id=com.torlarex.unitconverter";
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, cryptogram);
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_result_text)));
    }

    /**
     * generateKey creates a fresh random key pair, and keyString encodes it as the single string
     * that keys(String) later parses back. Any exception leaves the result null.
     */
    private String generateKey() {
        String generatedKey = null;
        try {
            generatedKey = AesCbcWithIntegrity.keyString(AesCbcWithIntegrity.generateKey());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return generatedKey;
    }

    /**
     * encrypt returns a CipherTextIvMac, and its toString gives the combined string that
     * DecryptFragment passes to the CipherTextIvMac(String) constructor. A key string that cannot
     * be parsed, or any other exception, gives null.
     */
    private String encryptText(String key) {
        String encString = null;
        try {
            AesCbcWithIntegrity.SecretKeys k = AesCbcWithIntegrity.keys(key);
            encString = AesCbcWithIntegrity.encrypt(
                    plainInput.getText().toString(), k).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encString;
    }

    /**
     * The positive button copies and the negative button shares encryptedText as it is when
     * tapped. An exception while building or showing the dialog is printed and no dialog appears.
     */
    public void showResultDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    getActivity());
            String titleText = getActivity().getResources().getString(R.string.encrypted_text);
            builder.setTitle(titleText);
            builder.setMessage(encryptedText);
            builder.setPositiveButton(getActivity().getResources().getString(R.string.copy_text),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            copyEncrypted(encryptedText);
                        }
                    });
            builder.setNegativeButton(getActivity().getResources().getString(R.string.share_text),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            shareText(encryptedText);
                        }
                    });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when EditTextHelper finds the key field non-empty; the key's format is checked
     * later, when encryptText parses it.
     */
    private boolean hasKeyInput() {
        return !isKeyInputEmpty();
    }

    private boolean isKeyInputEmpty() {
        return EditTextHelper.isEmpty(keyInput);
    }

}
