/* Stand-in for Google mobile ads' banner AdView (no registry here serves the ads library). */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * It stays an empty view of no size: loadAd loads nothing.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
