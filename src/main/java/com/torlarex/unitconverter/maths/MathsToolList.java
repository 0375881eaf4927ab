/*
 * Holds three parallel arrays of resource ids, one entry per maths tool, which the grid adapter in
 * MathsHomeFragment indexes by row position to fetch title, icon and tint colour. Entry i in each
 * array must describe the same tool that MathsIntentFactory.createIntent builds for index i.
 * Adding, removing or reordering a tool therefore means editing all three arrays and that switch
 * together.
 */
package com.torlarex.unitconverter.maths;

import com.Convoto.Convoto.R;

public interface MathsToolList {
    /**
     * Interface fields are implicitly public static final, so implementing classes read them
     * unqualified; the length of this array sets the grid's row count.
     */
    int[] titleResIds = {
            R.string.number_base_text,
            R.string.number_series_text,
            R.string.roman_numerals_text,
            R.string.ratio_text,
            R.string.proportion_text,
            R.string.decimal_to_fraction_text,
            R.string.linear_equation_text,
            R.string.quadratic_equation_text,
            R.string.cubic_equation_text,
            R.string.expression_evaluator_text,
            R.string.random_number_general_text,
            R.string.gcd_lcm_text,
            R.string.area_text,
            R.string.volume_text,
            R.string.surface_area_text,
            R.string.perimeter_text,
            R.string.statistics_text,
            R.string.permutation_text,
            R.string.binary_text,
            R.string.number_text
    };

    /**
     * Same order as titleResIds; icons may repeat, as ic_math_decimal does at indices 1, 10 and
     * 19.
     */
    int[] iconResIds = {
            R.drawable.ic_math_number_base,
            R.drawable.ic_math_decimal,
            R.drawable.ic_multiply,
            R.drawable.ic_maths_ratio,
            R.drawable.ic_roi,
            R.drawable.ic_decimal_fraction,
            R.drawable.ic_math_linear_equation,
            R.drawable.ic_math_quad_equation,
            R.drawable.ic_math_cubic_equation,
            R.drawable.ic_category_11,
            R.drawable.ic_math_decimal,
            R.drawable.ic_math_gcd_lcm_48,
            R.drawable.ic_unit_area,
            R.drawable.ic_math_triangle,
            R.drawable.ic_math_surface_area,
            R.drawable.ic_math_rectangle,
            R.drawable.ic_maths_stats,
            R.drawable.ic_maths_permutation,
            R.drawable.ic_math_binary,
            R.drawable.ic_math_decimal
    };

    /**
     * Colour resource ids the adapter applies as a colour filter over each icon; entries may
     * repeat, as teal does at 14 and 16.
     */
    int[] tintColorResIds = {
            R.color.crane_red_500,
            R.color.crane_purple_700,
            R.color.green_dark,
            R.color.owl_blue_700,
            R.color.purple,
            R.color.amber_900,
            R.color.blue,
            R.color.pink,
            R.color.basil_green_500,
            R.color.indigo,
            R.color.deep_orange,
            R.color.crane_purple_700,
            R.color.reply_blue_600,
            R.color.fortnightly_purple_700,
            R.color.teal,
            R.color.red_900,
            R.color.teal,
            R.color.deep_orange,
            R.color.crane_red_500,
            R.color.purple
    };
}
