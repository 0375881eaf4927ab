package com.torlarex.unitconverter.tools;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Convoto.Convoto.R;
import com.levitnudi.legacytableview.LegacyTableView;

/**
 * Shoe sizes (tools category 18): the US / UK / EU / cm chart of ShoeSizeTable in a
 * LegacyTableView, built as HatActivity builds the hat chart.
 */
public class ShoeSizeFragment extends Fragment implements ShoeSizeTable {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.form_tools3_shoe_size, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTable();
        ToolsScreenHelper.showBanner(getActivity());
    }

    private void setupTable() {
        LegacyTableView.insertLegacyTitle("US", "UK", "EU", "cm");

        // Each index i supplies one row, in the same column order as the headers above.
        for (int i = 0; i < shoeSizesUs.length; i++) {
            LegacyTableView.insertLegacyContent(shoeSizesUs[i], shoeSizesUk[i], shoeSizesEu[i], shoeSizesCm[i]);
        }

        LegacyTableView legacyTableView = getActivity().findViewById(R.id.legacy_table_view);
        legacyTableView.setTitle(LegacyTableView.readLegacyTitle());
        legacyTableView.setContent(LegacyTableView.readLegacyContent());
        legacyTableView.setTablePadding(5);
        legacyTableView.setTheme(LegacyTableView.LEVICI);
        legacyTableView.setTitleFont(LegacyTableView.BOLD);
        legacyTableView.setZoomEnabled(true);
        legacyTableView.setShowZoomControls(true);
        legacyTableView.build();
    }
}
