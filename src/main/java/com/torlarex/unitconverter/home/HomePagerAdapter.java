/*
 * Supplies the four fragments of the home pager in a fixed order: units, tools, maths and finance.
 * Page 0 shows either the category view or the flat unit grid, chosen from a display preference
 * read once in the constructor, so a change to that preference takes effect only with a new
 * adapter.
 */
package com.torlarex.unitconverter.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torlarex.unitconverter.finance.FinanceHomeFragment;
import com.torlarex.unitconverter.home.category.HomeCategoryFragment;
import com.torlarex.unitconverter.maths.MathsHomeFragment;
import com.torlarex.unitconverter.tools.ToolsHomeFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {
    String[] titles;
    Context context;
    boolean showCategories=false;
    SharedPreferences prefs;
    public HomePagerAdapter(FragmentManager fm, String[] titles, Context context) {
        super(fm);
        this.titles = titles;
        this.context = context;
        prefs=context.getSharedPreferences("appDisplayPrefsFile",0);
        showCategories=prefs.getBoolean("should_display_category_units",false);
    }

    @Override
    public Fragment getItem(int i) {

        // An index outside 0 to 3 returns null; getCount keeps the pager within that range.
        Fragment fragment = null;
        if (i == 0 && showCategories)
            fragment = new HomeCategoryFragment();
        else if(i==0)
            fragment=new HomeFragment();
        if (i == 1)
            fragment = new ToolsHomeFragment();
        if (i == 2)
            fragment = new MathsHomeFragment();
        if (i == 3)
            fragment = new FinanceHomeFragment();
        return fragment;
    }


    @Override
    public int getCount() {
        return 4;
    }


}
