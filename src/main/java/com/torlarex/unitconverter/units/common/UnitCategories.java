/*
 * Only constant tables, with no logic: nine int arrays of category positions become the rows of
 * UNIT_IDS, and UNIT_NAMES and UNIT_ICONS hold the matching title and icon resources. A tile is
 * addressed by (section, column) and read from that same cell in all three grids, while section s
 * takes its header from CATEGORY_NAMES[s] and CATEGORY_ICONS[s]. Across the nine rows, each
 * position from 0 to 50 appears exactly once, so every category gets exactly one tile.
 */
package com.torlarex.unitconverter.units.common;

import com.Convoto.Convoto.R;

/**
 * The Units tab's sectioned grid: the 51 categories in nine headed sections. Each section lists
 * category positions (the index of SearchQueryListener's tables and of UnitConvertIntentFactory),
 * and the name, icon and position tables below run parallel to it, row = section.
 */
public interface UnitCategories {

    /**
     * Rows are in display order, not position order. Column 0 is position 2 and pairs with the
     * length title and icon, and column 4 is position 0 with temperature. Reordering this row
     * means reordering row 0 of UNIT_NAMES and UNIT_ICONS the same way.
     */
    int[] FIRST_CATEGORY_UNITS = {2, 1, 5, 7, 0, 6, 3};
    /**
     * Eight entries, so rows 1 of UNIT_NAMES and UNIT_ICONS also need eight. Columns 1 and 2
     * (positions 8 and 29) share the fuel icon but keep distinct titles.
     */
    int[] SECOND_CATEGORY_UNITS = {4, 8, 29, 18, 11, 17, 35, 41};
    /**
     * Six tiles. Its length must match the third row of both resource grids, or a lookup by column
     * goes past the end of the shorter array.
     */
    int[] THIRD_CATEGORY_UNITS = {9, 14, 27, 10, 21, 37};
    /**
     * Positions 45 and 46, in columns 1 and 2, are paired with the _short title resources rather
     * than the full ones.
     */
    int[] FOURTH_CATEGORY_UNITS = {24, 45, 46, 16};
    /**
     * Six tiles. The section header reuses the icon of column 0, position 22.
     */
    int[] FIFTH_CATEGORY_UNITS = {22, 26, 28, 34, 23, 42};
    /**
     * Five tiles. The header icon is column 0's heat density icon.
     */
    int[] SIXTH_CATEGORY_UNITS = {33, 40, 12, 39, 15};
    /**
     * The largest section, with nine tiles. Its header icon is the same current icon as column 0,
     * position 13.
     */
    int[] SEVENTH_CATEGORY_UNITS = {13, 47, 20, 30, 43, 32, 31, 38, 44};
    /**
     * The smallest section, with two tiles. The header shares column 0's magnet icon.
     */
    int[] EIGHTH_CATEGORY_UNITS = {25, 36};
    /**
     * Positions 48 to 50 take _short titles. Position 50 is the highest used, so a new category
     * would be position 51, added to one row together with a title and an icon in the same column
     * of that section.
     */
    int[] NINTH_CATEGORY_UNITS = {19, 48, 49, 50};

    /**
     * Section titles.
     */
    int[] CATEGORY_NAMES = {
            R.string.units_section_common, R.string.units_section_everyday, R.string.units_section_mechanics,
            R.string.units_section_rotation, R.string.units_section_fluids, R.string.units_section_heat_light_sound,
            R.string.units_section_electricity, R.string.units_section_magnetism, R.string.units_section_radiation
    };

    /**
     * Section header icons, taken from one category of each section.
     */
    int[] CATEGORY_ICONS = {
            R.drawable.ic_unit_length, R.drawable.ic_unit_currency, R.drawable.ic_unit_force,
            R.drawable.ic_unit_angle, R.drawable.ic_unit_flow_rate, R.drawable.ic_unit_heat_density,
            R.drawable.ic_unit_current, R.drawable.ic_unit_magnet, R.drawable.ic_unit_radiation
    };

    /**
     * Category position of each tile, row = section.
     */
    int[][] UNIT_IDS = {
            FIRST_CATEGORY_UNITS, SECOND_CATEGORY_UNITS, THIRD_CATEGORY_UNITS,
            FOURTH_CATEGORY_UNITS, FIFTH_CATEGORY_UNITS, SIXTH_CATEGORY_UNITS,
            SEVENTH_CATEGORY_UNITS, EIGHTH_CATEGORY_UNITS, NINTH_CATEGORY_UNITS
    };

    /**
     * Tile titles (the short forms where the full title is long).
     */
    int[][] UNIT_NAMES = {
            {R.string.length_text, R.string.weight_text, R.string.volume_text,
                    R.string.area_text, R.string.temperature_text, R.string.time_text,
                    R.string.speed_text},
            {R.string.currency_text, R.string.fuel_text, R.string.fuel_efficiency_text,
                    R.string.cooking_text, R.string.storage_text, R.string.image_text,
                    R.string.resolution_text, R.string.prefix_text},
            {R.string.pressure_text, R.string.force_text, R.string.torque_text,
                    R.string.energy_text, R.string.power_text, R.string.inertia_text},
            {R.string.angle_text, R.string.angle_velocity_short, R.string.angle_acceleration_short,
                    R.string.frequency_text},
            {R.string.flow_text, R.string.viscosity_text, R.string.density_text,
                    R.string.surface_tension_text, R.string.concentration_text, R.string.solution_concentration},
            {R.string.heat_density_text, R.string.heat_capacity_text, R.string.luminance_text,
                    R.string.illumination_text, R.string.sound_text},
            {R.string.current_text, R.string.electric_potential_text, R.string.resistance_text,
                    R.string.conductance_text, R.string.conductivity_text, R.string.capacitance_text,
                    R.string.inductance_text, R.string.charge_text, R.string.current_density_text},
            {R.string.magnet_text, R.string.permeability_text},
            {R.string.radiation_text, R.string.radiation_activity_short, R.string.radiation_absorption_short,
                    R.string.radiation_exposure_short}
    };

    /**
     * Tile icons.
     */
    int[][] UNIT_ICONS = {
            {R.drawable.ic_unit_length, R.drawable.ic_unit_weight, R.drawable.ic_unit_volume,
                    R.drawable.ic_unit_area, R.drawable.ic_unit_temperature, R.drawable.ic_unit_time,
                    R.drawable.ic_unit_speed},
            {R.drawable.ic_unit_currency, R.drawable.ic_unit_fuel, R.drawable.ic_unit_fuel,
                    R.drawable.ic_unit_cooking, R.drawable.ic_unit_storage, R.drawable.ic_unit_image,
                    R.drawable.ic_unit_resolution, R.drawable.ic_unit_prefix},
            {R.drawable.ic_unit_pressure, R.drawable.ic_unit_force, R.drawable.ic_unit_torque,
                    R.drawable.ic_unit_energy, R.drawable.ic_unit_power, R.drawable.ic_unit_inertia},
            {R.drawable.ic_unit_angle, R.drawable.ic_unit_angular_velocity, R.drawable.ic_unit_angular_acceleration,
                    R.drawable.ic_unit_frequency},
            {R.drawable.ic_unit_flow_rate, R.drawable.ic_unit_viscosity, R.drawable.ic_unit_density,
                    R.drawable.ic_unit_surface_tension, R.drawable.ic_unit_concentration, R.drawable.ic_unit_solution},
            {R.drawable.ic_unit_heat_density, R.drawable.ic_unit_heat_capacity, R.drawable.ic_unit_luminance,
                    R.drawable.ic_unit_illumination, R.drawable.ic_unit_sound},
            {R.drawable.ic_unit_current, R.drawable.ic_unit_electric_potential, R.drawable.ic_unit_resistance,
                    R.drawable.ic_unit_conductance, R.drawable.ic_unit_conductivity, R.drawable.ic_unit_capacitance,
                    R.drawable.ic_unit_inductance, R.drawable.ic_unit_charge, R.drawable.ic_unit_current_density},
            {R.drawable.ic_unit_magnet, R.drawable.ic_unit_permeability},
            {R.drawable.ic_unit_radiation, R.drawable.ic_unit_radiation_activity, R.drawable.ic_unit_radiation_absorption,
                    R.drawable.ic_unit_radiation_exposure}
    };
}
