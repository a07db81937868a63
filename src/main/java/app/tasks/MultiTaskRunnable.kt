/*
 * Dispatches on classId inside run(), and the untyped target and argument are cast there, so
 * callers must pair each classId with matching types or run() throws ClassCastException. The
 * notification branch completes its CompletionHandle in a finally block, whatever path it takes.
 * The fragment branch shows the optimization result directly for premium or offline users.
 * Otherwise it shows the cached native ad from MainApplication, requests the next one, and lets
 * ShowOptimizationResultCallback run either immediately or after the interstitial closes. It then
 * starts ModeDetailAppCountUpdater and rewrites the junk suggestion text from stored preference
 * strings.
 */
package app.tasks

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Binder
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads.wrappers.inflateAdView
import app.ads.wrappers.loadNativeAd
import app.ads.wrappers.populateAdView
import app.tallalia.utils.AppUtils
import app.ui.AdListenerAdapter
import app.ui.ModeDetailNativeAdLoadedCallback
import app.ui.ModeDetailFragment
import app.ui.ModeDetailAppCountUpdater
import app.ui.ShowOptimizationResultCallback
import batterysaver.dev.bytes.adsmanager.ADUnitPlacements
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication
import com.google.android.gms.tasks.TaskCompletionSource as CompletionHandle
import helpers.CoroutineUtils
import app.prefs.PrefsHelper

/**
 * Runs one of three jobs, chosen by classId. 0 starts or stops every task of a TaskGroup. 1 runs
 * the ModeDetailFragment result flow. Any other value runs the notification delegate step with
 * a Context and a CompletionHandle.
 */
class MultiTaskRunnable : Runnable {
     /**
      * Kept as Any? because each classId needs different types; run() casts them.
      */
     val target: Any?
     val argument: Any?
     val flag: Boolean
     val classId: Int
     /**
      * classId 0 expects a TaskGroup, 1 a ModeDetailFragment with a String argument, and any other
      * value a Context with a CompletionHandle.
      */
     constructor(target: Any?, flag: Boolean, argument: Any?, classId: Int) : super() {
         this.classId = classId
         this.target = target
         this.flag = flag
         this.argument = argument
     }
     /**
      * Fixes classId at 0, so run() starts or stops the group's tasks depending on flag.
      */
     constructor(target: TaskGroup, argument: PurchaseInfo, flag: Boolean) : super() {
         this.classId = 0
         this.target = target
         this.argument = argument
         this.flag = flag
     }
    override fun run() {
        if (classId == 0) {
            // Tasks are handled in list order, and an empty group does nothing.
            for (task in (target as TaskGroup).tasks) {
                if (flag) {
                    task.start()
                } else {
                    task.stop()
                }
            }
        } else if (classId != 1) {
            val context = target as Context
            val completion = argument as CompletionHandle<Any?>
            try {
                // Binder.getCallingUid returns this process's own uid outside a binder call, so
                // direct calls within the app pass this check.
                if (Binder.getCallingUid() != context.applicationInfo.uid) {
                    Log.e(
                        "FirebaseMessaging",
                        "error configuring notification delegate for package " + context.packageName
                    )
                } else {
                    // Falls back to the context itself when applicationContext is null, and
                    // records the initialized marker before the delegate is touched.
                    val notificationManager =
                        (context.applicationContext
                            ?: context).getSharedPreferences(
                            "com.google.firebase.messaging",
                            0
                        ).edit()
                    notificationManager.putBoolean("proxy_notification_initialized", true)
                    notificationManager.apply()
                    val notificationManager2 =
                        context.getSystemService(NotificationManager::class.java)
                    // Clearing removes the delegate only if it is currently that package; a
                    // delegate set to any other package is left alone.
                    if (flag) {
                        notificationManager2.setNotificationDelegate("com.google.android.gms")
                    } else if ("com.google.android.gms" == notificationManager2.notificationDelegate) {
                        notificationManager2.setNotificationDelegate(null)
                    }
                }
            } finally {
                // The handle is completed with null even after a uid mismatch or an exception, so
                // anything waiting on it is released; trySetResult does nothing if the handle is
                // already complete.
                completion.trySetResult(null)
            }
        } else {
            val fragment = target as ModeDetailFragment

            val installedThemeId = argument as String

            // A detached fragment returns here, which also skips the count update and the
            // suggestion text below.
            val applicationContext: Context = fragment.context ?: return
            if (AppUtils.isPremium(applicationContext) || !AppUtils.isNetworkConnected(
                    applicationContext
                )
            ) {
                fragment.showOptimizationResult(
                    installedThemeId,
                    flag
                )
                val ratingContext = fragment.context
                if (ratingContext != null) {
                    val preferencesHelper = PrefsHelper.getInstance(ratingContext)
                    // Reads the rating flag through PrefsHelper and clears it in the default
                    // SharedPreferences after asking MainActivity for the dialog; the cast throws
                    // if the host activity is some other type.
                    if (preferencesHelper.getBoolean("ShouldShowRAtUs")) {
                        (fragment.activity as MainActivity).showRatingDialog("ssss")
                        val sharedPreferences: SharedPreferences =
                            PreferenceManager.getDefaultSharedPreferences(ratingContext)
                        sharedPreferences.edit().putBoolean("ShouldShowRAtUs", false)
                            .apply()
                    }
                }
            } else {

                // The container is emptied before anything is added, so a previous ad disappears
                // even when no cached ad is available.
                val nativeAdView = fragment.activity?.let { inflateAdView(it, R.layout.ad_unified_exit) }
                fragment.binding.layoutContent.adContainer.removeAllViews()
                if (fragment.activity != null && nativeAdView != null) {
                    // Without a cached ad nothing is shown here and no new ad is requested.
                    if ((fragment.activity?.applicationContext as MainApplication).nativeAd != null) {
                        fragment.binding.layoutContent.adContainer.setVisibility(View.VISIBLE)
                        (fragment.activity?.applicationContext as MainApplication).nativeAd?.let {
                            populateAdView(
                                it,
                                nativeAdView
                            )
                        }
                        fragment.binding.layoutContent.adContainer.addView(nativeAdView)
                        fragment.binding.layoutContent.adContainer.setVisibility(View.VISIBLE)

                        // After the cached native ad is shown, a new one is requested with
                        // ModeDetailNativeAdLoadedCallback as the listener.
                        fragment.activity?.let {
                            loadNativeAd(
                                it,
                                ADUnitPlacements.MM_Direct_Native_AD,
                                appInstallListener = ModeDetailNativeAdLoadedCallback(fragment)
                            )
                        }
                    }
                }

                val onContinue = ShowOptimizationResultCallback(
                    fragment, flag, installedThemeId
                )
                // If fragment.context is null at this point, neither path runs and onContinue is
                // never invoked.
                val application = (fragment.activity?.applicationContext as MainApplication).interAdPair
                if (application != null) {
                    fragment.context?.let {
                        // Continue right away when the interstitial is not shown
                        if (!application.isLoaded() || !application.showAd(it, false)) {
                            onContinue.invoke()
                        }
                        application.interAM?.setFullScreenContentCallback(AdListenerAdapter(onContinue))
                    }
                } else {
                    // No interstitial ad manager, proceed immediately
                    onContinue.invoke()
                }

            }
            // Reached from both the direct-result path and the ad path.
            if (fragment.context != null) {
                AppUtils.launchWithCallback(
                    fragment.lifecycleScope,
                    fragment.activity,
                    ModeDetailAppCountUpdater(fragment)
                )
                val savedContext = fragment.context
                if (savedContext != null) {
                    val pref = PrefsHelper.getInstance(savedContext)
                    if (pref.getString("JunkSavedValue")?.trim()?.isNotEmpty() == true) {
                        val savedValue = PrefsHelper.getInstance(savedContext).getString("JunkSavedValue")
                        val savedNumber =
                            if (savedValue != null) CoroutineUtils.getNumberFromString(savedValue) else null
                        if (savedNumber!!.length > 0 &&
                            CoroutineUtils.getNumberFromString(savedValue!!).toDouble() > 0
                        ) {
                            fragment.binding.layoutContent.junkSuggestionText.text = AppUtils.fromHtmlCompat(
                                "<font color=#f44c4c>" + PrefsHelper.getInstance(savedContext).getString(
                                    "JunkSavedValue"
                                ) + "  </font>" + fragment.getString(
                                    R.string.phone_junk_suggestion_text
                                )
                            )
                        }
                    }
                }

                // Runs after the saved-value block, so when both keys qualify, the JunkFound text
                // replaces the JunkSavedValue text.
                val foundContext = fragment.context
                if (foundContext != null) {
                    val pref = PrefsHelper.getInstance(foundContext)
                    if (pref.getString("JunkFound")?.trim()?.isNotEmpty() == true) {
                        val foundValue = PrefsHelper.getInstance(foundContext).getString("JunkFound")
                        val foundNumber =
                            if (foundValue != null) CoroutineUtils.getNumberFromString(foundValue) else null
                        if (foundNumber!!.length > 0 &&
                            CoroutineUtils.getNumberFromString(foundValue!!).toDouble() > 0
                        ) {
                            fragment.binding.layoutContent.junkSuggestionText.text = AppUtils.fromHtmlCompat(
                                "<font color=#f44c4c>" +
                                        PrefsHelper.getInstance(foundContext).getString(
                                            "JunkFound"
                                        ) + "  </font>" + fragment.getString(
                                    R.string.phone_junk_suggestion_text
                                )
                            )
                        }
                    }
                }
            }
        }
    }


}
