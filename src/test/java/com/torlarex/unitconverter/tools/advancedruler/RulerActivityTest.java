/*
 * Tests the ruler tool on Tools tile 19 and the calibration, reset and settings screens reached
 * from its menu. The scale is stored as pixels per millimetre under "dpmm" in the default shared
 * preferences. Tests that need a known scale commit it before opening the ruler. ticks() measures
 * and lays out the ruler view at 400 x 300 px, draws it on a Robolectric canvas and turns each
 * recorded line into a string. This lets a test check for a single tick by its rounded end points.
 * Menu screens are opened from the intent the ruler starts.
 */
package com.torlarex.unitconverter.tools.advancedruler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v4.app.NavUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RulerActivityTest {
    /**
     * The same default preferences the ruler and calibration screens use; -1 read back as the
     * default means no scale has been saved.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static RulerActivity openRuler() {
        // Opening the ruler this way goes through the Tools tab tile.
        return AppScreens.openTile(AppScreens.TOOLS, 19);
    }

    /** Opens the ruler's menu item {@code itemId} and the screen it starts. */
    private static <T extends Activity> T menu(RulerActivity ruler, int itemId) {
        shadowOf(ruler).clickMenuItem(itemId);
        // The menu handler only queues an intent, so the started activity is built from it here.
        return AppScreens.open(shadowOf(ruler).getNextStartedActivity());
    }

    /** Draws the ruler 400 x 300 px and returns its ticks as "x1,y1-x2,y2". */
    private static Set<String> ticks(RulerActivity ruler) {
        // The drawing view is the first child of the R.id.ruler container.
        View rulerView = ((ViewGroup) ruler.findViewById(R.id.ruler)).getChildAt(0);
        // Exact specs give the view fixed 400 x 300 bounds, so tick positions depend only on the
        // scale.
        rulerView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rulerView.layout(0, 0, 400, 300);
        Canvas canvas = new Canvas();
        rulerView.draw(canvas);
        // The shadow canvas records each drawLine call with its coordinates instead of drawing
        // pixels.
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        Set<String> ticks = new HashSet<>();
        for (int i = 0; i < drawn.getLinePaintHistoryCount(); i++) {
            ShadowCanvas.LinePaintHistoryEvent line = drawn.getDrawnLine(i);
            // Rounding makes float ends match the literal strings, e.g. 12.7 mm at 10 px/mm is
            // 127.0 and reads "127".
            ticks.add(Math.round(line.startX) + "," + Math.round(line.startY) + "-" + Math.round(line.stopX) + "," + Math.round(line.stopY));
        }
        return ticks;
    }

    @Test
    public void drawsMillimetresLeftAndInchesRightAtTheStoredScale() {
        prefs.edit().putFloat("dpmm", 10f).commit();
        // At 10 px/mm one millimetre is ten pixels, which the expected strings below rely on.
        Set<String> ticks = ticks(openRuler());
        // 1 cm at 100 px, 8 mm long; 5 mm at 50 px, 6 mm long; 1/2 inch at 127 px on the right edge.
        assertTrue(ticks.contains("0,100-80,100"));
        assertTrue(ticks.contains("0,50-60,50"));
        // Inch ticks start at the right edge x = 400; 60 px inward is 6 mm.
        assertTrue(ticks.contains("400,127-340,127"));
        // One inch is 25.4 mm, which is 254 px at 10 px/mm, with an 80 px (8 mm) tick.
        assertTrue(ticks.contains("400,254-320,254"));
    }

    @Test
    public void withoutCalibrationTheScaleIsTheScreenDensity() {
        RulerActivity ruler = openRuler();
        // Without a stored scale the ruler uses the display's vertical dpi divided by 25.4 mm per
        // inch.
        float pxPerMm = ruler.getResources().getDisplayMetrics().ydpi / 25.4f;
        int y = Math.round(10 * pxPerMm);
        // The expected centimetre tick is rebuilt from that density: y at 10 mm and a length of 8
        // mm.
        assertTrue(ticks(ruler).contains("0," + y + "-" + Math.round(8 * pxPerMm) + "," + y));
    }

    @Test
    public void calibratingTwentyMillimetresGivesFifteenPixelsPerMillimetreAndARedrawnRuler() {
        CalibrationActivity calibration = menu(openRuler(), R.id.action_calibration);
        ((EditText) calibration.findViewById(R.id.input)).setText("20");
        // The input is read as millimetres unless the inch button is chosen.
        calibration.findViewById(R.id.confirmButton).performClick();

        // The measured length spans 300 px, so 300 / 20 mm gives 15 px/mm.
        assertEquals(15f, prefs.getFloat("dpmm", 0), 0.001);
        assertEquals("Calibration saved", ShadowToast.getTextOfLatestToast());
        RulerActivity ruler = AppScreens.open(shadowOf(calibration).getNextStartedActivity());
        // The restarted ruler uses the new scale: 1 cm at 150 px with a 120 px (8 mm) tick.
        assertTrue(ticks(ruler).contains("0,150-120,150"));
    }

    @Test
    public void calibrationInInchesIsClampedAndAnEmptyInputRefused() {
        CalibrationActivity calibration = menu(openRuler(), R.id.action_calibration);
        // With the field empty, confirming shows a toast and stores nothing.
        calibration.findViewById(R.id.confirmButton).performClick();
        assertEquals("Enter the length you measured", ShadowToast.getTextOfLatestToast());
        assertEquals(-1f, prefs.getFloat("dpmm", -1), 0);

        // 2 inches are 50.8 mm, past the 40 mm bound: 300 px / 40 mm.
        ((EditText) calibration.findViewById(R.id.input)).setText("2");
        // The inch choice converts the 2 to 50.8 mm before the bound is applied.
        calibration.findViewById(R.id.inchRadioButton).performClick();
        calibration.findViewById(R.id.confirmButton).performClick();
        // The clamped 40 mm gives 300 / 40 = 7.5 px/mm.
        assertEquals(7.5f, prefs.getFloat("dpmm", 0), 0.001);
    }

    @Test
    public void aLoneDecimalPointIsRefused() {
        CalibrationActivity calibration = menu(openRuler(), R.id.action_calibration);
        ((EditText) calibration.findViewById(R.id.input)).setText(".");
        // A lone "." is treated like an empty field and leaves the stored scale untouched.
        calibration.findViewById(R.id.confirmButton).performClick();
        assertEquals("Enter the length you measured", ShadowToast.getTextOfLatestToast());
        assertEquals(-1f, prefs.getFloat("dpmm", -1), 0);
    }

    @Test
    public void resetStoresTheDensityScaleAndOpensAFreshRuler() {
        // A scale other than the density's makes the reset visible in the stored value.
        prefs.edit().putFloat("dpmm", 15f).commit();
        RulerActivity ruler = openRuler();
        shadowOf(ruler).clickMenuItem(R.id.action_resetcalibration);

        // Reset writes the density-based scale back rather than removing the key.
        assertEquals(ruler.getResources().getDisplayMetrics().ydpi / 25.4f, prefs.getFloat("dpmm", 0), 0.001);
        assertEquals("Reset calibration", ShadowToast.getTextOfLatestToast());
        // Reset also restarts the ruler so it redraws with that scale.
        assertEquals(RulerActivity.class.getName(), shadowOf(ruler).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsChangeASidesUnitAndUpReturnsToTheRuler() {
        prefs.edit().putFloat("dpmm", 10f).commit();
        RulerActivity ruler = openRuler();
        SettingsActivity settings = menu(ruler, R.id.action_setting);
        // The settings screen uses the framework PreferenceFragment, so it is found through
        // getFragmentManager(), not the support manager.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.tools1_ruler_settings);
        ListPreference right = (ListPreference) fragment.findPreference("pref_rightruler");
        // The right side shows inches before any change.
        assertEquals("Inches", right.getSummary());

        ListView list = fragment.getView().findViewById(android.R.id.list);
        // Clicking row 1 of the preference list opens the right side's unit dialog.
        list.performItemClick(null, 1, 1);
        AlertDialog units = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the dialog is millimetres.
        shadowOf(units).clickOnItem(0);
        // The pick closes the dialog through a post to its window's view, which does not run here.
        units.dismiss();
        // Runs queued work so the preference change reaches the summary and the open ruler.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Millimetres", right.getSummary());
        // The right edge now draws millimetre ticks: 1 cm at 100 px, 80 px long from x = 400.
        assertTrue(ticks(ruler).contains("400,100-320,100"));

        // Up goes to the parent the manifest names (Robolectric does not carry out navigateUpTo itself).
        assertEquals(RulerActivity.class.getName(), NavUtils.getParentActivityIntent(settings).getComponent().getClassName());
    }
}
