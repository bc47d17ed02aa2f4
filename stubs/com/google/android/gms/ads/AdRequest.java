// Stand-in for the ad service's request (no ads can be had here).
package com.google.android.gms.ads;

public final class AdRequest {

    /** The error code that a failed load reports: no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
