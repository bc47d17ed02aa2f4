/*
 * Shows app-use statistics: a pie chart with one slice for each of the first five rows and one
 * slice for the rest, a horizontal row of those apps, and the total count. onResume starts one
 * loader on the stats URI. onLoadFinished rebuilds mostUsedApps and the chart slices together, so
 * list position n and slice n use the same color index. The clear button starts
 * ConfirmClearStatsActivity with request code 1, and a RESULT_OK reply deletes everything under
 * the stats URI.
 */
package com.selvevik.launcher

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.LoaderManager
import android.support.v4.content.ContextCompat
import android.support.v4.content.CursorLoader
import android.support.v4.content.Loader
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.fragment_stats.*
import messages.messenger.messenger.R

class StatsFragment : Fragment(), LoaderManager.LoaderCallbacks<Cursor> {
	companion object {
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.fragment_stats, container, false)
	}


	override fun onDestroyView() {
		super.onDestroyView()
	}

	/**
	 * Every loader id gets the same unfiltered, unsorted stats query.
	 */
	override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
		val uri = Provider.getAppUseStatsUri()
		return CursorLoader(context!!, uri, null, null, null, null)
	}

	override fun onResume() {
		super.onResume()
		loaderManager.initLoader(1, null, this)
	}

	override fun onLoaderReset(loader: Loader<Cursor>) {

	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
			// A null selection passes no filter, so the delete covers the whole stats URI.
			this.context?.contentResolver?.delete(Provider.getAppUseStatsUri(), null, null)
		}
		super.onActivityResult(requestCode, resultCode, data)
	}

	/**
	 * Holds up to five apps, then one trailing null for the "other" slice. When there are no rows
	 * it holds just one null. A row whose package is not in App's map also adds null here.
	 */
	private val mostUsedApps = mutableListOf<App.AppInfo?>()
	override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
		cursor?.let {
			// If the fragment has no context, the cursor is ignored.
			val ctx = this.context ?: return
			val appInfos = App.get(ctx).apps
			mostUsedApps.clear()
			// Slices are cleared before being added, so a cursor delivered again does not double
			// the chart.
			pieChart.clearSlices()
			var otherCount = 0
			var totalCount = 0

			// Rows come in cursor order. The first five get their own slice, the rest are summed
			// into otherCount, and totalCount covers all of them. With counts 9,7,5,4,3,2,1 there
			// are slices 9,7,5,4,3, an "other" slice of 3, and a total of 31. A cursor handed over
			// again on a later resume is read from its start.
			cursor.moveToPosition(-1)
			while (cursor.moveToNext()) {
				val stat = Provider.Stat(cursor)
				totalCount += stat.count
				if (mostUsedApps.size < 5) {
					mostUsedApps.add(appInfos[stat.packageName])
					// chart0 is the first color resource of the chart palette
					pieChart.addSlice(stat.count.toFloat(), ContextCompat.getColor(ctx, mostUsedApps.size + R.color.chart0 - 1))
				} else {
					otherCount += stat.count
				}
			}

			// With no rows, four gray slices of 10, 5, 3 and 2 act as a placeholder, the list
			// shows one empty item, and the total reads 0.
			if(mostUsedApps.isEmpty()) {
				mostUsedApps.add(null)
				pieChart.addSlice(10f, ContextCompat.getColor(ctx, R.color.chartGray0))
				pieChart.addSlice(5f, ContextCompat.getColor(ctx, R.color.chartGray1))
				pieChart.addSlice(3f, ContextCompat.getColor(ctx, R.color.chartGray2))
				pieChart.addSlice(2f, ContextCompat.getColor(ctx, R.color.chartGray3))
			} else if(otherCount > 0) {
				mostUsedApps.add(null)
				pieChart.addSlice(otherCount.toFloat(), ContextCompat.getColor(ctx, mostUsedApps.size + R.color.chart0 - 1))
			}
			recyclerView_mostUsed.adapter.notifyDataSetChanged()
			textView_total.text = totalCount.toString()
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		recyclerView_mostUsed.adapter = object : RecyclerView.Adapter<AppViewHolder>() {
			override fun getItemCount(): Int = mostUsedApps.size
			override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
				val view = layoutInflater.inflate(R.layout.item_app_circle, parent, false)
				return AppViewHolder(view)
			}

			override fun onBindViewHolder(viewHolder: AppViewHolder, position: Int) {
				val app = mostUsedApps[position]
				viewHolder.icon.setImageDrawable(app?.icon ?: ResourcesCompat.getDrawable(resources, R.drawable.ic_noapp, null))
				// ring0 is the first ring background drawable, matching the chart colors
				viewHolder.icon.setBackgroundResource(position + R.drawable.ring0)
				viewHolder.name.text = app?.label ?: ""
				viewHolder.itemView.setOnClickListener {
					if (app != null) {
						(activity as MainActivity).launchPackage(app.packageName)
					}
				}
			}

		}
		recyclerView_mostUsed.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)

		button_clear.apply {
			setOnClickListener {
				// Clearing is offered only when the first entry is a real app. It does nothing
				// with the empty placeholder, or when the first row's package is not in App's map.
				if(mostUsedApps.isNotEmpty() && mostUsedApps[0] != null)
					this@StatsFragment.startActivityForResult(Intent(this@StatsFragment.context, ConfirmClearStatsActivity::class.java), 1)
			}
		}
	}

}
