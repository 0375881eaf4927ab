/*
 * Shows each unit converter as a three-column grid of icon tiles and opens the tapped one with
 * request code 99, sometimes behind an interstitial ad. A tap stores its position in pendingUnit.
 * When an ad is shown, the unit opens from the ad's close callback; otherwise it opens at once,
 * and a load failure opens it only while awaitingAd is still set. A converter returning RESULT_OK
 * may fetch a fresh interstitial with the same listener. Context, prefs and the network checker
 * are built in setupAdapter and must exist before the ad paths that read them.
 */
package com.torlarex.unitconverter.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.dialogs.NetworkChecker;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.application.UnitConverterApplication;
import com.torlarex.unitconverter.units.common.SearchQueryListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class HomeFragment extends Fragment implements SearchQueryListener {

    RecyclerView unitList;
    Context context;
    UnitAdapter adapter;
    InterstitialAd interstitialAd;
    SharedPreferences prefs;
    NetworkChecker adGate;
    /**
     * Grid position of the last tapped tile; the ad callbacks open this unit, so the tap writes it
     * before any ad is shown.
     */
    int pendingUnit = 0;
    /**
     * True from a tap that does not open a unit at once until a converter returns RESULT_OK, so a
     * load failure opens only a unit the user asked for.
     */
    boolean awaitingAd = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.form_home, container, false);
        this.setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        setupAdapter();
        // Runs after setupAdapter because it reads the prefs and adGate created there.
        loadInterstitial();
    }

    private void loadInterstitial() {
        // No ad is requested when the is_dg_uc_elite flag is set or there is no connection;
        // interstitialAd then stays null and each tap opens its unit directly.
        if (!prefs.getBoolean("is_dg_uc_elite", false) && adGate.isConnected()) {
            interstitialAd = com.torlarex.unitconverter.ads.AdHelper.getInterstitialAd(context);
            if (interstitialAd != null) {
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // The ad was shown for a tap, so closing it opens the unit that tap chose.
                        openUnit(pendingUnit);
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        if (awaitingAd) openUnit(pendingUnit);
                    }
                });
            }
        }
    }

    private void bindViews() {
        unitList = (RecyclerView) getView().findViewById(R.id.rec_home_all_units);
    }

    private void setupAdapter() {
        // The application context is tried first, then the activity, then getContext, and the
        // first non-null one is kept.
        context = UnitConverterApplication.getAppContext();
        if (context == null) {
            context = getActivity();
        }
        if (context == null) {
            context = getContext();
        }
        adGate = new NetworkChecker(context);
        prefs = context.getSharedPreferences("dgUcNewInAppAdPrefsFile", 0);
        adapter = new UnitAdapter(getActivity());
        unitList.setAdapter(adapter);
        unitList.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        unitList.setLayoutManager(layoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Restores context with the same fallback order as setupAdapter if it was lost.
            if (context == null) {
                context = UnitConverterApplication.getAppContext();
                if (context == null) {
                    context = getActivity();
                }
                if (context == null) {
                    context = getContext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the converter intent for a grid position, marks a tool as opened through AdHelper and
     * starts it for result with code 99. If any step throws, it retries with the activity and then
     * with getContext, reassigning the context field each time; a third failure is only printed.
     */
    private void openUnit(int position) {
        Intent intent;
        try {
            intent = UnitConvertIntentFactory.createConverterIntent(context, position, 0, false, false, 0);
            AdHelper.setToolOpened(context, true);
            startActivityForResult(intent, 99);
        } catch (Exception e) {
            try {
                context = getActivity();
                intent = UnitConvertIntentFactory.createConverterIntent(context, position, 0, false, false, 0);
                AdHelper.setToolOpened(context, true);
                startActivityForResult(intent, 99);
            } catch (Exception es) {
                try {
                    context = getContext();
                    intent = UnitConvertIntentFactory.createConverterIntent(context, position, 0, false, false, 0);
                    AdHelper.setToolOpened(context, true);
                    startActivityForResult(intent, 99);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and non-OK results leave the ad state as it is.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            awaitingAd = false;
            // A new interstitial is fetched only when the elite flag is unset, the device is
            // online and AdHelper reports a reload is due; it is marked as not shown before the
            // next tap.
            if (!prefs.getBoolean("is_dg_uc_elite", false) && adGate.isConnected() && AdHelper.shouldReloadAd(context)) {
                interstitialAd = AdHelper.getInterstitialAd(context);
                com.torlarex.unitconverter.ads.AdHelper.setAdShown(context,false);
                if (interstitialAd != null) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            openUnit(pendingUnit);
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            if (awaitingAd) openUnit(pendingUnit);
                        }
                    });
                }
            }
        }
    }

    public class UnitAdapter extends RecyclerView.Adapter {

        private LayoutInflater inflater;
        /**
         * Shadows the fragment's context field, so code inside this adapter and its holder,
         * including the ad checks in onClick, uses the activity passed in here.
         */
        Context context;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((UnitHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public UnitAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        public UnitHolder createHolder(ViewGroup parent, int type) {
            View view = inflater.inflate(R.layout.row_home_all_units, parent, false);
            return new UnitHolder(view);
        }


        public void bindHolder(UnitHolder holder, final int position) {
            // Positions 45, 46, 48, 49 and 50 use short title strings; each other position, 47
            // included, takes its title from UNIT_TITLES.
            switch (position) {

                case 45:
                    holder.nameText.setText(R.string.angle_velocity_short);
                    break;

                case 46:
                    holder.nameText.setText(R.string.angle_acceleration_short);
                    break;

                case 48:
                    holder.nameText.setText(R.string.radiation_activity_short);
                    break;

                case 49:
                    holder.nameText.setText(R.string.radiation_absorption_short);
                    break;

                case 50:
                    holder.nameText.setText(R.string.radiation_exposure_short);
                    break;

                default:
                    holder.nameText.setText(getResources().getString(UNIT_TITLES[position]));
                    break;
            }
            // Indexed by the same position as UNIT_TITLES, so UNIT_ICONS must be at least as long.
            holder.iconView.setImageResource(UNIT_ICONS[position]);
        }


        @Override
        public int getItemCount() {
            // The grid length follows UNIT_TITLES alone.
            return UNIT_TITLES.length;
        }

        class UnitHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextViewRegular nameText;
            ImageView iconView;
            RelativeLayout rowLayout;

            public UnitHolder(View itemView) {
                super(itemView);
                nameText = (TextViewRegular) itemView.findViewById(R.id.tv_unit);
                iconView = (ImageView) itemView.findViewById(R.id.iv_unit);
                rowLayout = (RelativeLayout) itemView.findViewById(R.id.rl_unit);
                rowLayout.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                awaitingAd = true;
                pendingUnit = getAdapterPosition();
                // No interstitial ready to show -> open directly
                if (interstitialAd == null || !interstitialAd.isLoaded() || !com.torlarex.unitconverter.ads.AdHelper.isAdAllowed(context)) {
                    // Clears the shown flag and awaitingAd so that a later load failure does not
                    // open this unit a second time.
                    com.torlarex.unitconverter.ads.AdHelper.setAdShown(context, false);
                    awaitingAd = false;
                    openUnit(getAdapterPosition());
                    return;
                }
                if (com.torlarex.unitconverter.ads.AdHelper.isAdEnabled(context)) {
                    // The first ad shown skips the shouldSkipAd check; after that, shouldSkipAd
                    // decides between opening at once and showing the ad again.
                    if (!com.torlarex.unitconverter.ads.AdHelper.isFirstAdShown(context)) {
                        interstitialAd.show();
                        com.torlarex.unitconverter.ads.AdHelper.recordAdShown(context);
                        com.torlarex.unitconverter.ads.AdHelper.setFirstAdShown(context,true);
                        com.torlarex.unitconverter.ads.AdHelper.setAdShown(context,true);
                    } else if (com.torlarex.unitconverter.ads.AdHelper.shouldSkipAd(context)) {
                        // Opens at once with no ad, with awaitingAd left set.
                        openUnit(getAdapterPosition());
                    } else {
                        interstitialAd.show();
                        com.torlarex.unitconverter.ads.AdHelper.recordAdShown(context);
                        com.torlarex.unitconverter.ads.AdHelper.setAdShown(context,true);
                    }
                } else {
                    // When AdHelper reports ads disabled, the unit opens at once.
                    openUnit(getAdapterPosition());
                }
            }
        }
    }

}
