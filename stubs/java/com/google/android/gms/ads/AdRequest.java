/* Stand-in for Google mobile ads' AdRequest (no registry here serves the ads library). */
package com.google.android.gms.ads;

/**
 * It carries nothing: no request ever reaches a server.
 */
public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
