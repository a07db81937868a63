/*
 * Bundles several short UI jobs into one Runnable. taskId picks the job, and target is cast to the
 * type that job expects, so a mismatched pair fails with ClassCastException when run. Job 0
 * recreates an Activity, using reflection through RecreateHelper below API 28. Jobs 2 to 5 first
 * check that their fragment still has a context. Any id other than 0 to 7 works on a
 * FirebaseMessaging instance. Each branch returns right after its work, so one call to run does
 * exactly one job.
 */
package app.tasks2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import app.prefs.PrefsHelper
import app.ui.AppListLoader
import app.ui.AppManagerFragment
import app.ui.ModeDetailFragment
import app.ui.ScheduleModesFragment
import app.ui.SimpleCloudScanFragment
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.PremiumActivity
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.VideoTutorialActivity
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Runs one of several small tasks on its target, chosen by taskId.
class UiTask(val taskId: Int, val target: Any, ): Runnable {

    override fun run() {
            when (taskId) {
                0 -> {
                    val target = target as Activity
                    // A finishing activity is left alone. recreated starts true, and any path that
                    // can't complete the reflective relaunch sets it false so the plain recreate
                    // at the end runs instead.
                    if (!target.isFinishing) {
                        val sdk_int = Build.VERSION.SDK_INT
                        var recreated = true
                        if (sdk_int >= 28) {
                            target.recreate()
                        } else if ((sdk_int != Build.VERSION_CODES.O && sdk_int != Build.VERSION_CODES.O_MR1 || RecreateHelper.requestRelaunchMethod != null) && (RecreateHelper.performStopLegacyMethod != null || RecreateHelper.performStopMethod != null)) {
                            try {
                                val resources = RecreateHelper.tokenField[target]
                                // A null read through tokenField or mainThreadField means the
                                // relaunch can't be requested, so the code falls back.
                                if (resources == null) {
                                    recreated = false
                                } else {
                                    val accessor = RecreateHelper.mainThreadField[target]
                                    if (accessor == null) {
                                        recreated = false
                                    } else {
                                        val application = target.application
                                        val callbacks = RecreateHelper.LifecycleCallbacks(target)
                                        // The callbacks are registered and TokenCheckRunnable is
                                        // posted before the relaunch, so that runnable runs only
                                        // after this call returns, with the callbacks already in
                                        // place.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler = RecreateHelper.mainHandler
                                        handler.post(TokenCheckRunnable(callbacks, resources))
                                        try {
                                            // On 8.0 and 8.1 the relaunch is requested through reflection
                                            if (sdk_int == Build.VERSION_CODES.O || sdk_int == Build.VERSION_CODES.O_MR1) {
                                                RecreateHelper.requestRelaunchMethod.invoke(accessor, resources, null, null, 0, false, null, null, false, false)
                                            } else {
                                                target.recreate()
                                            }
                                        }
                                        finally {
                                            // Posting the unregister from finally removes the
                                            // callbacks on a later main-loop turn even when the
                                            // relaunch throws. It also runs after the
                                            // TokenCheckRunnable queued earlier.
                                            handler.post(UnregisterCallbacksRunnable(application, callbacks))
                                        }
                                    }
                                }
                            } catch (th: Throwable) {
                                // Any reflective failure, such as a missing or changed hidden
                                // member, ends in the plain recreate below.
                                recreated = false
                            }
                        } else {
                            recreated = false
                        }
                        if (!recreated) {
                            target.recreate()
                        }
                    }
                    return
                }
                1 -> {
                    // emoji2's FontRequestMetadataLoader font-load step: that class is private in
                    // androidx.emoji2 and EmojiCompat runs this step itself; nothing here calls it.
                    return
                }

                2 -> {
                    val target = target as AppManagerFragment
                    if (target.context != null) {
                        try {
                          // X stays put while the view moves down from its place by its own height
                          // over 1000 ms. INFINITE with REVERSE makes it slide down and back
                          // without end.
                          target.slideAnimation = TranslateAnimation(
                                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f
                            ).also {
                                it.duration = 1000
                            }

                            target.slideAnimation?.repeatCount = Animation.INFINITE
                            target. slideAnimation?.repeatMode = Animation.REVERSE
                            target.slideAnimation?.interpolator = LinearInterpolator()
                        } catch (e: Exception) {
                            // A failure to build the animation is only logged; the scan below
                            // still starts.
                            Log.d("sdasddad", "anim error   " + e)
                        }
                        // Cancelling the previous job before launching keeps only one
                        // AppListLoader scan running on the IO dispatcher for this fragment.
                        target.scanJob?.cancel(null)
                        target.scanJob = CoroutineScope(Dispatchers.IO).launch(block = AppListLoader(target, null))

                    }
                    return
                }

                3 -> {
                    val target = target as ModeDetailFragment
                    val context = target.context
                    if (context != null) {
                        // PrefsHelper.instance is created from the fragment's context the first
                        // time it is missing, and reused afterwards.
                        var jack: PrefsHelper? = PrefsHelper.instance
                        if (jack == null) {
                            jack = PrefsHelper(context)
                            PrefsHelper.instance = jack
                        }
                        if (jack.getBoolean("ShouldShowRAtUs")) {
                            (target.activity as MainActivity).showRatingDialog("ssss")
                            val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                            defaultSharedPreferences.edit().putBoolean("ShouldShowRAtUs", false).apply()
                        }
                    }
                    return
                }

                4 -> {
                    val target = target as ScheduleModesFragment
                    val context = target.context
                    if (context != null) {
                        val intent = Intent(context, VideoTutorialActivity::class.java)
                        // The Title and Body extras carry the two string resources to
                        // VideoTutorialActivity.
                        intent.putExtra("Title", target.getString(R.string.modifySystemSettings))
                        intent.putExtra("Body", target.getString(R.string.modifySystemSetting))
                        intent.flags = 131072
                        target.startActivity(intent)
                    }
                    return
                }

                5 -> {
                    val target = target as SimpleCloudScanFragment
                    if (target.context != null) {
                        val text = target.getString(R.string.ProcessFinished)
                        target.showInterstitialAd(text)
                    }
                    return
                }

                6 -> {
                    // Unlike jobs 2 to 5, jobs 6 and 7 make no context or finishing check before
                    // changing the view's visibility.
                    val activity = target as MainActivity
                    activity.getBinding().dismissibleView.visibility = View.GONE
                    return
                }

                7 -> {
                    val target = target as PremiumActivity
                    target.getBinding().revealedView.visibility = View.VISIBLE
                    return
                }

                else -> {
                    // Any taskId other than 0 to 7 ends here. The value is computed while holding
                    // g's monitor, using c unless it is null and otherwise target.a.f(). d is
                    // called only when that value is true, after the lock is released.
                    val target = target as FirebaseMessaging
                    val isAutoInitEnabled = target.g
                    val isAutoInitEnabled2 = synchronized(isAutoInitEnabled) {
                        isAutoInitEnabled.a()
                        isAutoInitEnabled.c ?: target.a.f()
                    }
                    if (isAutoInitEnabled2) {
                        target.d()
                    }
                    return
                }
            }
    }
}
