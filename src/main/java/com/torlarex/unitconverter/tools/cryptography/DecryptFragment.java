/*
 * Turns a pasted ciphertext string and a key string back into plain text using
 * AesCbcWithIntegrity. A tap on the decrypt button first requires both fields to be non-empty. It
 * then parses the ciphertext into a CipherTextIvMac and the key into SecretKeys and decrypts. A
 * result is shown in a dialog whose buttons copy or share it. Any parse or decryption failure
 * yields null and the same hint toast as empty input, so the user sees one message for every
 * failure. decryptedText is the state shared between the click handler and the dialog buttons.
 */
package com.torlarex.unitconverter.tools.cryptography;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

public class DecryptFragment extends Fragment {
    EditText inputField, keyField;
    Button decryptButton;
    /**
     * Holds the last successful result. The dialog's copy and share buttons read this field when
     * tapped rather than capturing it when the dialog is built.
     */
    String decryptedText = "Welcome";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.form_cryptography_decrypt, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        applyTypeface();
        setListeners();
    }

    private void applyTypeface() {
        inputField.setTypeface(FontUtils.getRegularTypeface(getActivity()));
        keyField.setTypeface(FontUtils.getRegularTypeface(getActivity()));
        decryptButton.setTypeface(FontUtils.getBoldTypeface(getActivity()));
    }

    /**
     * The ids are resolved across the whole activity, which also holds the encrypt tab, so they
     * must not repeat in that tab's layout.
     */
    private void bindViews() {
        inputField = (EditText) getActivity().findViewById(R.id.et_paste_encrypt);
        keyField = (EditText) getActivity().findViewById(R.id.et_decryption_key);
        decryptButton = (Button) getActivity().findViewById(R.id.bt_decryption_text);
    }

    private void setListeners() {
        decryptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input and failed decryption both end in the decryption_hint toast; only a
                // non-null result opens the dialog.
                if (canDecrypt()) {
                    decryptedText = decryptText();
                    if (decryptedText != null) {
                        showResultDialog();
                    } else {
                        Toast.makeText(getActivity(),
                                getResources().getString(R.string.decryption_hint),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(),
                            getResources().getString(R.string.decryption_hint),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The clip label is a resource string and the text is the given value. The success toast
     * follows setPrimaryClip only if no exception occurred, and any exception is just printed.
     */
    private void copyToClipboard(Context context, String copyString) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(context
                    .getResources().getString(R.string.decryption_text), copyString);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getActivity(),
                    getResources().getString(R.string.copy_success_text),
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void copyDecrypted(String stringToCopy) {
        copyToClipboard(getActivity(), stringToCopy);
    }

    /**
     * The shared text is the given string plus two newlines and a fixed app link. createChooser
     * lets the user pick the receiving app, with the app name as subject.
     */
    private void shareText(String stringToShare) {
        String cryptogram = stringToShare
                + "\n\nhttps://play.google.com/store/apps/details?id=com.torlarex.unitconverter";
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, cryptogram);
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_result_text)));
    }

    /**
     * The CipherTextIvMac constructor parses the combined string that EncryptFragment produces,
     * and keys(String) parses the key string that keyString produced. A malformed string, a wrong
     * key or a failed integrity check throws. The exception is caught here, so the method returns
     * null in every failure case.
     */
    private String decryptText() {
        String decString = null;
        try {
            decString = AesCbcWithIntegrity.decryptString(
                    new AesCbcWithIntegrity.CipherTextIvMac(inputField.getText().toString()),
                    AesCbcWithIntegrity.keys(keyField.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decString;
    }

    /**
     * The positive button copies and the negative button shares the current decryptedText. Any
     * exception while building or showing the dialog, such as the fragment no longer having an
     * activity, is printed and no dialog appears.
     */
    public void showResultDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    getActivity());
            String titleText = getActivity().getResources().getString(R.string.decryption_text_hint);
            builder.setTitle(titleText);
            builder.setMessage(decryptedText);
            builder.setPositiveButton(getActivity().getResources().getString(R.string.copy_text),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            copyDecrypted(decryptedText);
                        }
                    });
            builder.setNegativeButton(getActivity().getResources().getString(R.string.share_text),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            shareText(decryptedText);
                        }
                    });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both the ciphertext and key fields must pass EditTextHelper's non-empty check before any
     * decryption is tried.
     */
    private boolean canDecrypt() {
        return !isInputEmpty() && !isKeyEmpty();
    }

    private boolean isInputEmpty() {
        return EditTextHelper.isEmpty(inputField);
    }

    private boolean isKeyEmpty() {
        return EditTextHelper.isEmpty(keyField);
    }

}
