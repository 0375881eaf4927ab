package com.torlarex.unitconverter.units.common;

import com.Convoto.Convoto.R;

/**
 * The unit categories as parallel resource tables. Index i of every array is category position i
 * (0 temperature, 1 weight, 2 length, 3 speed, 4 currency, 5 volume, ... 50 radiation exposure),
 * the same position UnitConvertIntentFactory switches on, so each array holds 51 entries.
 */
public interface SearchQueryListener {

    /**
     * Category titles, as the toolbar of each converter shows them.
     */
    int[] UNIT_TITLES = {
            R.string.temperature_text, R.string.weight_text, R.string.length_text,
            R.string.speed_text, R.string.currency_text, R.string.volume_text,
            R.string.time_text, R.string.area_text, R.string.fuel_text,
            R.string.pressure_text, R.string.energy_text, R.string.storage_text,
            R.string.luminance_text, R.string.current_text, R.string.force_text,
            R.string.sound_text, R.string.frequency_text, R.string.image_text,
            R.string.cooking_text, R.string.radiation_text, R.string.resistance_text,
            R.string.power_text, R.string.flow_text, R.string.concentration_text,
            R.string.angle_text, R.string.magnet_text, R.string.viscosity_text,
            R.string.torque_text, R.string.density_text, R.string.fuel_efficiency_text,
            R.string.conductance_text, R.string.inductance_text, R.string.capacitance_text,
            R.string.heat_density_text, R.string.surface_tension_text, R.string.resolution_text,
            R.string.permeability_text, R.string.inertia_text, R.string.charge_text,
            R.string.illumination_text, R.string.heat_capacity_text, R.string.prefix_text,
            R.string.solution_concentration, R.string.conductivity_text, R.string.current_density_text,
            R.string.angular_velocity_text, R.string.angular_acceleration_text, R.string.electric_potential_text,
            R.string.radiation_activity_text, R.string.radiation_absorption_text, R.string.radiation_exposure_text
    };

    /**
     * Category icons. Fuel consumption and fuel efficiency share one icon.
     */
    int[] UNIT_ICONS = {
            R.drawable.ic_unit_temperature, R.drawable.ic_unit_weight, R.drawable.ic_unit_length,
            R.drawable.ic_unit_speed, R.drawable.ic_unit_currency, R.drawable.ic_unit_volume,
            R.drawable.ic_unit_time, R.drawable.ic_unit_area, R.drawable.ic_unit_fuel,
            R.drawable.ic_unit_pressure, R.drawable.ic_unit_energy, R.drawable.ic_unit_storage,
            R.drawable.ic_unit_luminance, R.drawable.ic_unit_current, R.drawable.ic_unit_force,
            R.drawable.ic_unit_sound, R.drawable.ic_unit_frequency, R.drawable.ic_unit_image,
            R.drawable.ic_unit_cooking, R.drawable.ic_unit_radiation, R.drawable.ic_unit_resistance,
            R.drawable.ic_unit_power, R.drawable.ic_unit_flow_rate, R.drawable.ic_unit_concentration,
            R.drawable.ic_unit_angle, R.drawable.ic_unit_magnet, R.drawable.ic_unit_viscosity,
            R.drawable.ic_unit_torque, R.drawable.ic_unit_density, R.drawable.ic_unit_fuel,
            R.drawable.ic_unit_conductance, R.drawable.ic_unit_inductance, R.drawable.ic_unit_capacitance,
            R.drawable.ic_unit_heat_density, R.drawable.ic_unit_surface_tension, R.drawable.ic_unit_resolution,
            R.drawable.ic_unit_permeability, R.drawable.ic_unit_inertia, R.drawable.ic_unit_charge,
            R.drawable.ic_unit_illumination, R.drawable.ic_unit_heat_capacity, R.drawable.ic_unit_prefix,
            R.drawable.ic_unit_solution, R.drawable.ic_unit_conductivity, R.drawable.ic_unit_current_density,
            R.drawable.ic_unit_angular_velocity, R.drawable.ic_unit_angular_acceleration, R.drawable.ic_unit_electric_potential,
            R.drawable.ic_unit_radiation_activity, R.drawable.ic_unit_radiation_absorption, R.drawable.ic_unit_radiation_exposure
    };

    /**
     * Toolbar colour of each category's screens.
     */
    int[] TOOL_BAR_COLORS = {
            R.color.units_temperature, R.color.units_weight, R.color.units_length, R.color.units_speed,
            R.color.units_currency, R.color.units_volume, R.color.units_time, R.color.units_area,
            R.color.units_fuel, R.color.units_pressure, R.color.units_energy, R.color.units_storage,
            R.color.units_luminance, R.color.units_current, R.color.units_force, R.color.units_sound,
            R.color.units_frequency, R.color.units_image, R.color.units_cooking, R.color.units_radiation,
            R.color.units_resistance, R.color.units_power, R.color.units_flow, R.color.units_concentration,
            R.color.units_angle, R.color.units_magnet, R.color.units_viscosity, R.color.units_torque,
            R.color.units_density, R.color.units_fuel_efficiency, R.color.units_conductance, R.color.units_inductance,
            R.color.units_capacitance, R.color.units_heat_density, R.color.units_surface_tension, R.color.units_resolution,
            R.color.units_permeability, R.color.units_inertia, R.color.units_charge, R.color.units_illumination,
            R.color.units_heat_capacity, R.color.units_prefix, R.color.units_solution, R.color.units_conductivity,
            R.color.units_current_density, R.color.units_angular_velocity, R.color.units_angular_acceleration, R.color.units_electric_potential,
            R.color.units_radiation_activity, R.color.units_radiation_absorption, R.color.units_radiation_exposure
    };

    /**
     * Status bar colour: the darker shade of the toolbar colour.
     */
    int[] STATUS_COLORS = {
            R.color.units_temperature_dark, R.color.units_weight_dark, R.color.units_length_dark, R.color.units_speed_dark,
            R.color.units_currency_dark, R.color.units_volume_dark, R.color.units_time_dark, R.color.units_area_dark,
            R.color.units_fuel_dark, R.color.units_pressure_dark, R.color.units_energy_dark, R.color.units_storage_dark,
            R.color.units_luminance_dark, R.color.units_current_dark, R.color.units_force_dark, R.color.units_sound_dark,
            R.color.units_frequency_dark, R.color.units_image_dark, R.color.units_cooking_dark, R.color.units_radiation_dark,
            R.color.units_resistance_dark, R.color.units_power_dark, R.color.units_flow_dark, R.color.units_concentration_dark,
            R.color.units_angle_dark, R.color.units_magnet_dark, R.color.units_viscosity_dark, R.color.units_torque_dark,
            R.color.units_density_dark, R.color.units_fuel_efficiency_dark, R.color.units_conductance_dark, R.color.units_inductance_dark,
            R.color.units_capacitance_dark, R.color.units_heat_density_dark, R.color.units_surface_tension_dark, R.color.units_resolution_dark,
            R.color.units_permeability_dark, R.color.units_inertia_dark, R.color.units_charge_dark, R.color.units_illumination_dark,
            R.color.units_heat_capacity_dark, R.color.units_prefix_dark, R.color.units_solution_dark, R.color.units_conductivity_dark,
            R.color.units_current_density_dark, R.color.units_angular_velocity_dark, R.color.units_angular_acceleration_dark, R.color.units_electric_potential_dark,
            R.color.units_radiation_activity_dark, R.color.units_radiation_absorption_dark, R.color.units_radiation_exposure_dark
    };

    /**
     * Tint of the floating button and of the picker's letter circles: the status bar shade.
     */
    int[] FAB_COLORS = STATUS_COLORS;

    /**
     * Colour that marks a category in lists and on the widget: the toolbar colour.
     */
    int[] categoryColors = TOOL_BAR_COLORS;
}
