/*
 * Opens the currency picker the way the converter's to row does and checks the full list. It then
 * filters the list through the toolbar SearchView and picks the single match. The pick must end
 * with RESULT_OK, the chosen code and a false from_flag, since the picker came from the to row.
 */
package com.torlarex.unitconverter.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CurrencySelectActivityTest {

    /** The to-currency picker, from the currency converter's to row: search "eur", pick EUR. */
    @Test
    public void searchKeepsEuroAndThePickIsReturned() {
        CurrencyActivityTest.offline();
        Activity currency = CurrencyActivityTest.open();
        currency.findViewById(R.id.rl_to_unit).performClick();
        // The picker is started from the converter's own intent, so it carries that intent's
        // extras.
        Activity activity = AppScreens.open(shadowOf(currency).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rec_currency);
        // Unfiltered, the list has one row for each entry of CurrencyData.CURRENCY_CODES.
        assertEquals(CurrencyData.CURRENCY_CODES.length, list.getAdapter().getItemCount());

        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.tool_bar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        // The SearchView is the search menu item's action view and must already be expanded and
        // visible.
        assertTrue("the search field is open at once", search.isShown() && !search.isIconified());
        // Passing false sets the query without submitting it, and idling lets the filter apply.
        search.setQuery("eur", false);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the EUR row matches "eur".
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("EUR", ((TextView) row.itemView.findViewById(R.id.tv_currency_code)).getText().toString());

        row.itemView.findViewById(R.id.rl_currency_row_parent).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("EUR", shadowOf(activity).getResultIntent().getStringExtra("currency_code_value"));
        // The default here is true, so a false result can only come from the extra itself.
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("from_flag", true));
    }
}
