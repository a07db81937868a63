package app.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentManager
import app.tallalia.utils.AppUtils
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication

/**
 * Clears runtimeTasks before running the callback, so the callback sees no pending tasks.
 */
class ApplicationResetRunnable(
    private val fragment: SimpleCloudScanFragment,
    private val callback: () -> Unit
) : Runnable {
    override fun run() {
        val application = fragment.activity?.application as MainApplication
        application.runtimeTasks = null
        callback()
    }

}

/**
 * Notifies the status bar listener before popping the back stack, so the change is reported while
 * this fragment is still on the stack.
 */
class StatusBarRefreshFirst(private val fragmentManager: FragmentManager) : () -> Unit {
    override fun invoke() {
        AppUtils.statusBarListener?.invoke(true, "StatusBarChange")
        fragmentManager.popBackStack()
    }
}
class StatusBarRefreshSecond(private val fragmentManager: FragmentManager) : () -> Unit {
    override fun invoke() {
        AppUtils.statusBarListener?.invoke(true, "StatusBarChange")
        fragmentManager.popBackStack()
    }
}
class StatusBarRefreshThird(private val fragmentManager: FragmentManager) : () -> Unit {
    override fun invoke() {
        AppUtils.statusBarListener?.invoke(true, "StatusBarChange")
        fragmentManager.popBackStack()
    }
}

/**
 * Clears reloadData first. The result views are shown only while the fragment is attached, and a
 * follow-up step runs 200 ms later on the main thread.
 */
class ContentRevealAction(private val fragment: SimpleCloudScanFragment) : () -> Unit {
    override fun invoke() {
        val application = fragment.activity?.applicationContext as MainApplication
        application.reloadData = null

        if (fragment.context != null) {
            fragment.getBinding().loadingLayout.contentView.visibility = View.VISIBLE
            fragment.getBinding().loadingLayout.progressView.visibility = View.GONE
            fragment.getBinding().loadingLayout.animationView.e()
            fragment.getBinding().loadingLayout.resultView.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed(ScanFragmentRunnable(fragment, 1),
                200L)
        }
    }
}
/**
 * Does nothing when the list is empty. The adapter receives the same list and is then told to
 * redraw.
 */
class RemoveItemRunnable(private val fragment: SimpleCloudScanFragment) : Runnable {
    override fun run() {
        if (fragment.context != null && fragment.apps.size > 0) {
            fragment.apps.removeAt(fragment.uninstallOffset)
            (fragment.adapter)?.items = fragment.apps
            (fragment.adapter)?.notifyChanged()
        }
    }
}
