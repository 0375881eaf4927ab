/*
 * Drives a home-screen unit converter widget. The widget shows one category and a pair of units,
 * with one from-unit expressed in the to-unit, and arrow buttons step through categories and
 * units. The selection (category position, from index, to index) lives in one private
 * SharedPreferences file and is mirrored in static fields. onUpdate and onReceive reload it, draw
 * it into the widgetViews RemoteViews through updateCategoryViews and updateUnitViews, attach
 * button wiring with setClickActions, and push the result through AppWidgetManager. Each button
 * fires a broadcast back to this provider, and onReceive matches its action string to change the
 * selection and save it.
 */
package com.torlarex.unitconverter.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.widget.RemoteViews;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.home.UnitConvertIntentFactory;
import com.torlarex.unitconverter.units.data.InertiaUnits;
import com.torlarex.unitconverter.units.data.LengthUnits;
import com.torlarex.unitconverter.units.data.LuminanceUnits;
import com.torlarex.unitconverter.units.data.MagnetUnits;
import com.torlarex.unitconverter.units.data.PermeabilityUnits;
import com.torlarex.unitconverter.units.data.PowerUnits;
import com.torlarex.unitconverter.units.data.PrefixUnits;
import com.torlarex.unitconverter.units.data.PressureUnits;
import com.torlarex.unitconverter.units.data.RadiationUnits;
import com.torlarex.unitconverter.units.data.RadiationAbsorptionUnits;
import com.torlarex.unitconverter.units.data.RadiationActivityUnits;
import com.torlarex.unitconverter.units.data.RadiationExposureUnits;
import com.torlarex.unitconverter.units.data.ResistanceUnits;
import com.torlarex.unitconverter.units.data.ResolutionUnits;
import com.torlarex.unitconverter.units.data.SoundUnits;
import com.torlarex.unitconverter.units.data.SpeedUnits;
import com.torlarex.unitconverter.units.data.StorageUnits;
import com.torlarex.unitconverter.units.data.SurfaceTensionUnits;
import com.torlarex.unitconverter.units.data.TemperatureUnits;
import com.torlarex.unitconverter.units.data.TemperatureConverter;
import com.torlarex.unitconverter.units.data.TimeUnits;
import com.torlarex.unitconverter.units.data.TorqueUnits;
import com.torlarex.unitconverter.units.data.ViscosityUnits;
import com.torlarex.unitconverter.units.data.VolumeUnits;
import com.torlarex.unitconverter.units.data.WeightUnits;
import com.torlarex.unitconverter.units.data.AngularAccelerationUnits;
import com.torlarex.unitconverter.units.data.AngularVelocityUnits;
import com.torlarex.unitconverter.units.data.AreaUnits;
import com.torlarex.unitconverter.units.data.CapacitanceUnits;
import com.torlarex.unitconverter.units.data.ChargeUnits;
import com.torlarex.unitconverter.units.data.ConcentrationUnits;
import com.torlarex.unitconverter.units.data.SolutionUnits;
import com.torlarex.unitconverter.units.data.ConductanceUnits;
import com.torlarex.unitconverter.units.data.ConductivityUnits;
import com.torlarex.unitconverter.units.data.CookingUnits;
import com.torlarex.unitconverter.units.data.CurrentUnits;
import com.torlarex.unitconverter.units.data.CurrentDensityUnits;
import com.torlarex.unitconverter.units.data.DensityUnits;
import com.torlarex.unitconverter.units.data.ElectricPotentialUnits;
import com.torlarex.unitconverter.units.data.EnergyUnits;
import com.torlarex.unitconverter.units.data.FlowUnits;
import com.torlarex.unitconverter.units.data.ForceUnits;
import com.torlarex.unitconverter.units.data.FrequencyUnits;
import com.torlarex.unitconverter.units.data.FuelUnits;
import com.torlarex.unitconverter.units.data.FuelEfficiencyUnits;
import com.torlarex.unitconverter.units.data.HeatCapacityUnits;
import com.torlarex.unitconverter.units.data.HeatDensityUnits;
import com.torlarex.unitconverter.units.data.IlluminationUnits;
import com.torlarex.unitconverter.units.data.ImageUnits;
import com.torlarex.unitconverter.units.data.InductanceUnits;
import com.torlarex.unitconverter.units.data.AngleUnits;
import com.torlarex.unitconverter.units.common.SearchQueryListener;

import java.text.DecimalFormat;

/**
 * Units widget provider.
 */
public class UnitsWidgetProviders extends AppWidgetProvider implements SearchQueryListener {
    /**
     * Formats the from-side amount. The pattern "0" prints the constant 1d as "1", with no
     * fraction digits and no grouping, so the left side always reads as one unit.
     */
    DecimalFormat integerFormat;
    /**
     * Formats the converted to-side value with one integer digit, up to two fraction digits and an
     * exponent of at least two digits. For example, 1234.5 gives "1.23E03", 0.0254 gives
     * "2.54E-02" and 1 gives "1E00". The pattern constructor takes the default locale's symbols,
     * so the decimal separator follows the device locale.
     */
    DecimalFormat scientificFormat;
    /**
     * Handle to the "unitWidgetPrefFile" store. onUpdate sets it, or onReceive opens it lazily.
     * savePreferences dereferences it, so it must be non-null before any save.
     */
    SharedPreferences preferences;
    /**
     * The one RemoteViews that every drawing method and setClickActions writes into, so it must be
     * assigned before any of them runs. onUpdate replaces it for each widget id, so after the loop
     * it holds the views built for the last id. onReceive may then push those same views again.
     */
    RemoteViews widgetViews;

    /**
     * Current category position, 0 to 50; the arrows never land on 4. It is static and read
     * directly by the switch in updateUnitViews, so it has to hold the wanted category before unit
     * text is drawn. Every broadcast overwrites it from the preferences before using it.
     */
    static int selectedCategory = 0;
    /**
     * Index into the current category's unit arrays for the left side. updateUnitViews raises
     * negatives to 0 and clampSelection lowers values past names.length - 1, so the saved value
     * stays a valid index after each step.
     */
    static int selectedFromUnit = 0;
    /**
     * Index for the right side, kept in range the same way as selectedFromUnit. The starting value
     * 1 matches what resetSelection assigns after a category change, so the first pair shown
     * converts between two different units.
     */
    static int selectedToUnit = 1;

    /**
     * Builds both formats once per instance. Each receiver instance created for a broadcast gets
     * its own pair, so the formats are not shared between instances.
     */
    public UnitsWidgetProviders(){
        integerFormat = new DecimalFormat("0");
        scientificFormat = new DecimalFormat("0.##E00");
    }

    /**
     * Framework callback for a widget update broadcast, carrying the ids to refresh. The selection
     * is global, with one preference file and one set of keys, so every id gets the same category
     * and units; only the RemoteViews object differs per id. Missing keys fall back to 0 for all
     * three values, so a first run shows category 0 with from and to both on index 0.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Anything thrown inside the loop, including by setClickActions or updateAppWidget, is
        // only printed. The loop stops at that point, so ids later in the array keep whatever
        // views they showed before this update.
        try {
            int widgetCount = appWidgetIds.length;

            // MODE_PRIVATE limits the file to this app. The same file name and the same three keys
            // are used in onReceive and savePreferences, so renaming one without the others would
            // split the saved state.
            preferences = context.getSharedPreferences("unitWidgetPrefFile", Context.MODE_PRIVATE);
            // These reads overwrite the static fields, because the draws below read
            // selectedCategory from the field rather than from an argument. With no saved value,
            // the to index defaults to 0 here, whereas a category change stores 1 through
            // resetSelection.
            selectedCategory = preferences.getInt("selected_unit_category_position", 0);
            selectedFromUnit = preferences.getInt("selected_unit_from_position", 0);
            selectedToUnit = preferences.getInt("selected_unit_to_position", 0);

            // Update each of the widgets
            for (int i = 0; i < widgetCount; ++i) {

                int appWidgetId = appWidgetIds[i];

                // Open the layout of widget
                widgetViews = new RemoteViews(context.getPackageName(), R.layout.widget_units);

                // Draws the category name, icon and icon background. updateCategoryViews receives
                // the position as an argument, while updateUnitViews on the next line reads the
                // static field. Both agree only because selectedCategory was loaded just above.
                updateCategoryViews(selectedCategory, context);
                // If the saved indices exceed the category's unit count, updateUnitViews clamps
                // the static fields without drawing any unit text. The new RemoteViews then shows
                // the layout's own text for those views until a later in-range draw. The corrected
                // indices are not written back to the preferences here.
                updateUnitViews(selectedFromUnit, selectedToUnit, context);

                // Update broadcast pending intent for all the widget ids
                Intent updateIntent = new Intent(context, UnitsWidgetProviders.class);
                updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
                PendingIntent.getBroadcast(context,
                        0 /* no requestCode */, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                // The click wiring has to be attached to each new RemoteViews. updateAppWidget
                // with a full RemoteViews replaces what the host shows, so views pushed without
                // these pending intents would leave the arrows and the body without actions.
                setClickActions(context);

                // Tell the AppWidgetManager to perform an update on the current app widget
                appWidgetManager.updateAppWidget(appWidgetId, widgetViews);
            }
        }catch(Exception e){
            // Only printed; the widgets not yet reached keep their previous content.
            e.printStackTrace();
        }
    }

    /**
     * Handles every broadcast to this provider, both the framework's widget broadcasts and the
     * seven button actions from createActionIntent. super.onReceive runs first so
     * AppWidgetProvider can route framework actions; when it routes an update to onUpdate,
     * widgetViews is already filled on this instance and is reused. Button actions are not routed
     * anywhere by the superclass, so they arrive with widgetViews still null. After the matching
     * branch changes the selection, the views go to every placed instance of this provider.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // This call must come before the null check below, because it is what lets an update
        // broadcast reuse the views onUpdate has just built instead of drawing a second layout.
        super.onReceive(context, intent);

        // An exception from drawing, launching the converter or pushing the views is printed and
        // ends this broadcast's handling. A step that was already saved stays saved even if the
        // final push is skipped.
        try {
            // Each broadcast gets a new receiver instance, so for the click actions the instance
            // fields start null. A new layout is inflated and fully drawn from the saved selection
            // with all click actions, then the matching action below changes its parts.
            boolean freshViews = false;
            if(widgetViews == null){
                widgetViews = new RemoteViews(context.getPackageName(), R.layout.widget_units);
                freshViews = true;
            }

            // onUpdate may already have opened the store on this instance. Otherwise it is opened
            // here with the same name and mode, so savePreferences in the branches below has a
            // store to write to.
            if (preferences == null) {
                preferences = context.getSharedPreferences("unitWidgetPrefFile", Context.MODE_PRIVATE);
            }

            // The selection is reloaded on every broadcast, so each arrow step starts from the
            // last saved state rather than from whatever the static fields held. For example, a
            // saved from index of 3 plus FROM_NEXT gives 4.
            selectedCategory = preferences.getInt("selected_unit_category_position", 0);
            selectedFromUnit = preferences.getInt("selected_unit_from_position", 0);
            selectedToUnit = preferences.getInt("selected_unit_to_position", 0);

            // The full draw happens before the action branches, so those branches only redraw the
            // parts they change. When clampSelection rejects a unit step and nothing is redrawn,
            // the display still shows the saved selection drawn here. Wiring is added only for
            // fresh views; views reused from onUpdate already carry it.
            if (freshViews) {
                updateCategoryViews(selectedCategory, context);
                updateUnitViews(selectedFromUnit, selectedToUnit, context);
                setClickActions(context);
            }

            // The branches are separate ifs, but an intent carries one action, so at most one of
            // them runs. This branch opens the converter screen with the current category and both
            // unit indices. The two boolean arguments are passed to UnitConvertIntentFactory as
            // given, and the selection is neither changed nor saved.
            if ("ACTION_CLICK_WIDGET_PARENT".equals(intent.getAction())) {
                Intent launchIntent = UnitConvertIntentFactory.createConverterIntent(context,
                        selectedCategory, selectedFromUnit, false, true, selectedToUnit);
                // The launch uses the receiver's context. If it throws, the catch below prints the
                // error and the final push to the widgets is skipped for this broadcast.
                context.startActivity(launchIntent);
            }
            // Steps back one category. From 5, the decrement gives 4 and the skip gives 3. From 0,
            // it gives -1, which the floor below resets to 0, so the arrow stops at the first
            // category instead of wrapping round to 50.
            if ("ACTION_CLICK_CATEGORY_PREV".equals(intent.getAction())) {
                selectedCategory--;
                // Category 4 is skipped in the widget
                if(selectedCategory == 4)selectedCategory--;
                // The <= test turns both -1 and 0 into 0, so repeated presses at the first
                // category keep redrawing and saving category 0.
                if (selectedCategory <= 0) {
                    selectedCategory = 0;
                }

                // Draws the new category's name, icon and colour. This has to happen after the
                // static field changes and before resetSelection, because updateUnitViews inside
                // resetSelection chooses its unit table from selectedCategory.
                updateCategoryViews(selectedCategory, context);
                // A category change always restarts the units at from 0 and to 1, because indices
                // from the old category need not exist in the new category's arrays.
                resetSelection(context);
                // Saved after resetSelection so the stored indices are the reset ones. Saving
                // first would store the new category alongside the previous category's unit
                // indices.
                savePreferences();
            }
            // Mirrors the back step. From 3, the increment gives 4 and the skip gives 5. From 50,
            // it gives 51, which the ceiling sets back to 50, so 50 is the last category and the
            // reachable positions are 0 to 50 without 4.
            if ("ACTION_CLICK_CATEGORY_NEXT".equals(intent.getAction())) {
                selectedCategory++;
                // Category 4 is skipped in the widget
                if(selectedCategory == 4)selectedCategory++;
                // The ceiling is hard-coded and must equal the highest case in both switch
                // statements. Otherwise a step could land on a position that neither switch draws.
                if (selectedCategory >= 50) {
                    selectedCategory = 50;
                }

                updateCategoryViews(selectedCategory, context);
                resetSelection(context);
                savePreferences();
            }
            // There is no lower check here. updateUnitViews raises a negative index to 0 in both
            // its local copy and the static field, so a press at index 0 redraws index 0 and saves
            // 0.
            if ("ACTION_CLICK_UNIT_FROM_PREV".equals(intent.getAction())) {
                selectedFromUnit--;

                // The static fields are passed in and are also written inside the call. Afterwards
                // selectedFromUnit holds the corrected value, which is what savePreferences stores
                // next.
                updateUnitViews(selectedFromUnit, selectedToUnit, context);
                savePreferences();
            }
            // There is no upper check here. If the new index passes names.length - 1,
            // updateUnitViews hands it to clampSelection, which sets the field back to the maximum
            // without redrawing, so the saved and displayed selection stay on the last unit. For
            // example, with ten units, 9 steps to 10, is clamped to 9, and 9 is saved.
            if ("ACTION_CLICK_UNIT_FROM_NEXT".equals(intent.getAction())) {
                selectedFromUnit++;
                updateUnitViews(selectedFromUnit, selectedToUnit, context);
                savePreferences();
            }
            // Same floor as on the left side: stepping back from 0 ends on 0 after updateUnitViews
            // resets the field.
            if ("ACTION_CLICK_UNIT_TO_PREV".equals(intent.getAction())) {
                selectedToUnit--;

                updateUnitViews(selectedFromUnit, selectedToUnit, context);
                savePreferences();
            }
            // Forward step on the right side. Past the last unit, the index is pulled back to
            // names.length - 1 without a redraw, exactly as for the left side.
            if ("ACTION_CLICK_UNIT_TO_NEXT".equals(intent.getAction())) {
                selectedToUnit++;

                updateUnitViews(selectedFromUnit, selectedToUnit, context);
                savePreferences();
            }

            // The update is addressed by ComponentName, so every placed widget of this provider
            // gets the same views at once, consistent with the shared selection. Because this
            // replaces their views wholesale, widgetViews must carry the click wiring, which
            // either the fresh draw or onUpdate has attached.
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            ComponentName thisWidget = new ComponentName(context, UnitsWidgetProviders.class);

            // Tell the AppWidgetManager to perform an update on the current app widget
            manager.updateAppWidget(thisWidget, widgetViews);
        }catch(Exception e){
            // Only printed; the host keeps showing the last views it received.
            e.printStackTrace();
        }
    }

    /** Gives each button of widgetViews its own broadcast back to this provider. */
    private void setClickActions(Context context) {
        // The body's intent reaches the ACTION_CLICK_WIDGET_PARENT branch of onReceive, which
        // launches the converter screen. Each action string here must match the string compared in
        // onReceive exactly. Otherwise the button still fires a broadcast, which onReceive redraws
        // from the saved state and pushes without changing anything.
        widgetViews.setOnClickPendingIntent(R.id.ll_widget_unit_parent, createActionIntent(context, "ACTION_CLICK_WIDGET_PARENT"));
        // Category arrows, handled by the PREV and NEXT category branches of onReceive, which skip
        // position 4 and stop at 0 and 50.
        widgetViews.setOnClickPendingIntent(R.id.iv_widget_unit_previous, createActionIntent(context, "ACTION_CLICK_CATEGORY_PREV"));
        widgetViews.setOnClickPendingIntent(R.id.iv_widget_unit_next, createActionIntent(context, "ACTION_CLICK_CATEGORY_NEXT"));
        // From-unit arrows. They change only selectedFromUnit, and updateUnitViews and
        // clampSelection keep it in range.
        widgetViews.setOnClickPendingIntent(R.id.iv_widget_from_unit_prev, createActionIntent(context, "ACTION_CLICK_UNIT_FROM_PREV"));
        widgetViews.setOnClickPendingIntent(R.id.iv_widget_from_unit_next, createActionIntent(context, "ACTION_CLICK_UNIT_FROM_NEXT"));
        // To-unit arrows, the right-side counterparts of the from-unit arrows above.
        widgetViews.setOnClickPendingIntent(R.id.iv_widget_to_unit_prev, createActionIntent(context, "ACTION_CLICK_UNIT_TO_PREV"));
        widgetViews.setOnClickPendingIntent(R.id.iv_widget_to_unit_next, createActionIntent(context, "ACTION_CLICK_UNIT_TO_NEXT"));
    }

    /**
     * Builds the broadcast for one button: an explicit intent to this provider's runtime class
     * with the given action. All buttons share requestCode 0 and carry no extras, so the action
     * string is what makes their PendingIntents distinct under Intent.filterEquals; two buttons
     * given the same action would share one PendingIntent.
     */
    protected PendingIntent createActionIntent(Context context, String action) {
        // Uses getClass() rather than a class literal, so a subclass registered as its own
        // provider receives its own clicks.
        Intent intent = new Intent(context, getClass());
        intent.setAction(action);
        // With flags 0, an existing PendingIntent that matches the same intent is returned as it
        // is. Since these intents carry nothing but the action, reusing one loses nothing.
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }

    /**
     * Save the current widget preferences.
     */
    private void savePreferences() {
        // All three keys are written in one edit on every call, so the stored category and indices
        // always come from the same step.
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("selected_unit_category_position", selectedCategory);
            editor.putInt("selected_unit_from_position", selectedFromUnit);
            editor.putInt("selected_unit_to_position", selectedToUnit);

            // apply() updates the in-memory values at once and writes them to disk in the
            // background. The next broadcast's getInt calls therefore see the new selection even
            // before the write finishes.
            editor.apply();
        }catch(Exception e){
            // If preferences is still null, the NullPointerException is caught here and the step
            // is not saved. The caller still pushes the redrawn views, so the display and the
            // store can then differ until the next save.
            e.printStackTrace();
        }
    }

    /**
     * Reset the unit selection.
     * @param context
     */
    private void resetSelection(Context context) {
        // The starting pair used after every category change. The distinct indices 0 and 1 make
        // the first drawn pair convert between two different units, provided the category has at
        // least two units.
        selectedFromUnit = 0;
        selectedToUnit = 1;
        // Redraws with the reset pair against the current selectedCategory. For a category with a
        // single unit, index 1 exceeds the maximum of 0, and clampSelection lowers the to index to
        // 0 without drawing any unit text.
        updateUnitViews(selectedFromUnit, selectedToUnit, context);
    }

    /**
     * Clamp the selection if invalid.
     * @param maxFromIndex
     * @param selectedFromUnit
     * @param selectedToUnit
     */
    private void clampSelection(int maxFromIndex, int selectedFromUnit, int selectedToUnit){
        // Handles upper bounds only; negatives are handled earlier in updateUnitViews. The
        // parameters shadow the static fields of the same names, so the tests read the arguments
        // while the assignments go through this to the fields. Nothing is redrawn here, and the
        // calling branch skips its drawing, so the widget keeps its earlier unit text until the
        // next in-range draw.
        if(selectedFromUnit > maxFromIndex){
            this.selectedFromUnit = maxFromIndex;
        }
        // The to index is checked against the same bound because both sides index the same
        // category's arrays. For example, a maximum of 5 with from 3 and to 8 leaves from at 3 and
        // sets to to 5.
        if(selectedToUnit > maxFromIndex){
            this.selectedToUnit = maxFromIndex;
        }
    }

    /**
     * Update the from and to unit views of the selected category.
     *
     * @param context
     */
    private void updateUnitViews(int selectedFromUnit, int selectedToUnit, Context context) {
        // Draws four texts for the category in the static selectedCategory: "1 <from symbol>", the
        // from unit's name, "<factor> <to symbol>" and the to unit's name, where factor is
        // conversionMatrix[from][to]. The int parameters shadow the static fields. Each case draws
        // only when both indices are at most names.length - 1, and otherwise passes them to
        // clampSelection. Only names bounds the indices, so symbols, nameResIds and every matrix
        // row must be at least that long. An exception is printed, leaving any texts already set
        // in place.
        try {
            // The last valid index for both sides, names.length - 1 of the current category's
            // table. For example, a table with twelve names gives 11.
            int maxFromIndex;

            // Negative indices, reachable through the PREV arrows, become 0 in both places: in
            // this local copy, which the case code below uses, and in the static field, which
            // onReceive saves afterwards.
            if(selectedFromUnit < 0){
                selectedFromUnit = 0;
                this.selectedFromUnit = 0;
            }

            // The same floor for the right side, so a TO_PREV press at 0 draws and saves index 0.
            if(selectedToUnit < 0){
                selectedToUnit = 0;
                this.selectedToUnit = 0;
            }

            // Switches on the static field, not on a parameter, so callers must set
            // selectedCategory to the category they want drawn. Position 4, and any value outside
            // 0 to 50, matches no case and draws nothing, leaving the earlier text in place.
            switch (selectedCategory) {
                // Temperature
                case 0:
                    // Temperature is the only case that reads no conversionMatrix; its value comes
                    // from TemperatureConverter. Its from text uses the literal "1 " rather than
                    // integerFormat, which produces the same text.
                    maxFromIndex = TemperatureUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, "1 " + TemperatureUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(TemperatureUnits.nameResIds[selectedFromUnit]));

                        // The converter's static unit fields must be set before convert reads
                        // them. They keep these values after the call, so any other code using
                        // TemperatureConverter sees this selection.
                        TemperatureConverter.toUnit = selectedToUnit;
                        TemperatureConverter.fromUnit = selectedFromUnit;

                        // The converter's result for the arguments 1d and 0d is formatted with the
                        // same scientific pattern as the matrix cases, followed by the to unit's
                        // symbol.
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format(TemperatureConverter.convert(1d, 0d)) + " " + TemperatureUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(TemperatureUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Weight
                case 1:
                    // Shows the pattern shared by the matrix cases. With from 0 and to 1, the
                    // short texts become "1 " plus symbols[0], and the scientific form of
                    // conversionMatrix[0][1] plus symbols[1]; a factor of 1000 would read "1E03 ".
                    // Names come from string resources and follow the device language, while
                    // symbols are used as stored.
                    maxFromIndex = WeightUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        // integerFormat.format(1d) always yields "1", so the amount shown is fixed
                        // and only the factor on the right changes between unit pairs.
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + WeightUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(WeightUnits.nameResIds[selectedFromUnit]));

                        // The matrix entry is the value of one from-unit in to-units. A factor of
                        // 0.45359237 is shown as "4.54E-01"; half-even rounding to two fraction
                        // digits drops the remaining digits.
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((WeightUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + WeightUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(WeightUnits.nameResIds[selectedToUnit]));
                    }else{
                        // When either index is out of range, none of the four texts is updated in
                        // this call; only the static fields are corrected.
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Length
                case 2:
                    // Same drawing as the weight case, using the LengthUnits table for bounds,
                    // symbols, names and factors.
                    maxFromIndex = LengthUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + LengthUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(LengthUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((LengthUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + LengthUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(LengthUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Speed
                case 3:
                    maxFromIndex = SpeedUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + SpeedUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(SpeedUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((SpeedUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + SpeedUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(SpeedUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Volume
                case 5:
                    // Position 5 follows 3 directly. There is no case 4 here or in
                    // updateCategoryViews, consistent with onReceive's arrows stepping over it.
                    maxFromIndex = VolumeUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + VolumeUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(VolumeUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((VolumeUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + VolumeUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(VolumeUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Time
                case 6:
                    maxFromIndex = TimeUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + TimeUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(TimeUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((TimeUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + TimeUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(TimeUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Area
                case 7:
                    maxFromIndex = AreaUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + AreaUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(AreaUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((AreaUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + AreaUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(AreaUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Fuel
                case 8:
                    // Fuel draws the left side like the other matrix cases, but its right side
                    // differs below: the short text is the formatted matrix entry alone, with no
                    // symbol appended, in both branches.
                    maxFromIndex = FuelUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + FuelUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(FuelUnits.nameResIds[selectedFromUnit]));

                        // The first branch is taken when exactly one of the two indices is 31 or
                        // above. For example, from 2 and to 35, or from 40 and to 0, take it; from
                        // 31 and to 40, or from 0 and to 5, take the else branch. Both branches
                        // set the name line from nameResIds in the same way.
                        if((selectedToUnit >= 31 && selectedFromUnit < 31) ||
                                (selectedFromUnit >= 31 && selectedToUnit < 31)){
                            widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((FuelUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) / 1d));
                            widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(FuelUnits.nameResIds[selectedToUnit]));
                        }else{
                            widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((FuelUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d));
                            widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(FuelUnits.nameResIds[selectedToUnit]));
                        }
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Pressure
                case 9:
                    maxFromIndex = PressureUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + PressureUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(PressureUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((PressureUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + PressureUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(PressureUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Energy
                case 10:
                    maxFromIndex = EnergyUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + EnergyUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(EnergyUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((EnergyUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + EnergyUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(EnergyUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Storage
                case 11:
                    maxFromIndex = StorageUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + StorageUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(StorageUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((StorageUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + StorageUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(StorageUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Luminance
                case 12:
                    maxFromIndex = LuminanceUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + LuminanceUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(LuminanceUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((LuminanceUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + LuminanceUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(LuminanceUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Current
                case 13:
                    maxFromIndex = CurrentUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + CurrentUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(CurrentUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((CurrentUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + CurrentUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(CurrentUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Force
                case 14:
                    maxFromIndex = ForceUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + ForceUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(ForceUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((ForceUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + ForceUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(ForceUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Sound
                case 15:
                    maxFromIndex = SoundUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + SoundUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(SoundUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((SoundUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + SoundUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(SoundUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Frequency
                case 16:
                    // Frequency follows the fuel layout: the right short text carries no symbol,
                    // and the branch depends on the two indices relative to 18.
                    maxFromIndex = FrequencyUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + FrequencyUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(FrequencyUnits.nameResIds[selectedFromUnit]));

                        // The first branch runs when exactly one index is 18 or above. For
                        // example, from 3 and to 20 takes it, while from 18 and to 25 takes the
                        // else branch.
                        if((selectedToUnit >= 18 && selectedFromUnit < 18) ||
                                (selectedFromUnit >= 18 && selectedToUnit < 18)){
                            widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((FrequencyUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) / 1d));
                            widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(FrequencyUnits.nameResIds[selectedToUnit]));
                        }else{
                            widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((FrequencyUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d));
                            widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(FrequencyUnits.nameResIds[selectedToUnit]));
                        }
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Image
                case 17:
                    maxFromIndex = ImageUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + ImageUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(ImageUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((ImageUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + ImageUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(ImageUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Cooking
                case 18:
                    maxFromIndex = CookingUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + CookingUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(CookingUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((CookingUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + CookingUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(CookingUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Radiation
                case 19:
                    maxFromIndex = RadiationUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + RadiationUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(RadiationUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((RadiationUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + RadiationUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(RadiationUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Resistance
                case 20:
                    maxFromIndex = ResistanceUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + ResistanceUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(ResistanceUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((ResistanceUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + ResistanceUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(ResistanceUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Power
                case 21:
                    maxFromIndex = PowerUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + PowerUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(PowerUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((PowerUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + PowerUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(PowerUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Flow
                case 22:
                    maxFromIndex = FlowUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + FlowUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(FlowUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((FlowUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + FlowUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(FlowUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Concentration
                case 23:
                    maxFromIndex = ConcentrationUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + ConcentrationUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(ConcentrationUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((ConcentrationUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + ConcentrationUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(ConcentrationUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Angle
                case 24:
                    maxFromIndex = AngleUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + AngleUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(AngleUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((AngleUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + AngleUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(AngleUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Magnet
                case 25:
                    maxFromIndex = MagnetUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + MagnetUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(MagnetUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((MagnetUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + MagnetUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(MagnetUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Viscosity
                case 26:
                    maxFromIndex = ViscosityUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + ViscosityUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(ViscosityUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((ViscosityUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + ViscosityUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(ViscosityUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Torque
                case 27:
                    maxFromIndex = TorqueUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + TorqueUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(TorqueUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((TorqueUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + TorqueUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(TorqueUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Density
                case 28:
                    maxFromIndex = DensityUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + DensityUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(DensityUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((DensityUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + DensityUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(DensityUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Fuel Efficiency
                case 29:
                    // Fuel efficiency follows the same two-branch layout, with 6 as the index
                    // threshold and no symbol after the right value.
                    maxFromIndex = FuelEfficiencyUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + FuelEfficiencyUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(FuelEfficiencyUnits.nameResIds[selectedFromUnit]));

                        // The first branch runs when exactly one index is 6 or above. For example,
                        // from 0 and to 7 takes it, while from 6 and to 9, or from 1 and to 2,
                        // take the else branch.
                        if((selectedToUnit >= 6 && selectedFromUnit < 6) ||
                                (selectedFromUnit >= 6 && selectedToUnit < 6)){
                            widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((FuelEfficiencyUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) / 1d));
                            widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(FuelEfficiencyUnits.nameResIds[selectedToUnit]));
                        }else{
                            widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((FuelEfficiencyUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d));
                            widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(FuelEfficiencyUnits.nameResIds[selectedToUnit]));
                        }
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Conductance
                case 30:
                    maxFromIndex = ConductanceUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + ConductanceUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(ConductanceUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((ConductanceUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + ConductanceUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(ConductanceUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Inductance
                case 31:
                    maxFromIndex = InductanceUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + InductanceUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(InductanceUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((InductanceUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + InductanceUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(InductanceUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Capacitance
                case 32:
                    maxFromIndex = CapacitanceUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + CapacitanceUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(CapacitanceUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((CapacitanceUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + CapacitanceUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(CapacitanceUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Heat Density
                case 33:
                    maxFromIndex = HeatDensityUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + HeatDensityUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(HeatDensityUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((HeatDensityUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + HeatDensityUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(HeatDensityUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Surface Tension
                case 34:
                    maxFromIndex = SurfaceTensionUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + SurfaceTensionUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(SurfaceTensionUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((SurfaceTensionUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + SurfaceTensionUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(SurfaceTensionUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Resolution
                case 35:
                    maxFromIndex = ResolutionUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + ResolutionUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(ResolutionUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((ResolutionUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + ResolutionUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(ResolutionUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Permeability
                case 36:
                    maxFromIndex = PermeabilityUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + PermeabilityUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(PermeabilityUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((PermeabilityUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + PermeabilityUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(PermeabilityUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Inertia
                case 37:
                    maxFromIndex = InertiaUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + InertiaUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(InertiaUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((InertiaUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + InertiaUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(InertiaUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Charge
                case 38:
                    maxFromIndex = ChargeUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + ChargeUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(ChargeUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((ChargeUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + ChargeUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(ChargeUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Illumination
                case 39:
                    maxFromIndex = IlluminationUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + IlluminationUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(IlluminationUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((IlluminationUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + IlluminationUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(IlluminationUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Heat Capacity
                case 40:
                    maxFromIndex = HeatCapacityUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + HeatCapacityUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(HeatCapacityUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((HeatCapacityUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + HeatCapacityUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(HeatCapacityUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Prefix
                case 41:
                    // Prefix uses the shared pattern; the factor between two entries is read
                    // straight from PrefixUnits.conversionMatrix and shown in scientific form.
                    maxFromIndex = PrefixUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + PrefixUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(PrefixUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((PrefixUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + PrefixUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(PrefixUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Solution
                case 42:
                    maxFromIndex = SolutionUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + SolutionUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(SolutionUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((SolutionUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + SolutionUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(SolutionUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Conductivity
                case 43:
                    maxFromIndex = ConductivityUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + ConductivityUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(ConductivityUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((ConductivityUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + ConductivityUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(ConductivityUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Current Density
                case 44:
                    maxFromIndex = CurrentDensityUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + CurrentDensityUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(CurrentDensityUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((CurrentDensityUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + CurrentDensityUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(CurrentDensityUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Angular Velocity
                case 45:
                    maxFromIndex = AngularVelocityUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + AngularVelocityUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(AngularVelocityUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((AngularVelocityUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + AngularVelocityUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(AngularVelocityUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Angular Acceleration
                case 46:
                    maxFromIndex = AngularAccelerationUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + AngularAccelerationUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(AngularAccelerationUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((AngularAccelerationUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + AngularAccelerationUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(AngularAccelerationUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Electric Potential
                case 47:
                    maxFromIndex = ElectricPotentialUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + ElectricPotentialUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(ElectricPotentialUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((ElectricPotentialUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + ElectricPotentialUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(ElectricPotentialUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Radiation Activity
                case 48:
                    maxFromIndex = RadiationActivityUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + RadiationActivityUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(RadiationActivityUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((RadiationActivityUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + RadiationActivityUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(RadiationActivityUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Radiation Absorption
                case 49:
                    maxFromIndex = RadiationAbsorptionUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + RadiationAbsorptionUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(RadiationAbsorptionUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((RadiationAbsorptionUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + RadiationAbsorptionUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(RadiationAbsorptionUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
                // Radiation Exposure
                case 50:
                    // The highest case. It must stay equal to the ceiling in onReceive's NEXT
                    // branch and to the last case of updateCategoryViews, so that every reachable
                    // position draws its units.
                    maxFromIndex = RadiationExposureUnits.names.length - 1;
                    if (selectedFromUnit <= maxFromIndex && selectedToUnit <= maxFromIndex) {
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_short, integerFormat.format(1d) + " " + RadiationExposureUnits.symbols[selectedFromUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_from_unit_name, context.getResources().getString(RadiationExposureUnits.nameResIds[selectedFromUnit]));

                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_short, scientificFormat.format((RadiationExposureUnits.conversionMatrix[selectedFromUnit][selectedToUnit]) * 1d) + " " + RadiationExposureUnits.symbols[selectedToUnit]);
                        widgetViews.setTextViewText(R.id.tv_widget_to_unit_name, context.getResources().getString(RadiationExposureUnits.nameResIds[selectedToUnit]));
                    }else{
                        clampSelection(maxFromIndex, selectedFromUnit, selectedToUnit);
                    }
                    break;
            }
        }catch(Exception e){
            // Only printed. An index past symbols or nameResIds shows up here after some texts may
            // already be set, so the widget can display a mix of old and new text.
            e.printStackTrace();
        }
    }

    /**
     * Update the category view.
     *
     * @param position
     * @param context
     */
    private void updateCategoryViews(int position, Context context) {
        // Draws the category header: the category name from a string resource, the icon drawable
        // and the icon container's background colour, each chosen by position. Unlike
        // updateUnitViews, it uses its argument rather than the static field. Positions with no
        // case, such as 4 or anything above 50, change nothing.
        try {
            // The case numbers must line up with those in updateUnitViews and with the indices of
            // categoryColors. Otherwise the header and the unit texts would describe different
            // categories.
            switch (position) {
                case 0:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.temperature_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_temperature);
                    // RemoteViews applies the method named by the string, here
                    // View.setBackgroundColor, on the host's view with the given int.
                    // ContextCompat.getColor resolves the colour resource at index 0 of
                    // categoryColors to that int in this process.
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[0]));
                    break;
                case 1:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.weight_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_weight);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[1]));
                    break;
                case 2:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.length_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_length);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[2]));
                    break;
                case 3:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.speed_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_speed);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[3]));
                    break;
                // Position 5 comes straight after 3, so position 4 has neither a name nor an icon
                // here.
                case 5:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.volume_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_volume);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[5]));
                    break;
                case 6:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.time_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_time);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[6]));
                    break;
                case 7:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.area_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_area);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[7]));
                    break;
                case 8:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.fuel_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_fuel);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[8]));
                    break;
                case 9:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.pressure_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_pressure);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[9]));
                    break;
                case 10:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.energy_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_energy);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[10]));
                    break;
                case 11:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.storage_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_storage);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[11]));
                    break;
                case 12:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.luminance_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_luminance);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[12]));
                    break;
                case 13:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.current_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_current);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[13]));
                    break;
                case 14:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.force_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_force);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[14]));
                    break;
                case 15:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.sound_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_sound);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[15]));
                    break;
                case 16:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.frequency_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_frequency);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[16]));
                    break;
                case 17:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.image_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_image);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[17]));
                    break;
                case 18:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.cooking_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_cooking);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[18]));
                    break;
                case 19:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.radiation_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_radiation);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[19]));
                    break;
                case 20:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.resistance_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_resistance);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[20]));
                    break;
                case 21:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.power_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_power);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[21]));
                    break;
                case 22:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.flow_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_flow_rate);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[22]));
                    break;
                case 23:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.concentration_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_concentration);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[23]));
                    break;
                case 24:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.angle_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_angle);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[24]));
                    break;
                case 25:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.magnet_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_magnet);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[25]));
                    break;
                case 26:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.viscosity_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_viscosity);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[26]));
                    break;
                case 27:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.torque_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_torque);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[27]));
                    break;
                case 28:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.density_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_density);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[28]));
                    break;
                case 29:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.fuel_efficiency_text));
                    // Fuel efficiency reuses ic_unit_fuel, the icon of position 8, so the two
                    // categories differ on the widget only by name and colour.
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_fuel);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[29]));
                    break;
                case 30:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.conductance_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_conductance);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[30]));
                    break;
                case 31:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.inductance_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_inductance);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[31]));
                    break;
                case 32:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.capacitance_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_capacitance);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[32]));
                    break;
                case 33:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.heat_density_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_heat_density);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[33]));
                    break;
                case 34:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.surface_tension_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_surface_tension);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[34]));
                    break;
                case 35:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.resolution_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_resolution);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[35]));
                    break;
                case 36:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.permeability_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_permeability);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[36]));
                    break;
                case 37:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.inertia_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_inertia);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[37]));
                    break;
                case 38:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.charge_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_charge);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[38]));
                    break;
                case 39:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.illumination_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_illumination);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[39]));
                    break;
                case 40:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.heat_capacity_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_heat_capacity);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[40]));
                    break;
                case 41:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.prefix_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_prefix);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[41]));
                    break;
                case 42:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.solution_concentration));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_solution);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[42]));
                    break;
                case 43:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.conductivity_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_conductivity);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[43]));
                    break;
                case 44:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.current_density_text));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_current_density);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[44]));
                    break;
                case 45:
                    // Positions 45 to 50 take their names from string resources ending in _short,
                    // unlike the earlier positions.
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.angle_velocity_short));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_angular_velocity);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[45]));
                    break;
                case 46:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.angle_acceleration_short));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_angular_acceleration);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[46]));
                    break;
                case 47:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.electric_potential_short));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_electric_potential);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[47]));
                    break;
                case 48:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.radiation_activity_short));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_radiation_activity);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[48]));
                    break;
                case 49:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.radiation_absorption_short));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_radiation_absorption);
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[49]));
                    break;
                case 50:
                    widgetViews.setTextViewText(R.id.tv_widget_category_name, context.getResources().getString(R.string.radiation_exposure_short));
                    widgetViews.setImageViewResource(R.id.iv_widget_unit, R.drawable.ic_unit_radiation_exposure);
                    // Indexing categoryColors by position up to 50 means it needs at least 51
                    // entries. A shorter array throws here, and the exception is printed by the
                    // catch below.
                    widgetViews.setInt(R.id.rl_widget_unit_ic_container, "setBackgroundColor", ContextCompat.getColor(context, categoryColors[50]));
                    break;
            }
        } catch (Exception e) {
            // Only printed. A failed colour or resource lookup leaves any header parts already set
            // in place and the rest unchanged.
            e.printStackTrace();
        }
    }
}
