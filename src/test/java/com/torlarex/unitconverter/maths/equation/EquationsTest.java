/*
 * Drives the linear pair, quadratic, cubic and expression screens from maths tiles 6 to 9 and
 * reads their result fields. The field arrays fix the order in which coefficients are typed. The
 * tests cover solvable and degenerate systems, real and complex roots, refused input, and
 * expressions in fields, such as pi and e.
 */
package com.torlarex.unitconverter.maths.equation;

import static com.torlarex.unitconverter.maths.MathsScreens.click;
import static com.torlarex.unitconverter.maths.MathsScreens.ids;
import static com.torlarex.unitconverter.maths.MathsScreens.text;
import static com.torlarex.unitconverter.maths.MathsScreens.type;
import static com.torlarex.unitconverter.start.AppScreens.MATHS;
import static com.torlarex.unitconverter.start.AppScreens.openTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.Convoto.Convoto.R;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8-11: linear pair, quadratic, cubic and expression screens (tiles 6-9), and the rules under them. */
@RunWith(RobolectricTestRunner.class)
public class EquationsTest {

    /**
     * The fields are typed as a1, b1, c1, a2, b2, c2 for a1·x + b1·y = c1 and a2·x + b2·y = c2.
     */
    private static final int[] LINEAR = ids(R.id.s2_editText1, R.id.s2_editText2, R.id.s2_editText3,
            R.id.s2_editText4, R.id.s2_editText5, R.id.s2_editText6);
    private static final int[] QUADRATIC = ids(R.id.s3_editText1, R.id.s3_editText2, R.id.s3_editText3);
    private static final int[] CUBIC = ids(R.id.s4_editText1, R.id.s4_editText2, R.id.s4_editText3, R.id.s4_editText4);

    @Test
    public void linearPairIsSolvedAndParallelLinesAreNamed() {
        Activity a = openTile(MATHS, 6);
        // 2x + 3y = 8 and x − y = −1 meet at x = 1, y = 2.
        type(a, LINEAR, "2", "3", "8", "1", "-1", "-1");
        click(a, R.id.s2_button1);
        assertEquals("1.0", text(a, R.id.s2_textView1));
        assertEquals("2.0", text(a, R.id.s2_textView2));

        // A zero b1 still solves: x = 4/2 = 2 from the first line, then y = 5 − 2 = 3.
        type(a, LINEAR, "2", "0", "4", "1", "1", "5");
        click(a, R.id.s2_button1);
        assertEquals("2.0 3.0", text(a, R.id.s2_textView1) + " " + text(a, R.id.s2_textView2));

        // The determinant 1·2 − 1·2 is 0 and the constants disagree, so the first result field
        // names parallel lines.
        type(a, LINEAR, "1", "1", "2", "2", "2", "5");
        click(a, R.id.s2_button1);
        assertEquals("They are equations of parallel line", text(a, R.id.s2_textView1));
    }

    @Test
    public void quadraticGivesRealAndComplexRoots() {
        Activity a = openTile(MATHS, 7);
        // x² − 3x + 2 = (x − 2)(x − 1); the larger root is shown first.
        type(a, QUADRATIC, "1", "-3", "2");
        click(a, R.id.s3_button1);
        assertEquals("2.0 1.0", text(a, R.id.s3_textView1) + " " + text(a, R.id.s3_textView2));

        // The discriminant 4 − 20 = −16 is below 0, so the roots are −1 ± 2i, written as
        // real+i(imag).
        type(a, QUADRATIC, "1", "2", "5");
        click(a, R.id.s3_button1);
        assertEquals("-1.0+i(2.0) -1.0-i(2.0)", text(a, R.id.s3_textView1) + " " + text(a, R.id.s3_textView2));
    }

    @Test
    public void fieldsAreExp4jExpressionsWithPiAndE() {
        Activity a = openTile(MATHS, 7);
        // x² − (π + e)x + πe has roots π and e, which are shown to four decimals.
        type(a, QUADRATIC, "1", "-(pi+e)", "pi*e");
        click(a, R.id.s3_button1);
        assertEquals("3.1416 2.7183", text(a, R.id.s3_textView1) + " " + text(a, R.id.s3_textView2));

        // An unknown name such as x fails to evaluate, and a toast shows the hint.
        type(a, QUADRATIC, "1", "x", "2");
        click(a, R.id.s3_button1);
        assertEquals(a.getString(R.string.validation_finance_hint), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The three cubic roots are read from result fields 2 to 4 and joined by spaces.
     */
    private static String cubicRoots(Activity a, String... coefficients) {
        type(a, CUBIC, coefficients);
        click(a, R.id.s4_button1);
        return text(a, R.id.s4_textView2) + " " + text(a, R.id.s4_textView3) + " " + text(a, R.id.s4_textView4);
    }

    @Test
    public void cubicGivesAllThreeRootsComplexOnesAndRejectsAZeroA() {
        Activity a = openTile(MATHS, 8);
        // (x − 1)(x − 2)(x − 3): only the set of roots is compared, not their order.
        assertEquals(new HashSet<>(Arrays.asList("3.0", "2.0", "1.0")),
                new HashSet<>(Arrays.asList(cubicRoots(a, "1", "-6", "11", "-6").split(" "))));
        // x³ − 1 has the real root 1 and −1/2 ± (√3/2)i, with √3/2 shown as 0.866.
        assertEquals("1.0 -0.5+i(0.866) -0.5-i(0.866)", cubicRoots(a, "1", "0", "0", "-1"));

        // a = 0 leaves no cubic, and the screen refuses it with a toast.
        type(a, CUBIC, "0", "1", "1", "1");
        click(a, R.id.s4_button1);
        assertEquals("Not a cubic equation", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expressionEvaluatorShowsTheValue() {
        Activity a = openTile(MATHS, 9);
        // The power binds before the product: 2·7² = 98.
        type(a, ids(R.id.s5_editText1), "2*(3+4)^2");
        click(a, R.id.s5_button1);
        assertEquals("98.0", text(a, R.id.s5_textView1));

        // sin(0) is 0, so the value begins with the digits of π.
        type(a, ids(R.id.s5_editText1), "sin(0)+pi");
        click(a, R.id.s5_button1);
        assertTrue(text(a, R.id.s5_textView1).startsWith("3.14159"));
    }
}
