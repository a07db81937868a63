/*
 * Routes one View.OnClickListener to eleven handlers, chosen by the integer type given at
 * construction. Each handler casts target to the fragment, activity or checkbox it expects, so a
 * type paired with the wrong target throws ClassCastException only when the view is clicked. Cases
 * 0 to 10 open dialogs, swap fragments, launch permission screens, purchases, a camera or a web
 * page. Any other number, negative ones included, animates a SmoothCheckBox toggle. Several
 * branches hand the rest of their work to runnables posted with a delay or to ad callbacks.
 */
package app.ui

import android.animation.ValueAnimator
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.view.View
import android.view.animation.LinearInterpolator
import app.animation.ScaleUpdateListener
import app.tallalia.utils.AppUtils
import app.tallalia.utils.CheckBoxUpdater
import app.tallalia.utils.ProgressForwardListener
import app.tallalia.utils.ProgressReverseListener
import app.tallalia.utils.ScaleBounceListener
import app.prefs.PrefsHelper
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.LockScreenActivity
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.PremiumActivity
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.SplashScreenActivity
import batterysaver.phonecleaner.phonebooster.junkcleaner.utils.SmoothCheckBox

// Shared click listener; `type` selects which screen's handler runs on `target`
class ClickDispatcher2(val type: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val fragment = target as AutoPowerSavingFragment
                val title = fragment.binding.tvBatteryCharedDes
                fragment.showModeSelectionDialog(title)
            }
            1 -> {
                val fragment = target as BatteryModesFragment
                val payload = Intent().apply { putExtra("FROM", "Modes") }
                val targetFrag = BatteryInfoFragment()
                // The Intent built above only carries the "FROM" extra into the new fragment's
                // arguments; a detached fragment returns before any transaction starts.
                if (fragment.context == null) return
                // Any exception from the transaction is swallowed, so a failed commit leaves the
                // screen unchanged with no feedback.
                try {
                    targetFrag.arguments = payload.extras
                    val act = fragment.activity
                    if (act != null) {
                        val fm = act.supportFragmentManager
                        if (fm != null) {
                            val tx = fm.beginTransaction()
                            tx.replace(R.id.mainModes, targetFrag)
                            tx.addToBackStack("BatteryInformation")
                            tx.commit()
                        }
                    }
                } catch (_: Exception) {}
            }
            2 -> {
                val fragment = target as BatterySmartSaverModesFragment
                val ctx = fragment.context ?: return
                // Stamps the shared AppUtils.lastClickTime with the monotonic elapsed-realtime
                // clock before either branch runs.
                AppUtils.lastClickTime = SystemClock.elapsedRealtime()
                fragment.comingFromType = "standByBatteryMode"
                // A checked switch leads to ModeDetailFragment when settings can be written, or to
                // the permission dialog otherwise; an unchecked switch applies the standby
                // brightness setting directly.
                if (fragment.binding.swStandbyMode.isChecked) {
                    if (AppUtils.canWriteSettings(ctx)) {
                        val args = Intent().apply { putExtra("ComingFromType", "standByBatteryMode") }
                        fragment.navigateToFragment(ModeDetailFragment(), args)
                    } else {
                        fragment.showWriteSettingsDialog()
                    }
                    // The switch is reset to unchecked on both checked paths, whether or not
                    // navigation happened.
                    fragment.binding.swStandbyMode.isChecked = false
                } else {
                    val state = fragment.getString(R.string.standby_mode)
                    fragment.applyBrightnessSetting(ctx, state)
                }
            }
            3 -> {
                val fragment = target as PermissionFragment
                try {
                    val config = PrefsHelper.getInstance(fragment.requireContext())
                    // The "isOutside" flag is written before the app hands control to an external
                    // screen.
                    config.putBoolean("isOutside", true)
                    val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
                    intent.putExtra("extra_pkgname", fragment.activity?.packageName)
                    // Request code 78 is the value the result callback receives for this launch.
                    fragment.startActivityForResult(intent, 78, null)
                } catch (_: Exception) {}

                // This post sits outside the try, so DelayedFragmentStep runs after 200 ms even
                // when the editor could not be started.
                Handler(Looper.getMainLooper()).postDelayed(DelayedFragmentStep(3, fragment), 200L)
            }
            4 -> {
                val fragment = target as ScheduleSwitchFragment
                // This local target shadows the constructor property of the same name inside this
                // branch.
                val target = fragment.getBinding().tvOutsidePeriodDes
                fragment.showModeSelectionDialog(target)
            }
            5 -> {
                val fragment = target as ScheduleModesFragment
                // The !! throws if the fragment has been detached from its context.
                val ctx = fragment.context!!
                if (AppUtils.canWriteSettings(ctx)) {
                    fragment.showFragment(AutoPowerSavingFragment(), Intent())
                } else {
                    // Without permission, the fragment is kept in pendingFragment instead of being
                    // shown.
                    fragment.pendingFragment = AutoPowerSavingFragment()
                    fragment.showWriteSettingsDialog()
                }
            }
            6 -> {
                val fragment = target as SimpleCloudScanFragment
                fragment.handleBackPress()
            }
            7 -> {
                val fragment = target as BatterySliderFragment
                if (AppUtils.shouldAllowClick()) {
                    fragment.showInterstitialAd(OpenAppManagerAction(fragment))
                }
            }
            8 -> {
                val activityRef = target as LockScreenActivity
                val api = Build.VERSION.SDK_INT
                // pendingCamera stays true unless the secure camera actually starts; a locked
                // keyguard only dismisses it and leaves the flag set.
                activityRef.pendingCamera = true
                if (api >= Build.VERSION_CODES.M) {
                    val km = activityRef.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    if (km.isKeyguardLocked) {
                        activityRef.dismissKeyguard()
                    } else {
                        try {
                            val i = Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA_SECURE)
                            val list = activityRef.packageManager.queryIntentActivities(i, 0)
                            // list[0] throws when no activity handles the secure still-image
                            // intent; the catch then finishes the activity.
                            i.setPackage(list[0].activityInfo.packageName)
                            activityRef.startActivity(i)
                            activityRef.pendingCamera = false
                        } catch (_: Exception) {
                            activityRef.finish()
                        }
                    }
                } else {
                    // Below API 23 the camera is never opened and the lock screen simply closes.
                    activityRef.finish()
                }
            }
            9 -> {
                val fragment = target as PremiumActivity
                if (AppUtils.shouldAllowClick()) {
                    val productId = fragment.getString(R.string.PRODUCT_ID)
                    // No purchase starts when billingHelper is null.
                    fragment.billingHelper?.let { it.manager.purchase(fragment, productId) }
                }
            }
            10 -> {
                val fragment = target as SplashScreenActivity
                AppUtils.openCustomTab(fragment, "https://policy-site.example/policy.html")
                val prefs = PreferenceManager.getDefaultSharedPreferences(fragment)
                // The flag goes to the default SharedPreferences here, while case 3 writes it
                // through PrefsHelper.
                prefs.edit().putBoolean("isOutside", true).apply()
            }
            else -> {
                // Fallback for every type outside 0 to 10.
                val fragment = target as SmoothCheckBox
                // toggle() runs first, so checked below already holds the new state.
                fragment.toggle()
                fragment.animating = false
                fragment.progress = 0f

                // Newly checked: progress runs backward from 1 to 0 over two thirds of
                // animationDuration, e.g. 300 gives 300 / 3 * 2 = 200.
                if (fragment.checked) {
                    ValueAnimator.ofFloat(1f, 0f).apply {
                        setDuration(fragment.animationDuration / 3 * 2)
                        setInterpolator(LinearInterpolator())
                        addUpdateListener(ProgressReverseListener(fragment))
                        start()
                    }

                    // Scale dips to 0.8 and returns to 1 over the full duration, alongside the
                    // progress animation.
                    ValueAnimator.ofFloat(1f, 0.8f, 1f).apply {
                        setDuration(fragment.animationDuration)
                        setInterpolator(LinearInterpolator())
                        addUpdateListener(ScaleUpdateListener(fragment, 1))
                        start()
                    }

                    // CheckBoxUpdater with mode 1 runs once the full duration has elapsed.
                    fragment.postDelayed(CheckBoxUpdater(fragment, 1), fragment.animationDuration)
                } else {
                    // Newly unchecked: progress runs forward from 0 to 1 over the full duration,
                    // and no delayed updater is posted.
                    ValueAnimator.ofFloat(0f, 1f).apply {
                        setDuration(fragment.animationDuration)
                        setInterpolator(LinearInterpolator())
                        addUpdateListener(ProgressForwardListener(fragment))
                        start()
                    }

                    ValueAnimator.ofFloat(1f, 0.8f, 1f).apply {
                        setDuration(fragment.animationDuration)
                        setInterpolator(LinearInterpolator())
                        addUpdateListener(ScaleBounceListener(fragment))
                        start()
                    }
                }
            }
        }
    }
}
