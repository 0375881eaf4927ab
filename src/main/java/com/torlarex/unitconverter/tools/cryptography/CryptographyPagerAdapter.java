/*
 * Supplies the two pages of the cryptography screen. getItem returns a new EncryptFragment for
 * position 0 and a DecryptFragment for position 1, and getCount keeps the pager at two pages.
 */
package com.torlarex.unitconverter.tools.cryptography;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class CryptographyPagerAdapter extends FragmentPagerAdapter {
    String[] tabTitles;
    Context context;

    public CryptographyPagerAdapter(FragmentManager fm, String[] tabTitles,
                                    Context context) {
        super(fm);
        this.tabTitles = tabTitles;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment cryptographyFragment = null;
        if (position == 0)
            cryptographyFragment = new EncryptFragment();
        if (position == 1)
            cryptographyFragment = new DecryptFragment();
        return cryptographyFragment;
    }

    @Override
    public int getCount() {
        // This count must match the positions handled in getItem, which returns null for anything
        // else.
        return 2;
    }

}
