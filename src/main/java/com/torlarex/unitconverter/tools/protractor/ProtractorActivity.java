/*
 * ProtractorActivity registers itself as the ProtractorView listener and turns every angle the
 * view reports into a label in whole degrees.
 */
package com.torlarex.unitconverter.tools.protractor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.tools.ToolsScreenHelper;

/**
 * Protractor (tool 11): a half-circle scale with an arm the user drags; the angle of the arm is
 * shown in whole degrees.
 */
public class ProtractorActivity extends AppCompatActivity implements ProtractorView.OnAngleChangeListener {
    TextView angleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_tools3_protractor);
        angleText = findViewById(R.id.tv_angle);
        ProtractorView protractorView = findViewById(R.id.protractor_view);
        protractorView.setOnAngleChangeListener(this);
        // Calling the listener once by hand fills the label with the starting angle, 90, before
        // any touch.
        onAngleChanged(protractorView.getAngle());
        ToolsScreenHelper.setupToolbar(this, R.string.protractor_text, R.color.light_blue_900, R.color.owl_blue_700);
        ToolsScreenHelper.showBanner(this);
    }

    @Override
    public void onAngleChanged(float degrees) {
        // Math.round on a float gives an int, so 44.6 shows as 45 and 44.4 as 44.
        angleText.setText(getString(R.string.tools3_angle, Math.round(degrees)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
