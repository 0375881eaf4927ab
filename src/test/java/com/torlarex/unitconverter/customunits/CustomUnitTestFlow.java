package com.torlarex.unitconverter.customunits;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Opens the custom-unit screens the way the list does. */
class CustomUnitTestFlow {

    static CustomUnit unit(String from, String to, double value) {
        CustomUnit u = new CustomUnit();
        u.setFromUnitName(from);
        u.setFromUnitSymbol(from.substring(0, 2));
        u.setToUnitName(to);
        u.setToUnitSymbol(to.substring(0, 2));
        u.setValue(value);
        u.setNotes("");
        return u;
    }

    static int save(String from, String to, double value) throws InterruptedException {
        Thread.sleep(5); // distinct last-change times keep the list order fixed
        CustomUnitStore store = new CustomUnitStore(RuntimeEnvironment.getApplication());
        int id = (int) store.insert(unit(from, to, value));
        store.close();
        return id;
    }

    /** The list screen from HomeActivity's menu, with its load task run on the main thread. */
    static CustomUnitDisplayActivity openList() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        CustomUnitDisplayActivity list = AppScreens.openMenu(R.id.action_home_custom_units);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** Taps the list's row and returns the converter intent it starts. */
    static Intent tapRow(CustomUnitDisplayActivity list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.rec_home_custom_units);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    static String rowName(CustomUnitDisplayActivity list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.rec_home_custom_units);
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_custom_from_unit_name)).getText().toString();
    }
}
