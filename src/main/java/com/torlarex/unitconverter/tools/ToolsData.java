/*
 * Holds three parallel tables of resource ids that describe each tool shown in the tools grid: a
 * title string, an icon drawable and a tint color. Position i in every array belongs to the same
 * tool, and the same i is the case number passed to ToolIntents.getToolIntent. The grid adapter in
 * ToolsHomeFragment reads all three arrays by position and takes its item count from toolTitles,
 * so the icon and color arrays need at least as many entries as toolTitles. Each array currently
 * has 30 entries.
 */
package com.torlarex.unitconverter.tools;

import com.Convoto.Convoto.R;

public interface ToolsData {
    /**
     * The length of this array sets the grid's item count. A tool added here also needs an icon
     * entry, a color entry and a matching switch case in ToolIntents at the same index.
     */
    int[] toolTitles = {
            R.string.compass_text,
            R.string.bubble_level_text,
            R.string.inductor_codes_text,
            R.string.resistor_codes_text,
            R.string.battery_text,
            R.string.notes_text,
            R.string.morse_converter_text,
            R.string.cryptography_text,
            R.string.scientific_calculator_text,
            R.string.jewelry_price_text,
            R.string.ruler_text,
            R.string.protractor_text,
            R.string.fuel_cost_text,
            R.string.time_zone_text,
            R.string.cooking_text,
            R.string.metronome_text,
            R.string.password_generator_text,
            R.string.sq_footage_text,
            R.string.shoe_size_text,
            R.string.adv_ruler_text,
            R.string.cloths_size_text,
            R.string.hat_size_text,
            R.string.stop_watch_text,
            R.string.counter_text,
            R.string.bmi_text,
            R.string.date_calculator_text,
            R.string.world_time_text,
            R.string.calendar_text,
            R.string.ring_text,
            R.string.awg_size_text
    };


    /**
     * Icons may repeat: ic_unit_length is used at positions 10 and 19, and ic_unit_time_zone at 13
     * and 26.
     */
    int[] toolIcons = {
            R.drawable.ic_tools_compass,
            R.drawable.ic_level,
            R.drawable.ic_tools_inductor,
            R.drawable.ic_resistor_code,
            R.drawable.ic_battery,
            R.drawable.ic_notes,
            R.drawable.ic_morse,
            R.drawable.ic_cryptography,
            R.drawable.ic_category_11,
            R.drawable.ic_jewelry_price,
            R.drawable.ic_unit_length,
            R.drawable.ic_protractor,
            R.drawable.ic_unit_fuel,
            R.drawable.ic_unit_time_zone,
            R.drawable.ic_unit_cooking,
            R.drawable.ic_metronome,
            R.drawable.ic_password_genereator,
            R.drawable.ic_unit_area,
            R.drawable.ic_shoe_size,
            R.drawable.ic_unit_length,
            R.drawable.ic_cloths_size,
            R.drawable.ic_tool_hat,
            R.drawable.ic_unit_time,
            R.drawable.ic_tool_counter,
            R.drawable.ic_weight_scale,
            R.drawable.ic_date,
            R.drawable.ic_unit_time_zone,
            R.drawable.ic_tools_calendar,
            R.drawable.ic_ring,
            R.drawable.ic_tool_awg
    };


    /**
     * These colors tint the grid icons through a color filter. Repeats are allowed, for example
     * green_dark at positions 1, 13 and 21.
     */
    int[] toolColors = {
            R.color.basil_orange_800,
            R.color.green_dark,
            R.color.teal,
            R.color.red_dark,
            R.color.unit_dark_magnet,
            R.color.notes_accent_color,
            R.color.new_purple_500,
            R.color.crane_purple_700,
            R.color.brown,
            R.color.amber_900,
            R.color.blue_grey_dark,
            R.color.light_blue_900,
            R.color.crane_red_500,
            R.color.green_dark,
            R.color.unit_primary_weight,
            R.color.red,
            R.color.blue,
            R.color.unit_primary_time,
            R.color.owl_pink_500,
            R.color.brown,
            R.color.crane_purple_800,
            R.color.green_dark,
            R.color.blue_grey,
            R.color.owl_blue_700,
            R.color.indigo,
            R.color.unit_primary_density,
            R.color.teal,
            R.color.purple,
            R.color.crane_red_500,
            R.color.owl_blue_700

    };
}
