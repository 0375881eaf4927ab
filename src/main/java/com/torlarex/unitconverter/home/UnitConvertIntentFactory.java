/*
 * Turns a category position into a ready-to-start Intent for one converter screen.
 * createConverterIntent switches on the position, which runs from 0 to 50. For each position it
 * gathers that category's unit arrays, title string resource, three color entries and a pair of
 * per-category key names, and packs them into a Bundle. The Intent targets UnitConvertActivity,
 * except position 4, which targets CurrencyActivity. Most positions hand the Bundle work to
 * buildUnitBundle, while positions 0 and 4 fill their Bundle inline with a slightly different set
 * of entries. On the widget path the code also writes the current time into a SharedPreferences
 * file unless a stored flag there is true, so calling it can have that side effect.
 */
package com.torlarex.unitconverter.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.currency.CurrencyActivity;
import com.torlarex.unitconverter.units.UnitConvertActivity;
import com.torlarex.unitconverter.units.common.SearchQueryListener;
import com.torlarex.unitconverter.units.data.AngleUnits;
import com.torlarex.unitconverter.units.data.AngularAccelerationUnits;
import com.torlarex.unitconverter.units.data.AngularVelocityUnits;
import com.torlarex.unitconverter.units.data.AreaUnits;
import com.torlarex.unitconverter.units.data.CapacitanceUnits;
import com.torlarex.unitconverter.units.data.ChargeUnits;
import com.torlarex.unitconverter.units.data.ConcentrationUnits;
import com.torlarex.unitconverter.units.data.ConductanceUnits;
import com.torlarex.unitconverter.units.data.ConductivityUnits;
import com.torlarex.unitconverter.units.data.CookingUnits;
import com.torlarex.unitconverter.units.data.CurrentDensityUnits;
import com.torlarex.unitconverter.units.data.CurrentUnits;
import com.torlarex.unitconverter.units.data.DensityUnits;
import com.torlarex.unitconverter.units.data.ElectricPotentialUnits;
import com.torlarex.unitconverter.units.data.EnergyUnits;
import com.torlarex.unitconverter.units.data.FlowUnits;
import com.torlarex.unitconverter.units.data.SolutionUnits;
import com.torlarex.unitconverter.units.data.ForceUnits;
import com.torlarex.unitconverter.units.data.FrequencyUnits;
import com.torlarex.unitconverter.units.data.FuelEfficiencyUnits;
import com.torlarex.unitconverter.units.data.FuelUnits;
import com.torlarex.unitconverter.units.data.HeatCapacityUnits;
import com.torlarex.unitconverter.units.data.HeatDensityUnits;
import com.torlarex.unitconverter.units.data.IlluminationUnits;
import com.torlarex.unitconverter.units.data.ImageUnits;
import com.torlarex.unitconverter.units.data.InductanceUnits;
import com.torlarex.unitconverter.units.data.InertiaUnits;
import com.torlarex.unitconverter.units.data.LengthUnits;
import com.torlarex.unitconverter.units.data.LuminanceUnits;
import com.torlarex.unitconverter.units.data.MagnetUnits;
import com.torlarex.unitconverter.units.data.PermeabilityUnits;
import com.torlarex.unitconverter.units.data.PowerUnits;
import com.torlarex.unitconverter.units.data.PrefixUnits;
import com.torlarex.unitconverter.units.data.PressureUnits;
import com.torlarex.unitconverter.units.data.RadiationAbsorptionUnits;
import com.torlarex.unitconverter.units.data.RadiationActivityUnits;
import com.torlarex.unitconverter.units.data.RadiationExposureUnits;
import com.torlarex.unitconverter.units.data.RadiationUnits;
import com.torlarex.unitconverter.units.data.ResistanceUnits;
import com.torlarex.unitconverter.units.data.ResolutionUnits;
import com.torlarex.unitconverter.units.data.SoundUnits;
import com.torlarex.unitconverter.units.data.SpeedUnits;
import com.torlarex.unitconverter.units.data.StorageUnits;
import com.torlarex.unitconverter.units.data.SurfaceTensionUnits;
import com.torlarex.unitconverter.units.data.TemperatureUnits;
import com.torlarex.unitconverter.units.data.TimeUnits;
import com.torlarex.unitconverter.units.data.TorqueUnits;
import com.torlarex.unitconverter.units.data.ViscosityUnits;
import com.torlarex.unitconverter.units.data.VolumeUnits;
import com.torlarex.unitconverter.units.data.WeightUnits;

/**
 * Declares no fields and no instance methods. The unqualified TOOL_BAR_COLORS, STATUS_COLORS and
 * FAB_COLORS references can only resolve through the SearchQueryListener supertype. Both methods
 * are static, so callers never need an instance to build an intent.
 */
public class UnitConvertIntentFactory implements SearchQueryListener {

    /**
     * Returns a fully populated Intent for unit_position, or null when the position matches no
     * case, so callers must check for null before starting it. from_unit_number is copied into the
     * extras unchanged. isSearch and is_from_widget decide the launch flags and the widget
     * handling. to_unit_number is read only when is_from_widget is true, and never for position 4.
     * The context serves both as the Intent's package source and as the owner of the preferences
     * file touched on the widget path.
     */
    public static Intent createConverterIntent(Context context, int unit_position, int from_unit_number, boolean isSearch, boolean is_from_widget, int to_unit_number) {

        // Both locals are left unassigned at declaration. The compiler accepts this because every
        // case assigns them before returning and no case falls through to another.
        Intent unit_intent;
        Bundle bundle;

        // Each case label must equal three other values: the value it stores under unit_position,
        // the index it uses in all three color tables, and the position callers pass for that
        // category. Renumbering one case without the others would pair a category with another
        // category's colors. Reaching position 50 needs each color table to hold at least 51
        // entries, or the array access throws ArrayIndexOutOfBoundsException.
        switch (unit_position) {
            case 0:
                // Position 0 builds its Bundle inline instead of calling buildUnitBundle. It
                // writes the same keys as the helper except that it puts no has_all_units entry,
                // so a reader of that key sees whatever default it asks for.
                bundle = new Bundle();

                bundle.putInt("tool_bar_color", TOOL_BAR_COLORS[0]);
                bundle.putInt("status_color", STATUS_COLORS[0]);
                // toolbar_title carries a string resource id, not text. The receiving activity
                // resolves it, so the title follows the device language.
                bundle.putInt("toolbar_title", R.string.temperature_text);
                // The symbols, names and nameResIds arrays are passed by reference into the Bundle
                // under three separate keys. Each category class supplies its own trio.
                bundle.putStringArray("array_unit_code", TemperatureUnits.symbols);
                bundle.putStringArray("array_unit_name", TemperatureUnits.names);
                bundle.putIntArray("array_translated_unit_name", TemperatureUnits.nameResIds);
                bundle.putInt("from_unit_number", from_unit_number);
                bundle.putInt("unit_position", 0);
                // last_converted_from and last_converted_to carry key names, not unit values.
                // Every case in this method uses a distinct pair, so any values the activity
                // stores under those names stay separate per category.
                bundle.putString("last_converted_from", "temperature_last_from_unit");
                bundle.putString("last_converted_to", "temperature_last_to_unit");

                // Picks a default target unit that differs from the source. A source of 1 gives a
                // target of 0. A source of 0, or any other number such as 5, gives a target of 1.
                // Without this, starting on unit 1 with a fixed target of 1 would show a unit
                // converted to itself.
                if (from_unit_number == 1) {
                    bundle.putInt("to_unit_number", 0);
                } else {
                    bundle.putInt("to_unit_number", 1);
                }

                // The widget path overrides the default target with the caller's to_unit_number.
                // Because a later putInt on the same key replaces the earlier value, a source of 1
                // first gives a target of 0, and then a widget argument of 3 leaves the target at
                // 3.
                if (is_from_widget) {
                    bundle.putBoolean("is_from_widget", true);
                    bundle.putInt("to_unit_number", to_unit_number);
                    // Mode 0 is Context.MODE_PRIVATE, so the file is private to the app.
                    // getSharedPreferences creates the file on first use if it does not yet exist.
                    SharedPreferences shared_Prefs = context.getSharedPreferences("dgUcNewInAppAdPrefsFile", 0);
                    // getBoolean returns the supplied default of false when the key is absent. The
                    // timestamp is therefore written on every widget launch unless the flag has
                    // been stored as true.
                    if (!shared_Prefs.getBoolean("is_dg_uc_elite", false)) {
                        SharedPreferences.Editor editor = shared_Prefs.edit();
                        // Stores wall-clock milliseconds since the epoch, replacing any earlier
                        // value under this key on each widget launch. apply() updates the
                        // in-memory preferences at once and writes to disk in the background, so
                        // this call never blocks on storage.
                        editor.putLong("current_system_time_key", System.currentTimeMillis());
                        editor.apply();
                    }
                }

                bundle.putInt("fab_color", FAB_COLORS[0]);
                // is_search is stored whether it is true or false. The activity can therefore read
                // an explicit false instead of relying on a missing key.
                bundle.putBoolean("is_search", isSearch);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is what Android requires to start an activity from a
                // context that is not an Activity, which a widget or search entry point may
                // supply. FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing
                // instance of the target in its task and delivers the Intent to that instance.
                // Plain in-app launches get neither flag and stack normally.
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                // putExtras copies the Bundle's entries into the Intent at this moment. Every
                // entry must therefore be written before this call, because later changes to the
                // Bundle would not reach the Intent.
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 1:
                // From here on, the delegating cases pass the status color before the toolbar
                // color, matching the order of buildUnitBundle's parameters. Both parameters are
                // ints, so swapping them would still compile and would silently exchange the two
                // colors. The same holds for the title and fab-color ints further along the
                // argument list.
                bundle = buildUnitBundle(STATUS_COLORS[1], TOOL_BAR_COLORS[1], WeightUnits.symbols, WeightUnits.names, WeightUnits.nameResIds, R.string.weight_text, FAB_COLORS[1], context, from_unit_number, isSearch, 1, "weight_last_from_unit", "weight_last_to_unit", is_from_widget, to_unit_number);
                // Each delegating case repeats the same Intent steps as position 0: target
                // UnitConvertActivity, add both flags when launched from search or a widget, then
                // copy the Bundle in. A change to launch behaviour has to be repeated in every
                // case.
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 2:
                bundle = buildUnitBundle(STATUS_COLORS[2], TOOL_BAR_COLORS[2], LengthUnits.symbols, LengthUnits.names, LengthUnits.nameResIds, R.string.length_text, FAB_COLORS[2], context, from_unit_number, isSearch, 2, "length_last_from_unit", "length_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 3:
                bundle = buildUnitBundle(STATUS_COLORS[3], TOOL_BAR_COLORS[3], SpeedUnits.symbols, SpeedUnits.names, SpeedUnits.nameResIds, R.string.speed_text, FAB_COLORS[3], context, from_unit_number, isSearch, 3, "speed_last_from_unit", "speed_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;

            case 4:
                // Position 4 is the only case that targets CurrencyActivity. It fills its Bundle
                // inline and follows a different key layout from the other positions.
                bundle = new Bundle();
                bundle.putInt("tool_bar_color", TOOL_BAR_COLORS[4]);
                bundle.putInt("status_color", STATUS_COLORS[4]);
                // array_unit_code and array_unit_name hold the int 0 here, where every other
                // position stores a String[] under the same keys. A Bundle getStringArray call on
                // these keys therefore returns null, because Bundle's typed getters return null
                // when the stored type differs.
                bundle.putInt("array_unit_code", 0);
                bundle.putInt("array_unit_name", 0);
                // array_unit_name_english is written only by this case. This case also writes no
                // array_translated_unit_name, so the unit lists for this screen are not passed in
                // through these extras.
                bundle.putInt("array_unit_name_english", 0);
                bundle.putInt("from_unit_number", from_unit_number);
                bundle.putInt("unit_position", 4);
                bundle.putString("last_converted_from", "currency_last_from_unit");
                bundle.putString("last_converted_to", "currency_last_to_unit");
                // has_all_units is false here, the same value buildUnitBundle always writes.
                bundle.putBoolean("has_all_units", false);
                // Uses the same rule as the other positions: a source of 1 starts the target at 0,
                // and any other source starts it at 1.
                if (from_unit_number == 1) {
                    bundle.putInt("to_unit_number", 0);
                } else {
                    bundle.putInt("to_unit_number", 1);
                }
                bundle.putInt("toolbar_title", R.string.currency_text);
                bundle.putInt("fab_color", FAB_COLORS[4]);
                bundle.putBoolean("is_search", isSearch);
                unit_intent = new Intent(context, CurrencyActivity.class);
                // Only isSearch adds the launch flags here. This case never reads is_from_widget
                // or to_unit_number. A widget request for position 4 therefore keeps the default
                // target, gets no is_from_widget entry and causes no timestamp write.
                if (isSearch) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;

            case 5:
                // Volume takes position 5 because position 4 is held by the currency screen. The
                // volume key pair uses the volume_ prefix.
                bundle = buildUnitBundle(STATUS_COLORS[5], TOOL_BAR_COLORS[5], VolumeUnits.symbols, VolumeUnits.names, VolumeUnits.nameResIds, R.string.volume_text, FAB_COLORS[5], context, from_unit_number, isSearch, 5, "volume_last_from_unit", "volume_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 6:
                bundle = buildUnitBundle(STATUS_COLORS[6], TOOL_BAR_COLORS[6], TimeUnits.symbols, TimeUnits.names, TimeUnits.nameResIds, R.string.time_text, FAB_COLORS[6], context, from_unit_number, isSearch, 6, "time_last_from_unit", "time_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 7:
                bundle = buildUnitBundle(STATUS_COLORS[7], TOOL_BAR_COLORS[7], AreaUnits.symbols, AreaUnits.names, AreaUnits.nameResIds, R.string.area_text, FAB_COLORS[7], context, from_unit_number, isSearch, 7, "area_last_from_unit", "area_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 8:
                // The fuel key pair uses the fuel_ prefix, while position 29 uses
                // fuel_efficiency_. The two categories therefore never share stored key names
                // despite the common start.
                bundle = buildUnitBundle(STATUS_COLORS[8], TOOL_BAR_COLORS[8], FuelUnits.symbols, FuelUnits.names, FuelUnits.nameResIds, R.string.fuel_text, FAB_COLORS[8], context, from_unit_number, isSearch, 8, "fuel_last_from_unit", "fuel_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 9:
                bundle = buildUnitBundle(STATUS_COLORS[9], TOOL_BAR_COLORS[9], PressureUnits.symbols, PressureUnits.names, PressureUnits.nameResIds, R.string.pressure_text, FAB_COLORS[9], context, from_unit_number, isSearch, 9, "pressure_last_from_unit", "pressure_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 10:
                // Energy uses index 10 in all three color tables and stores 10 under
                // unit_position. Each case keeps the same match between its label and these
                // indexes.
                bundle = buildUnitBundle(STATUS_COLORS[10], TOOL_BAR_COLORS[10], EnergyUnits.symbols, EnergyUnits.names, EnergyUnits.nameResIds, R.string.energy_text, FAB_COLORS[10], context, from_unit_number, isSearch, 10, "energy_last_from_unit", "energy_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 11:
                // Storage follows the same delegated shape as the cases before it. Only the unit
                // class, the title resource and the key prefix change.
                bundle = buildUnitBundle(STATUS_COLORS[11], TOOL_BAR_COLORS[11], StorageUnits.symbols, StorageUnits.names, StorageUnits.nameResIds, R.string.storage_text, FAB_COLORS[11], context, from_unit_number, isSearch, 11, "storage_last_from_unit", "storage_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 12:
                bundle = buildUnitBundle(STATUS_COLORS[12], TOOL_BAR_COLORS[12], LuminanceUnits.symbols, LuminanceUnits.names, LuminanceUnits.nameResIds, R.string.luminance_text, FAB_COLORS[12], context, from_unit_number, isSearch, 12, "luminance_last_from_unit", "luminance_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 13:
                // The current_ key pair at position 13 is distinct from current_density_ at
                // position 44. Renaming either prefix must keep the two apart.
                bundle = buildUnitBundle(STATUS_COLORS[13], TOOL_BAR_COLORS[13], CurrentUnits.symbols, CurrentUnits.names, CurrentUnits.nameResIds, R.string.current_text, FAB_COLORS[13], context, from_unit_number, isSearch, 13, "current_last_from_unit", "current_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 14:
                bundle = buildUnitBundle(STATUS_COLORS[14], TOOL_BAR_COLORS[14], ForceUnits.symbols, ForceUnits.names, ForceUnits.nameResIds, R.string.force_text, FAB_COLORS[14], context, from_unit_number, isSearch, 14, "force_last_from_unit", "force_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 15:
                // Sound, frequency and image at positions 15 to 17 each pass their own unit class
                // trio. A mismatched trio would show one category's units under another category's
                // title.
                bundle = buildUnitBundle(STATUS_COLORS[15], TOOL_BAR_COLORS[15], SoundUnits.symbols, SoundUnits.names, SoundUnits.nameResIds, R.string.sound_text, FAB_COLORS[15], context, from_unit_number, isSearch, 15, "sound_last_from_unit", "sound_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 16:
                bundle = buildUnitBundle(STATUS_COLORS[16], TOOL_BAR_COLORS[16], FrequencyUnits.symbols, FrequencyUnits.names, FrequencyUnits.nameResIds, R.string.frequency_text, FAB_COLORS[16], context, from_unit_number, isSearch, 16, "frequency_last_from_unit", "frequency_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 17:
                bundle = buildUnitBundle(STATUS_COLORS[17], TOOL_BAR_COLORS[17], ImageUnits.symbols, ImageUnits.names, ImageUnits.nameResIds, R.string.image_text, FAB_COLORS[17], context, from_unit_number, isSearch, 17, "image_last_from_unit", "image_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 18:
                // Cooking takes position 18. Its key pair and color indexes both follow the label.
                bundle = buildUnitBundle(STATUS_COLORS[18], TOOL_BAR_COLORS[18], CookingUnits.symbols, CookingUnits.names, CookingUnits.nameResIds, R.string.cooking_text, FAB_COLORS[18], context, from_unit_number, isSearch, 18, "cooking_last_from_unit", "cooking_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 19:
                // Position 19 uses the plain radiation_ prefix. Positions 48, 49 and 50 use
                // radiation_activity_, radiation_absorption_ and radiation_exposure_, so all four
                // radiation categories keep separate key names.
                bundle = buildUnitBundle(STATUS_COLORS[19], TOOL_BAR_COLORS[19], RadiationUnits.symbols, RadiationUnits.names, RadiationUnits.nameResIds, R.string.radiation_text, FAB_COLORS[19], context, from_unit_number, isSearch, 19, "radiation_last_from_unit", "radiation_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 20:
                bundle = buildUnitBundle(STATUS_COLORS[20], TOOL_BAR_COLORS[20], ResistanceUnits.symbols, ResistanceUnits.names, ResistanceUnits.nameResIds, R.string.resistance_text, FAB_COLORS[20], context, from_unit_number, isSearch, 20, "resistance_last_from_unit", "resistance_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 21:
                bundle = buildUnitBundle(STATUS_COLORS[21], TOOL_BAR_COLORS[21], PowerUnits.symbols, PowerUnits.names, PowerUnits.nameResIds, R.string.power_text, FAB_COLORS[21], context, from_unit_number, isSearch, 21, "power_last_from_unit", "power_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 22:
                // FlowUnits supplies the arrays for position 22, under the flow title and
                // flow_* key names. Those names must stay paired with this position.
                bundle = buildUnitBundle(STATUS_COLORS[22], TOOL_BAR_COLORS[22], FlowUnits.symbols, FlowUnits.names, FlowUnits.nameResIds, R.string.flow_text, FAB_COLORS[22], context, from_unit_number, isSearch, 22, "flow_last_from_unit", "flow_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 23:
                // The concentration key pair here is independent of the solution_ pair used at
                // position 42, even though both screens deal with concentration.
                bundle = buildUnitBundle(STATUS_COLORS[23], TOOL_BAR_COLORS[23], ConcentrationUnits.symbols, ConcentrationUnits.names, ConcentrationUnits.nameResIds, R.string.concentration_text, FAB_COLORS[23], context, from_unit_number, isSearch, 23, "concentration_last_from_unit", "concentration_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 24:
                // The angle_ prefix is distinct from the angular_velocity_ and
                // angular_acceleration_ prefixes at positions 45 and 46.
                bundle = buildUnitBundle(STATUS_COLORS[24], TOOL_BAR_COLORS[24], AngleUnits.symbols, AngleUnits.names, AngleUnits.nameResIds, R.string.angle_text, FAB_COLORS[24], context, from_unit_number, isSearch, 24, "angle_last_from_unit", "angle_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 25:
                bundle = buildUnitBundle(STATUS_COLORS[25], TOOL_BAR_COLORS[25], MagnetUnits.symbols, MagnetUnits.names, MagnetUnits.nameResIds, R.string.magnet_text, FAB_COLORS[25], context, from_unit_number, isSearch, 25, "magnet_last_from_unit", "magnet_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 26:
                bundle = buildUnitBundle(STATUS_COLORS[26], TOOL_BAR_COLORS[26], ViscosityUnits.symbols, ViscosityUnits.names, ViscosityUnits.nameResIds, R.string.viscosity_text, FAB_COLORS[26], context, from_unit_number, isSearch, 26, "viscosity_last_from_unit", "viscosity_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 27:
                bundle = buildUnitBundle(STATUS_COLORS[27], TOOL_BAR_COLORS[27], TorqueUnits.symbols, TorqueUnits.names, TorqueUnits.nameResIds, R.string.torque_text, FAB_COLORS[27], context, from_unit_number, isSearch, 27, "torque_last_from_unit", "torque_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 28:
                bundle = buildUnitBundle(STATUS_COLORS[28], TOOL_BAR_COLORS[28], DensityUnits.symbols, DensityUnits.names, DensityUnits.nameResIds, R.string.density_text, FAB_COLORS[28], context, from_unit_number, isSearch, 28, "density_last_from_unit", "density_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 29:
                // The title resource and key pair both use the fuel_efficiency name, which keeps
                // this category apart from the fuel category at position 8.
                bundle = buildUnitBundle(STATUS_COLORS[29], TOOL_BAR_COLORS[29], FuelEfficiencyUnits.symbols, FuelEfficiencyUnits.names, FuelEfficiencyUnits.nameResIds, R.string.fuel_efficiency_text, FAB_COLORS[29], context, from_unit_number, isSearch, 29, "fuel_efficiency_last_from_unit", "fuel_efficiency_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 30:
                bundle = buildUnitBundle(STATUS_COLORS[30], TOOL_BAR_COLORS[30], ConductanceUnits.symbols, ConductanceUnits.names, ConductanceUnits.nameResIds, R.string.conductance_text, FAB_COLORS[30], context, from_unit_number, isSearch, 30, "conductance_last_from_unit", "conductance_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 31:
                bundle = buildUnitBundle(STATUS_COLORS[31], TOOL_BAR_COLORS[31], InductanceUnits.symbols, InductanceUnits.names, InductanceUnits.nameResIds, R.string.inductance_text, FAB_COLORS[31], context, from_unit_number, isSearch, 31, "inductance_last_from_unit", "inductance_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 32:
                bundle = buildUnitBundle(STATUS_COLORS[32], TOOL_BAR_COLORS[32], CapacitanceUnits.symbols, CapacitanceUnits.names, CapacitanceUnits.nameResIds, R.string.capacitance_text, FAB_COLORS[32], context, from_unit_number, isSearch, 32, "capacitance_last_from_unit", "capacitance_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 33:
                // The heat_density_ key pair is separate from heat_capacity_ at position 40. The
                // same holds for the two title resources.
                bundle = buildUnitBundle(STATUS_COLORS[33], TOOL_BAR_COLORS[33], HeatDensityUnits.symbols, HeatDensityUnits.names, HeatDensityUnits.nameResIds, R.string.heat_density_text, FAB_COLORS[33], context, from_unit_number, isSearch, 33, "heat_density_last_from_unit", "heat_density_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 34:
                bundle = buildUnitBundle(STATUS_COLORS[34], TOOL_BAR_COLORS[34], SurfaceTensionUnits.symbols, SurfaceTensionUnits.names, SurfaceTensionUnits.nameResIds, R.string.surface_tension_text, FAB_COLORS[34], context, from_unit_number, isSearch, 34, "surface_tension_last_from_unit", "surface_tension_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 35:
                // Resolution at position 35 follows the common delegated shape. Its key pair uses
                // the resolution_ prefix.
                bundle = buildUnitBundle(STATUS_COLORS[35], TOOL_BAR_COLORS[35], ResolutionUnits.symbols, ResolutionUnits.names, ResolutionUnits.nameResIds, R.string.resolution_text, FAB_COLORS[35], context, from_unit_number, isSearch, 35, "resolution_last_from_unit", "resolution_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 36:
                bundle = buildUnitBundle(STATUS_COLORS[36], TOOL_BAR_COLORS[36], PermeabilityUnits.symbols, PermeabilityUnits.names, PermeabilityUnits.nameResIds, R.string.permeability_text, FAB_COLORS[36], context, from_unit_number, isSearch, 36, "permeability_last_from_unit", "permeability_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 37:
                bundle = buildUnitBundle(STATUS_COLORS[37], TOOL_BAR_COLORS[37], InertiaUnits.symbols, InertiaUnits.names, InertiaUnits.nameResIds, R.string.inertia_text, FAB_COLORS[37], context, from_unit_number, isSearch, 37, "inertia_last_from_unit", "inertia_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 38:
                // Charge at position 38 follows the common delegated shape, with index 38 in each
                // color table.
                bundle = buildUnitBundle(STATUS_COLORS[38], TOOL_BAR_COLORS[38], ChargeUnits.symbols, ChargeUnits.names, ChargeUnits.nameResIds, R.string.charge_text, FAB_COLORS[38], context, from_unit_number, isSearch, 38, "charge_last_from_unit", "charge_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 39:
                bundle = buildUnitBundle(STATUS_COLORS[39], TOOL_BAR_COLORS[39], IlluminationUnits.symbols, IlluminationUnits.names, IlluminationUnits.nameResIds, R.string.illumination_text, FAB_COLORS[39], context, from_unit_number, isSearch, 39, "illumination_last_from_unit", "illumination_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 40:
                bundle = buildUnitBundle(STATUS_COLORS[40], TOOL_BAR_COLORS[40], HeatCapacityUnits.symbols, HeatCapacityUnits.names, HeatCapacityUnits.nameResIds, R.string.heat_capacity_text, FAB_COLORS[40], context, from_unit_number, isSearch, 40, "heat_capacity_last_from_unit", "heat_capacity_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 41:
                // Prefix at position 41 is passed like any other unit category. The prefix_ key
                // pair keeps its stored names separate.
                bundle = buildUnitBundle(STATUS_COLORS[41], TOOL_BAR_COLORS[41], PrefixUnits.symbols, PrefixUnits.names, PrefixUnits.nameResIds, R.string.prefix_text, FAB_COLORS[41], context, from_unit_number, isSearch, 41, "prefix_last_from_unit", "prefix_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 42:
                // SolutionUnits supplies the arrays for position 42. Its title resource is
                // solution_concentration, and its key pair uses the solution_ prefix rather than
                // the title's name.
                bundle = buildUnitBundle(STATUS_COLORS[42], TOOL_BAR_COLORS[42], SolutionUnits.symbols, SolutionUnits.names, SolutionUnits.nameResIds, R.string.solution_concentration, FAB_COLORS[42], context, from_unit_number, isSearch, 42, "solution_last_from_unit", "solution_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 43:
                // Conductivity at position 43 has the conductivity_ key pair, which differs from
                // the conductance_ pair at position 30.
                bundle = buildUnitBundle(STATUS_COLORS[43], TOOL_BAR_COLORS[43], ConductivityUnits.symbols, ConductivityUnits.names, ConductivityUnits.nameResIds, R.string.conductivity_text, FAB_COLORS[43], context, from_unit_number, isSearch, 43, "conductivity_last_from_unit", "conductivity_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 44:
                bundle = buildUnitBundle(STATUS_COLORS[44], TOOL_BAR_COLORS[44], CurrentDensityUnits.symbols, CurrentDensityUnits.names, CurrentDensityUnits.nameResIds, R.string.current_density_text, FAB_COLORS[44], context, from_unit_number, isSearch, 44, "current_density_last_from_unit", "current_density_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 45:
                bundle = buildUnitBundle(STATUS_COLORS[45], TOOL_BAR_COLORS[45], AngularVelocityUnits.symbols, AngularVelocityUnits.names, AngularVelocityUnits.nameResIds, R.string.angular_velocity_text, FAB_COLORS[45], context, from_unit_number, isSearch, 45, "angular_velocity_last_from_unit", "angular_velocity_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 46:
                // Angular acceleration at position 46 uses the longest key prefix in the method.
                // It still follows the same prefix plus _last_from_unit or _last_to_unit pattern.
                bundle = buildUnitBundle(STATUS_COLORS[46], TOOL_BAR_COLORS[46], AngularAccelerationUnits.symbols, AngularAccelerationUnits.names, AngularAccelerationUnits.nameResIds, R.string.angular_acceleration_text, FAB_COLORS[46], context, from_unit_number, isSearch, 46, "angular_acceleration_last_from_unit", "angular_acceleration_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 47:
                // Electric potential at position 47 follows the common shape, with index 47 in
                // each color table.
                bundle = buildUnitBundle(STATUS_COLORS[47], TOOL_BAR_COLORS[47], ElectricPotentialUnits.symbols, ElectricPotentialUnits.names, ElectricPotentialUnits.nameResIds, R.string.electric_potential_text, FAB_COLORS[47], context, from_unit_number, isSearch, 47, "electric_potential_last_from_unit", "electric_potential_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 48:
                bundle = buildUnitBundle(STATUS_COLORS[48], TOOL_BAR_COLORS[48], RadiationActivityUnits.symbols, RadiationActivityUnits.names, RadiationActivityUnits.nameResIds, R.string.radiation_activity_text, FAB_COLORS[48], context, from_unit_number, isSearch, 48, "radiation_activity_last_from_unit", "radiation_activity_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 49:
                bundle = buildUnitBundle(STATUS_COLORS[49], TOOL_BAR_COLORS[49], RadiationAbsorptionUnits.symbols, RadiationAbsorptionUnits.names, RadiationAbsorptionUnits.nameResIds, R.string.radiation_absorption_text, FAB_COLORS[49], context, from_unit_number, isSearch, 49, "radiation_absorption_last_from_unit", "radiation_absorption_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
            case 50:
                // Position 50 is the highest label handled. It is the case that sets the minimum
                // length of 51 for each color table.
                bundle = buildUnitBundle(STATUS_COLORS[50], TOOL_BAR_COLORS[50], RadiationExposureUnits.symbols, RadiationExposureUnits.names, RadiationExposureUnits.nameResIds, R.string.radiation_exposure_text, FAB_COLORS[50], context, from_unit_number, isSearch, 50, "radiation_exposure_last_from_unit", "radiation_exposure_last_to_unit", is_from_widget, to_unit_number);
                unit_intent = new Intent(context, UnitConvertActivity.class);
                if (isSearch || is_from_widget) {
                    unit_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                unit_intent.putExtras(bundle);
                return unit_intent;
        }
        // Reached only when unit_position matches no case, for example -1 or 51. No Intent is
        // built, no preferences are touched, and null is returned.
        return null;
    }

    /**
     * Builds the extras Bundle shared by every position except 0 and 4, writing the full key set
     * those screens read. The argument order is status color, toolbar color, the three unit
     * arrays, title resource, fab color, context, source unit, search flag, position, the key-name
     * pair, widget flag and widget target. Callers must keep this order because most neighbouring
     * parameters share a type. The context is used only on the widget path.
     */
    private static Bundle buildUnitBundle(int status, int toolBarColor,
                                          String[] unitCodes, String[] unitNames,
                                          int[] translatedNames, int title,
                                          int fabColor, Context context, int fromUnit,
                                          boolean isSearch, int unitPosition,
                                          String lastFromKey, String lastToKey,
                                          boolean isFromWidget, int toUnit) {
        // A new Bundle is created on each call, so Intents built by separate calls never share
        // extras.
        Bundle bundle = new Bundle();
        bundle.putInt("toolbar_title", title);
        bundle.putInt("tool_bar_color", toolBarColor);
        bundle.putInt("status_color", status);
        bundle.putInt("fab_color", fabColor);
        // The three arrays go in by reference under the same keys position 0 uses. That keeps a
        // single reading path in UnitConvertActivity for both construction routes.
        bundle.putStringArray("array_unit_code", unitCodes);
        bundle.putStringArray("array_unit_name", unitNames);
        bundle.putIntArray("array_translated_unit_name", translatedNames);
        bundle.putInt("from_unit_number", fromUnit);
        bundle.putInt("unit_position", unitPosition);
        bundle.putString("last_converted_from", lastFromKey);
        bundle.putString("last_converted_to", lastToKey);
        // has_all_units is always false from this helper. Position 0 writes no entry for it, and
        // position 4 also writes false.
        bundle.putBoolean("has_all_units", false);
        // Same default as position 0: a source of 1 starts the target at 0, and any other source
        // starts it at 1. For example, a source of 2 gives a target of 1.
        if (fromUnit == 1) {
            bundle.putInt("to_unit_number", 0);
        } else {
            bundle.putInt("to_unit_number", 1);
        }
        if (isFromWidget) {
            // Replaces the default target written just above, so the widget's chosen target wins.
            // A widget passing a source of 0 and a target of 4 ends with to_unit_number 4, not 1.
            bundle.putInt("to_unit_number", toUnit);
            // Same private preferences file, flag key and timestamp key as position 0. Both routes
            // therefore share one stored timestamp, and the latest widget launch from either route
            // overwrites it.
            SharedPreferences shared_Prefs = context.getSharedPreferences(
                    "dgUcNewInAppAdPrefsFile", 0);
            // An absent flag reads as false, so the time is recorded unless the flag has been
            // saved as true.
            if (!shared_Prefs.getBoolean("is_dg_uc_elite", false)) {
                SharedPreferences.Editor editor = shared_Prefs.edit();
                // apply() makes the new value visible to readers in this process at once and
                // persists it asynchronously. The Bundle returned below does not wait for the
                // write.
                editor.putLong("current_system_time_key", System.currentTimeMillis());
                editor.apply();
            }
            // is_from_widget is written only when true, so non-widget launches carry no entry for
            // this key at all.
            bundle.putBoolean("is_from_widget", true);
        }
        // is_search is written after all other entries. Its position in the sequence has no
        // effect, because Bundle keys are unordered.
        bundle.putBoolean("is_search", isSearch);
        // The caller wraps this Bundle in an Intent with putExtras. Changing the Bundle after that
        // point would not reach the Intent.
        return bundle;
    }
}
