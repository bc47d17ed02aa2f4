/*
 * Checks the reminder end to end. Building MainActivity must leave one alarm a day ahead that
 * targets LocalNotificationReceiver. Firing it posts a notification that opens SplashActivity and
 * stores the time, and firing it again within the day posts nothing and leaves that time
 * unchanged.
 */
package com.selvevik.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Job 8: the reminder notification that the main screen schedules. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Test
    public void mainScreenSchedulesAReminderThatPostsOncePerDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager)app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // A 1000 ms tolerance covers the time between scheduling and this check.
        assertEquals(System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, alarm.getTriggerAtMs(), 1000);
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(LocalNotificationReceiver.class.getName(), broadcast.getComponent().getClassName());

        NotificationManager notifications = (NotificationManager)app.getSystemService(Context.NOTIFICATION_SERVICE);
        long before = System.currentTimeMillis();
        alarm.operation.send();
        // Idling the main looper lets the broadcast reach the receiver before the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(SplashActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        long shown = App.Companion.get(app).getPreferences().getLastLocalNotificationShown();
        assertTrue(shown >= before && shown <= System.currentTimeMillis());

        // Cleared so the next count shows only what the second delivery posts; that delivery comes
        // well under a day later, so onReceive returns early.
        notifications.cancelAll();
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        assertEquals(shown, App.Companion.get(app).getPreferences().getLastLocalNotificationShown());
    }
}
