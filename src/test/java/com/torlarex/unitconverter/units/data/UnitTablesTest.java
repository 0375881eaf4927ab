/*
 * Checks the static unit tables by reflection. Each category's class must expose names, symbols
 * and nameResIds arrays of equal length with at least two units, and each name must equal its
 * string resource. Every table except temperature must also have a square conversionMatrix with 1
 * on the diagonal and mirrored entries that are reciprocal, or equal across an inverse split.
 * KNOWN then spot-checks set factors, where matrix[from][to] is how many to units make one from
 * unit.
 */
package com.torlarex.unitconverter.units.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UnitTablesTest {

    // The tables by category position (4 is currency and has none).
    private static final Class<?>[] TABLES = {TemperatureUnits.class, WeightUnits.class, LengthUnits.class,
            SpeedUnits.class, null, VolumeUnits.class, TimeUnits.class, AreaUnits.class, FuelUnits.class,
            PressureUnits.class, EnergyUnits.class, StorageUnits.class, LuminanceUnits.class, CurrentUnits.class,
            ForceUnits.class, SoundUnits.class, FrequencyUnits.class, ImageUnits.class, CookingUnits.class,
            RadiationUnits.class, ResistanceUnits.class, PowerUnits.class, FlowUnits.class, ConcentrationUnits.class,
            AngleUnits.class, MagnetUnits.class, ViscosityUnits.class, TorqueUnits.class, DensityUnits.class,
            FuelEfficiencyUnits.class, ConductanceUnits.class, InductanceUnits.class, CapacitanceUnits.class,
            HeatDensityUnits.class, SurfaceTensionUnits.class, ResolutionUnits.class, PermeabilityUnits.class,
            InertiaUnits.class, ChargeUnits.class, IlluminationUnits.class, HeatCapacityUnits.class,
            PrefixUnits.class, SolutionUnits.class, ConductivityUnits.class, CurrentDensityUnits.class,
            AngularVelocityUnits.class, AngularAccelerationUnits.class, ElectricPotentialUnits.class,
            RadiationActivityUnits.class, RadiationAbsorptionUnits.class, RadiationExposureUnits.class};

    // One known factor per table: category, from, to, how many "to" make one "from".
    private static final double[][] KNOWN = {
            {1, 5, 0, 0.45359237}, {2, 1, 0, 1000}, {2, 8, 1, 1.609344}, {3, 2, 1, 1.609344}, {5, 9, 1, 3.785411784},
            {6, 7, 6, 24}, {7, 7, 0, 4046.8564224}, {8, 6, 0, 0.4251437074}, {8, 0, 31, 100}, {9, 7, 0, 101325},
            {9, 12, 1, 6.894757293}, {10, 6, 0, 4184}, {10, 8, 0, 3.6e6}, {11, 2, 0, 8}, {11, 15, 2, 1024},
            {12, 4, 0, 10.76391042}, {13, 0, 3, 1000}, {14, 5, 0, 9.80665}, {15, 0, 1, 10}, {16, 1, 0, 1000},
            {16, 0, 24, 299792458}, {16, 2, 18, 1e-6}, {17, 4, 1, 72}, {18, 0, 1, 16}, {19, 0, 5, 100},
            {20, 1, 0, 1000}, {21, 5, 0, 745.6998716}, {22, 4, 2, 3.6}, {23, 1, 2, 1000}, {24, 8, 0, 360},
            {25, 0, 4, 10000}, {26, 2, 3, 100}, {27, 7, 0, 1.355817948}, {28, 1, 0, 1000}, {29, 1, 6, 235.2145833},
            {30, 0, 2, 1000}, {31, 0, 2, 1000}, {32, 2, 3, 1000}, {33, 3, 0, 41840}, {34, 2, 1, 1},
            {35, 0, 1, 0.3937007874}, {36, 0, 3, 9.869233e-13}, {37, 5, 0, 9.80665}, {38, 7, 0, 3600},
            {39, 7, 0, 10.76391042}, {40, 7, 1, 4.1868}, {41, 10, 0, 1000}, {42, 0, 1, 1000}, {42, 13, 0, 119.8264273}, {43, 0, 2, 10},
            {44, 1, 0, 1e4}, {45, 9, 0, 0.1047197551}, {46, 4, 0, 6.283185307}, {47, 4, 0, 1000},
            {48, 5, 0, 3.7e10}, {49, 0, 5, 100}, {50, 3, 0, 2.58e-4}};

    @Test
    public void everyTableIsParallelSquareReciprocalAndKnownFactorsHold() throws Exception {
        // Robolectric's application resolves each nameResIds entry to a string in the test's
        // default configuration.
        Context context = RuntimeEnvironment.getApplication();
        for (int position = 0; position < TABLES.length; position++) {
            Class<?> table = TABLES[position];
            if (table == null) {
                // Position 4 has no table: it is skipped here and does not appear in KNOWN.
                continue;
            }
            String name = table.getSimpleName();
            // getField finds only public fields, and get(null) needs a static one.
            String[] names = (String[]) table.getField("names").get(null);
            String[] symbols = (String[]) table.getField("symbols").get(null);
            int[] nameResIds = (int[]) table.getField("nameResIds").get(null);
            assertTrue(name, names.length >= 2);
            assertEquals(name, names.length, symbols.length);
            assertEquals(name, names.length, nameResIds.length);
            for (int i = 0; i < names.length; i++) {
                assertEquals(name + " " + i, names[i], context.getString(nameResIds[i]));
            }
            if (position == 0) {
                // Temperature is converted with offsets by TemperatureConverter, so no matrix is
                // checked for it.
                continue;
            }
            double[][] matrix = (double[][]) table.getField("conversionMatrix").get(null);
            // Where the units from this index on are inverse to those before it.
            int split = position == 8 ? 31 : position == 16 ? 18 : position == 29 ? 6 : names.length;
            // The first commit's angle and inertia tables round small entries to a few digits.
            double delta = table == AngleUnits.class || table == InertiaUnits.class ? 0.02 : 1e-8;
            assertEquals(name, names.length, matrix.length);
            for (int i = 0; i < matrix.length; i++) {
                assertEquals(name + " row " + i, names.length, matrix[i].length);
                // Diagonal entries must be exactly 1.0, with no tolerance.
                assertEquals(name, 1.0, matrix[i][i], 0);
                // Only the lower triangle is walked, so each pair is checked once against its
                // mirror.
                for (int j = 0; j < i; j++) {
                    String at = name + " [" + i + "][" + j + "]";
                    if ((i < split) == (j < split)) {
                        // On the same side a factor and its mirror multiply to 1, for example 1000
                        // and 0.001.
                        assertEquals(at, 1.0, matrix[i][j] * matrix[j][i], delta);
                    } else {
                        // Across the split both entries are the same product constant.
                        assertEquals(at, 1.0, matrix[i][j] / matrix[j][i], delta);
                    }
                }
            }
        }
        for (double[] known : KNOWN) {
            // known[0] picks the table by category position, and known[1] and known[2] pick the
            // row and column.
            double[][] matrix = (double[][]) TABLES[(int) known[0]].getField("conversionMatrix").get(null);
            double actual = matrix[(int) known[1]][(int) known[2]];
            // The check is relative, so the 1e-8 tolerance works for 3.6e6 and 9.869233e-13 alike.
            assertEquals(Arrays.toString(known), 1.0, actual / known[3], 1e-8);
        }
    }
}
