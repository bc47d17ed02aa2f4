/*
 * Holds process-wide launcher state: a preferences store opened on first read, a map of launchable
 * apps queried from the package manager, and a base activity that reaches this App and records
 * whether it is resumed.
 */
package com.selvevik.launcher

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View

/** The application: its preferences, the installed apps and the base of its activities. */
class App : Application() {
	companion object {
		/**
		 * The cast throws ClassCastException when the application object is not an App.
		 */
		fun get(context: Context): App = context.applicationContext as App

		fun logException(tag: String, throwable: Throwable) {
			Log.e(tag, throwable.message, throwable)
		}
	}

	val preferences by lazy { AppPreferences(getSharedPreferences("app", Context.MODE_PRIVATE)) }

	/** The installed apps that have a launcher activity, keyed by package name, in label order. */
	val apps: Map<String, AppInfo>
		get() {
			val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
			// Runs the query again on every read; a package with several launcher activities keeps
			// the last one's label and icon under its key.
			return packageManager.queryIntentActivities(intent, 0)
					.map { AppInfo(it.activityInfo.packageName, it.loadLabel(packageManager).toString(), it.loadIcon(packageManager)) }
					.sortedBy { it.label }
					.associateBy { it.packageName }
		}

	class AppInfo(val packageName: String, val label: String, val icon: Drawable)

	abstract class BaseActivity : AppCompatActivity() {
		val app: App
			get() = application as App

		var isActivityResumed = false
			private set

		abstract fun findCachedViewById(id: Int): View?

		override fun onResume() {
			super.onResume()
			isActivityResumed = true
		}

		override fun onPause() {
			// Cleared before super.onPause, so anything run during the pause already reads false.
			isActivityResumed = false
			super.onPause()
		}
	}
}
