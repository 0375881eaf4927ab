package com.torlarex.unitconverter.tools.inductor;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * An adapter class to bind the corresponding fragments to the swipeable tabs.
 */

public class InductorPagerAdapter extends FragmentPagerAdapter {

    String[] titles;
    Context context;

    /**
     * Constructor for this class
     */
    public InductorPagerAdapter(FragmentManager fm, String[] titles,
                                Context context) {
        super(fm);
        this.titles = titles;
        this.context = context;
    }

    /**
     * Returns the corresponding fragment for every tab
     *
     * @param position for identifying the tab
     * @return the required fragment
     */
    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;

        // Positions 0, 1 and 2 give the three-, four- and five-band calculators, each as a new
        // instance. Any other position returns null.
        if (position == 0) {
            fragment = new ThreeBandInductorFragment();
        }
        if (position == 1) {
            fragment = new InductorFourBandFragment();
        }
        if (position == 2){
            fragment = new FiveBandInductorFragment();
        }

        return fragment;
    }

    /**
     * Returns the total number of tabs
     *
     * @return number of tabs
     */
    @Override
    public int getCount() {
        // Must match the positions handled in getItem.
        return 3;
    }
}
