/*
 * Exercises the home-screen units widget through Robolectric's ShadowAppWidgetManager.
 * createWidget runs UnitsWidgetProviders to build the remote views, getViewFor inflates them, and
 * clicks become broadcasts that take effect only once the main looper idles. The widget's
 * category, from and to positions live in the unitWidgetPrefFile preferences. The tests read these
 * to see what the arrows did and write them to set up edge cases. Tapping the body opens
 * UnitConvertActivity with the saved pair.
 */
package com.torlarex.unitconverter.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;
import com.torlarex.unitconverter.units.UnitConvertActivity;
import com.torlarex.unitconverter.units.UnitConvertActivityTest;
import com.torlarex.unitconverter.units.data.TemperatureUnits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class UnitsWidgetProvidersTest {

    Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new instance for each test, and Robolectric a new application, so neither
     * the manager nor the preferences carry over between tests.
     */
    ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(app));

    static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    void click(View widget, int id) {
        widget.findViewById(id).performClick();
        // Widget clicks send broadcasts, and idling the main looper lets the provider's onReceive
        // run before the caller checks the state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; the provider must use this same file name for these reads to see
        // its writes.
        return app.getSharedPreferences("unitWidgetPrefFile", 0);
    }

    @Test
    public void showsConversionStepsCategoryAndOpensConverter() {
        // A new widget starts at category 0, Temperature, showing 1 °C as the from value.
        int id = manager.createWidget(UnitsWidgetProviders.class, R.layout.widget_units);
        View widget = manager.getViewFor(id);
        assertEquals("Temperature", text(widget, R.id.tv_widget_category_name));
        assertEquals("1 °C", text(widget, R.id.tv_widget_from_unit_short));
        assertEquals("Celsius", text(widget, R.id.tv_widget_from_unit_name));

        // The next arrow moves to Weight with its first two units; the home screen's next
        // update draws the saved selection.
        click(widget, R.id.iv_widget_unit_next);
        // The arrow only saves the new category, so the test sends an explicit APPWIDGET_UPDATE
        // for this id to redraw the widget and then inflates the views again.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setClass(app, UnitsWidgetProviders.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        shadowOf(Looper.getMainLooper()).idle();
        widget = manager.getViewFor(id);
        assertEquals("Weight", text(widget, R.id.tv_widget_category_name));
        assertEquals("1 kg", text(widget, R.id.tv_widget_from_unit_short));
        // The to value is shown in exponent form: 1 kg is 1E03 g.
        assertEquals("1E03 g", text(widget, R.id.tv_widget_to_unit_short));
        assertEquals("Gram", text(widget, R.id.tv_widget_to_unit_name));

        click(widget, R.id.ll_widget_unit_parent);
        // The tap starts the activity from the application context, so the application's shadow
        // records the intent.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertTrue(open.getBooleanExtra("is_from_widget", false));
        // unit_position 1 is Weight, with from unit 0 (kg) and to unit 1 (g).
        assertEquals(1, open.getIntExtra("unit_position", -1));
        assertEquals(0, open.getIntExtra("from_unit_number", -1));
        assertEquals(1, open.getIntExtra("to_unit_number", -1));
        UnitConvertActivity converter = AppScreens.open(open);
        assertEquals("kg", UnitConvertActivityTest.text(converter, R.id.tv_from_unit_symbol));
        assertEquals("g", UnitConvertActivityTest.text(converter, R.id.tv_to_unit_symbol));
    }

    @Test
    public void anArrowTapPushesTheWholeWidget() {
        UnitsWidgetProviders receiver = new UnitsWidgetProviders();
        // Calling onReceive directly stores the full RemoteViews in widgetViews; applying them to
        // a throwaway parent gives a view whose arrows still send broadcasts.
        receiver.onReceive(app, new Intent("ACTION_CLICK_UNIT_FROM_NEXT").setClass(app, UnitsWidgetProviders.class));
        View widget = receiver.widgetViews.apply(app, new FrameLayout(app));
        assertEquals("Temperature", text(widget, R.id.tv_widget_category_name));
        click(widget, R.id.iv_widget_unit_next);
        // The next arrow moves from Temperature (0) and saves Weight (1).
        assertEquals(1, prefs().getInt("selected_unit_category_position", -1));
    }

    @Test
    public void arrowsSkipCurrencyAndStopAtTheEnds() {
        int id = manager.createWidget(UnitsWidgetProviders.class, R.layout.widget_units);
        View widget = manager.getViewFor(id);
        prefs().edit().putInt("selected_unit_category_position", 5).commit();
        // Starting from 5, previous skips currency at 4 and lands on 3; next from 3 skips it again
        // and returns to 5.
        click(widget, R.id.iv_widget_unit_previous);
        assertEquals(3, prefs().getInt("selected_unit_category_position", -1));
        click(widget, R.id.iv_widget_unit_next);
        assertEquals(5, prefs().getInt("selected_unit_category_position", -1));

        prefs().edit().putInt("selected_unit_category_position", 50).commit();
        // 50 is the last category, so next leaves it at 50 and does not wrap around.
        click(widget, R.id.iv_widget_unit_next);
        assertEquals(50, prefs().getInt("selected_unit_category_position", -1));

        // The unit arrows stay within the category's units.
        int last = TemperatureUnits.symbols.length - 1;
        prefs().edit().putInt("selected_unit_category_position", 0)
                .putInt("selected_unit_from_position", 0).putInt("selected_unit_to_position", last).commit();
        // From is at 0 and to is at the last index, already at the ends, so these two taps change
        // nothing; next on the from side then moves it to 1.
        click(widget, R.id.iv_widget_from_unit_prev);
        click(widget, R.id.iv_widget_to_unit_next);
        assertEquals(0, prefs().getInt("selected_unit_from_position", -1));
        assertEquals(last, prefs().getInt("selected_unit_to_position", -1));
        click(widget, R.id.iv_widget_from_unit_next);
        assertEquals(1, prefs().getInt("selected_unit_from_position", -1));
    }
}
