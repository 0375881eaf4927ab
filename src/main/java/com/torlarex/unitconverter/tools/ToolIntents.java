/*
 * Maps a tool's position in the tools grid to the Intent that opens it, for positions 0 to 29.
 * Twelve of the tools (0, 3, 10, 12, 13, 14, 17, 18, 22, 23, 25, 27) open in one shared
 * ToolsContainerActivity, with extras that set its toolbar color, status bar color, title and a
 * tools_category number. Tool 8 gets a flag extra. Every other tool gets a plain Intent for its
 * own Activity. ToolsHomeFragment calls getToolIntent with the tapped position, so case i must
 * describe the tool whose title sits at toolTitles[i].
 */
package com.torlarex.unitconverter.tools;

import android.content.Context;
import android.content.Intent;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.tools.advancedruler.RulerActivity;
import com.torlarex.unitconverter.tools.awg.AwgActivity;
import com.torlarex.unitconverter.tools.battery.BatteryStatusActivity;
import com.torlarex.unitconverter.tools.bmi.BmiActivity;
import com.torlarex.unitconverter.tools.bubble.BubbleLevelActivity;
import com.torlarex.unitconverter.tools.calculator.ToolsCalculatorActivity;
import com.torlarex.unitconverter.tools.clothing.ClothingActivity;
import com.torlarex.unitconverter.tools.cryptography.CryptographyActivity;
import com.torlarex.unitconverter.tools.hat.HatActivity;
import com.torlarex.unitconverter.tools.inductor.InductorCodeActivity;
import com.torlarex.unitconverter.tools.metronome.MetronomeActivity;
import com.torlarex.unitconverter.tools.morse.MorseActivity;
import com.torlarex.unitconverter.tools.notes.MyNotesActivity;
import com.torlarex.unitconverter.tools.protractor.ProtractorActivity;
import com.torlarex.unitconverter.tools.ring.RingActivity;

/**
 * Provides Intents for different tools.
 */

public class ToolIntents implements ToolsData {

    /**
     * Returns an Intent for the tool with {@code toolIndex}.
     *
     * @param context Context of the {@code Activity} to start from.
     * @param toolIndex Tool index.
     * @return Intent for the {@code Activity} to start.
     */
    public static Intent getToolIntent(Context context, int toolIndex) {
        // The case numbers follow the order of the ToolsData arrays: for example, 19 is the
        // advanced ruler at R.string.adv_ruler_text and opens RulerActivity, while 10 is the plain
        // ruler hosted in the container. Adding, removing or reordering a tool means changing this
        // switch and all three arrays together.
        switch (toolIndex) {
            case 0:
                // Each container case puts three resource ids into the Intent as int extras
                // (toolbar color, status bar color, title) plus tools_category. The color extras
                // here differ from the grid tint in ToolsData.toolColors; index 0 is tinted
                // basil_orange_800 in the grid but gets a blue toolbar.
                Intent compassIntent = new Intent(context, ToolsContainerActivity.class);
                compassIntent.putExtra("tool_bar_color", R.color.blue);
                compassIntent.putExtra("status_color", R.color.blue_dark);
                compassIntent.putExtra("tool_bar_title", R.string.compass_text);
                // tools_category always holds the same number as the case label, here 0. A
                // container case copied to a new index must have this value changed as well.
                compassIntent.putExtra("tools_category", 0);
                return compassIntent;

            case 1:
                return new Intent(context, BubbleLevelActivity.class);

            case 2:
                return new Intent(context, InductorCodeActivity.class);

            case 3:
                // Same container pattern as case 0, using red colors and category 3.
                Intent resistorCodeIntent = new Intent(context, ToolsContainerActivity.class);
                resistorCodeIntent.putExtra("tool_bar_color", R.color.red);
                resistorCodeIntent.putExtra("status_color", R.color.red_dark);
                resistorCodeIntent.putExtra("tool_bar_title", R.string.resistor_codes_text);
                resistorCodeIntent.putExtra("tools_category", 3);
                return resistorCodeIntent;

            case 4:
                return new Intent(context, BatteryStatusActivity.class);

            case 5:
                return new Intent(context, MyNotesActivity.class);

            case 6:
                return new Intent(context, MorseActivity.class);

            case 7:
                return new Intent(context, CryptographyActivity.class);

            case 8:
                // Only the calculator passes hide_done_menu, as the boolean true. No other case
                // sets this key.
                Intent calculatorToolIntent = new Intent(context, ToolsCalculatorActivity.class);
                calculatorToolIntent.putExtra("hide_done_menu", true);
                return calculatorToolIntent;

            case 9:
                return new Intent(context, JewelryPriceActivity.class);

            case 10:
                // Container case for the plain ruler (category 10), not to be confused with the
                // advanced ruler at case 19.
                Intent rulerToolIntent = new Intent(context, ToolsContainerActivity.class);
                rulerToolIntent.putExtra("tool_bar_color", R.color.blue_grey);
                rulerToolIntent.putExtra("status_color", R.color.blue_grey_dark);
                rulerToolIntent.putExtra("tool_bar_title", R.string.ruler_text);
                rulerToolIntent.putExtra("tools_category", 10);
                return rulerToolIntent;

            case 11:
                return new Intent(context, ProtractorActivity.class);

            case 12:
                Intent fuelCostIntent = new Intent(context, ToolsContainerActivity.class);
                fuelCostIntent.putExtra("tool_bar_color", R.color.crane_red_500);
                fuelCostIntent.putExtra("status_color", R.color.crane_red_500_dark);
                fuelCostIntent.putExtra("tool_bar_title", R.string.fuel_cost_text);
                fuelCostIntent.putExtra("tools_category", 12);
                return fuelCostIntent;

            case 13:
                Intent timeZoneToolIntent = new Intent(context, ToolsContainerActivity.class);
                timeZoneToolIntent.putExtra("tool_bar_color", R.color.basil_green_500);
                timeZoneToolIntent.putExtra("status_color", R.color.basil_green_800);
                timeZoneToolIntent.putExtra("tool_bar_title", R.string.time_zone_text);
                timeZoneToolIntent.putExtra("tools_category", 13);
                return timeZoneToolIntent;

            case 14:
                // The title here is R.string.cooking_measurements_text, while the grid tile at
                // index 14 shows R.string.cooking_text, so the tile label and the toolbar title
                // can differ.
                Intent cookingIntent = new Intent(context, ToolsContainerActivity.class);
                cookingIntent.putExtra("tool_bar_color", R.color.deep_orange);
                cookingIntent.putExtra("status_color", R.color.deep_orange_dark);
                cookingIntent.putExtra("tool_bar_title", R.string.cooking_measurements_text);
                cookingIntent.putExtra("tools_category", 14);
                return cookingIntent;

            case 15:
                return new Intent(context, MetronomeActivity.class);

            case 16:
                return new Intent(context, PasswordActivity.class);

            case 17:
                Intent sqFootageIntent = new Intent(context, ToolsContainerActivity.class);
                // Cases 17 and 27 use the same fortnightly_purple_700 color pair but are told
                // apart by their tools_category values, 17 and 27.
                sqFootageIntent.putExtra("tool_bar_color", R.color.fortnightly_purple_700);
                sqFootageIntent.putExtra("status_color", R.color.fortnightly_purple_700_dark);
                sqFootageIntent.putExtra("tool_bar_title", R.string.sq_footage_text);
                sqFootageIntent.putExtra("tools_category", 17);
                return sqFootageIntent;

            case 18:
                Intent shoeSizeIntent = new Intent(context, ToolsContainerActivity.class);
                shoeSizeIntent.putExtra("tool_bar_color", R.color.brown);
                shoeSizeIntent.putExtra("status_color", R.color.brown_dark);
                shoeSizeIntent.putExtra("tool_bar_title", R.string.shoe_size_text);
                shoeSizeIntent.putExtra("tools_category", 18);
                return shoeSizeIntent;

            case 19:
                return new Intent(context, RulerActivity.class);

            case 20:
                return new Intent(context, ClothingActivity.class);

            case 21:
                return new Intent(context, HatActivity.class);

            case 22:
                // The stopwatch uses the same red pair as the resistor codes at case 3; only the
                // title and category differ.
                Intent stopWatchIntent = new Intent(context, ToolsContainerActivity.class);
                stopWatchIntent.putExtra("tool_bar_color", R.color.red);
                stopWatchIntent.putExtra("status_color", R.color.red_dark);
                stopWatchIntent.putExtra("tool_bar_title", R.string.stop_watch_text);
                stopWatchIntent.putExtra("tools_category", 22);
                return stopWatchIntent;

            case 23:
                Intent counterToolIntent = new Intent(context, ToolsContainerActivity.class);
                counterToolIntent.putExtra("tool_bar_color", R.color.teal);
                counterToolIntent.putExtra("status_color", R.color.teal_dark);
                counterToolIntent.putExtra("tool_bar_title", R.string.counter_text);
                counterToolIntent.putExtra("tools_category", 23);
                return counterToolIntent;

            case 24:
                return new Intent(context, BmiActivity.class);

            case 25:
                Intent dateCalIntent = new Intent(context, ToolsContainerActivity.class);
                dateCalIntent.putExtra("tool_bar_color", R.color.purple);
                dateCalIntent.putExtra("status_color", R.color.purple_dark);
                dateCalIntent.putExtra("tool_bar_title", R.string.date_calculator_text);
                dateCalIntent.putExtra("tools_category", 25);
                return dateCalIntent;

            case 26:
                return new Intent(context, WorldTimeActivity.class);

            case 27:
                Intent calendarToolIntent = new Intent(context, ToolsContainerActivity.class);
                calendarToolIntent.putExtra("tool_bar_color", R.color.fortnightly_purple_700);
                calendarToolIntent.putExtra("status_color", R.color.fortnightly_purple_700_dark);
                calendarToolIntent.putExtra("tool_bar_title", R.string.calendar_text);
                calendarToolIntent.putExtra("tools_category", 27);
                return calendarToolIntent;

            case 28:
                return new Intent(context, RingActivity.class);

            case 29:
                return new Intent(context, AwgActivity.class);
            // Any index outside 0 to 29, including -1, returns null instead of an Intent.
            default:
                return null;
        }
    }
}
