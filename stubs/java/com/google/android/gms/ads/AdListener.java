package com.google.android.gms.ads;

/**
 * Stand-in for Google mobile ads' AdListener (the ads library is not served by any registry
 * here). Every callback does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
