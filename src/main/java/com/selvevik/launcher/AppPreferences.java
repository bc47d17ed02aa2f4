/*
 * Reads and writes a start counter and a last-notification time in a SharedPreferences store;
 * reads give 0 for unset keys, and writes use apply(), which saves asynchronously.
 */
package com.selvevik.launcher;

import android.content.SharedPreferences;

public final class AppPreferences
{
    private final SharedPreferences prefs;

    public AppPreferences(SharedPreferences prefs)
    {
        this.prefs=prefs;
    }

    public final int getAppStartCount()
    {
        // Returns 0 before any save, so the first splash start gives 0 % 3 == 0 and shows an ad.
        return prefs.getInt("appStartCount",0);
    }

    public final long getLastLocalNotificationShown()
    {
        return prefs.getLong("lastLocalNotificationShown",0L);
    }

    public final void setAppStartCount(int count)
    {
        prefs.edit().putInt("appStartCount",count).apply();
    }

    public final void setLastLocalNotificationShown(long time)
    {
        prefs.edit().putLong("lastLocalNotificationShown",time).apply();
    }
}
