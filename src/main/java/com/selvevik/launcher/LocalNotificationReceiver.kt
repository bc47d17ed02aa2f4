/*
 * Drives a daily reminder. schedule sets a one-shot alarm that broadcasts to this receiver a day
 * later. onReceive then posts a notification that opens SplashActivity, unless the time stored in
 * the app preferences shows that one was posted less than a day before.
 */
package com.selvevik.launcher

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import messages.messenger.messenger.R

/** Posts a reminder notification a day after the main screen was last opened, at most once a day. */
class LocalNotificationReceiver : BroadcastReceiver() {
	companion object {
		private const val CHANNEL_ID = "reminder"

		/** Sets the reminder one day ahead, in place of any earlier one. */
		fun schedule(context: Context) {
			// Request code 0 and the same explicit intent yield the same PendingIntent on every
			// call, so the alarm manager replaces the earlier alarm instead of adding a second.
			val intent = PendingIntent.getBroadcast(context, 0, Intent(context, LocalNotificationReceiver::class.java),
					PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
			val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
			alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, intent)
		}
	}

	override fun onReceive(context: Context, intent: Intent) {
		val preferences = App.get(context).preferences
		val now = System.currentTimeMillis()
		// With the last notice stored at T and a delivery at T plus 23 hours, the difference is
		// under INTERVAL_DAY, so the method returns without posting or touching the stored time.
		if (now - preferences.lastLocalNotificationShown < AlarmManager.INTERVAL_DAY)
			return

		val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		notificationManager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
				context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT))
		val open = PendingIntent.getActivity(context, 0, Intent(context, SplashActivity::class.java),
				PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
		notificationManager.notify(1, Notification.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(context.getString(R.string.notification_title))
				.setContentText(context.getString(R.string.notification_text))
				.setContentIntent(open)
				.setAutoCancel(true)
				.build())
		// Written only after notify returns, so a delivery that fails earlier leaves the next one
		// free to post.
		preferences.lastLocalNotificationShown = now
	}
}
