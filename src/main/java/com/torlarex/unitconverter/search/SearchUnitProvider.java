/*
 * Builds one flat list of search entries that covers every unit in fifty unit tables. Each entry
 * pairs a unit's localized name, symbol and names entry with its category id, its position in its
 * own table, a category icon and a color. The constructor sums the tables' symbols arrays once
 * through computeTotalCount and keeps that sum in count. getCount reports that sum, and buildItems
 * uses it as the list's starting capacity. buildItems resolves names through the stored Context on
 * each call and returns a new list every time; since the sum and the loops cover the same fifty
 * tables, a completed build holds exactly count entries.
 */
package com.torlarex.unitconverter.search;

import android.content.Context;

import com.Convoto.Convoto.R;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no list of its own. Callers that need the entries call buildItems. Callers that need only
 * the total call getCount, which does no resource lookups.
 */
public class SearchUnitProvider implements SearchQueryListener {

    /**
     * Within this class only buildItems reads it, through getResources().getString. The resources
     * of whichever Context is passed set the configuration and locale the names are resolved in.
     * Holding the reference keeps that Context reachable for as long as this provider lives.
     */
    Context context;
    /**
     * Set once in the constructor and not written again in this class. It is the sum of all fifty
     * symbols array lengths as they stood at construction time.
     */
    private int count;

    /**
     * The context is stored without a null check. A null value fails only later, as a
     * NullPointerException, when buildItems calls getResources. Counting needs no Context, so
     * construction itself does no resource work.
     */
    SearchUnitProvider(Context context) {
        this.context = context;
        // count is filled here, before any call to buildItems, so the capacity handed to the
        // ArrayList is already known. Example: fifty tables of 10 units each would give 500.
        this.count = computeTotalCount();
    }

    /**
     * Returns the stored total without touching resources. It matches the size of buildItems'
     * result because both walk the same fifty tables, one for one.
     */
    public int getCount() {
        return count;
    }

    /**
     * Each call allocates and fills a new list and caches nothing, so repeated calls pay one
     * string lookup per unit every time. The list is grouped by table in the order of the loops
     * below, not by category id. Within a table, entries keep the table's own index order.
     */
    public List<UnitEntry> buildItems() {

        // count is only a capacity hint. If more entries were added than counted, the ArrayList
        // would grow rather than fail.
        List<UnitEntry> items = new ArrayList<>(count);

        // Every loop is bounded by symbols.length. Each table's nameResIds and names arrays must be
        // at least that long, or the loop throws ArrayIndexOutOfBoundsException. The first
        // constructor argument is the category id, and it also indexes categoryColors. Ids here
        // run up to 50, so that array needs at least 51 entries.
        for (int x = 0; x < TemperatureUnits.symbols.length; x++) {
            // getString resolves the resource against the Context's current configuration, so the
            // name follows the device language at call time. An id that names no string resource
            // throws Resources.NotFoundException and aborts the whole build.
            String item = context.getResources().getString(TemperatureUnits.nameResIds[x]);
            // The arguments, in order, are: the category id; x as the unit's position within its
            // own table; the resolved name; the symbol and the names entry at the same index; the
            // category icon; and the color. x restarts at 0 in every loop, so x alone repeats
            // across tables, and only the pair of category id and x tells entries apart. Example:
            // with 3 temperature units the list starts (0,0), (0,1), (0,2), and the first weight
            // entry is (1,0) at list index 3.
            UnitEntry temp = new UnitEntry(0, x, item, TemperatureUnits.symbols[x], TemperatureUnits.names[x], R.drawable.ic_unit_temperature, categoryColors[0]);
            items.add(temp);
        }
        // Each table's entries are appended after the previous table's, so the first weight entry
        // lands at list index TemperatureUnits.symbols.length.
        for (int x = 0; x < WeightUnits.symbols.length; x++) {
            String item = context.getResources().getString(WeightUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(1, x, item, WeightUnits.symbols[x], WeightUnits.names[x], R.drawable.ic_unit_weight, categoryColors[1]);
            items.add(temp);
        }
        for (int x = 0; x < LengthUnits.symbols.length; x++) {
            String item = context.getResources().getString(LengthUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(2, x, item, LengthUnits.symbols[x], LengthUnits.names[x], R.drawable.ic_unit_length, categoryColors[2]);
            items.add(temp);
        }
        // In each loop that reads categoryColors, the first argument and the categoryColors index
        // are the same literal. Changing a category's id therefore means changing both numbers
        // together.
        for (int x = 0; x < SpeedUnits.symbols.length; x++) {
            String item = context.getResources().getString(SpeedUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(3, x, item, SpeedUnits.symbols[x], SpeedUnits.names[x], R.drawable.ic_unit_speed, categoryColors[3]);
            items.add(temp);
        }
        // Volume gets id 5, right after Speed's 3. No loop in this method uses id 4, so no entry
        // carries that id and categoryColors[4] is never read here.
        for (int x = 0; x < VolumeUnits.symbols.length; x++) {
            String item = context.getResources().getString(VolumeUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(5, x, item, VolumeUnits.symbols[x], VolumeUnits.names[x], R.drawable.ic_unit_volume, categoryColors[5]);
            items.add(temp);
        }
        for (int x = 0; x < TimeUnits.symbols.length; x++) {
            String item = context.getResources().getString(TimeUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(6, x, item, TimeUnits.symbols[x], TimeUnits.names[x], R.drawable.ic_unit_time, categoryColors[6]);
            items.add(temp);
        }
        for (int x = 0; x < AreaUnits.symbols.length; x++) {
            String item = context.getResources().getString(AreaUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(7, x, item, AreaUnits.symbols[x], AreaUnits.names[x], R.drawable.ic_unit_area, categoryColors[7]);
            items.add(temp);
        }
        for (int x = 0; x < FuelUnits.symbols.length; x++) {
            String item = context.getResources().getString(FuelUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(8, x, item, FuelUnits.symbols[x], FuelUnits.names[x], R.drawable.ic_unit_fuel, categoryColors[8]);
            items.add(temp);
        }
        for (int x = 0; x < PressureUnits.symbols.length; x++) {
            String item = context.getResources().getString(PressureUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(9, x, item, PressureUnits.symbols[x], PressureUnits.names[x], R.drawable.ic_unit_pressure, categoryColors[9]);
            items.add(temp);
        }
        for (int x = 0; x < EnergyUnits.symbols.length; x++) {
            String item = context.getResources().getString(EnergyUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(10, x, item, EnergyUnits.symbols[x], EnergyUnits.names[x], R.drawable.ic_unit_energy, categoryColors[10]);
            items.add(temp);
        }
        for (int x = 0; x < StorageUnits.symbols.length; x++) {
            String item = context.getResources().getString(StorageUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(11, x, item, StorageUnits.symbols[x], StorageUnits.names[x], R.drawable.ic_unit_storage, categoryColors[11]);
            items.add(temp);
        }
        // Luminance entries take R.color.brown directly instead of categoryColors[12], so
        // changing categoryColors[12] does not change how these entries are colored.
        for (int x = 0; x < LuminanceUnits.symbols.length; x++) {
            String item = context.getResources().getString(LuminanceUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(12, x, item, LuminanceUnits.symbols[x], LuminanceUnits.names[x], R.drawable.ic_unit_luminance, R.color.brown);
            items.add(temp);
        }
        // Current takes id 13, right after Luminance's 12. From here through Image, ids rise by
        // one per loop up to 17.
        for (int x = 0; x < CurrentUnits.symbols.length; x++) {
            String item = context.getResources().getString(CurrentUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(13, x, item, CurrentUnits.symbols[x], CurrentUnits.names[x], R.drawable.ic_unit_current, categoryColors[13]);
            items.add(temp);
        }
        for (int x = 0; x < ForceUnits.symbols.length; x++) {
            String item = context.getResources().getString(ForceUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(14, x, item, ForceUnits.symbols[x], ForceUnits.names[x], R.drawable.ic_unit_force, categoryColors[14]);
            items.add(temp);
        }
        for (int x = 0; x < SoundUnits.symbols.length; x++) {
            String item = context.getResources().getString(SoundUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(15, x, item, SoundUnits.symbols[x], SoundUnits.names[x], R.drawable.ic_unit_sound, categoryColors[15]);
            items.add(temp);
        }
        for (int x = 0; x < FrequencyUnits.symbols.length; x++) {
            String item = context.getResources().getString(FrequencyUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(16, x, item, FrequencyUnits.symbols[x], FrequencyUnits.names[x], R.drawable.ic_unit_frequency, categoryColors[16]);
            items.add(temp);
        }
        for (int x = 0; x < ImageUnits.symbols.length; x++) {
            String item = context.getResources().getString(ImageUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(17, x, item, ImageUnits.symbols[x], ImageUnits.names[x], R.drawable.ic_unit_image, categoryColors[17]);
            items.add(temp);
        }
        // Angle jumps from Image's 17 to 24. Ids 18 through 23 appear further down, so ids are not
        // ascending in list order.
        for (int x = 0; x < AngleUnits.symbols.length; x++) {
            String item = context.getResources().getString(AngleUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(24, x, item, AngleUnits.symbols[x], AngleUnits.names[x], R.drawable.ic_unit_angle, categoryColors[24]);
            items.add(temp);
        }
        for (int x = 0; x < MagnetUnits.symbols.length; x++) {
            String item = context.getResources().getString(MagnetUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(25, x, item, MagnetUnits.symbols[x], MagnetUnits.names[x], R.drawable.ic_unit_magnet, categoryColors[25]);
            items.add(temp);
        }
        for (int x = 0; x < ViscosityUnits.symbols.length; x++) {
            String item = context.getResources().getString(ViscosityUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(26, x, item, ViscosityUnits.symbols[x], ViscosityUnits.names[x], R.drawable.ic_unit_viscosity, categoryColors[26]);
            items.add(temp);
        }
        for (int x = 0; x < TorqueUnits.symbols.length; x++) {
            String item = context.getResources().getString(TorqueUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(27, x, item, TorqueUnits.symbols[x], TorqueUnits.names[x], R.drawable.ic_unit_torque, categoryColors[27]);
            items.add(temp);
        }
        for (int x = 0; x < DensityUnits.symbols.length; x++) {
            String item = context.getResources().getString(DensityUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(28, x, item, DensityUnits.symbols[x], DensityUnits.names[x], R.drawable.ic_unit_density, categoryColors[28]);
            items.add(temp);
        }
        // Power takes id 21 after Density's 28. Power, Flow and Concentration (21 to 23) are
        // placed after the 24 to 28 block, so code that wants entries ordered by id has to sort
        // them itself.
        for (int x = 0; x < PowerUnits.symbols.length; x++) {
            String item = context.getResources().getString(PowerUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(21, x, item, PowerUnits.symbols[x], PowerUnits.names[x], R.drawable.ic_unit_power, categoryColors[21]);
            items.add(temp);
        }
        for (int x = 0; x < FlowUnits.symbols.length; x++) {
            String item = context.getResources().getString(FlowUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(22, x, item, FlowUnits.symbols[x], FlowUnits.names[x], R.drawable.ic_unit_flow_rate, categoryColors[22]);
            items.add(temp);
        }
        for (int x = 0; x < ConcentrationUnits.symbols.length; x++) {
            String item = context.getResources().getString(ConcentrationUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(23, x, item, ConcentrationUnits.symbols[x], ConcentrationUnits.names[x], R.drawable.ic_unit_concentration, categoryColors[23]);
            items.add(temp);
        }
        // Cooking (18), Radiation (19) and Resistance (20) come after 21 to 23. This fills the 18
        // to 28 range, but out of id order.
        for (int x = 0; x < CookingUnits.symbols.length; x++) {
            String item = context.getResources().getString(CookingUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(18, x, item, CookingUnits.symbols[x], CookingUnits.names[x], R.drawable.ic_unit_cooking, categoryColors[18]);
            items.add(temp);
        }
        for (int x = 0; x < RadiationUnits.symbols.length; x++) {
            String item = context.getResources().getString(RadiationUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(19, x, item, RadiationUnits.symbols[x], RadiationUnits.names[x], R.drawable.ic_unit_radiation, categoryColors[19]);
            items.add(temp);
        }
        for (int x = 0; x < ResistanceUnits.symbols.length; x++) {
            String item = context.getResources().getString(ResistanceUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(20, x, item, ResistanceUnits.symbols[x], ResistanceUnits.names[x], R.drawable.ic_unit_resistance, categoryColors[20]);
            items.add(temp);
        }
        // Conductance starts a run of consecutive ids from 30 to 41. Id 29 is used later by
        // FuelEfficiency, which sits between Prefix (41) and Solution (42).
        for (int x = 0; x < ConductanceUnits.symbols.length; x++) {
            String item = context.getResources().getString(ConductanceUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(30, x, item, ConductanceUnits.symbols[x], ConductanceUnits.names[x], R.drawable.ic_unit_conductance, categoryColors[30]);
            items.add(temp);
        }
        for (int x = 0; x < InductanceUnits.symbols.length; x++) {
            String item = context.getResources().getString(InductanceUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(31, x, item, InductanceUnits.symbols[x], InductanceUnits.names[x], R.drawable.ic_unit_inductance, categoryColors[31]);
            items.add(temp);
        }
        for (int x = 0; x < CapacitanceUnits.symbols.length; x++) {
            String item = context.getResources().getString(CapacitanceUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(32, x, item, CapacitanceUnits.symbols[x], CapacitanceUnits.names[x], R.drawable.ic_unit_capacitance, categoryColors[32]);
            items.add(temp);
        }
        for (int x = 0; x < HeatDensityUnits.symbols.length; x++) {
            String item = context.getResources().getString(HeatDensityUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(33, x, item, HeatDensityUnits.symbols[x], HeatDensityUnits.names[x], R.drawable.ic_unit_heat_density, categoryColors[33]);
            items.add(temp);
        }
        for (int x = 0; x < SurfaceTensionUnits.symbols.length; x++) {
            String item = context.getResources().getString(SurfaceTensionUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(34, x, item, SurfaceTensionUnits.symbols[x], SurfaceTensionUnits.names[x], R.drawable.ic_unit_surface_tension, categoryColors[34]);
            items.add(temp);
        }
        for (int x = 0; x < ResolutionUnits.symbols.length; x++) {
            String item = context.getResources().getString(ResolutionUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(35, x, item, ResolutionUnits.symbols[x], ResolutionUnits.names[x], R.drawable.ic_unit_resolution, categoryColors[35]);
            items.add(temp);
        }
        for (int x = 0; x < PermeabilityUnits.symbols.length; x++) {
            String item = context.getResources().getString(PermeabilityUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(36, x, item, PermeabilityUnits.symbols[x], PermeabilityUnits.names[x], R.drawable.ic_unit_permeability, categoryColors[36]);
            items.add(temp);
        }
        for (int x = 0; x < InertiaUnits.symbols.length; x++) {
            String item = context.getResources().getString(InertiaUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(37, x, item, InertiaUnits.symbols[x], InertiaUnits.names[x], R.drawable.ic_unit_inertia, categoryColors[37]);
            items.add(temp);
        }
        for (int x = 0; x < ChargeUnits.symbols.length; x++) {
            String item = context.getResources().getString(ChargeUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(38, x, item, ChargeUnits.symbols[x], ChargeUnits.names[x], R.drawable.ic_unit_charge, categoryColors[38]);
            items.add(temp);
        }
        for (int x = 0; x < IlluminationUnits.symbols.length; x++) {
            String item = context.getResources().getString(IlluminationUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(39, x, item, IlluminationUnits.symbols[x], IlluminationUnits.names[x], R.drawable.ic_unit_illumination, categoryColors[39]);
            items.add(temp);
        }
        for (int x = 0; x < HeatCapacityUnits.symbols.length; x++) {
            String item = context.getResources().getString(HeatCapacityUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(40, x, item, HeatCapacityUnits.symbols[x], HeatCapacityUnits.names[x], R.drawable.ic_unit_heat_capacity, categoryColors[40]);
            items.add(temp);
        }
        for (int x = 0; x < PrefixUnits.symbols.length; x++) {
            String item = context.getResources().getString(PrefixUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(41, x, item, PrefixUnits.symbols[x], PrefixUnits.names[x], R.drawable.ic_unit_prefix, categoryColors[41]);
            items.add(temp);
        }
        // FuelEfficiency carries id 29 and uses the same ic_unit_fuel drawable as the FuelUnits
        // loop. The two categories differ here by id and color slot, not by icon.
        for (int x = 0; x < FuelEfficiencyUnits.symbols.length; x++) {
            String item = context.getResources().getString(FuelEfficiencyUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(29, x, item, FuelEfficiencyUnits.symbols[x], FuelEfficiencyUnits.names[x], R.drawable.ic_unit_fuel, categoryColors[29]);
            items.add(temp);
        }
        // From Solution onward, ids again rise by one per loop, from 42 to 50, matching loop
        // order.
        for (int x = 0; x < SolutionUnits.symbols.length; x++) {
            String item = context.getResources().getString(SolutionUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(42, x, item, SolutionUnits.symbols[x], SolutionUnits.names[x], R.drawable.ic_unit_solution, categoryColors[42]);
            items.add(temp);
        }
        for (int x = 0; x < ConductivityUnits.symbols.length; x++) {
            String item = context.getResources().getString(ConductivityUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(43, x, item, ConductivityUnits.symbols[x], ConductivityUnits.names[x], R.drawable.ic_unit_conductivity, categoryColors[43]);
            items.add(temp);
        }
        for (int x = 0; x < CurrentDensityUnits.symbols.length; x++) {
            String item = context.getResources().getString(CurrentDensityUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(44, x, item, CurrentDensityUnits.symbols[x], CurrentDensityUnits.names[x], R.drawable.ic_unit_current_density, categoryColors[44]);
            items.add(temp);
        }
        for (int x = 0; x < AngularVelocityUnits.symbols.length; x++) {
            String item = context.getResources().getString(AngularVelocityUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(45, x, item, AngularVelocityUnits.symbols[x], AngularVelocityUnits.names[x], R.drawable.ic_unit_angular_velocity, categoryColors[45]);
            items.add(temp);
        }
        for (int x = 0; x < AngularAccelerationUnits.symbols.length; x++) {
            String item = context.getResources().getString(AngularAccelerationUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(46, x, item, AngularAccelerationUnits.symbols[x], AngularAccelerationUnits.names[x], R.drawable.ic_unit_angular_acceleration, categoryColors[46]);
            items.add(temp);
        }
        for (int x = 0; x < ElectricPotentialUnits.symbols.length; x++) {
            String item = context.getResources().getString(ElectricPotentialUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(47, x, item, ElectricPotentialUnits.symbols[x], ElectricPotentialUnits.names[x], R.drawable.ic_unit_electric_potential, categoryColors[47]);
            items.add(temp);
        }
        // Radiation activity, absorption and exposure take ids 48 to 50, separate from
        // RadiationUnits' 19. Each has its own icon.
        for (int x = 0; x < RadiationActivityUnits.symbols.length; x++) {
            String item = context.getResources().getString(RadiationActivityUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(48, x, item, RadiationActivityUnits.symbols[x], RadiationActivityUnits.names[x], R.drawable.ic_unit_radiation_activity, categoryColors[48]);
            items.add(temp);
        }
        for (int x = 0; x < RadiationAbsorptionUnits.symbols.length; x++) {
            String item = context.getResources().getString(RadiationAbsorptionUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(49, x, item, RadiationAbsorptionUnits.symbols[x], RadiationAbsorptionUnits.names[x], R.drawable.ic_unit_radiation_absorption, categoryColors[49]);
            items.add(temp);
        }
        // RadiationExposure's id 50 is the highest categoryColors index read in this method.
        for (int x = 0; x < RadiationExposureUnits.symbols.length; x++) {
            String item = context.getResources().getString(RadiationExposureUnits.nameResIds[x]);
            UnitEntry temp = new UnitEntry(50, x, item, RadiationExposureUnits.symbols[x], RadiationExposureUnits.names[x], R.drawable.ic_unit_radiation_exposure, categoryColors[50]);
            items.add(temp);
        }
        // Nothing is added beyond id 50. A new category needs a loop here, a term in
        // computeTotalCount, and a categoryColors slot for its id unless it passes its own color.
        return items;
    }

    /**
     * Adds the symbols length of each of the fifty tables that buildItems loops over, in the same
     * order, so the total equals the number of entries buildItems appends. It reads only static
     * arrays and needs no Context. An empty table adds 0 and produces no entries.
     */
    private int computeTotalCount() {
        // Example: if Temperature had 3 units, Weight 4 and every other table 0, this would give
        // 7. buildItems would then return 7 entries, the last being (1,3).
        int count = TemperatureUnits.symbols.length +
                WeightUnits.symbols.length +
                LengthUnits.symbols.length +
                SpeedUnits.symbols.length +
                VolumeUnits.symbols.length +
                TimeUnits.symbols.length +
                AreaUnits.symbols.length +
                FuelUnits.symbols.length +
                PressureUnits.symbols.length +
                EnergyUnits.symbols.length +
                StorageUnits.symbols.length +
                LuminanceUnits.symbols.length +
                CurrentUnits.symbols.length +
                ForceUnits.symbols.length +
                SoundUnits.symbols.length +
                FrequencyUnits.symbols.length +
                ImageUnits.symbols.length +
                AngleUnits.symbols.length +
                MagnetUnits.symbols.length +
                ViscosityUnits.symbols.length +
                TorqueUnits.symbols.length +
                DensityUnits.symbols.length +
                PowerUnits.symbols.length +
                FlowUnits.symbols.length +
                ConcentrationUnits.symbols.length +
                CookingUnits.symbols.length +
                RadiationUnits.symbols.length +
                ResistanceUnits.symbols.length +
                ConductanceUnits.symbols.length +
                InductanceUnits.symbols.length +
                CapacitanceUnits.symbols.length +
                HeatDensityUnits.symbols.length +
                SurfaceTensionUnits.symbols.length +
                ResolutionUnits.symbols.length +
                PermeabilityUnits.symbols.length +
                InertiaUnits.symbols.length +
                ChargeUnits.symbols.length +
                IlluminationUnits.symbols.length +
                HeatCapacityUnits.symbols.length +
                PrefixUnits.symbols.length +
                FuelEfficiencyUnits.symbols.length +
                SolutionUnits.symbols.length +
                ConductivityUnits.symbols.length +
                CurrentDensityUnits.symbols.length +
                AngularVelocityUnits.symbols.length +
                AngularAccelerationUnits.symbols.length +
                ElectricPotentialUnits.symbols.length +
                RadiationActivityUnits.symbols.length +
                RadiationAbsorptionUnits.symbols.length +
                RadiationExposureUnits.symbols.length;
        // Returned to the constructor, which stores it in the count field. A local variable of the
        // same name shadows that field inside this method, so nothing here writes the field
        // directly.
        return count;
    }
}
