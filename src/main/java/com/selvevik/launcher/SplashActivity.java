package com.selvevik.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;

import messages.messenger.messenger.R;

/**
 * Shows an interstitial on some starts, then replaces itself with MainActivity. With no ad it
 * moves on straight from onCreate.
 */
public final class SplashActivity extends App.BaseActivity
{
    public static final Companion companion=new Companion(null);
    private boolean showingAd;
    /**
     * Set when the switch was asked for while not resumed, so that onResume can retry it.
     */
    private boolean pendingStart;
    private HashMap viewCache;
    // Stops waiting for the interstitial and moves on to the main screen
    private final Runnable adTimeout=new Runnable()
        {
            @Override
            public final void run()
            {
                // showingAd must be cleared first, since openMainActivity does nothing while it is
                // true.
                showingAd=false;
                openMainActivity(false);
            }
            }
        ;

    // Unless forced, the switch is deferred until the activity is resumed
    private final void openMainActivity(boolean force)
    {
        if(!isActivityResumed()&&!force)
        {
            pendingStart=true;
            return;
        }
        // While showingAd is true this is a no-op. Both the timeout and the onAdClosed() callback clear it
        // before calling.
        if(!showingAd)
        {
            // finish comes before startActivity, and both transitions are set to 0. The splash
            // leaves without animation and is not kept on the back stack.
            finish();
            overridePendingTransition(0,0);
            startActivity(new Intent(this,MainActivity.class));
            overridePendingTransition(0,0);
        }
    }

    @Override
    public View findCachedViewById(int id)
    {
        // The cache is built on first use. A null lookup is stored too but reads back as a miss,
        // so findViewById runs again for that id.
        if(viewCache==null)
            viewCache=new HashMap();
        View view=(View)viewCache.get(id);
        if(view==null)
        {
            view=findViewById(id);
            viewCache.put(id,view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The count is read before the increment, so the first start sees 0 and shows the ad.
        // Starts 0, 3 and 6 show it; starts 1, 2, 4 and 5 do not.
        int startCount=getApp().getPreferences().getAppStartCount();
        getApp().getPreferences().setAppStartCount(startCount+1);
        // An interstitial is shown on every third start or when the caller forces it
        showingAd=startCount%3==0||getIntent().getBooleanExtra("com.messages.messenger.EXTRA_FORCE_SHOW_AD",false);
        if(!showingAd)
        {
            // force is needed because onCreate runs before the activity is resumed. Without it the
            // switch would wait for onResume.
            openMainActivity(true);
        }
        else
        {
            setContentView(R.layout.activity_splash);
            if(showingAd)
            {
                final InterstitialAd interstitial=new InterstitialAd(this);
                interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                interstitial.setAdListener(new AdListener()
                {
                    @Override
                    public void onAdLoaded()
                    {
                        // Skipped once the activity is finishing. Removing adTimeout here leaves
                        // onAdClosed() as the only path on to the main screen.
                        if(!SplashActivity.this.isFinishing())
                        {
                            SplashActivity.this.findCachedViewById(LauncherR.id.imageView).removeCallbacks(adTimeout);
                            interstitial.show();
                        }
                    }
                    @Override
                    public void onAdClosed()
                    {
                        showingAd=false;
                        openMainActivity(false);
                    }
                    }
                );
                // After the request, adTimeout is posted on the image view for 5000 ms. The main
                // screen then opens within 5 s unless onAdLoaded() cancels the timeout first.
                interstitial.loadAd(new AdRequest.Builder().build());
                findCachedViewById(LauncherR.id.imageView).postDelayed(adTimeout,5000L);
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Retries a switch that was deferred while the activity was not resumed.
        if(pendingStart)
            openMainActivity(false);
    }

    public static final class Companion
    {
        private Companion()
        {
        }

        /**
         * The argument is ignored; this only delegates to the private constructor.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker)
        {
            this();
        }
    }
}
