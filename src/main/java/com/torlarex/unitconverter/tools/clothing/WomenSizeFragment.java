/*
 * Shows a women's size chart with US, UK, FR, DE and SML columns, following the same steps as the
 * men's table. After inflation, onViewCreated puts the header and one row per WOMEN_ array entry
 * into LegacyTableView's static store. It then copies title and content into the table found in
 * the activity, applies padding, theme and disabled zoom, and builds it.
 */
package com.torlarex.unitconverter.tools.clothing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Convoto.Convoto.R;
import com.levitnudi.legacytableview.LegacyTableView;

public class WomenSizeFragment extends Fragment implements SizeTable {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.form_tools_cloths_women, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadWomenTable();
    }

    private void loadWomenTable() {
        LegacyTableView.insertLegacyTitle("US", "UK", "FR", "DE", "SML");
        // Each row reads index i from all five arrays, so the WOMEN_ arrays must be at least as
        // long as WOMEN_US.
        for (int i = 0; i < WOMEN_US.length; i++)
            LegacyTableView.insertLegacyContent(WOMEN_US[i], WOMEN_UK[i], WOMEN_FR[i], WOMEN_DE[i], WOMEN_SML[i]);
        // The lookup goes through getActivity(), so it only finds the table once this fragment's
        // view is part of the activity's hierarchy.
        LegacyTableView legacyTableView = (LegacyTableView) getActivity()
                .findViewById(R.id.table_view_women);
        legacyTableView
                .setTitle(LegacyTableView.readLegacyTitle());
        legacyTableView
                .setContent(LegacyTableView.readLegacyContent());
        legacyTableView
                .setTablePadding(5);
        legacyTableView.setTheme(R.style.NewStyleTheme2);
        legacyTableView.setZoomEnabled(false);
        legacyTableView.setShowZoomControls(false);
        legacyTableView.build();
    }
}
