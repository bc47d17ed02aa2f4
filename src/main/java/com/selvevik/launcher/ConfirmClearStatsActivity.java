/*
 * Confirmation screen that records the user's yes or no as the activity result and then closes. If
 * an interstitial ad is ready when a button is pressed, the ad is shown first. The ad's close
 * callback then finishes the activity, so the caller receives the chosen result either way.
 */
package com.selvevik.launcher;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;

import messages.messenger.messenger.R;

/** Asks the user to confirm clearing statistics. */
public final class ConfirmClearStatsActivity extends App.BaseActivity {

    /**
     * Created lazily on the first lookup and maps a view id to the view found for it.
     */
    private HashMap viewCache;

    @Override
    public View findCachedViewById(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(viewId);
        // A miss falls back to findViewById and stores the result; an id absent from the layout
        // stores null, so it is looked up again on every call.
        if(view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmclearstats);

        /// Set up interstitial
        final InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        // Finish the activity from the ad listener
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // After show() this is the only place the activity ends, so the screen closes only
                // once the user dismisses the ad.
                finish();
            }
        });

        // Load the ad
        interstitial.loadAd(new AdRequest.Builder().build());

        // Yes button
        findCachedViewById(LauncherR.id.button_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The result is set before the ad appears, so it is already in place when
                // onAdClosed finishes the activity.
                setResult(RESULT_OK);
                if (interstitial.isLoaded())
                    interstitial.show();
                else
                    finish();
            }
        });

        // No button
        findCachedViewById(LauncherR.id.button_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Same flow as the yes button, but it reports RESULT_CANCELED to the caller.
                setResult(RESULT_CANCELED);
                if (interstitial.isLoaded())
                    interstitial.show();
                else
                    finish();
            }
        });
    }
}
