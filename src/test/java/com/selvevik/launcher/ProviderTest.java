/*
 * Robolectric tests of Provider through the application's ContentResolver. Launches are counted
 * per package, and an insert needs a package name on the app-use URI. Stats sort by count, while
 * app-use rows sorted by date give the recent list. Delete works only on the stats URI and update
 * never does, bad requests return null, and changes notify stats observers. The exact counts
 * assume each test starts with an empty store.
 */
package com.selvevik.launcher;

import static com.selvevik.launcher.TestSupport.launches;
import static org.junit.Assert.*;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job 7: the stats provider's rules, through a ContentResolver as the screens reach it. */
@RunWith(RobolectricTestRunner.class)
public class ProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void launchesAreCountedPerPackage() {
        launches("com.example.alpha", 2);
        launches("com.example.beta", 1);
        try (Cursor cursor = resolver.query(Provider.getAppUseStatsUri(), null, "packageName=?", new String[] { "com.example.alpha" }, null)) {
            assertTrue(cursor.moveToNext());
            assertEquals(2, new Provider.Stat(cursor).getCount());
            assertFalse(cursor.moveToNext());
        }
    }

    @Test
    public void insertStoresOnlyNamedPackagesOnTheRowUri() {
        long before = System.currentTimeMillis();
        // The package name travels as the last path segment and the values are null; the returned
        // URI is the app-use URI with the new row id appended.
        Uri row = resolver.insert(Uri.withAppendedPath(Provider.getAppUseUri(), "com.example.alpha"), null);
        assertEquals(ContentUris.withAppendedId(Provider.getAppUseUri(), ContentUris.parseId(row)), row);
        // A blank package name and an insert on the stats URI are both refused with null, so only
        // the first insert adds a row.
        assertNull(resolver.insert(Uri.withAppendedPath(Provider.getAppUseUri(), " "), new ContentValues()));
        assertNull(resolver.insert(Provider.getAppUseStatsUri(), new ContentValues()));
        try (Cursor cursor = resolver.query(Provider.getAppUseUri(), new String[] { "_id", "date", "packageName" }, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToNext();
            assertEquals(Long.parseLong(row.getLastPathSegment()), cursor.getLong(0));
            assertTrue(cursor.getLong(1) >= before);
            assertEquals("com.example.alpha", cursor.getString(2));
        }
    }

    @Test
    public void statsAreMostLaunchedFirstAndRecentAreNewestTen() throws InterruptedException {
        for (int i = 0; i < 12; i++) {
            launches("com.example.app" + i, i == 5 ? 3 : 1);
            // The 2 ms pause gives each package a later date than the one before, so the date
            // order is fixed, with app0 oldest and app11 newest.
            Thread.sleep(2);
        }
        try (Cursor cursor = resolver.query(Provider.getAppUseStatsUri(), null, null, null, null)) {
            assertEquals(12, cursor.getCount());
            cursor.moveToNext();
            assertEquals("com.example.app5", new Provider.Stat(cursor).getPackageName());
            assertEquals(3, new Provider.Stat(cursor).getCount());
        }
        List<String> recent = new ArrayList<>();
        // The test expects the sort string to carry LIMIT 10 after date DESC. Newest first runs
        // app11 down to app2, which puts app5 at index 6 and app2 at index 9, while app1 and app0
        // fall outside.
        try (Cursor cursor = resolver.query(Provider.getAppUseUri(), new String[] { "DISTINCT packageName" }, null, null, "date DESC LIMIT 10")) {
            while (cursor.moveToNext())
                recent.add(new Provider.Stat(cursor).getPackageName());
        }
        assertEquals(10, recent.size());
        assertEquals("com.example.app11", recent.get(0));
        assertEquals("com.example.app5", recent.get(6));
        assertEquals("com.example.app2", recent.get(9));
    }

    @Test
    public void deleteOnlyOnStatsUpdateNeverAndErrorsGiveNoCursor() {
        launches("com.example.alpha", 2);
        launches("com.example.beta", 1);
        assertEquals(0, resolver.delete(Provider.getAppUseUri(), null, null));
        assertEquals(0, resolver.update(Provider.getAppUseUri(), new ContentValues(), null, null));
        // Deleting on the stats URI removes raw launch rows: alpha's two launches count 2, then
        // the remaining beta row counts 1.
        assertEquals(2, resolver.delete(Provider.getAppUseStatsUri(), "packageName=?", new String[] { "com.example.alpha" }));
        assertEquals(1, resolver.delete(Provider.getAppUseStatsUri(), null, null));

        assertNull(resolver.query(Uri.parse("content://messages.messenger.messenger.provider/other"), null, null, null, null));
        // An unknown path and a selection that names an absent column both yield a null cursor
        // rather than an exception.
        assertNull(resolver.query(Provider.getAppUseStatsUri(), null, "noSuchColumn=?", new String[] { "x" }, null));
    }

    @Test
    public void insertAndDeleteNotifyTheStatsObservers() {
        List<Uri> changes = new ArrayList<>();
        resolver.registerContentObserver(Provider.getAppUseStatsUri(), false, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                changes.add(uri);
            }
        });
        // One launch means one insert and one notification on the stats URI; the delete adds the
        // second.
        launches("com.example.alpha", 1);
        assertEquals(1, changes.size());
        resolver.delete(Provider.getAppUseStatsUri(), null, null);
        assertEquals(2, changes.size());
    }
}
