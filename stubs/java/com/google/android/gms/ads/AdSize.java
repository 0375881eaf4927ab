/* Stand-in for Google mobile ads' AdSize (no registry here serves the ads library). */
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
