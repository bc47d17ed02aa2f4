/*
 * Robolectric tests of MainActivity. Each test installs two packages and builds the activity
 * through its full start. The tests then check the tabs and the hidden banner, the Apps grid and
 * the last-opened list as launches are recorded, the launch dialog with its count and card, and
 * that an unknown package leaves no trace. Idling the main looper lets loaders and delayed posts
 * finish before each check.
 */
package com.selvevik.launcher;

import static com.selvevik.launcher.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import messages.messenger.messenger.R;

/** Jobs 2, 3 and 4: the main screen, its Apps tab and launching an app. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() {
        // Installed before the activity is built, so the first query of launchable apps already
        // includes both packages.
        install("com.example.alpha", "Alpha");
        install("com.example.beta", "Beta");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @Test
    public void mainScreenHasAppsAndStatsTabsAndHidesTheBannerWithoutAd() {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(R.drawable.ic_apps, shadowOf(tabs.getTabAt(0).getIcon()).getCreatedFromResId());
        assertEquals(R.drawable.ic_stats, shadowOf(tabs.getTabAt(1).getIcon()).getCreatedFromResId());
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertTrue(((MainActivity.PagerAdapter)pager.getAdapter()).getItem(0) instanceof AppsFragment);
        assertTrue(((MainActivity.PagerAdapter)pager.getAdapter()).getItem(1) instanceof StatsFragment);

        // Runs queued main-thread work before the banner is checked; no ad loads here, so the
        // banner must exist but be GONE.
        shadowOf(Looper.getMainLooper()).idle();
        View banner = ((FrameLayout)main.findViewById(R.id.adViewContainer)).getChildAt(0);
        assertTrue(banner instanceof AdView);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void appsTabListsAppsWithCountsAndTheLastOpened() throws Exception {
        View apps = fragment(main, AppsFragment.class).getView();
        RecyclerView grid = apps.findViewById(R.id.recyclerView_apps);
        RecyclerView lastOpened = apps.findViewById(R.id.recyclerView_lastOpened);
        // Holders exist only after the lists are bound and laid out, so the test idles until both
        // the placeholder row and the Alpha cell appear.
        idleUntil(() -> holder(lastOpened, 0) != null && holder(grid, "Alpha") != null);
        assertEquals(main.getApp().getApps().size(), grid.getAdapter().getItemCount());
        assertEquals("Launches: 0", holder(grid, "Alpha").getCount().getText().toString());
        assertEquals(main.getPackageManager().getApplicationIcon("com.example.alpha"), holder(grid, "Alpha").getIcon().getDrawable());
        assertEquals(1, lastOpened.getAdapter().getItemCount());
        // With no launches yet, the last-opened list shows a single placeholder with an empty name
        // and the ic_noapp icon.
        assertEquals("", holder(lastOpened, 0).getName().getText().toString());
        assertEquals(R.drawable.ic_noapp, shadowOf(holder(lastOpened, 0).getIcon().getDrawable()).getCreatedFromResId());

        // Beta is launched before Alpha, so the newest-first list puts Alpha at 0 and Beta at 1,
        // and Alpha's count rises to one.
        holder(grid, "Beta").itemView.performClick();
        holder(grid, "Alpha").itemView.performClick();
        idleUntil(() -> lastOpened.getAdapter().getItemCount() == 2 && holder(lastOpened, 1) != null
                && "Launches: 1".contentEquals(holder(grid, "Alpha").getCount().getText()));
        assertEquals("Alpha", holder(lastOpened, 0).getName().getText().toString());
        assertEquals("Beta", holder(lastOpened, 1).getName().getText().toString());

        // Back from the app, the loaders hand over the cursors that they delivered before.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, lastOpened.getAdapter().getItemCount());
        assertEquals("Launches: 1", holder(grid, "Alpha").getCount().getText().toString());
    }

    @Test
    public void launchShowsCountAndCardThenStartsTheApp() {
        // The first launch shows a dialog whose text and card carry the count 1, and after one
        // second of main-looper time the dialog closes and the package's activity starts. A second
        // launch raises the count to 2 and selects card2.
        main.launchPackage("com.example.alpha");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Opening it for the 1. time", ((TextView)dialog.findViewById(R.id.textView_text)).getText().toString());
        assertEquals(R.drawable.card1, shadowOf(((ImageView)dialog.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals("com.example.alpha", started.getComponent().getPackageName());

        main.launchPackage("com.example.alpha");
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Opening it for the 2. time", ((TextView)dialog.findViewById(R.id.textView_text)).getText().toString());
        assertEquals(R.drawable.card2, shadowOf(((ImageView)dialog.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void unknownPackageIsNeitherLoggedNorStarted() {
        // A package that is not installed produces no dialog, no started activity and no row in
        // the usage stats.
        main.launchPackage("com.example.missing");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(main).getNextStartedActivity());
        try (Cursor stats = main.getContentResolver().query(Provider.getAppUseStatsUri(), null, null, null, null)) {
            assertEquals(0, stats.getCount());
        }
    }

    /**
     * Returns null when the position has no bound holder, for example when it is scrolled out of
     * view.
     */
    private static AppViewHolder holder(RecyclerView list, int position) {
        return (AppViewHolder)list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Scans bound holders in position order and returns the first whose name text equals the
     * label, or null when none matches.
     */
    private static AppViewHolder holder(RecyclerView list, String label) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            AppViewHolder holder = holder(list, i);
            if (holder != null && label.contentEquals(holder.getName().getText()))
                return holder;
        }
        return null;
    }
}
