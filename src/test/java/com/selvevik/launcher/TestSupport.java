/*
 * Helpers that the tests call before and after building MainActivity. install registers a package
 * with a launcher activity in Robolectric's package manager, and launches logs uses through the
 * app's content provider, so the loaders find both. idleUntil alternates running the main looper
 * with short sleeps until a condition holds, and fails after about five seconds. fragment looks up
 * one of MainActivity's fragments by type.
 */
package com.selvevik.launcher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.function.BooleanSupplier;

/** Test input (installed apps, launches) and waiting for the loaders' background work. */
final class TestSupport {

    /** Installs a package with an icon and one launcher activity. */
    static void install(String packageName, String label) {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        packageManager.installPackage(info);
        // The icon colour comes from the label's hash, so apps with different labels get different
        // drawables.
        packageManager.setApplicationIcon(packageName, new ColorDrawable(label.hashCode()));
        ComponentName activity = new ComponentName(packageName, packageName + ".Main");
        // The label is set on the activity as well as on the package.
        packageManager.addActivityIfNotPresent(activity).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN action with the LAUNCHER category lets a query for launchable activities find
        // this one.
        packageManager.addIntentFilterForActivity(activity, filter);
    }

    /** Logs launches of packageName through the provider, as MainActivity does. */
    static void launches(String packageName, int count) {
        // Each launch is one empty insert on the app-use URI with the package name appended; a
        // count of 0 inserts nothing.
        for (int i = 0; i < count; i++)
            RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.withAppendedPath(Provider.getAppUseUri(), packageName), new ContentValues());
    }

    /** Runs the main looper until done holds, while the loaders work on their own threads. */
    static void idleUntil(BooleanSupplier done) {
        // 500 rounds of up to 10 ms each bound the wait at roughly five seconds, plus the time
        // spent idling.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // idle runs the work posted to the main thread, such as loader results.
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep is skipped once the condition holds, so a result that is already there
            // costs no delay.
            if (!done.getAsBoolean()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        // A timeout ends the test here.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns the first attached fragment of the type, or fails the test if there is none.
     */
    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment))
                return type.cast(fragment);
        throw new AssertionError("no " + type.getSimpleName());
    }
}
