package com.selvevik.launcher;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Keeps the banner's visibility in step with loading. After a failed load the banner is GONE, so
 * its empty container takes no space.
 */
public final class AdVisibilityListener extends AdListener {

    final com.google.android.gms.ads.e adView;

    @Override
    public void a() {
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        adView.setVisibility(View.GONE);
    }

    AdVisibilityListener(com.google.android.gms.ads.e adView) {
        this.adView = adView;
    }

}
