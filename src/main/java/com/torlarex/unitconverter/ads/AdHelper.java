package com.torlarex.unitconverter.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Creates the app's ads and keeps the interstitial frequency policy in preferences: at most
 * MAX_SHOWS_PER_DAY interstitials a day, none within MIN_SHOW_INTERVAL_MS of the last one, and
 * after the first one only every SHOW_EVERY_TAPS-th tap shows one.
 */
public class AdHelper {

    private static final String PREFS_FILE = "dgUcAdPolicyPrefsFile";
    private static final String KEY_FIRST_SHOWN = "ad_first_shown";
    private static final String KEY_SHOWN = "ad_shown";
    private static final String KEY_TARGET_OPENED = "ad_target_opened";
    private static final String KEY_SHOW_DAY = "ad_show_day";
    private static final String KEY_SHOWS_TODAY = "ad_shows_today";
    private static final String KEY_LAST_SHOWN = "ad_last_shown";
    private static final String KEY_TAPS = "ad_taps";

    private static final String INTERSTITIAL_UNIT_ID = "ca-app-pub-0000000000000000/0000000001";
    private static final String BANNER_UNIT_ID = "ca-app-pub-0000000000000000/0000000002";

    private static final int MAX_SHOWS_PER_DAY = 10;
    private static final long MIN_SHOW_INTERVAL_MS = 60 * 1000L;
    private static final int SHOW_EVERY_TAPS = 3;
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    /** Creates an interstitial and starts loading it. */
    public static InterstitialAd getInterstitialAd(Context context) {
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(INTERSTITIAL_UNIT_ID);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        return interstitialAd;
    }

    /** Puts a banner into the layout and starts loading it. */
    public static void loadBanner(Context context, LinearLayout layout) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(BANNER_UNIT_ID);
        layout.removeAllViews();
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Interstitials are due while today's shows stay under the daily cap. */
    public static boolean isAdEnabled(Context context) {
        SharedPreferences preferences = prefs(context);
        long today = System.currentTimeMillis() / DAY_MS;
        return preferences.getLong(KEY_SHOW_DAY, -1) != today
                || preferences.getInt(KEY_SHOWS_TODAY, 0) < MAX_SHOWS_PER_DAY;
    }

    /** The interstitial held may show now: it has not been shown yet. */
    public static boolean isAdAllowed(Context context) {
        return !prefs(context).getBoolean(KEY_SHOWN, false);
    }

    /** No interstitial is prepared within the minimum interval after the last one. */
    public static boolean isAdSuppressed(Context context) {
        long lastShown = prefs(context).getLong(KEY_LAST_SHOWN, 0);
        return System.currentTimeMillis() - lastShown < MIN_SHOW_INTERVAL_MS;
    }

    public static boolean isFirstAdShown(Context context) {
        return prefs(context).getBoolean(KEY_FIRST_SHOWN, false);
    }

    public static void setFirstAdShown(Context context, boolean shown) {
        prefs(context).edit().putBoolean(KEY_FIRST_SHOWN, shown).apply();
    }

    /** Counts the tap; every tap but each SHOW_EVERY_TAPS-th one skips the interstitial. */
    public static boolean shouldSkipAd(Context context) {
        SharedPreferences preferences = prefs(context);
        int taps = preferences.getInt(KEY_TAPS, 0) + 1;
        preferences.edit().putInt(KEY_TAPS, taps).apply();
        return taps % SHOW_EVERY_TAPS != 0;
    }

    /** Counts a shown interstitial for the day and remembers when it was shown. */
    public static void recordAdShown(Context context) {
        SharedPreferences preferences = prefs(context);
        long today = System.currentTimeMillis() / DAY_MS;
        int showsToday = preferences.getLong(KEY_SHOW_DAY, -1) == today ? preferences.getInt(KEY_SHOWS_TODAY, 0) : 0;
        preferences.edit()
                .putLong(KEY_SHOW_DAY, today)
                .putInt(KEY_SHOWS_TODAY, showsToday + 1)
                .putLong(KEY_LAST_SHOWN, System.currentTimeMillis())
                .apply();
    }

    /** Whether the interstitial held has been shown (and a fresh one is pending). */
    public static void setAdShown(Context context, boolean shown) {
        prefs(context).edit().putBoolean(KEY_SHOWN, shown).apply();
    }

    /** A fresh interstitial is needed on return when a screen was opened and the held ad was shown. */
    public static boolean shouldReloadAd(Context context) {
        SharedPreferences preferences = prefs(context);
        return preferences.getBoolean(KEY_TARGET_OPENED, false) && preferences.getBoolean(KEY_SHOWN, false);
    }

    /** Marks that a tapped screen was opened from a home list. */
    public static void setToolOpened(Context context, boolean opened) {
        prefs(context).edit().putBoolean(KEY_TARGET_OPENED, opened).apply();
    }
}
