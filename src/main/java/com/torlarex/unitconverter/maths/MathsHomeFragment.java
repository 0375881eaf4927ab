/*
 * Shows the maths tools as a two-column grid and, when a row is tapped, either starts that tool's
 * activity at once or first shows an interstitial ad whose close callback starts it. onViewCreated
 * binds the list and then builds the context, NetworkChecker and preferences that
 * loadInterstitialAd reads, so that order must hold. The tapped row index is kept in
 * pendingToolIndex together with the adRequested flag, and the ad listener reads both later.
 * openTool turns the index into an intent through MathsIntentFactory and starts it with request
 * code 99; onActivityResult uses that code to fetch a fresh ad.
 */
package com.torlarex.unitconverter.maths;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class MathsHomeFragment extends Fragment implements MathsToolList {

    RecyclerView mathsRecyclerView;
    MathsAdapter adapter;
    InterstitialAd interstitialAd;
    NetworkChecker connectionChecker;
    SharedPreferences prefs;
    /**
     * Set in setupRecyclerView and refilled by onResume or openTool when needed; openTool and
     * onActivityResult use it for intents and AdHelper calls.
     */
    Context context;
    /**
     * Index of the last tapped row; the ad listener has no row of its own, so it opens this tool
     * when the ad closes or fails.
     */
    int pendingToolIndex = 0;
    /**
     * True from a tap until a tool returns with RESULT_OK; onAdFailedToLoad opens a tool only
     * while it is set, so a load failure with no tap waiting does nothing.
     */
    boolean adRequested = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.form_math_home, container, false);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupRecyclerView must run before loadInterstitialAd, which dereferences the prefs and
        // connectionChecker it creates.
        bindRecyclerView();
        setupRecyclerView();
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        // Ads are requested only when is_dg_uc_elite is absent or false and the device is online;
        // otherwise interstitialAd stays null and taps open tools directly.
        if (!prefs.getBoolean("is_dg_uc_elite", false) && connectionChecker.isConnected()) {
            interstitialAd = AdHelper.getInterstitialAd(context);
            if (interstitialAd != null)
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        openTool(pendingToolIndex);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        if (adRequested) {
                            openTool(pendingToolIndex);
                        }
                    }
                });
        }
    }

    private void bindRecyclerView() {
        // getView() is non-null here because this runs from onViewCreated, after onCreateView
        // returned the inflated layout.
        mathsRecyclerView = (RecyclerView) getView().findViewById(R.id.rec_maths_home);
    }

    private void setupRecyclerView() {
        // The application context backs preferences and network checks, while the adapter and grid
        // manager get the activity.
        context = UnitConverterApplication.getAppContext();
        connectionChecker = new NetworkChecker(context);
        prefs = context.getSharedPreferences(
                "dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);
        adapter = new MathsAdapter(getActivity());
        mathsRecyclerView.setAdapter(adapter);
        mathsRecyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        mathsRecyclerView.setLayoutManager(manager);
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Refills context only when it is null, trying the application context, then the
            // activity, then the fragment's own context; any exception is printed and ignored.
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

    // Falls back to the activity and then the fragment's own context if starting the tool fails.
    private void openTool(int toolIndex) {
        try {
            // Each attempt builds the intent, marks a tool as opened through AdHelper and starts
            // it with request code 99, which onActivityResult matches.
            Intent intent = MathsIntentFactory.createIntent(context, toolIndex, false);
            AdHelper.setToolOpened(context, true);
            startActivityForResult(intent, 99);
        } catch (Exception e) {
            try {
                // Replacing the shared field means later AdHelper calls in this fragment also use
                // the activity.
                context = getActivity();
                Intent intent = MathsIntentFactory.createIntent(context, toolIndex, false);
                AdHelper.setToolOpened(context, true);
                startActivityForResult(intent, 99);
            } catch (Exception fe) {
                try {
                    context = getContext();
                    Intent intent = MathsIntentFactory.createIntent(context, toolIndex, false);
                    AdHelper.setToolOpened(context, true);
                    startActivityForResult(intent, 99);
                } catch (Exception se) {
                    se.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only returns from tools started by openTool carry 99, so other results are ignored.
        if (requestCode == 99) {
            if (resultCode == Activity.RESULT_OK) {
                // Clears the pending tap so a later ad load failure does not reopen the tool that
                // just returned.
                adRequested = false;
                // A new ad is fetched only under the same preference and network checks as the
                // first load, plus AdHelper.shouldReloadAd; the shown flag is reset along with it.
                if (!prefs.getBoolean("is_dg_uc_elite", false) && connectionChecker.isConnected() && AdHelper.shouldReloadAd(context)) {
                    interstitialAd = AdHelper.getInterstitialAd(context);
                    AdHelper.setAdShown(context, false);
                    if (interstitialAd != null)
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                openTool(pendingToolIndex);
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                if (adRequested) {
                                    openTool(pendingToolIndex);
                                }
                            }
                        });
                }
            }
        }
    }

    /**
     * Non-static inner class, so its view holders can write the fragment's pendingToolIndex and
     * adRequested and read interstitialAd; row count and content come from the MathsToolList
     * arrays the fragment implements.
     */
    public class MathsAdapter extends RecyclerView.Adapter<MathsAdapter.MathsViewHolder> {

        /**
         * The activity passed by setupRecyclerView; it supplies tint colours and, because it
         * shadows the fragment's field, is the context every AdHelper call in MathsViewHolder
         * uses.
         */
        Context context;

        private LayoutInflater inflater;

        public MathsAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public MathsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.row_maths_home, parent, false);
            return new MathsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MathsViewHolder holder, int position) {
            // One position indexes all three parallel arrays, so their order must match the tool
            // indices in MathsIntentFactory.
            holder.titleView.setText(MathsHomeFragment.this.getResources().getString(titleResIds[position]));
            holder.iconView.setImageResource(iconResIds[position]);
            holder.iconView.setColorFilter(ContextCompat.getColor(context, tintColorResIds[position]));
        }

        @Override
        public int getItemCount() {
            // The title array sets the row count; the icon and tint arrays must be at least as
            // long or binding throws ArrayIndexOutOfBoundsException.
            return titleResIds.length;
        }

        class MathsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextViewRegular titleView;
            ImageView iconView;
            RelativeLayout rowLayout;

            public MathsViewHolder(View itemView) {
                super(itemView);
                titleView = (TextViewRegular) itemView.findViewById(R.id.tv_maths_name);
                iconView = (ImageView) itemView.findViewById(R.id.iv_maths);
                rowLayout = (RelativeLayout) itemView.findViewById(R.id.rl_maths);
                rowLayout.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The tap is recorded first so the ad listener can open the right tool after the
                // ad.
                adRequested = true;
                pendingToolIndex = getAdapterPosition();
                // With no loaded ad, or ads disallowed, the tool opens at once and the pending
                // flag is cleared so a later load failure cannot open it a second time.
                if (interstitialAd == null || !interstitialAd.isLoaded() || !AdHelper.isAdAllowed(context)) {
                    adRequested = false;
                    AdHelper.setAdShown(context, false);
                    openTool(getAdapterPosition());
                    return;
                }
                // When ads are enabled, the first eligible tap shows an ad and sets the
                // first-shown flag; later taps may skip the ad per AdHelper.shouldSkipAd. If an ad
                // is shown, the tool opens from onAdClosed rather than here.
                if (AdHelper.isAdEnabled(context)) {
                    if (!AdHelper.isFirstAdShown(context)) {
                        interstitialAd.show();
                        AdHelper.recordAdShown(context);
                        AdHelper.setFirstAdShown(context, true);
                        AdHelper.setAdShown(context, true);
                    } else if (AdHelper.shouldSkipAd(context)) {
                        openTool(getAdapterPosition());
                    } else {
                        interstitialAd.show();
                        AdHelper.recordAdShown(context);
                        AdHelper.setAdShown(context, true);
                    }
                } else {
                    openTool(getAdapterPosition());
                }
            }
        }
    }
}
