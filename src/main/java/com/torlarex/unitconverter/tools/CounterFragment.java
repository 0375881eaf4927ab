/*
 * Keeps an integer count in a private SharedPreferences file, loads it when the view is created
 * and writes it back after each tap, so the number survives leaving and reopening the screen. The
 * three buttons share one click handler that changes the in-memory count, saves it and redraws the
 * label.
 */
package com.torlarex.unitconverter.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.fonts.FontUtils;

/**
 * Counter (tools category 23): plus, minus and reset. Every change is saved, so the count is the
 * same when the screen is opened again.
 */
public class CounterFragment extends Fragment implements View.OnClickListener {
    SharedPreferences counterPrefs;
    TextView countText;
    int count;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.form_tools3_counter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The file name here and the "count" key used below and in onClick must match, or the
        // saved value would not be found.
        counterPrefs = getActivity().getSharedPreferences("tools_counter", Context.MODE_PRIVATE);
        // Starts at 0 when nothing has been saved yet.
        count = counterPrefs.getInt("count", 0);
        countText = getActivity().findViewById(R.id.tv_count);
        countText.setText(String.valueOf(count));
        // Same typeface and listener for all three buttons; onClick tells them apart by view id.
        for (int id : new int[]{R.id.bt_plus, R.id.bt_minus, R.id.bt_reset}) {
            Button button = getActivity().findViewById(id);
            button.setTypeface(FontUtils.getBoldTypeface(getActivity()));
            button.setOnClickListener(this);
        }
        ToolsScreenHelper.showBanner(getActivity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_plus:
                count++;
                break;
            case R.id.bt_minus:
                // There is no lower bound: minus at 0 shows -1.
                count--;
                break;
            case R.id.bt_reset:
                count = 0;
                break;
        }
        // The in-memory count is already updated, so the label does not wait for the write to
        // finish.
        counterPrefs.edit().putInt("count", count).apply();
        countText.setText(String.valueOf(count));
    }
}
