/*
 * Shows two views of installed apps: a horizontal row of recently opened apps and a three-column
 * grid of all apps with their use counts. onViewCreated attaches adapters that read the fragment's
 * recentApps list and appCounts map. onResume starts two cursor loaders, and onLoadFinished
 * rebuilds whichever collection matches the loader id, then notifies the matching adapter, so it
 * relies on onViewCreated having set both adapters first. Tapping a known app asks MainActivity to
 * launch its package.
 */
package com.selvevik.launcher

import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.LoaderManager
import android.support.v4.content.CursorLoader
import android.support.v4.content.Loader
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.fragment_apps.*
import messages.messenger.messenger.R

class AppsFragment : Fragment(), LoaderManager.LoaderCallbacks<Cursor> {
	companion object {
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.fragment_apps, container, false)
	}


	override fun onDestroyView() {
		super.onDestroyView()
	}

	/**
	 * Id 1 asks the app-use URI for distinct package names, and its sort string carries a LIMIT,
	 * so at most ten rows come back with the newest date first. Any other id queries the stats URI
	 * with no projection, selection or sort order.
	 */
	override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
		return when (id) {
			// Loader 1: the last opened apps
			1 -> {
				val uri = Provider.getAppUseUri()
				val projection = arrayOf("DISTINCT packageName")
				CursorLoader(context!!, uri, projection, null, null, "date DESC LIMIT 10")
			}
			else -> {
				val uri = Provider.getAppUseStatsUri()
				CursorLoader(context!!, uri, null, null, null, null)
			}
		}
	}

	override fun onResume() {
		super.onResume()
		// initLoader creates each loader only once and, on later resumes, reuses it and hands back
		// its last cursor rather than building a new loader.
		loaderManager.initLoader(1, null, this)
		loaderManager.initLoader(2, null, this)
	}

	override fun onLoaderReset(loader: Loader<Cursor>) {

	}

	/**
	 * Package name to use count, filled by loader 2 and read when binding the grid; a package with
	 * no entry shows a count of 0.
	 */
	private val appCounts = mutableMapOf<String, Int>()
	/**
	 * Apps from loader 1 in cursor order; a lone null entry stands for "no recent apps".
	 */
	private val recentApps = mutableListOf<App.AppInfo?>()
	override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
		cursor?.also {
			val appInfos = App.get(context!!).apps
			// A cursor handed over again on a later resume is read from its start.
			cursor.moveToPosition(-1)

			val recyclerView = when (loader.id) {
				1 -> {
					recentApps.clear()
					while (cursor.moveToNext()) {
						val stat = Provider.Stat(cursor)
						// Packages missing from App's app map are skipped, so an app that is no
						// longer listed drops out of the row.
						if(appInfos.containsKey(stat.packageName)) {
							recentApps.add(appInfos[stat.packageName]!!)
						}
					}
					// With no matching rows, one null entry makes the row show a single
					// placeholder item instead of nothing.
					if (recentApps.isEmpty())
						recentApps.add(null)
					recyclerView_lastOpened
				}
				2 -> {
					appCounts.clear()
					while (cursor.moveToNext()) {
						val stat = Provider.Stat(cursor)
						// If a package name appears twice, the later row's count replaces the
						// earlier one.
						appCounts[stat.packageName] = stat.count
					}
					recyclerView_apps
				}
				else -> return
			}
			// The whole list is notified because the collection was rebuilt from scratch.
			recyclerView.adapter.notifyDataSetChanged()

		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// toList takes a snapshot when the view is created, so the grid keeps this list until the
		// view is created again.
		val allApps = App.get(view.context).apps.values.toList()
		recyclerView_lastOpened.adapter = object : RecyclerView.Adapter<AppViewHolder>() {
			override fun getItemCount(): Int = recentApps.size
			override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
				val view = layoutInflater.inflate(R.layout.item_app_circle, parent, false)
				return AppViewHolder(view)
			}

			override fun onBindViewHolder(viewHolder: AppViewHolder, position: Int) {
				val app = recentApps[position]
				// A null entry shows the ic_noapp drawable and an empty label, and tapping it does
				// nothing.
				viewHolder.icon.setImageDrawable(app?.icon ?: ResourcesCompat.getDrawable(resources, R.drawable.ic_noapp, null))
				viewHolder.name.text = app?.label ?: ""
				viewHolder.itemView.setOnClickListener {
					if (app != null) {
						(activity as MainActivity).launchPackage(app.packageName)
					}
				}
			}

		}
		recyclerView_lastOpened.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)

		recyclerView_apps.adapter = object : RecyclerView.Adapter<AppViewHolder>() {
			override fun getItemCount(): Int = allApps.size
			override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
				val view = layoutInflater.inflate(R.layout.item_app, parent, false)
				return AppViewHolder(view)
			}

			override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
				val packageManager = holder.itemView.context.packageManager
				val app = allApps[position]
				// When the package cannot be found, the exception is only printed and the recycled
				// holder keeps the icon it showed before.
				try {
					holder.icon.setImageDrawable(packageManager.getApplicationIcon(app.packageName))
				} catch (e: PackageManager.NameNotFoundException) {
					e.printStackTrace()
				}
				holder.name.text = app.label
				holder.count.text = getString(R.string.apps_count, appCounts[app.packageName] ?: 0)
				holder.itemView.setOnClickListener {
					(activity as MainActivity).launchPackage(app.packageName)
				}
			}

		}
		recyclerView_apps.layoutManager = GridLayoutManager(view.context, 3)
	}

}
