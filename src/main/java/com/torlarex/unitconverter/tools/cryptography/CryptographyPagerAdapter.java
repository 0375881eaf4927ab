package com.torlarex.unitconverter.tools.cryptography;

import android.content.Context;
import android.support.v4.app.f;
import android.support.v4.app.k;
import android.support.v4.app.o;

/**
 * Exactly two pages. Position 0 is EncryptFragment and position 1 is DecryptFragment, matching the
 * ENCRYPT and DECRYPT tab labels. Any other position yields null.
 */
public class CryptographyPagerAdapter extends o {
    String[] tabTitles;
    Context context;

    public CryptographyPagerAdapter(k fm, String[] tabTitles,
                                    Context context) {
        super(fm);
        this.tabTitles = tabTitles;
        this.context = context;
    }

    @Override
    public f a(int position) {
        f cryptographyFragment = null;
        if (position == 0)
            cryptographyFragment = new EncryptFragment();
        if (position == 1)
            cryptographyFragment = new DecryptFragment();
        return cryptographyFragment;
    }

    @Override
    public int b() {
        return 2;
    }

}
