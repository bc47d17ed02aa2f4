/*
 * Exercises SplashActivity's routing by start count. The first start shows the splash image and
 * opens MainActivity only after a timeout, the next start goes straight to MainActivity, and a
 * forced ad waits for both the timeout and the activity to be resumed.
 */
package com.selvevik.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import messages.messenger.messenger.R;

/** Job 1: the start, through SplashActivity as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsSplashThenReachesMainScreenAfterTimeout() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The first start leaves the stored start count at 1.
        assertEquals(1, splash.getApp().getPreferences().getAppStartCount());
        assertNotNull(splash.findViewById(R.id.imageView));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Five seconds of main-looper time is enough for the splash timeout to elapse.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(2, ((TabLayout)main.findViewById(R.id.tabLayout)).getTabCount());
    }

    @Test
    public void startsBetweenAdStartsOpenMainAtOnce() {
        Robolectric.buildActivity(SplashActivity.class).create(); // start 0 shows the ad
        // Only create is run; with the count at 2, the activity starts MainActivity and finishes
        // during onCreate.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(2, splash.getApp().getPreferences().getAppStartCount());
    }

    @Test
    public void forcedAdWaitsForTimeoutAndForResume() {
        Robolectric.buildActivity(SplashActivity.class).create(); // start 0
        // The extra forces the ad on a start that would otherwise skip it.
        Intent forced = new Intent().putExtra("com.messages.messenger.EXTRA_FORCE_SHOW_AD", true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, forced).setup();
        SplashActivity splash = controller.get();
        assertNotNull(splash.findViewById(R.id.imageView));
        controller.pause();

        // The timeout passes while the activity is paused, so nothing is started until resume
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
        controller.resume();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
