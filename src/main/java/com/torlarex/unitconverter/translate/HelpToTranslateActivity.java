/*
 * Shows a help screen with two tappable rows: one opens the translation suggestion form, the other
 * opens an email chooser prefilled with a recipient and a subject for volunteering as a
 * translator. onCreate sets the layout, looks up the views, makes this activity their click
 * handler and then sets up the toolbar, whose up arrow closes the screen.
 */
package com.torlarex.unitconverter.translate;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.fonts.FontUtils;

public class HelpToTranslateActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    RelativeLayout translateLayout, suggestLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViews, because findViewById searches it; the listener
        // and toolbar steps then use the fields findViews filled.
        setContentView(R.layout.form_help_to_translate);
        findViews();
        bindListeners();
        setupToolbar();
    }

    private void bindListeners() {
        translateLayout.setOnClickListener(this);
        suggestLayout.setOnClickListener(this);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        try {
            // If building the styled title throws, the catch uses the same string as plain text,
            // so a title is still set.
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.translate_help_title), this));
        } catch (Exception ex1) {
            getSupportActionBar().setTitle(getResources().getString(R.string.translate_help_title));
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.translate_tool_bar);
        translateLayout = (RelativeLayout) findViewById(R.id.rl_translate);
        suggestLayout = (RelativeLayout) findViewById(R.id.rl_suggest);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Only the two rows registered in bindListeners reach this switch.
        switch (v.getId()) {
            case R.id.rl_suggest:
                intent = new Intent(this, TranslateSuggestActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_translate:
                sendFeedbackEmail();
                break;
        }
    }


    private void sendFeedbackEmail() {
        Intent emailintent = new Intent(Intent.ACTION_SEND);
        emailintent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        emailintent.putExtra(Intent.EXTRA_SUBJECT, "Willing to help in Translation of Unit Converter App");
        // The message/rfc822 type narrows the chooser to apps that handle email.
        emailintent.setType("message/rfc822");
        startActivity(Intent.createChooser(emailintent, getResources().getString(R.string.email_action)));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
