/*
 * Shows a men's size chart with US, UK, FR, IT and SML columns. Once the layout is inflated,
 * onViewCreated writes the header and one row per entry of the MEN_ arrays from SizeTable into
 * LegacyTableView's static store. It then reads them back into the table view found in the
 * activity, sets padding, theme and zoom, and builds it.
 */
package com.torlarex.unitconverter.tools.clothing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Convoto.Convoto.R;
import com.levitnudi.legacytableview.LegacyTableView;

public class MenSizeFragment extends Fragment implements SizeTable {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.form_tools_cloths_size, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadMenTable();
    }

    private void loadMenTable() {
        LegacyTableView.insertLegacyTitle("US", "UK", "FR", "IT", "SML");
        // Row i takes the i-th entry of each array, so every MEN_ array must be at least as long
        // as MEN_US.
        for (int i = 0; i < MEN_US.length; i++)
            LegacyTableView.insertLegacyContent(MEN_US[i], MEN_UK[i], MEN_FR[i], MEN_IT[i], MEN_SML[i]);
        // The table is looked up through the activity rather than this fragment's own view, so its
        // id has to be unique across the activity's whole view tree.
        LegacyTableView legacyTableView = (LegacyTableView) getActivity()
                .findViewById(R.id.table_view_men);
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
