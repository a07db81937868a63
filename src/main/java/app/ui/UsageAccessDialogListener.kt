/*
 * When OK is pressed, sets the isOutside flag and registers a usage-stats app-ops watcher on the
 * fragment once. It then opens the system usage-access settings with request code 90, dismisses
 * the dialog and starts the fragment's background search 200 ms later. The cross button only
 * dismisses.
 */
package app.ui

import android.app.AppOpsManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import app.prefs.PrefsHelper
import dialogs.DialogButtonListener

/**
 * Handles the buttons of the usage-access dialog shown over a ModeDetailFragment; other view
 * ids are ignored.
 */
class UsageAccessDialogListener(private val activity: FragmentActivity, private val fragment:ModeDetailFragment) :
    DialogButtonListener {
    override fun onButtonClick(dialog: Dialog, view: View) {
        when (view.id) {
            R.id.btn_ok_pdf -> {

                PrefsHelper.getInstance(activity).putBoolean("isOutside", true)
                val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)

                // Watch the usage-stats permission so the fragment notices when it is granted
                if (fragment.appOpsListener == null) {
                    // The listener is stored before registering it, so if startWatchingMode throws
                    // it stays set and later clicks never retry the registration.
                    fragment.appOpsListener = AppOpsChangeListener(0, fragment)
                    try {
                        val appOps =
                            fragment.activity?.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
                        if (appOps != null && fragment.appOpsListener != null) {
                            appOps.startWatchingMode(
                                AppOpsManager.OPSTR_GET_USAGE_STATS,
                                fragment.activity?.packageName,
                                fragment.appOpsListener!!
                            )
                        }
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                }
                fragment.startActivityForResult(
                    intent, 90, null
                )
                dialog.dismiss()
                // Posted to the main looper, the search starts 200 ms later while the settings
                // screen is opening, not after the user returns.
                Handler(Looper.getMainLooper()).postDelayed({ fragment.startBgSearch() }, 200)
            }
            R.id.iv_cross -> {
                dialog.dismiss()
            }
        }

    }
}
