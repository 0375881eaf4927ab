package com.torlarex.unitconverter.tools.clothing;

import android.content.Context;
import android.support.v4.app.f;
import android.support.v4.app.k;
import android.support.v4.app.o;

/**
 * Exactly two pages. Position 0 is MenSizeFragment and position 1 is WomenSizeFragment. Any other
 * position yields null.
 */
public class ClothingPagerAdapter extends o {
    String[] tabTitles;
    Context context;

    public ClothingPagerAdapter(k fm, String[] tabTitles,
                                Context context) {
        super(fm);
        this.tabTitles = tabTitles;
        this.context = context;
    }

    @Override
    public f a(int position) {
        f clothingFragment = null;
        if (position == 0)
            clothingFragment = new MenSizeFragment();
        if (position == 1)
            clothingFragment = new WomenSizeFragment();
        return clothingFragment;
    }

    @Override
    public int b() {
        return 2;
    }

}
