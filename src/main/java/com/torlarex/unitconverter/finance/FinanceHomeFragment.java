/*
 * Shows the finance tools as a two-column grid built from the FinanceToolData arrays, and opens
 * the tapped tool through FinanceIntentFactory with request code 99. A tap records the grid
 * position in selectedCategory and sets pendingLaunch. The tap then either opens the tool at once
 * or shows an interstitial ad, whose listener opens the same tool when the ad closes. The listener
 * also opens it if loading fails while a tap is waiting. When a tool returns RESULT_OK under code
 * 99, a new ad may be requested and given the same listener.
 */
package com.torlarex.unitconverter.finance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torlarex.apptools.dialogs.NetworkChecker;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.application.UnitConverterApplication;
import com.Convoto.Convoto.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class FinanceHomeFragment extends Fragment implements FinanceToolData {
    FinanceHomeAdapter adapter;
    RecyclerView recyclerView;
    InterstitialAd interstitialAd;
    Context context;
    /**
     * Adapter position of the last tapped tile. The ad listeners read it here because onAdClosed
     * gets no position of its own.
     */
    int selectedCategory=0;
    /**
     * Set true on a tap and false when a tool is opened or returns with request code 99. This way a load
     * failure that arrives while no tap is waiting never opens a tool by itself.
     */
    boolean pendingLaunch =false;
    NetworkChecker connectivityHelper;
    SharedPreferences prefs;

    public FinanceHomeFragment(){
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defines the layout for the fragment
        View tempView = inflater.inflate(R.layout.form_home_finance, container, false);
        setHasOptionsMenu(true);
        return tempView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: bindRecyclerView needs getView(), which exists only after
        // onCreateView has returned. setupRecyclerView assigns context, connectivityHelper and
        // prefs, which setupAdListener reads, so swapping the last two calls would dereference a
        // null prefs.
        bindRecyclerView();
        setupRecyclerView();
        setupAdListener();
    }
    private void setupAdListener(){
        // An ad is requested only when the is_dg_uc_elite preference is false and the device is
        // connected. Otherwise interstitialAd stays null, and every tap takes the no-ad branch in
        // onClick.
        if (!(prefs.getBoolean("is_dg_uc_elite",false)) && connectivityHelper.isConnected()) {
            interstitialAd = AdHelper.getInterstitialAd(context);
            if (interstitialAd != null) {
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // code to go to the next activity
                        launchCategory(selectedCategory);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Without this guard, a failure that arrives with no tap waiting, for
                        // example right after loading starts, would open a tool the user never
                        // chose.
                        if(pendingLaunch){
                            launchCategory(selectedCategory);
                        }
                    }

                });
            }
        }
    }
    private void bindRecyclerView(){
        recyclerView =  (RecyclerView) getView().findViewById(R.id.rec_maths_home);

    }

    private void setupRecyclerView(){
        context = UnitConverterApplication.getAppContext();
        connectivityHelper =new NetworkChecker(context);
        // Mode 0 is Context.MODE_PRIVATE. The same file and key are read again in
        // onActivityResult.
        prefs = context.getSharedPreferences("dgUcNewInAppAdPrefsFile", 0);

        adapter = new FinanceHomeAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // A span count of 2 puts positions 0 and 1 on the first row and 2 and 3 on the next, so 20
        // tools fill 10 rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
    }
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Rebuilds context only when it was lost. It tries the application context first, then
            // the activity, then getContext(), stopping at the first non-null value.
            if(context==null){
                context = UnitConverterApplication.getAppContext();
                if(context==null){
                    context=getActivity();
                }
                if(context==null){
                    context=getContext();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a tool started by launchCategory uses code 99, and only a RESULT_OK return clears
        // the waiting tap and may refresh the ad.
        if(requestCode==99 && resultCode==Activity.RESULT_OK){
            // coming back from a finance tool
            pendingLaunch = false;
            // Adds AdHelper.shouldReloadAd to the conditions in setupAdListener. The listener must
            // be attached again because it belongs to the old InterstitialAd object, not to the
            // new one.
            if (!(prefs.getBoolean("is_dg_uc_elite",false)) && connectivityHelper.isConnected() && AdHelper.shouldReloadAd(context)){
                interstitialAd = AdHelper.getInterstitialAd(context);
                AdHelper.setAdShown(context,false);
                if (interstitialAd != null) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // code to go to the next activity
                            launchCategory(selectedCategory);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            if(pendingLaunch){
                                launchCategory(selectedCategory);
                            }
                        }

                    });
                }

            }

        }
    }

    /**
     * Binds one tile per entry of the shared resource arrays. Clicks are handled in the holder,
     * which writes the outer fragment's fields.
     */
    public class FinanceHomeAdapter extends RecyclerView.Adapter {

        private LayoutInflater inflater;
        Context context;


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast always holds because createHolder is the only source of holders for this
            // adapter.
            bindItem((FinanceHomeAdapter.FinanceViewHolder) holder, position);

        }

        public FinanceHomeAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
        }


        public FinanceHomeAdapter.FinanceViewHolder createHolder(ViewGroup parent, int viewType) {
            View view;
            FinanceHomeAdapter.FinanceViewHolder holder;
            view = inflater.inflate(R.layout.row_finance_home, parent, false);
            holder = new FinanceHomeAdapter.FinanceViewHolder(view);

            return holder;
        }

        public void bindItem(FinanceHomeAdapter.FinanceViewHolder holder, final int position) {
            // position indexes three parallel arrays. Item count comes from titleResIds, so
            // iconResIds and colorResIds need at least as many entries, or this throws
            // ArrayIndexOutOfBoundsException.
            holder.titleText.setText(FinanceHomeFragment.this.getResources().getString(titleResIds[position]));
            holder.iconView.setImageResource(iconResIds[position]);
            holder.iconView.setColorFilter(
                    ContextCompat.getColor(context, colorResIds[position]));
        }

        @Override
        public int getItemCount() {
            return titleResIds.length;
        }

        class FinanceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {
            TextViewRegular titleText;
            ImageView iconView;
            RelativeLayout rowLayout;

            public FinanceViewHolder(View itemView) {
                super(itemView);
                titleText = (TextViewRegular) itemView.findViewById(R.id.tv_finance_name);
                iconView = (ImageView) itemView.findViewById(R.id.iv_finance);
                rowLayout = (RelativeLayout) itemView.findViewById(R.id.rl_finance);
                rowLayout.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Set before any branch, so a load failure reported while the ad is still pending
                // can still open the chosen tool.
                pendingLaunch = true;
                selectedCategory = getAdapterPosition();
                // Shows an ad only when one is loaded and both AdHelper.isAdAllowed and
                // isAdEnabled agree. Every other path opens the tool directly.
                if(interstitialAd!=null && interstitialAd.isLoaded() && AdHelper.isAdAllowed(context)) {
                    if(AdHelper.isAdEnabled(context)) {
                        // The first ad is shown without consulting shouldSkipAd. Later ads are
                        // shown only when shouldSkipAd returns false.
                        if(!(AdHelper.isFirstAdShown(context))){
                            // The tool opens later, from onAdClosed, using selectedCategory.
                            interstitialAd.show();
                            AdHelper.recordAdShown(context);
                            AdHelper.setFirstAdShown(context,true);
                            AdHelper.setAdShown(context, true);
                        }else{
                            if(AdHelper.shouldSkipAd(context)){
                                launchCategory(getAdapterPosition());
                            }else{
                                interstitialAd.show();
                                AdHelper.recordAdShown(context);
                                AdHelper.setAdShown(context, true);
                            }
                        }

                    }else{
                        launchCategory(getAdapterPosition());
                    }
                }else{
                    // ad not ready
                    AdHelper.setAdShown(context, false);
                    launchCategory(getAdapterPosition());
                }

            }
        }
    }

    /**
     * The parameter shadows the field of the same name. Each attempt clears pendingLaunch, builds
     * the intent, marks a tool as opened and starts it for result 99. If the attempt throws, it
     * retries with getActivity() and then getContext() as the context, and the context field keeps
     * the last one tried.
     */
    private void launchCategory(int selectedCategory){
        pendingLaunch = false;
        try {
            Intent intent = FinanceIntentFactory.createIntent(context, selectedCategory,false);
            AdHelper.setToolOpened(context,true);
            startActivityForResult(intent, 99);

        }catch (Exception e){
            try{
                context = getActivity();
                Intent intent = FinanceIntentFactory.createIntent(context, selectedCategory,false);
                AdHelper.setToolOpened(context,true);
                startActivityForResult(intent, 99);

            }catch(Exception e1){
                try{
                    context = getContext();
                    Intent intent = FinanceIntentFactory.createIntent(context, selectedCategory,false);
                    AdHelper.setToolOpened(context,true);
                    startActivityForResult(intent, 99);

                }catch(Exception e2){
                    e2.printStackTrace();
                }
            }

        }

    }

}
