/*
 * Content provider that stores one row per app launch in a private SQLite table and serves
 * per-package launch counts. Inserts go to appUse/<packageName>, which stamps the current time and
 * the package name. Queries on appUse/stats group the rows by package, with a _count column in
 * descending order. Deletes go through the stats uri and remove rows. The database opens lazily on
 * first use and creates its schema when its version is below 1. Stat reads one cursor row and
 * tolerates missing columns.
 */
package com.selvevik.launcher;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

/** Provides app launch stats. */
public final class Provider extends ContentProvider {

    public static final Companion companion = new Companion(null);
    /**
     * Observers of this uri are notified on every insert and delete, since both change the counts.
     */
    private static final Uri appUseStatsUri;
    private static final Uri appUseUri;
    private static final UriMatcher uriMatcher;

    /**
     * Opening is deferred to the first getDb call, so getContext is used only after the provider
     * has been set up rather than in the constructor.
     */
    private final Lazy<SQLiteDatabase> database;

    public static final Uri getAppUseStatsUri() {
        return appUseStatsUri;
    }

    public static final Uri getAppUseUri() {
        return appUseUri;
    }

    private final SQLiteDatabase getDb() {
        return this.database.getValue();
    }

    /**
     * Only a version-0 database gets the table and its packageName index; it runs inside the
     * transaction opened by the lazy initializer.
     */
    private final void createSchema(SQLiteDatabase db) {
        if (db.getVersion() == 0) {
            db.execSQL("CREATE TABLE appUse (_id INTEGER PRIMARY KEY, date INTEGER, packageName TEXT)");
            db.execSQL("CREATE INDEX appUse_packageName ON appUse (packageName)");
        }

    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String packageName;
        // Only code 2 (appUse or appUse/<name>) accepts inserts; the stats uri and unknown uris
        // return null.
        if(uriMatcher.match(uri) != 2)
            return null;
        // Requires at least two path segments, so a plain appUse is refused;
        // appUse/com.example.app gives the package name com.example.app.
        packageName = uri != null && uri.getPathSegments().size() > 1 ? uri.getLastPathSegment() : null;
        if (packageName == null || StringsKt.isBlank(packageName)) {
            return null;
        }
        // Caller values are kept, but the date and packageName put next overwrite any supplied
        // entries.
        ContentValues contentValues = (values != null) ? values : (new ContentValues());
        contentValues.put("date", System.currentTimeMillis());
        contentValues.put("packageName", packageName);
        // The new row id is appended to the appUse uri to form the returned uri.
        Uri newUri = ContentUris.withAppendedId(appUseUri, getDb().insert("appUse", null, contentValues));
        getContext().getContentResolver().notifyChange(uri, null);
        getContext().getContentResolver().notifyChange(appUseStatsUri, null);
        return newUri;
    }


    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        // Deletes only through the stats uri; the where clause is passed straight through, so a
        // null where removes every launch row.
        if(uriMatcher.match(uri) != 1) {
            return 0;
        } else {
            int deleted = getDb().delete("appUse", where, whereArgs);
            getContext().getContentResolver().notifyChange(appUseStatsUri, null);
            return deleted;
        }
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd.messages.messenger.messenger.provider.message";
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        // Rows are never updated; zero rows changed is always reported.
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String where, String[] whereArgs, String sortOrder) {
        try {
            Cursor cursor;


            switch(uriMatcher.match(uri)) {
                case 1:
                    // Code 1 ignores the caller's projection and sort order and returns
                    // packageName with COUNT(*) as _count, most launches first. Example: three
                    // launches of one package and one of another give counts 3, then 1.
                    cursor = getDb().query("appUse", new String[]{"packageName", "COUNT(*) AS _count"}, where, whereArgs, "packageName", null, "_count DESC");
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                    return cursor;
                case 2:
                    // Code 2 also groups by packageName, so it returns one row per package rather
                    // than one row per launch.
                    cursor = getDb().query("appUse", projection, where, whereArgs, "packageName", null, sortOrder);
                    // Registering the uri lets observers of this cursor see the notifyChange calls
                    // made by insert and delete.
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                    return cursor;
                default:
                    return null;

            }
        } catch (Exception e) {
            App.Companion.logException("Provider.query", e);
            return null;
        }
    }

    public Provider() {
        database = LazyKt.lazy(new Function0<SQLiteDatabase>() {
            public final SQLiteDatabase openDatabase() {
                SQLiteDatabase  database = getContext().openOrCreateDatabase("launcher.db", Context.MODE_PRIVATE, null);
                // A new file has version 0; schema creation and the version bump share one
                // transaction, so a failure leaves version 0 and the next open tries again.
                if(database.getVersion() < 1) {
                    database.beginTransaction();

                    try {
                        Provider.this.createSchema(database);
                        database.setVersion(1);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }

                }
                return database;
            }

            @Override
            public SQLiteDatabase invoke() {
                return openDatabase();
            }
        });
    }

    static {
        appUseStatsUri = Uri.parse("content://messages.messenger.messenger.provider/appUse/stats");
        appUseUri = Uri.parse("content://messages.messenger.messenger.provider/appUse");
        // Match codes: 1 for the stats uri, 2 for app use rows
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("messages.messenger.messenger.provider", "appUse/stats", 1);
        uriMatcher.addURI("messages.messenger.messenger.provider", "appUse", 2);
        // The wildcard covers appUse/<packageName>; appUse/stats still gets code 1 because its
        // exact entry is registered first.
        uriMatcher.addURI("messages.messenger.messenger.provider", "appUse/*", 2);
    }

    /**
     * Gives MainActivity access to both uris through Provider.companion.
     */
    public static final class Companion {
        public final Uri getUri() {
            return Provider.getAppUseUri();
        }

        public final Uri getStatsUri() {
            return Provider.getAppUseStatsUri();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /** Represents launch stats for a single package. */
    public static final class Stat {

        public static final Companion companion = new Companion(null);

        private final long id;
        private final long date;
        private final String packageName;

        public final String getPackageName() {
            return this.packageName;
        }

        private final int count;

        public final int getCount() {
            return this.count;
        }

        /**
         * _id, date and _count fall back to 0 when absent, as in the grouped stats rows, which
         * have no _id or date; packageName has no fallback and must be present.
         */
        public Stat(Cursor c) {
            this.id = c.getColumnIndex("_id") != -1 ? c.getLong(c.getColumnIndex("_id")) : 0L;
            this.date = c.getColumnIndex("date") != -1 ? c.getLong(c.getColumnIndex("date")) : 0L;
            this.packageName = c.getString(c.getColumnIndex("packageName"));
            this.count = c.getColumnIndex("_count") != -1 ? c.getInt(c.getColumnIndex("_count")) : 0;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }


    }
}
