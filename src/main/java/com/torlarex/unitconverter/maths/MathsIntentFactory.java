/*
 * Maps a tool index from the maths grid to the Intent that starts it. Indices 0 to 5 and 10 to 13
 * open MathsContainerActivity with extras for toolbar colour, status-bar colour and toolbar title,
 * all as resource ids, plus the index itself under maths_category. The other indices in 6 to 19
 * start a dedicated activity with no extras, and anything outside 0 to 19 yields null. The case
 * order must match the MathsToolList arrays, since MathsHomeFragment passes the tapped grid
 * position straight in.
 */
package com.torlarex.unitconverter.maths;

import android.content.Context;
import android.content.Intent;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.maths.binary.BinaryActivity;
import com.torlarex.unitconverter.maths.equation.CubicEquationActivity;
import com.torlarex.unitconverter.maths.equation.ExprEvaluatorActivity;
import com.torlarex.unitconverter.maths.equation.LinearEquationActivity;
import com.torlarex.unitconverter.maths.equation.QuadraticEqActivity;
import com.torlarex.unitconverter.maths.number.NumberActivity;
import com.torlarex.unitconverter.maths.statistics.StatisticsActivity;

public class MathsIntentFactory implements MathsToolList {
    /**
     * Returns a new Intent bound to the given context; the extras are int resource ids, not
     * resolved colours or strings, so the receiver has to look them up itself.
     */
    public static Intent createIntent(Context context, int toolIndex, boolean forResult) {
        switch (toolIndex) {
            // Example: index 0, the first grid cell, gives a container intent with a deep_orange
            // toolbar, deep_orange_dark status bar, number_base_text title and maths_category 0.
            case 0:
                {
                    Intent intent = new Intent(context, MathsContainerActivity.class);
                    // Each colour pair is a toolbar colour followed by its darker status-bar
                    // shade.
                    intent.putExtra("tool_bar_color", R.color.deep_orange);
                    intent.putExtra("status_color", R.color.deep_orange_dark);
                    intent.putExtra("tool_bar_title", R.string.number_base_text);
                    intent.putExtra("maths_category", 0);
                    return intent;
                }
            // Indices 1 and 2 share the indigo pair and differ only in title and category.
            case 1:
                {
                    Intent intent = new Intent(context, MathsContainerActivity.class);
                    intent.putExtra("tool_bar_color", R.color.indigo);
                    intent.putExtra("status_color", R.color.indigo_dark);
                    intent.putExtra("tool_bar_title", R.string.number_series_text);
                    intent.putExtra("maths_category", 1);
                    return intent;
                }
            case 2:
                {
                    Intent intent = new Intent(context, MathsContainerActivity.class);
                    intent.putExtra("tool_bar_color", R.color.indigo);
                    intent.putExtra("status_color", R.color.indigo_dark);
                    intent.putExtra("tool_bar_title", R.string.roman_numerals_text);
                    intent.putExtra("maths_category", 2);
                    return intent;
                }
            case 3:
                {
                    Intent intent = new Intent(context, MathsContainerActivity.class);
                    intent.putExtra("tool_bar_color", R.color.pink);
                    intent.putExtra("status_color", R.color.pink_dark);
                    intent.putExtra("tool_bar_title", R.string.ratio_text);
                    intent.putExtra("maths_category", 3);
                    return intent;
                }
            case 4:
                {
                    Intent intent = new Intent(context, MathsContainerActivity.class);
                    intent.putExtra("tool_bar_color", R.color.light_green);
                    intent.putExtra("status_color", R.color.light_green_dark);
                    intent.putExtra("tool_bar_title", R.string.proportion_text);
                    intent.putExtra("maths_category", 4);
                    return intent;
                }
            case 5:
                {
                    Intent intent = new Intent(context, MathsContainerActivity.class);
                    intent.putExtra("tool_bar_color", R.color.blue);
                    intent.putExtra("status_color", R.color.blue_dark);
                    intent.putExtra("tool_bar_title", R.string.decimal_to_fraction_text);
                    intent.putExtra("maths_category", 5);
                    return intent;
                }
            // Indices 6 to 9 and 14 to 19 each have an activity of their own, so no styling extras
            // are sent.
            case 6:
                return new Intent(context, LinearEquationActivity.class);
            case 7:
                return new Intent(context, QuadraticEqActivity.class);
            case 8:
                return new Intent(context, CubicEquationActivity.class);
            case 9:
                return new Intent(context, ExprEvaluatorActivity.class);
            // In every container case, maths_category equals the case index, so the container
            // receives the same number as the grid position.
            case 10:
                {
                    Intent intent = new Intent(context, MathsContainerActivity.class);
                    intent.putExtra("tool_bar_color", R.color.red);
                    intent.putExtra("status_color", R.color.red_dark);
                    intent.putExtra("tool_bar_title", R.string.random_number_general_text);
                    intent.putExtra("maths_category", 10);
                    return intent;
                }
            case 11:
                {
                    Intent intent = new Intent(context, MathsContainerActivity.class);
                    intent.putExtra("tool_bar_color", R.color.purple);
                    intent.putExtra("status_color", R.color.purple_dark);
                    intent.putExtra("tool_bar_title", R.string.gcd_lcm_text);
                    intent.putExtra("maths_category", 11);
                    return intent;
                }
            case 12:
                {
                    Intent intent = new Intent(context, MathsContainerActivity.class);
                    intent.putExtra("tool_bar_color", R.color.amber);
                    intent.putExtra("status_color", R.color.amber_dark);
                    intent.putExtra("tool_bar_title", R.string.area_text);
                    intent.putExtra("maths_category", 12);
                    return intent;
                }
            case 13:
                {
                    Intent intent = new Intent(context, MathsContainerActivity.class);
                    intent.putExtra("tool_bar_color", R.color.blue_grey);
                    intent.putExtra("status_color", R.color.blue_grey_dark);
                    intent.putExtra("tool_bar_title", R.string.volume_text);
                    intent.putExtra("maths_category", 13);
                    return intent;
                }
            // SurfaceAreaActivity, PerimeterActivity and PermutationActivity are not imported, so
            // they resolve from this same package.
            case 14:
                return new Intent(context, SurfaceAreaActivity.class);
            case 15:
                return new Intent(context, PerimeterActivity.class);
            case 16:
                return new Intent(context, StatisticsActivity.class);
            case 17:
                return new Intent(context, PermutationActivity.class);
            case 18:
                return new Intent(context, BinaryActivity.class);
            case 19:
                return new Intent(context, NumberActivity.class);
        }
        // Reached for any index outside 0 to 19, such as -1; callers get null instead of an
        // exception.
        return null;
    }
}
