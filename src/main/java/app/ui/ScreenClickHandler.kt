/*
 * Serves clicks for several screens through one listener: kind picks a branch, and target is cast
 * to the fragment or activity that branch expects, so a mismatched pair throws ClassCastException
 * on the first click. Branches open mode dialogs, navigate, dismiss screens or dialogs, show an
 * interstitial, start the dialer from the lock screen, or open the terms page from the splash
 * screen.
 */
package app.ui

import android.os.Build
import android.content.Context
import android.content.Intent
import android.app.KeyguardManager
import android.preference.PreferenceManager
import android.view.View
import androidx.core.content.edit
import app.tallalia.utils.AppUtils
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.LockScreenActivity
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.PremiumActivity
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.SplashScreenActivity

class ScreenClickHandler(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        // kind selects the screen and button this listener was created for
        when (kind) {
            0 -> {
                val f = target as AutoPowerSavingFragment
                f.showModeSelectionDialog(f.binding.tvBatteryLowDes)
            }
            1 -> (target as BatteryInfoFragment).handleBackPress()
            // A detached fragment has a null context, so the click is ignored then.
            2 -> (target as ModeDetailFragment).let { if (it.context != null) it.checkUsageAccess() }
            // With no overlay dialog showing, nothing happens.
            3 -> (target as PermissionFragment).overlayDialog?.dismiss()
            4 -> {
                val f = target as ScheduleSwitchFragment
                f.showModeSelectionDialog(f.getBinding().tvWithInPeriodDes)
            }
            5 -> {
                val f = target as ScheduleModesFragment
                val ctx = f.context!!
                // Without write-settings permission the switch screen is kept in pendingFragment,
                // not shown, and the permission dialog opens instead.
                if (AppUtils.canWriteSettings(ctx)) {
                    f.showFragment(ScheduleSwitchFragment(), Intent())
                } else {
                    f.pendingFragment = ScheduleSwitchFragment()
                    f.showWriteSettingsDialog()
                }
            }
            6 -> {
                val f = target as BatterySliderFragment
                if (AppUtils.shouldAllowClick()) {
                    f.showInterstitialAd(OpenBatteryModesAction(f))
                }
            }
            7 -> {
                val a = target as LockScreenActivity
                // pendingDial is set first and stays true across dismissKeyguard when the device
                // is locked; the unlocked path clears it right after starting the dialer with
                // request code 68.
                a.pendingDial = true
                if (Build.VERSION.SDK_INT >= 23) {
                    val km = a.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    if (km.isKeyguardLocked) {
                        a.dismissKeyguard()
                    } else {
                        a.startActivityForResult(Intent(Intent.ACTION_DIAL), 68)
                        a.pendingDial = false
                    }
                } else {
                    // Below API 23 the activity finishes without dialing.
                    a.finish()
                }
            }
            8 -> (target as PremiumActivity).finish()
            else -> {
                // Every kind other than 0 to 8 lands here, so target must be a
                // SplashScreenActivity.
                val a = target as SplashScreenActivity
                AppUtils.openCustomTab(a, "https://app-terms.example/terms-conditions.html")

                // isOutside is stored right after the custom tab is launched.
                PreferenceManager.getDefaultSharedPreferences(a).edit {
                    putBoolean("isOutside", true)
                }
            }
        }
    }
}
