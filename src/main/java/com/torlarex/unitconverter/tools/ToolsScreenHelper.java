package com.torlarex.unitconverter.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

/**
 * What several tools share with their siblings: the toolbar set up as HatActivity
 * does it, and the banner loaded into ll_banner_ad unless the elite flag is stored as true.
 */
public final class ToolsScreenHelper {
    private ToolsScreenHelper() {
    }

    /**
     * Title styled if possible, back arrow, white title on the toolbar colour, and the status bar
     * colour from API 21.
     */
    public static void setupToolbar(AppCompatActivity activity, int titleId, int toolbarColorId, int statusColorId) {
        Toolbar toolbar = activity.findViewById(R.id.tool_bar);
        activity.setSupportActionBar(toolbar);
        String title = activity.getResources().getString(titleId);
        try {
            activity.getSupportActionBar().setTitle(FontUtils.createStyledText(title, activity));
        } catch (Exception e) {
            activity.getSupportActionBar().setTitle(title);
        }
        activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setBackgroundColor(ContextCompat.getColor(activity, toolbarColorId));
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, statusColorId));
        }
    }

    /**
     * If loading throws, the container is hidden so no empty strip is left.
     */
    public static void showBanner(Activity activity) {
        if (activity.getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE).getBoolean("is_dg_uc_elite", false))
            return;
        LinearLayout layout = activity.findViewById(R.id.ll_banner_ad);
        try {
            AdHelper.loadBanner(activity, layout);
        } catch (Exception e) {
            e.printStackTrace();
            layout.setVisibility(View.GONE);
        }
    }
}
