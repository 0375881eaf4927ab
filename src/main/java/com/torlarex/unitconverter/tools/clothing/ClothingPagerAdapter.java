/*
 * Supplies the pages of the clothing screen to its ViewPager. getItem builds a new MenSizeFragment
 * for position 0 and a WomenSizeFragment for position 1, and getCount fixes the page count at two.
 */
package com.torlarex.unitconverter.tools.clothing;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class ClothingPagerAdapter extends FragmentPagerAdapter {
    String[] tabTitles;
    Context context;

    public ClothingPagerAdapter(FragmentManager fm, String[] tabTitles,
                                Context context) {
        super(fm);
        this.tabTitles = tabTitles;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment clothingFragment = null;
        if (position == 0)
            clothingFragment = new MenSizeFragment();
        if (position == 1)
            clothingFragment = new WomenSizeFragment();
        return clothingFragment;
    }

    /**
     * This count must agree with the cases in getItem, which returns null for any other position.
     */
    @Override
    public int getCount() {
        return 2;
    }

}
