package com.torlarex.unitconverter.maths;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.maths.equation.QuadraticEqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the maths tab's grid of 20 tiles; a tap opens the tool. */
@RunWith(RobolectricTestRunner.class)
public class MathsHomeFragmentTest {

    @Test
    public void showsTwentyToolsAndATapOpensOne() {
        Activity home = MathsScreens.host(MathsHomeFragment.class);
        RecyclerView grid = home.findViewById(R.id.rec_maths_home);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        assertEquals(20, grid.getAdapter().getItemCount());

        grid.findViewHolderForAdapterPosition(7).itemView.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(QuadraticEqActivity.class.getName(), opened.getComponent().getClassName());
    }
}
