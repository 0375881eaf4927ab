/*
 * Reads a length typed by the user, converts it to a dots-per-millimetre figure and saves it as
 * the "dpmm" preference, then reopens RulerActivity, whose onCreate reads that preference. Empty
 * or non-numeric input only shows the no-input toast and saves nothing.
 */
package com.torlarex.unitconverter.tools.advancedruler;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.fonts.FontUtils;

public class CalibrationActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calibration);
        Button confirmButton = (Button) findViewById(R.id.confirmButton);
        confirmButton.setTypeface(FontUtils.getBoldTypeface(CalibrationActivity.this));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = getApplicationContext();
                String noInput = getResources().getString(R.string.noInput);
                String message = getResources().getString(R.string.calibrationDone);
                final Toast noInputToast = Toast.makeText(context, noInput, Toast.LENGTH_SHORT);
                Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                EditText inputEditText = (EditText) findViewById(R.id.input);
                String input = inputEditText.getText().toString();
                // An empty field, or text that Float.parseFloat rejects below, ends the click with
                // the no-input toast and stores nothing.
                if (input.isEmpty()) {
                    noInputToast.show();
                } else {
                    float inputFloat;
                    try {
                        inputFloat = Float.parseFloat(input);
                    } catch (NumberFormatException e) {
                        noInputToast.show();
                        return;
                    }
                    boolean inchChecked = ((RadioButton) findViewById(R.id.inchRadioButton)).isChecked();
                    float dpmm;
                    // The inch radio button means the number is in inches; multiplying by 25.4
                    // puts it in millimetres before clamping.
                    if (inchChecked) {
                        inputFloat *= 25.4;
                    }
                    // Clamping to 3–40 mm keeps dpmm between 7.5 and 100. For example, 1 inch
                    // becomes 25.4 mm and gives dpmm ≈ 11.81, while 50 mm is cut to 40 and gives
                    // 7.5.
                    inputFloat = Math.min(40, Math.max(3, inputFloat));
                    dpmm = 300 / inputFloat;
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CalibrationActivity.this.getBaseContext()).edit();
                    // commit writes synchronously, so the value is stored before RulerActivity
                    // starts and reads it.
                    editor.putFloat("dpmm", dpmm).commit();
                    toast.show();
                    Intent intent = new Intent();
                    intent.setClass(getBaseContext(), RulerActivity.class);
                    // CLEAR_TOP drops the activities above an existing RulerActivity in the task,
                    // including this calibration screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    CalibrationActivity.this.startActivityForResult(intent, 0);
                }
            }
        });
    }
}
