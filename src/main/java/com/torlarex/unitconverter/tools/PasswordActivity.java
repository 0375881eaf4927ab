/*
 * Generates a random password of a user-entered length from letters, plus digits when the checkbox
 * is ticked, and shows it in a text view. Generate reads the length, builds the character set and
 * draws each character from one shared SecureRandom. Lengths above 15 produce a toast and an empty
 * result. Reset blanks both the input and the result. Back and the up arrow both finish with
 * RESULT_OK and an empty intent, and a banner ad is loaded unless the elite flag in adPrefs is
 * set.
 */
package com.torlarex.unitconverter.tools;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

import java.security.SecureRandom;
import java.util.Random;

public class PasswordActivity extends AppCompatActivity {

    Toolbar toolbar;
    EditText etPassword;
    Button btGenerate;
    Button btReset;
    TextViewMedium tvResultPassword;
    int passwordLength;
    CheckBox cbIncludeNumber;

    SharedPreferences adPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_random_password);

        findViews();
        setClickListeners();
        setupToolbar();
        applyStatusBarColor();
        initValues();

        // This check needs adPrefs, so initValues, which creates it, must run before this line.
        if (!adPrefs.getBoolean("is_dg_uc_elite", false)) {
            showBannerAd();
        }
    }

    private void initValues() {

        adPrefs = getSharedPreferences("dgUcNewInAppAdPrefsFile", MODE_PRIVATE);
         btGenerate.setTypeface(FontUtils.getBoldTypeface(this));
        btReset.setTypeface(FontUtils.getBoldTypeface(this));
    }

    private void showBannerAd() {

        try {
            LinearLayout llBannerAds = findViewById(R.id.ll_banner_ad);
            AdHelper.loadBanner(getApplicationContext(), llBannerAds);
        } catch (Exception localException) {
            localException.printStackTrace();
            LinearLayout llBannerAds = findViewById(R.id.ll_banner_ad);
            llBannerAds.setVisibility(View.GONE);
        }

    }

    private void setupToolbar() {

        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setTitle(FontUtils.createStyledText(
                getResources().getString(R.string.password_generator_text),
                PasswordActivity.this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.password_generator_text));
        }

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }


    private void applyStatusBarColor() {

        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue_dark));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        setResult(RESULT_OK, new Intent());
        finish();

    }

    private void findViews() {

        toolbar = findViewById(R.id.tool_bar);
        etPassword = findViewById(R.id.et_password);
        btGenerate = findViewById(R.id.bt_generate);
        btReset = findViewById(R.id.bt_reset);
        tvResultPassword = findViewById(R.id.tv_result_password);
        cbIncludeNumber = findViewById(R.id.cb_include_number);
    }

    private void setClickListeners() {

        btGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                passwordLength = EditTextHelper.getInt(etPassword);
                // A space is appended to every result, so an empty password shows as a single
                // space.
                tvResultPassword.setText(generatePassword(passwordLength) + " ");

            }
        });

        btReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etPassword.setText(" ");
                tvResultPassword.setText(" ");
            }
        });

    }

    /**
     * generatePassword rebuilds charset from these strings on each call, so its initial single
     * space is overwritten before any draw.
     */
    String UPPERCASE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    String LOWERCASE_CHARS = "abcdefghijklmnopqrstuvwxyz";
    String DIGIT_CHARS = "0123456789";
    String charset = " ";
    /**
     * One static SecureRandom is shared by every instance and every call.
     */
    private static final Random SECURE_RANDOM = new SecureRandom();

    /**
     * Lengths from 1 to 15 yield that many characters. A length of 0 or less skips the loop and
     * returns an empty string with no toast. Above 15, the hint toast is shown and an empty string
     * is returned.
     */
    public String generatePassword(int length) {

        if (cbIncludeNumber.isChecked()) {
            charset = UPPERCASE_CHARS + LOWERCASE_CHARS + DIGIT_CHARS;
        } else {
            charset = UPPERCASE_CHARS + LOWERCASE_CHARS;
        }

        String s = "";

        if (length <= 15) {

            for (int n = 0; n < length; n++) {

                // nextDouble is in [0, 1), so k runs from 0 to charset.length() - 1. With all 62
                // characters, a draw of 0.5 gives k = 31, which picks 'f'.
                int k = (int) (SECURE_RANDOM.nextDouble() * charset.length());
                s = s + charset.substring(k, k + 1);

            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.password_hint), Toast.LENGTH_SHORT).show();
        }

        return s;
    }
}
