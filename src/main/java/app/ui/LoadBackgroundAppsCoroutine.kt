/*
 * Fills the fragment's app list once the background apps are known, and does nothing if the
 * fragment has no context. It stores a new AppInfoAdapter, then shows a non-empty list in a
 * vertical recycler, or shows the no-apps message and hides the recycler for an empty one. In both
 * cases the loading view is hidden.
 */
package app.ui

import android.view.View
import app.boost.ui.AppInfoAdapter
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.model.AppInfo
import kotlin.jvm.internal.Ref

fun ModeDetailFragment.showBackgroundApps(apps: Ref.ObjectRef<ArrayList<AppInfo>>) {
    if (context == null) return

    usageStatsAdapter = AppInfoAdapter(
        this,
        apps.element
    )


    if (apps.element.isNotEmpty()) {
        binding.appsRecycler.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(requireContext())
        binding.appsRecycler.adapter = usageStatsAdapter
        binding.appsRecycler.visibility = View.VISIBLE
    } else {

        binding.emptyView.visibility = View.VISIBLE
        showEmptyState(
            R.string.no_App_running_in_Background,
            binding.emptyView
        ).appsRecycler.visibility = View.GONE
    }

    binding.loadingView.visibility = View.GONE


}
