/*
 * Hosts one tool screen, chosen by an integer category passed in the launching intent. onCreate
 * sets the layout, binds the toolbar, reads the extras, styles the action bar and status bar with
 * the colors from those extras, and finally adds the matching fragment to the container. The order
 * of these steps matters: the toolbar must be bound and the extras read before they are used for
 * the title and colors. Up navigation and back both finish with RESULT_OK and an empty intent.
 */
package com.torlarex.unitconverter.tools;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.fonts.FontUtils;
import com.torlarex.unitconverter.maths.squarefootage.SquareFootageFragment;
import com.torlarex.unitconverter.tools.resistor.ResistorCodeFragment;
import com.torlarex.unitconverter.tools.ruler.RulerFragment;
import com.torlarex.unitconverter.tools.timezone.TimeZoneFragment;

public class ToolsContainerActivity extends android.support.v7.app.AppCompatActivity implements ToolsData {
    String toolBarTitle = "";
    int toolBarColor = 0;
    int statusBarColor = 0;
    Toolbar toolbar;
    int toolsCategory = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_fragment_container);

        bindViews();
        loadIntentExtras();
        setupActionBar();
        applyStatusBarColor();
        showToolFragment();
    }

    private void loadIntentExtras() {
        // The title and colors arrive as resource ids, not literal values, and are resolved here
        // or in setupActionBar. Missing extras fall back to the generic tools title, the blue-grey
        // colors and category 10.
        toolBarTitle = getResources().getString(getIntent().getIntExtra("tool_bar_title", R.string.tools_text));
        toolsCategory = getIntent().getIntExtra("tools_category", 10);
        toolBarColor = getIntent().getIntExtra("tool_bar_color", R.color.blue_grey);
        statusBarColor = getIntent().getIntExtra("status_color", R.color.blue_grey_dark);
    }

    private void showToolFragment() {
        // Stays null for a category with no case below, for example 5, and then no fragment is
        // added.
        android.support.v4.app.Fragment currentFragment = null;

        // Pick the fragment that matches the requested tools category
        switch (toolsCategory) {
            case 0:
                currentFragment = new CompassFragment();
                break;
            case 12:
                currentFragment = new FuelCostFragment();
                break;
            case 3:
                currentFragment = new ResistorCodeFragment();
                break;
            case 14:
                currentFragment = new CookingFragment();
                break;
            case 18:
                currentFragment = new ShoeSizeFragment();
                break;
            case 13:
                currentFragment = new TimeZoneFragment();
                break;
            case 22:
                currentFragment = new StopwatchFragment();
                break;
            // Category 10 is also the default when the intent has no "tools_category" extra, so
            // the ruler is shown then.
            case 10:
                currentFragment = new RulerFragment();
                break;
            case 23:
                currentFragment = new CounterFragment();
                break;
            case 17:
                currentFragment = new SquareFootageFragment();
                break;
            case 25:
                currentFragment = new DateCalculatorFragment();
                break;
            case 27:
                currentFragment = new CalendarFragment();
                break;
        }

        // The fragment is added only when the container is empty. After a configuration change the
        // fragment manager restores the earlier fragment, so adding again would stack a second
        // copy over it.
        if (currentFragment != null && getSupportFragmentManager().findFragmentById(R.id.frame_fragment_container) == null)
            getSupportFragmentManager().beginTransaction().add(R.id.frame_fragment_container, currentFragment).commit();
    }

    private void bindViews() {
        toolbar = findViewById(R.id.tool_bar);
    }

    private void setupActionBar() {
        setSupportActionBar(toolbar);

        try {
            // If building the styled title throws, the plain title string is set instead.
            getSupportActionBar().setTitle(FontUtils.createStyledText(toolBarTitle, this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(toolBarTitle);
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);

        //Toolbar title color change
        toolbar.setTitleTextColor(Color.WHITE);
        // toolBarColor holds a color resource id, so ContextCompat resolves it to an actual color
        // value for this context.
        toolbar.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, toolBarColor));
    }

    // Setting the status bar color
    private void applyStatusBarColor() {
        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(android.support.v4.content.ContextCompat.getColor(ToolsContainerActivity.this, statusBarColor));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The Up button finishes with RESULT_OK. super is still called afterwards, which lets
            // fragments see the same item.
            case android.R.id.home:
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; it sets RESULT_OK with an empty intent and finishes, the same
        // as the Up button path.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }
}
