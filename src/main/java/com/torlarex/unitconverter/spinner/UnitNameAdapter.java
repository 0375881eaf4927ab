/*
 * Feeds a spinner with one text row per string in base, using the same row for the closed spinner
 * and its drop-down list. The constructor wraps each string in a UnitNameItem, and getView looks
 * it up by position, reusing a recycled row and the UnitRowHolder kept in its tag.
 */
package com.torlarex.unitconverter.spinner;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.text.TextViewRegular;

import java.util.ArrayList;

public class UnitNameAdapter extends ArrayAdapter<String> {

    // Declare Variables
    Activity activity;
    LayoutInflater inflater;
    ArrayList<UnitNameItem> items;
    int extraMode;

    /**
     * base also goes to the ArrayAdapter super, so getCount is base.length and every position
     * getView receives is a valid index into items; layoutresourceid goes only to the super,
     * because getView always inflates row_spinner_no_image_units_list.
     */
    public UnitNameAdapter(Activity context, int layoutresourceid, String[] base, int extra_mode_id) {
        super(context, layoutresourceid, base);
        activity = context;
        extraMode = extra_mode_id;
        items = new ArrayList<>();
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < base.length; i++) {
            items.add(new UnitNameItem(base[i]));
        }
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        // Drop-down rows are built exactly like the closed spinner's row.
        return getView(position, cnvtView, prnt);
    }

    @Override
    public View getView(int position, View cnvtView, ViewGroup prnt) {

        View row = cnvtView;
        UnitRowHolder viewHolder;


        // A row is inflated only when none is recycled; attachToRoot false lets the spinner add it
        // itself.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.row_spinner_no_image_units_list, prnt, false);

            viewHolder = new UnitRowHolder(row);
            // Storing the holder in the tag lets recycled rows skip findViewById.
            row.setTag(viewHolder);

        } else {
            // Assumes a recycled row came from this adapter, so its tag is a UnitRowHolder.
            viewHolder = (UnitRowHolder) row.getTag();
        }

        UnitNameItem item = items.get(position);

        // Set the results into TextViews
        viewHolder.label.setText(item.text);
        return row;
    }


    // Holds the text shown in one row
    class UnitNameItem {
        String text;

        UnitNameItem(String text) {
            this.text = text;
        }
    }

    // UnitRowHolder keeps references to children views, thus avoiding unneccessary calls to findViewById()
    // by these objects during the scrolling operation of listview, gridview etc.
    class UnitRowHolder {
        /**
         * The text view that getView fills with each item's text.
         */
        TextViewRegular label;
        RelativeLayout container;

        UnitRowHolder(View cnvtView) {
            label = (TextViewRegular) cnvtView.findViewById(R.id.tv_unit_name);
            container = (RelativeLayout) cnvtView.findViewById(R.id.rl_row_spinner_navigation_parent);
        }
    }


}
