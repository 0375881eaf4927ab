package com.torlarex.unitconverter.finance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.Convoto.Convoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FinanceHomeFragmentTest implements FinanceToolData {

    @Test
    public void gridShowsTwentyToolsAndATapOpensTheTool() {
        // HomeActivity hosts this tab in the app; here a plain activity hosts the fragment.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        frame.setId(View.generateViewId());
        activity.setContentView(frame);
        activity.getSupportFragmentManager().beginTransaction().add(frame.getId(), new FinanceHomeFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.rec_maths_home);
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 20000);

        assertEquals(20, grid.getChildCount());
        for (int i = 0; i < 20; i++) {
            View tile = grid.getChildAt(i);
            ImageView icon = tile.findViewById(R.id.iv_finance);
            assertEquals(activity.getString(titleResIds[i]), ((TextView) tile.findViewById(R.id.tv_finance_name)).getText().toString());
            assertEquals(iconResIds[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(activity, colorResIds[i]), PorterDuff.Mode.SRC_ATOP),
                    icon.getColorFilter());
        }

        grid.getChildAt(11).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(99, started.requestCode & 0xffff);
        Intent intent = started.intent;
        assertEquals(FinanceContainerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(11, intent.getIntExtra("finance_category", -1));
        assertEquals(R.string.loan_calculation_text, intent.getIntExtra("tool_bar_title", -1));
    }
}
