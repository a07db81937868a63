/*
 * Serves clicks for many screens through one listener: the int kind picks a branch, and target,
 * typed only as OnCreateContextMenuListener, is cast to the fragment, activity or dialog that
 * branch expects, so a mismatched pair throws ClassCastException. Branches cover permission
 * prompts, navigation between battery screens, native and interstitial ads, a select-all toggle
 * for scanned apps, a default-language choice and the splash screen's consent flow with its
 * progress animation; any kind past 10 dismisses a LanguageDialog. Kinds 3 and 4 set isOutside
 * just before opening a screen outside the app.
 */
package app.ui

import android.Manifest
import android.animation.ValueAnimator
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import androidx.core.content.edit
import app.ads.wrappers.inflateAdView
import app.ads.wrappers.loadNativeAd
import app.ads.wrappers.populateAdView
import androidx.core.content.ContextCompat as ContextCompatHelper
import app.prefs.PrefsHelper
import androidx.core.app.ActivityCompat
import app.tallalia.utils.AppUtils
import app.language.LanguageDialog
import app.main.SplashAdLoadedLambda
import app.main.SplashAnimationEndLambda
import app.main.SplashAnimationListener
import app.main.SplashHideLambda
import app.main.SplashAdFailedLambda
import app.main.ViewAnimationListener
import batterysaver.dev.bytes.adsmanager.ADUnitPlacements
import batterysaver.dev.bytes.adsmanager.showInterAd
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.PermissionGuideActivity
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.SelectLanguage
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.SplashScreenActivity
import batterysaver.phonecleaner.phonebooster.junkcleaner.utils.PulsatorLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The constructor takes target first and kind second, the reverse of ScreenClickHandler.
 */
class ScreenClickRouter(private val target: View.OnCreateContextMenuListener, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // kind selects the screen and button this listener was created for
        when (kind) {
            0 -> {
                val f = target as AutoPowerSavingFragment
                // getDefaultAdapter returns null on devices without Bluetooth, which sends the
                // click to the else path.
                val adapter = BluetoothAdapter.getDefaultAdapter()
                // The Bluetooth prompt runs only on API 31 or 32 while Bluetooth is on and
                // BLUETOOTH_CONNECT is denied; for example, API 33 with Bluetooth on goes straight
                // to the notification check.
                if (adapter != null && adapter.isEnabled
                    && Build.VERSION.SDK_INT in Build.VERSION_CODES.S..32
                    && ContextCompatHelper.checkSelfPermission(f.requireContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED
                    && Build.VERSION.SDK_INT in Build.VERSION_CODES.S..32
                ) {
                    // A detached fragment has no context, so the click returns here without doing
                    // anything.
                    val c = f.context ?: return
                    val ph = PrefsHelper.getInstance(c)!!
                    // A stored BLUTOOTHPERMISSION of 2 or more shows a warning dialog whose
                    // buttons go to AutoPowerSavingBluetoothDialogListener; lower values request
                    // BLUETOOTH_CONNECT directly with request code 202.
                    if (ph.getInt("BLUTOOTHPERMISSION") >= 2) {
                        f.dialog = AppUtils.createSimplePermissionDialog(
                            f.requireActivity(),
                            f.getString(R.string.warning),
                            f.getString(R.string.BluetoothPermission),
                            f.getString(R.string.BlutoothPermissionDes),
                            0,
                            f.getString(R.string._continue),
                            f.getString(R.string._continue),
                            AutoPowerSavingBluetoothDialogListener(f)
                        )
                    } else {
                        ActivityCompat.requestPermissions(
                            f.requireActivity(),
                            arrayOf(Manifest.permission.BLUETOOTH_CONNECT),
                            202
                        )
                    }
                } else {
                    val c2 = f.context ?: return
                    // On API 32 and above without notification permission, the "setting" message
                    // goes to AppUtils.messageCallback, if one is set, and auto power saving is
                    // not enabled.
                    if (Build.VERSION.SDK_INT > 31 && !AppUtils.hasNotificationPermission(c2)) {
                        AppUtils.messageCallback?.invoke("setting")
                    } else {
                        f.enableAutoPowerSaving()
                    }
                }
            }
            1 -> {
                val f = target as BatteryInfoFragment
                // When the fragment was opened from Splash, the click moves on to
                // BatteryModesFragment with ComingFrom set to Main, and no ad is shown.
                if (f.fromScreen != null && f.fromScreen == "Splash") {
                    f.navigateTo(BatteryModesFragment(), Intent().apply { putExtra("ComingFrom", "Main") })
                } else {
                    // On every other path returnToHome is flagged before the exit ad and the
                    // interstitial coroutine run.
                    f.returnToHome = true
                    // Only non-premium users get the exit native ad; the container is emptied
                    // first so repeated clicks do not stack ad views.
                    if (f.context != null && f.context != null && !AppUtils.isPremium(f.requireContext())) {
                        val adView = f.activity?.let { inflateAdView(it, R.layout.ad_unified_exit) }
                        f.binding.adLayout.adContainer.removeAllViews()
                        if (f.activity != null && adView != null) {
                            val app = f.activity?.applicationContext
                            // The container is filled only when MainApplication already holds a
                            // native ad; the cast requires the application class to be
                            // MainApplication.
                            if ((app as MainApplication).nativeAd != null) {
                                f.binding.adLayout.adContainer.visibility = View.VISIBLE
                                val app2 = f.activity?.applicationContext
                                val adManager = (app2 as MainApplication).nativeAd
                                if (adManager != null) {
                                    populateAdView(adManager, adView)
                                }
                                f.binding.adLayout.adContainer.addView(adView)
                                f.binding.adLayout.adContainer.visibility = View.VISIBLE
                                f.activity?.let {
                                    // After the held ad is shown, another native ad is requested
                                    // for MM_Direct_Native_AD, and ExitNativeAdLoadedCallback
                                    // handles the result.
                                    loadNativeAd(
                                        it,
                                        ADUnitPlacements.MM_Direct_Native_AD,
                                        null,
                                        ExitNativeAdLoadedCallback(f)
                                    )
                                }
                            }
                        }
                    }
                    // Cancelling the earlier loadJob leaves one interstitial coroutine at a time
                    // when the button is pressed repeatedly; the new one runs on the main
                    // dispatcher.
                    f.loadJob?.cancel()
                    f.loadJob = CoroutineScope(Dispatchers.Main).launch(block = ShowInterstitialAdCoroutine(f))
                }
            }
            2 -> {
                val f = target as BatterySmartSaverModesFragment
                // comingFromType is set before the permission check, so it is in place on both
                // paths.
                f.comingFromType = "standByBatteryMode"
                if (AppUtils.canWriteSettings(f.requireContext())) {
                    f.navigateToFragment(ModeDetailFragment(), Intent().apply { putExtra("ComingFromType", f.comingFromType) })
                } else {
                    // Without write-settings permission only the dialog appears and no navigation
                    // happens.
                    f.showWriteSettingsDialog()
                }
            }
            3 -> {
                val f = target as ModeDetailFragment
                // isOutside is written before location settings open with request code 55; if no
                // activity can handle the intent, the exception is swallowed and isOutside stays
                // set.
                val c = f.context ?: return
                try {
                    PrefsHelper.getInstance(c)!!.putBoolean("isOutside", true)
                    f.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 55, null)
                } catch (_: ActivityNotFoundException) {
                }
            }
            4 -> {
                val f = target as PermissionFragment
                try {
                    // Tries a vendor permission-editor screen for this package with request code
                    // 78; any exception, such as the component being absent, is ignored.
                    PrefsHelper.getInstance(f.requireContext())!!.putBoolean("isOutside", true)
                    f.startActivityForResult(
                        Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                            setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
                            putExtra("extra_pkgname", f.activity?.packageName)
                        },
                        78,
                        null
                    )
                } catch (_: Exception) {
                }
                // Whether or not the editor opened, DelayedFragmentStep with 3 and the fragment
                // runs on the main thread 200 ms later.
                Handler(Looper.getMainLooper()).postDelayed(DelayedFragmentStep(3, f), 200L)
            }
            5 -> {
                // Same behaviour as kind 5 in ScreenClickHandler: without write-settings
                // permission the switch screen waits in pendingFragment.
                val f = target as ScheduleModesFragment
                val ctx = f.context!!
                if (AppUtils.canWriteSettings(ctx)) {
                    f.showFragment(ScheduleSwitchFragment(), Intent())
                } else {
                    f.pendingFragment = ScheduleSwitchFragment()
                    f.showWriteSettingsDialog()
                }
            }
            6 -> {
                val f = target as SimpleCloudScanFragment
                // The queue is rebuilt on each click: the radio button is flipped, then every
                // found app is marked to match it.
                f.uninstallQueue.clear()
                f.binding.radioButton.isChecked = !f.binding.radioButton.isChecked
                if (f.binding.radioButton.isChecked) {
                    for (item1 in f.foundApps) {
                        item1?.checked = true
                    }
                    // When checked, the whole foundApps list, including any null entries, becomes
                    // the uninstall queue and both counters show its size; for example, 7 apps
                    // gives 7 and 7.
                    f.uninstallQueue.addAll(f.foundApps)
                    val adapter = f.appAdapter
                    adapter?.items = f.foundApps
                    // Every row's checked state changed, so the whole list is redrawn.
                    adapter?.notifyDataSetChanged()
                    f.binding.tvsSelectedAppsSize.text = f.foundApps.size.toString()
                    f.binding.tvTotalApps.text = f.foundApps.size.toString()
                } else {
                    for (item2 in f.foundApps) {
                        item2?.checked = false
                    }
                    // When unchecked, the queue stays empty and the selected count shows 0 while
                    // the total still shows foundApps.size.
                    f.binding.tvsSelectedAppsSize.text = "0"
                    f.binding.tvTotalApps.text = f.foundApps.size.toString()
                    val adapter = f.appAdapter
                    adapter?.items = f.foundApps
                    adapter?.notifyDataSetChanged()
                }
            }
            7 -> {
                val f = target as PowerFragment
                // The interstitial, followed by OpenJunkScanAction, runs only when
                // AppUtils.shouldAllowClick permits.
                if (AppUtils.shouldAllowClick()) {
                    f.showInterstitialAd(OpenJunkScanAction(f))
                }
            }
            8 -> (target as PermissionGuideActivity).finish()
            9 -> {
                val a = target as SelectLanguage
                // Starts the pulse animation, opens MainActivity with action InfoIntent and the
                // given flags, then saves Default as the language.
                a.findViewById<PulsatorLayout>(R.id.pulseview).start()
                Intent(a, MainActivity::class.java).apply {
                    action = "InfoIntent"
                    addFlags(268468224)
                }.let { a.startActivity(it) }
                a.saveLanguage("Default")
            }
            10 -> {
                val a = target as SplashScreenActivity
                // The whole consent flow is gated by AppUtils.shouldAllowClick, so a rejected
                // click changes no preferences.
                if (AppUtils.shouldAllowClick()) {
                    // Below API 31, agreeing also turns on the low-battery and overheating alerts;
                    // on 31 and above those stored values are left as they are.
                    if (Build.VERSION.SDK_INT < 31) {
                        PreferenceManager.getDefaultSharedPreferences(a).edit {
                            putBoolean("ISLOWBATTERYAALERTENABLE", true)
                        }
                        PreferenceManager.getDefaultSharedPreferences(a).edit {
                            putBoolean("ISOVERHEATINGALERTENABLED", true)
                        }
                    }
                    PreferenceManager.getDefaultSharedPreferences(a).edit {
                        putBoolean("ISAGREETOTERMSANDCONDIONS", true)
                    }
                    a.window.setStatusBarColor(ContextCompatHelper.getColor(a, R.color.blue))
                    a.window?.let { AppUtils.setLightStatusBar(it, false) }
                    a.window.setNavigationBarColor(a.resources.getColor(R.color.blue))
                    a.binding.loadingView.visibility = View.GONE
                    a.binding.contentView.visibility = View.VISIBLE
                    // The timeout is 12000 ms normally and drops to 1000 ms when offline or
                    // premium; for example, a premium user on Wi-Fi waits 1 s.
                    a.timeoutMillis = 12000L
                    if (!AppUtils.isNetworkConnected(a) || AppUtils.isPremium(a)) {
                        a.timeoutMillis = 1000L
                    }
                    // The animator runs from 0 to the timeout value over that many milliseconds;
                    // ViewAnimationListener gets the value updates and SplashAnimationListener the
                    // start and end events.
                    val animator: ValueAnimator? = ValueAnimator.ofInt(0, a.timeoutMillis.toInt())
                    if (animator != null) {
                        animator.duration = a.timeoutMillis
                        animator.addUpdateListener(ViewAnimationListener(a, 0))
                        animator.addListener(SplashAnimationListener(a))
                        animator.start()
                    }
                    a.progressAnimator = animator
                    // The splash interstitial is requested right after the animation starts, so
                    // the ad and the progress timeout run in parallel; the four Splash lambdas are
                    // passed in order as its callbacks.
                    showInterAd(
                        a,
                        ADUnitPlacements.SPLASH_INTER_AD,
                        false,
                        SplashAdLoadedLambda(a),
                        SplashHideLambda(a),
                        SplashAdFailedLambda(a),
                        SplashAnimationEndLambda(a)
                    )
                    // FirstAd1 is recorded once the ad request has been issued.
                    PreferenceManager.getDefaultSharedPreferences(a).edit {
                        putBoolean("FirstAd1", true)
                    }
                }
            }
            else -> (target as LanguageDialog).dismiss()
        }
    }
}
