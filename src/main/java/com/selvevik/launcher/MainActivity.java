/*
 * Main screen with two tabs, apps and stats, backed by a two-page fragment pager, plus a banner ad
 * that stays hidden until it loads. launchPackage resolves a package's launch intent, logs the
 * launch through Provider, and reads back that package's launch count. It then shows a
 * non-cancelable dialog whose picture and text depend on that count. One second later it dismisses
 * the dialog and starts the app through DismissAndLaunchRunnable. Views are looked up through a
 * per-activity cache shared by every method.
 */
package com.selvevik.launcher;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

import kotlin.io.CloseableKt;

import messages.messenger.messenger.R;

/**
 * Shows apps and stats fragments.
 */
public final class MainActivity extends App.BaseActivity {

    /**
     * Lazily created map from view id to view, filled by findCachedViewById.
     */
    private HashMap viewCache;

    @Override
    public View findCachedViewById(int viewId) {
        if (viewCache == null)
            viewCache = new HashMap();
        View view = (View)viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalNotificationReceiver.Companion.schedule(this);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = (ViewPager)findCachedViewById(LauncherR.id.viewPager);
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        ((TabLayout)findCachedViewById(LauncherR.id.tabLayout)).setupWithViewPager((ViewPager)findCachedViewById(LauncherR.id.viewPager));
        TabLayout.Tab tab = ((TabLayout)findCachedViewById(LauncherR.id.tabLayout)).getTabAt(0);
        if (tab != null)
            tab.setIcon(R.drawable.ic_apps);
        tab = ((TabLayout)findCachedViewById(LauncherR.id.tabLayout)).getTabAt(1);
        if (tab != null)
            tab.setIcon(R.drawable.ic_stats);

        // Ads
        final AdView adView = new AdView(this);
        // Starts hidden; AdVisibilityListener makes it visible on load and keeps it GONE on
        // failure.
        adView.setVisibility(View.GONE);
        ((FrameLayout)findCachedViewById(LauncherR.id.adViewContainer)).addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adView.setAdListener(new AdVisibilityListener(adView));
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.loadAd((new AdRequest.Builder()).build());
    }

    public final void launchPackage(String packageName) {
        // A null intent, for example for a package that is not installed, means nothing is logged
        // or shown.
        final Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null)
            return;


        // Log launch
        ContentValues values = new ContentValues();
        // Inserting at appUse/<packageName> records one launch row; the provider fills in date and
        // packageName itself, so empty values are enough.
        getContentResolver().insert(Uri.withAppendedPath(Provider.companion.getUri(), packageName), values);

        // Get launch count
        Cursor launchesCursor = getContentResolver().query(Provider.companion.getStatsUri(), null, "packageName=?", new String[] { packageName }, null);
        if (launchesCursor == null)
            return;

        // Display dialog
        int launchCount;
        Throwable failure = null;

        try {
            // Falls back to 1 when no row comes back. Example: a count of 7 gives (7 - 1) % 5 = 1,
            // so card2 is shown and the cards repeat every five launches.
            launchCount = launchesCursor.moveToNext() ? (new Provider.Stat(launchesCursor)).getCount() : 1;

            View view = getLayoutInflater().inflate(R.layout.dialog_opening, null);
            // The five card drawables, card1 to card5, have consecutive resource ids
            ((ImageView)view.findViewById(R.id.imageView)).setImageResource((launchCount - 1) % 5 + R.drawable.card1);
            ((TextView)view.findViewById(R.id.textView_text)).setText(Html.fromHtml(getString(R.string.main_opening, launchCount)));
            // Not cancelable, so the user cannot close it before the runnable dismisses it and
            // starts the app.
            final AlertDialog dialog = (new AlertDialog.Builder(this, 0)).setCancelable(false).setView(view).show();
            // The view pager serves only as something to post on; the dialog stays up for 1000 ms
            // before the app starts.
            findCachedViewById(LauncherR.id.viewPager).postDelayed(new DismissAndLaunchRunnable(dialog, this, intent), 1000L);
        } catch (Throwable e) {
            // The failure is kept so that closeFinally can attach any error from closing the
            // cursor to it, and then it is rethrown.
            failure = e;
            throw e;
        } finally {

            CloseableKt.closeFinally(launchesCursor, failure);
        }
    }

    /**
     * Fixed two-page adapter: position 0 is the apps list, and every other position gives the
     * stats page.
     */
    public static class PagerAdapter extends FragmentPagerAdapter {


        @Override
        public Fragment getItem(int position) {
            return position != 0 ? new StatsFragment() : new AppsFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }
    }
}
