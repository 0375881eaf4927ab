/*
 * Shows the unit categories as a sectioned three-column grid and opens the converter for whichever
 * unit is tapped, sometimes after an interstitial ad. A tap stores the section and position in
 * selectedCategory and selectedItem and sets adRequested; then it either shows the ad or calls
 * openUnitConverter directly. The ad listener's callbacks later read those same fields to open the
 * tapped converter. onViewCreated must bind the RecyclerView, then build prefs, adPolicy and the
 * adapter, and only then set up the ad, which reads prefs and adPolicy. When the converter returns
 * RESULT_OK for request 99, a fresh ad may be loaded for the next tap.
 */
package com.torlarex.unitconverter.home.category;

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
import com.torlarex.apptools.adapter.GridSectionAdapter;
import com.torlarex.apptools.dialogs.NetworkChecker;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.application.UnitConverterApplication;
import com.torlarex.unitconverter.home.UnitConvertIntentFactory;
import com.torlarex.unitconverter.units.common.SearchQueryListener;
import com.torlarex.unitconverter.units.common.UnitCategories;
import com.google.android.gms.ads.InterstitialAd;

public class HomeCategoryFragment extends Fragment
        implements SearchQueryListener, UnitCategories {

    RecyclerView recyclerView;
    CategoryAdapter adapter;
    InterstitialAd interstitialAd;
    /**
     * Section and in-section index of the last tapped unit; ad callbacks use them because the
     * converter opens only after the ad closes.
     */
    int selectedCategory = 0;
    int selectedItem = 0;
    /**
     * True from a tap until openUnitConverter runs, so a load failure opens the converter only
     * while a tap is waiting on the ad.
     */
    boolean adRequested= false;

    SharedPreferences prefs;
    NetworkChecker adPolicy;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.form_home_category_units, container, false);
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: setupAdapter needs recyclerView, and setupInterstitialAd needs the prefs
        // and adPolicy that setupAdapter creates.
        bindRecyclerView();
        setupAdapter();
        setupInterstitialAd();

    }

    private void setupInterstitialAd() {

        // When the stored flag is true or there is no network, interstitialAd stays null and every
        // tap opens the converter directly.
        if (!prefs.getBoolean("is_dg_uc_elite", false) && adPolicy.isConnected()) {
            interstitialAd = AdHelper.getInterstitialAd(context);
            if (interstitialAd != null) {
                interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                        openUnitConverter(selectedCategory, selectedItem);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A failure during background loading with no pending tap is ignored; with
                        // a tap waiting, the converter opens anyway so the tap is not lost.
                        if(adRequested) {
                            openUnitConverter(selectedCategory, selectedItem);
                        }
                    }
                });
            }
        }
    }

    private void bindRecyclerView() {
        // getView() is non-null here because onViewCreated runs after onCreateView has returned
        // the inflated view.
        recyclerView = getView().findViewById(R.id.rec_home_category_units);
    }

    private void setupAdapter() {
        // The application context backs prefs and launching, while the network check is built from
        // the fragment's own context.
        context= UnitConverterApplication.getAppContext();
        adPolicy=new NetworkChecker(getContext());
        prefs =
                context.getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);

        adapter = new CategoryAdapter(getActivity());
        GridLayoutManager llm = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(llm);
        // The same manager is handed to the grid adapter so both share one layout manager
        // instance.
        adapter.setGridLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }


    // retries with the other available contexts if launching fails
    private void openUnitConverter(int section, int position) {
        // Cleared first so that a later onAdFailedToLoad cannot open the converter a second time
        // for the same tap.
        adRequested = false;
        try {

            Intent intent = UnitConvertIntentFactory.createConverterIntent(context, UNIT_IDS[section][position]
                    , 0, false, false, 0);
            AdHelper.setToolOpened(context, true);
            // Request code 99 is what onActivityResult checks before reloading an ad.
            startActivityForResult(intent, 99);
        }
        catch (Exception e) {
            try {
                // If launching with the application context threw, the activity is tried next,
                // then the fragment context; the last successful context stays in the field.
                context = getActivity();
                Intent intent = UnitConvertIntentFactory.createConverterIntent(context, UNIT_IDS[section][position]
                        , 0, false, false, 0);
                AdHelper.setToolOpened(context, true);
                startActivityForResult(intent, 99);
            }catch (Exception e2){
                try {
                    context = getContext();
                    Intent intent = UnitConvertIntentFactory.createConverterIntent(context, UNIT_IDS[section][position]
                            , 0, false, false, 0);
                    AdHelper.setToolOpened(context, true);
                    startActivityForResult(intent, 99);
                }catch (Exception e3){
                    e3.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Restores a usable context if the field was lost, preferring the application context,
            // then the activity, then getContext().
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a return from the converter (code 99) with RESULT_OK triggers an ad reload;
        // cancelled returns keep the current ad object.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            if (!prefs.getBoolean("is_dg_uc_elite", false) && adPolicy.isConnected()
                    && AdHelper.shouldReloadAd(context)) {

                // A new ad replaces the old one and the shown flag is reset, so the next tap goes
                // through the show-or-skip logic again with fresh listeners.
                interstitialAd = AdHelper.getInterstitialAd(context);
                AdHelper.setAdShown(context, false);

                if (interstitialAd != null) {
                    interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdClosed() {
                            openUnitConverter(selectedCategory, selectedItem);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            if(adRequested){
                                openUnitConverter(selectedCategory, selectedItem);
                            }
                        }
                    });
                }

            }
        }
    }

    /**
     * Nine sections, each with a header row (icon and category name) followed by its unit items,
     * all indexed as [section][position] into the UnitCategories tables.
     */
    class CategoryAdapter extends GridSectionAdapter<CategoryAdapter.CategoryViewHolder> implements UnitCategories{


        Context context;
        public CategoryAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCountForSection(int section) {
            // For example section 2 yields THIRD_CATEGORY_UNITS.length items; any section outside
            // 0 to 8 has no items.
            switch (section) {
                case 0:
                    return FIRST_CATEGORY_UNITS.length;
                case 1:
                    return SECOND_CATEGORY_UNITS.length;
                case 2:
                    return THIRD_CATEGORY_UNITS.length;
                case 3:
                    return FOURTH_CATEGORY_UNITS.length;
                case 4:
                    return FIFTH_CATEGORY_UNITS.length;
                case 5:
                    return SIXTH_CATEGORY_UNITS.length;
                case 6:
                    return SEVENTH_CATEGORY_UNITS.length;
                case 7:
                    return EIGHTH_CATEGORY_UNITS.length;
                case 8:
                    return NINTH_CATEGORY_UNITS.length;
                default:
                    return 0;
            }
        }

        @Override
        public int getSectionCount() {
            // Must match the cases handled in getItemCountForSection and the length of
            // CATEGORY_ICONS and CATEGORY_NAMES, which are indexed by section.
            return 9;
        }

        @Override
        public void
        onBindHeaderViewHolder(CategoryViewHolder holder, int section) {
            holder.headerIcon.setImageResource(CATEGORY_ICONS[section]);
            holder.headerName
                    .setText(context.getResources().getString(CATEGORY_NAMES[section]));
        }

        @Override
        public void
        onBindItemViewHolder(CategoryViewHolder holder, final int section, final int position, int absolutePosition) {
            holder.itemName
                    .setText(context.getResources().getString(UNIT_NAMES[section][position]));
            holder.itemIcon.setImageResource(UNIT_ICONS[section][position]);

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is recorded before any ad is shown, because onAdClosed reads these
                    // fields when the ad is dismissed.
                    adRequested = true;
                    selectedCategory = section;
                    selectedItem = position;

                    // show the interstitial first when one is ready, otherwise open the converter directly
                    if (interstitialAd != null && interstitialAd.isLoaded()
                            && AdHelper.isAdAllowed(HomeCategoryFragment.this.getContext())) {

                        // With a loaded ad: if ads are disabled the converter opens; the first ad
                        // is always shown; after that shouldSkipAd decides between skipping and
                        // showing. Showing records the ad and leaves opening to onAdClosed.
                        if (AdHelper.isAdEnabled(context)) {
                            if (!AdHelper.isFirstAdShown(context)) {
                                interstitialAd.show();
                                AdHelper.recordAdShown(context);
                                AdHelper.setFirstAdShown(context, true);
                                AdHelper.setAdShown(context, true);
                            } else {
                                if (AdHelper.shouldSkipAd(context)) {
                                    openUnitConverter(selectedCategory, selectedItem);
                                } else {
                                    interstitialAd.show();
                                    AdHelper.recordAdShown(context);
                                    AdHelper.setAdShown(context, true);
                                }
                            }
                        } else {
                            openUnitConverter(selectedCategory, selectedItem);
                        }


                    } else {
                        // No ad was ready or allowed, so the shown flag is cleared and the
                        // converter opens at once.
                        AdHelper.setAdShown(context, false);
                        openUnitConverter(selectedCategory, selectedItem);
                    }
                }
            });

        }

        @Override
        public int getSectionItemViewType(int section, int position, int absoluteNumberOfItem) {
            // Items in section 1 get view type 0 instead of the base type; since
            // onCreateViewHolder only treats -2 specially, type 0 still gets the item layout.
            if (section == 1)
                return 0;
            return super.getSectionItemViewType(section, position, absoluteNumberOfItem);
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int headerOrFooterResourceId) {
            // Every view type except the header (-2) uses the item row layout.
            int layout = R.layout.row_home_category_unit_items;
            switch (headerOrFooterResourceId) {
                // -2 is the header view type
                case -2:
                    layout = R.layout.row_home_category_unit_header;
                    break;

            }
            View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);


            CategoryViewHolder vh = new CategoryViewHolder(v);

            return vh;
        }


        /**
         * One holder class serves both row kinds; fields whose view ids are absent from the
         * inflated layout are left null by findViewById, so header binding uses only the header
         * fields and item binding only the item fields.
         */
        class CategoryViewHolder extends RecyclerView.ViewHolder {

            TextViewMedium headerName;

            ImageView headerIcon;
            RelativeLayout itemLayout;
            TextViewRegular itemName;
            ImageView itemIcon;


            public CategoryViewHolder(View v) {
                super(v);

                headerIcon = v.findViewById(R.id.iv_category_header);
                itemIcon= v.findViewById(R.id.iv_category_item);
                itemName= v.findViewById(R.id.tv_category_item_name);
                headerName= v.findViewById(R.id.tv_category_name_header);
                itemLayout= v.findViewById(R.id.rl_category_item);
            }

        }
    }


}
