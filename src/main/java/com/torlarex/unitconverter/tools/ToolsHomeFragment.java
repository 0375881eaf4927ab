/*
 * Shows every tool as a two-column grid of tiles and opens the chosen tool, sometimes with an
 * interstitial ad first. onViewCreated finds the RecyclerView, then resolves a Context, builds the
 * preferences, network checker and adapter, and only after that loads an ad, because the loading
 * step reads those fields. A tap stores the tile position in pendingToolIndex and sets
 * waitingForAd. It then either shows the loaded ad, in which case the ad's close callback opens
 * the tool, or calls launchTool at once. launchTool starts the tool with request code 99, and an
 * RESULT_OK reply to that code may fetch a fresh ad.
 */
package com.torlarex.unitconverter.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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

public class ToolsHomeFragment extends android.support.v4.app.Fragment implements ToolsData{
    RecyclerView toolsList;
    ToolsAdapter adapter;
    InterstitialAd interstitialAd;
    /**
     * Holds the position of the last tapped tile. The ad listeners read it when the ad closes or
     * fails, because by then the tap handler has already returned.
     */
    int pendingToolIndex = 0;
    /**
     * Set true on every tap and cleared when a tool is launched or returns RESULT_OK for request
     * 99. A failed ad load launches a tool only while this is true.
     */
    boolean waitingForAd = false;
    /**
     * Opened on the file dgUcNewInAppAdPrefsFile. A true is_dg_uc_elite value, which defaults to
     * false, stops any ad from being loaded.
     */
    SharedPreferences prefs;
    NetworkChecker adHelper;
    /**
     * Resolved in this order: the application context, then the activity, then getContext. Every
     * AdHelper call and every Intent is built with it.
     */
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.form_tools_home, container, false);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindRecyclerView();
        // bindRecyclerView must run first because setupList attaches the adapter to toolsList.
        // setupList must run before loadInterstitialAd because that method reads prefs and
        // adHelper, which setupList assigns.
        setupList();
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        // When the elite flag is set or there is no connection, interstitialAd stays null. A tap
        // then takes the no-ad branch in onClick and opens the tool directly.
        if (!prefs.getBoolean("is_dg_uc_elite", false) && adHelper.isConnected()) {
            interstitialAd = AdHelper.getInterstitialAd(context);
            if (interstitialAd != null) {
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        launchTool(pendingToolIndex);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // launchTool clears waitingForAd, so a load failure that arrives after a
                        // tool has already been opened does nothing, and the tool is not started a
                        // second time.
                        if (waitingForAd) {
                            launchTool(pendingToolIndex);
                        }
                    }
                });
            }
        }
    }

    private void bindRecyclerView() {
        toolsList = (RecyclerView) getView().findViewById(R.id.rec_tool_home);
    }

    private void setupList() {
        context = UnitConverterApplication.getAppContext();
        if (context == null) context = getActivity();
        if (context == null) {
            context = getContext();
        }
        adHelper = new NetworkChecker(context);
        prefs = context.getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);
        // The adapter and the layout manager are built from the activity, not from the resolved
        // context field.
        adapter = new ToolsAdapter(getActivity());
        toolsList.setAdapter(adapter);
        toolsList.setNestedScrollingEnabled(false);
        // The grid has two columns, so tile positions 0 and 1 share the first row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        toolsList.setLayoutManager(layoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Resolves context again only if it is still null when the fragment resumes, using the
            // same fallback order as setupList. Any exception is printed and ignored.
            if (context == null) {
                context = UnitConverterApplication.getAppContext();
                if (context == null) context = getActivity();
                if (context == null) {
                    context = getContext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void launchTool(int index) {
        // The flag is cleared before any launch attempt, so it ends up false even if all three
        // attempts throw.
        waitingForAd = false;
        try {
            // Tries the launch up to three times, with the current context, then the activity,
            // then getContext. Each attempt marks a tool as opened through AdHelper before calling
            // startActivityForResult. The last exception is printed and no tool opens.
            Intent intent = ToolIntents.getToolIntent(context, index);
            AdHelper.setToolOpened(context, true);
            // Request code 99 is what onActivityResult checks before it resets the flag and may
            // reload an ad.
            startActivityForResult(intent, 99);
        } catch (Exception e) {
            try {
                context = getActivity();
                Intent intent = ToolIntents.getToolIntent(context, index);
                AdHelper.setToolOpened(context, true);
                startActivityForResult(intent, 99);
            } catch (Exception e1) {
                try {
                    context = getContext();
                    Intent intent = ToolIntents.getToolIntent(context, index);
                    AdHelper.setToolOpened(context, true);
                    startActivityForResult(intent, 99);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * @param requestCode Request code for starting the activity for result.
     * @param resultCode  Result code of the started activity.
     * @param data        Intent containing data emitted by the started activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from a tool started here resets waitingForAd; only such a result may fetch
        // a new ad.
        // It uses the same preference and connection checks as the first load, plus
        // shouldReloadAd.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            waitingForAd = false;
            if (!prefs.getBoolean("is_dg_uc_elite", false) && adHelper.isConnected() && AdHelper.shouldReloadAd(context)) {
                interstitialAd = AdHelper.getInterstitialAd(context);
                // The shown-ad flag is reset whenever a new ad is requested, even if
                // getInterstitialAd returns null.
                AdHelper.setAdShown(context, false);
                if (interstitialAd != null) {
                    // Same behavior as the listener in loadInterstitialAd: a close opens the
                    // pending tool, and a failure opens it only while a tap is still waiting.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            launchTool(pendingToolIndex);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            if (waitingForAd) {
                                launchTool(pendingToolIndex);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Binds each grid tile from the ToolsData arrays by its position and creates one holder per
     * tile. The holder's click handler decides whether an ad is shown.
     */
    public class ToolsAdapter extends RecyclerView.Adapter {
        private LayoutInflater inflater;
        Context context;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((ToolViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return createToolViewHolder(viewGroup, viewType);
        }

        public ToolsAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        public ToolViewHolder createToolViewHolder(ViewGroup viewGroup, int i) {
            View view = inflater.inflate(R.layout.row_tools_home, viewGroup, false);
            return new ToolViewHolder(view);
        }

        public void bindViewHolder(ToolViewHolder vh, int i) {
            // The title string is resolved through the fragment's resources, while the tint color
            // uses the adapter's context.
            vh.titleView.setText(ToolsHomeFragment.this.getResources().getString(toolTitles[i]));
            vh.iconView.setImageResource(toolIcons[i]);
            // setColorFilter tints the icon drawable with the resolved color from toolColors[i].
            vh.iconView.setColorFilter(android.support.v4.content.ContextCompat.getColor(context, toolColors[i]));
        }

        @Override
        public int getItemCount() {
            return toolTitles.length;
        }


        class ToolViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextViewRegular titleView;
            ImageView iconView;
            RelativeLayout container;

            public ToolViewHolder(View itemView) {
                super(itemView);
                titleView = (TextViewRegular) itemView.findViewById(R.id.tv_tools_name);
                iconView = (ImageView) itemView.findViewById(R.id.iv_tools);
                container = (RelativeLayout) itemView.findViewById(R.id.rl_tools);
                // The click listener sits on the inner RelativeLayout rl_tools, not on itemView,
                // so only taps on that container open a tool.
                container.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                waitingForAd = true;
                // The adapter position is the same number as the ToolIntents case, so tile i opens
                // tool i. It is -1 when the holder is not bound to a position.
                pendingToolIndex = getAdapterPosition();
                // Show the interstitial first when it is loaded and allowed; the tool opens when the ad closes
                if (interstitialAd != null && interstitialAd.isLoaded() && AdHelper.isAdAllowed(context)) {
                    if (AdHelper.isAdEnabled(context)) {
                        // The very first ad is shown without consulting shouldSkipAd. After it,
                        // the first-ad flag is set and later taps go through the skip check.
                        if (!AdHelper.isFirstAdShown(context)) {
                            interstitialAd.show();
                            AdHelper.recordAdShown(context);
                            AdHelper.setFirstAdShown(context, true);
                            AdHelper.setAdShown(context, true);
                        } else if (AdHelper.shouldSkipAd(context)) {
                            launchTool(getAdapterPosition());
                        } else {
                            interstitialAd.show();
                            AdHelper.recordAdShown(context);
                            AdHelper.setAdShown(context, true);
                        }
                    } else {
                        launchTool(getAdapterPosition());
                    }
                } else {
                    // No usable ad was available (null, not yet loaded, or not allowed), so the
                    // shown flag is cleared and the tool opens directly.
                    AdHelper.setAdShown(context, false);
                    launchTool(getAdapterPosition());
                }
            }

        }
    }
}
