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
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.emoji2.text.MetadataListReader
import androidx.emoji2.text.MetadataRepo
import app.coroutines.CoroutineDispatchers
import app.prefs.PrefsHelper
import app.runtime.CoroutineUtils
import app.tracing.TraceUtil
import app.typefaces.FontFiles
import app.typefaces.TypefaceFactory
import app.ui.AppListLoader
import app.ui.AppManagerFragment
import app.ui.BatteryModesFragment2
import app.ui.ScheduleModesFragment
import app.ui.SimpleCloudScanFragment
import app.utils.FragmentUtils
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.PremiumActivity
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.VideoTutorialActivity
import com.google.firebase.messaging.FirebaseMessaging

// Runs one of several small tasks on its target, chosen by taskId.
class UiTask(val taskId: Int, val target: Any, ): Runnable {

    /**
     * Each branch casts target to the type its taskId expects; a mismatched pair throws
     * ClassCastException.
     */
    override fun run() {
            when (taskId) {
                0 -> {
                    val target = target as Activity
                    if (!target.isFinishing) {
                        val sdk_int = Build.VERSION.SDK_INT
                        var recreated = true
                        // From API 28 recreate() is called directly. Older releases take the
                        // reflective path only when its RecreateHelper members were found, and 8.0
                        // and 8.1 also need requestRelaunchMethod; otherwise the plain recreate()
                        // below runs.
                        if (sdk_int >= 28) {
                            target.recreate()
                        } else if ((sdk_int != Build.VERSION_CODES.O && sdk_int != Build.VERSION_CODES.O_MR1 || RecreateHelper.requestRelaunchMethod != null) && (RecreateHelper.performStopLegacyMethod != null || RecreateHelper.performStopMethod != null)) {
                            try {
                                // A null token or main-thread value falls back to plain
                                // recreate().
                                val resources = RecreateHelper.tokenField[target]
                                if (resources == null) {
                                    recreated = false
                                } else {
                                    val accessor = RecreateHelper.mainThreadField[target]
                                    if (accessor == null) {
                                        recreated = false
                                    } else {
                                        val application = target.application
                                        val callbacks = RecreateHelper.LifecycleCallbacks(target)
                                        // The check is posted before the relaunch and the
                                        // unregister after it, on the same handler, so the check
                                        // runs first; the finally keeps the callbacks from staying
                                        // registered when the relaunch throws.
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
                                            handler.post(UnregisterCallbacksRunnable(application, callbacks))
                                        }
                                    }
                                }
                            } catch (th: Throwable) {
                                // Any failure here, including from the relaunch call, falls back
                                // to plain recreate().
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
                    val target = target as FontRequestEmojiCompatConfig.FontRequestMetadataLoader
                    // Exits when h is null; h is read under the same lock d here and again when
                    // reporting.
                    synchronized(target.d) { if (target.h == null) return }
                    try {
                        val result = target.d()
                        val result_code = result.resultCode
                        if (result_code == 2) synchronized(target.d) {}
                        // Any non-zero code goes to the catch below, which reports onFailed.
                        if (result_code != 0) throw RuntimeException("fetchFonts result is not OK. ($result_code)")
                        val m: MetadataRepo = try {
                            // Each begin is closed by its own end in a finally, so trace sections
                            // stay balanced when loading throws.
                            TraceUtil.Api.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                            val context: Context = target.a
                            val fontFamilyFilesResourceEntry = arrayOf(result)
                            val typeface =
                                TypefaceFactory.impl.createFromFonts(context, fontFamilyFilesResourceEntry, 0)
                            val byteBuffer = FontFiles.map(target.a, result.uri)
                            // Both the typeface and the mapped font file are needed; either
                            // missing fails the load.
                            if (byteBuffer == null || typeface == null) {
                                throw RuntimeException("Unable to open file.")
                            }
                            try {
                                TraceUtil.Api.begin("EmojiCompat.MetadataRepo.create")
                                MetadataRepo(
                                    typeface,
                                    MetadataListReader.read(byteBuffer)
                                )
                            } finally {
                                TraceUtil.Api.end()
                            }
                        } finally {
                            TraceUtil.Api.end()
                        }
                        // h is read again under the lock; if it became null meanwhile, the loaded
                        // repo is dropped.
                        synchronized(target.d) {
                            val metadataRepoLoaderCallback: EmojiCompat.MetadataRepoLoaderCallback? = target.h
                            metadataRepoLoaderCallback?.onLoaded(m)
                        }
                        target.b()
                    } catch (e2: Throwable) {
                        synchronized(target.d) {
                            val metadataRepoLoaderCallback2: EmojiCompat.MetadataRepoLoaderCallback? = target.h
                            metadataRepoLoaderCallback2?.onFailed(e2)
                        }
                        target.b()
                    }
                    return
                }

                2 -> {
                    val target = target as AppManagerFragment
                    // Cases 2 to 5 return early when the fragment has no context, since getString
                    // and startActivity throw on a detached fragment.
                    if (target.context != null) {
                        try {
                          // Y moves from 0 to one own height while X stays fixed; with 1000 ms,
                          // infinite repeat and reverse, a 48 px view slides down 48 px and back
                          // every 2 s.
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
                            Log.d("sdasddad", "anim error   " + e)
                        }
                        // Cancelling the previous job first keeps repeated runs from leaving two
                        // loaders running.
                        target.scanJob?.cancel(null)
                        target.scanJob = CoroutineUtils.launchJob(FragmentUtils.createScope(CoroutineDispatchers.background), null, AppListLoader(target, null), 3)

                    }
                    return
                }

                3 -> {
                    val target = target as BatteryModesFragment2
                    val context = target.context
                    if (context != null) {
                        // The shared PrefsHelper is created on first use. When the flag is set,
                        // the activity must be a MainActivity; any other or null activity throws.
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
                        intent.putExtra("Title", target.getString(R.string.modifySystemSettings))
                        intent.putExtra("Body", target.getString(R.string.modifySystemSetting))
                        // Assignment replaces any existing flags rather than adding to them.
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
                    // Every taskId not listed above, negative ones included, lands here, so target
                    // must then be a FirebaseMessaging.
                    val target = target as FirebaseMessaging
                    val isAutoInitEnabled = target.g
                    // c is read under the lock on g; a.f() is used only when c is null, and d()
                    // runs only on true.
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
