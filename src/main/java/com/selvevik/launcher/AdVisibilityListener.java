/*
 * Shows the banner ad view once an ad has loaded, and hides it with GONE when loading fails so
 * that no empty slot takes up space.
 */
package com.selvevik.launcher;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public final class AdVisibilityListener extends AdListener {

    final AdView adView;

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        adView.setVisibility(View.GONE);
    }

    AdVisibilityListener(AdView adView) {
        this.adView = adView;
    }

}
