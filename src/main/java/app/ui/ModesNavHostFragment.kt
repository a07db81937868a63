/*
 * Builds the tab's navigation graph in code when the host is created. It makes two fragment
 * destinations, the list as start and the detail reachable by one action, then hands the finished
 * graph to the controller.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavAction
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import batterysaver.phonecleaner.phonebooster.junkcleaner.R

/**
 * Navigation host of the power-saving tab: starts at the saver modes list, whose advanced-modes
 * button follows action_batteryModes_to_batteryModes2 to the mode detail screen. The graph is
 * built here because the resource linker takes no navigation folder.
 */
class ModesNavHostFragment : NavHostFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first: navController is only usable after NavHostFragment's own onCreate has
        // set it up.
        super.onCreate(savedInstanceState)
        val provider = navController.navigatorProvider
        val fragmentNavigator = provider.getNavigator(FragmentNavigator::class.java)
        val modesList = FragmentNavigator.Destination(fragmentNavigator)
        modesList.id = R.id.batteryModes
        modesList.className = BatterySmartSaverModesFragment::class.java.name
        // Only the list carries an action, so the detail screen has no outgoing navigation and
        // returns by back stack.
        modesList.putAction(R.id.action_batteryModes_to_batteryModes2, NavAction(R.id.batteryModes2))
        val modeDetail = FragmentNavigator.Destination(fragmentNavigator)
        modeDetail.id = R.id.batteryModes2
        modeDetail.className = ModeDetailFragment::class.java.name
        val graph = NavGraph(provider.getNavigator(NavGraphNavigator::class.java))
        graph.addDestination(modesList)
        graph.addDestination(modeDetail)
        // The start id must match one of the added destinations, or setting the graph fails.
        graph.startDestination = R.id.batteryModes
        // Assigning the graph navigates to the start destination, so both destinations must be
        // added before this.
        navController.graph = graph
    }
}
